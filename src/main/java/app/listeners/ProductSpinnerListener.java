package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.talneren.mannapaylite.CustomEloadProductsActivity;

import l.F0_2;
import l.t0_2;

/**
 * Mode 0 expects a CustomEloadProductsActivity as target. Other modes expect F0_2.
 */
public final class ProductSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object target;

    public ProductSpinnerListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    private final void onSelectionCleared(AdapterView adapterView) {
    }

    private final void onSelectionReset(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                CustomEloadProductsActivity customEloadProductsActivity = (CustomEloadProductsActivity) this.target;
                // Relies on products being in spinner order. A position past its end throws
                // IndexOutOfBoundsException.
                customEloadProductsActivity.bindProduct((ListItem) customEloadProductsActivity.products.get(position));
                return;
            default:
                // Position -1 leaves the list unchanged.
                if (position != -1) {
                    t0_2 listView = ((F0_2) this.target).h_2;
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Does nothing in any mode.
        switch (this.mode) {
        }
    }
}
