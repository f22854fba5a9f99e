/*
 * Reacts to spinner selections in one of two ways, keyed by mode. Mode 0 binds the chosen product
 * on CustomEloadProductsActivity. Other modes hand the popup to ListSelectionHelper whenever a
 * real position is chosen. onNothingSelected does nothing in any mode.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.talneren.mannapaylite.CustomEloadProductsActivity;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.ListSelectionHelper;

/**
 * Mode 0 expects a CustomEloadProductsActivity as target. Other modes expect a ListPopupWindow.
 */
public final class ProductSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object target;

    public ProductSpinnerListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                CustomEloadProductsActivity customEloadProductsActivity = (CustomEloadProductsActivity) this.target;
                // The position indexes the activity's products list directly, so the spinner
                // adapter must list products in the same order.
                customEloadProductsActivity.bindProduct((ListItem) customEloadProductsActivity.products.get(position));
                return;
            default:
                // -1 marks no selection, and nothing happens then.
                if (position != -1) {
                    ListSelectionHelper.showListSelection((ListPopupWindow) this.target);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Clearing the selection triggers no action.
        switch (this.mode) {
        }
    }
}
