/*
 * Handles the three buttons of CustomEloadProductsActivity. Mode 0 goes back and mode 1 opens the
 * contact picker. Any other mode gathers the recipient, the optional email and the selected
 * product, then shows ConfirmDialogFragment. The spinner position indexes the activity's products
 * list, so the spinner and the list must stay in the same order.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.text.TextHelpers;
import app.util.ViewHelpers;

import com.talneren.mannapaylite.ConfirmDialogFragment;
import com.talneren.mannapaylite.CustomEloadProductsActivity;

import java.util.ArrayList;

public final class EloadProductsClickListener implements View.OnClickListener {
    public final int mode;
    public final CustomEloadProductsActivity activity;

    public EloadProductsClickListener(CustomEloadProductsActivity customEloadProductsActivity, int mode) {
        this.mode = mode;
        this.activity = customEloadProductsActivity;
    }

    @Override
    public final void onClick(View view) {
        CustomEloadProductsActivity customEloadProductsActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Mode 0 is the back button.
                customEloadProductsActivity.onBackPressed();
                return;
            case 1:
                // Mode 1 starts picking a contact for the recipient.
                ViewHelpers.pickContact(customEloadProductsActivity);
                return;
            default:
                // The recipient is passed on as typed; this listener does not check its format.
                String recipient = TextHelpers.getText(customEloadProductsActivity.recipientNumberInput);
                View emailView = customEloadProductsActivity.emailInput;
                // The email is read only while its field is visible. Otherwise
                // pendingText keeps whatever it held before.
                if (emailView != null && emailView.getVisibility() == View.VISIBLE) {
                    customEloadProductsActivity.pendingText = TextHelpers.getText(customEloadProductsActivity.emailInput);
                }
                ArrayList arrayList = customEloadProductsActivity.products;
                // An empty list stops the flow before the spinner is read.
                if (arrayList.isEmpty()) {
                    Toast.makeText(customEloadProductsActivity, "No products available.", Toast.LENGTH_SHORT).show();
                    return;
                }
                int selectedItemPosition = customEloadProductsActivity.productSpinner.getSelectedItemPosition();
                // The spinner reports -1 when nothing is selected, and a position past the list's
                // end is rejected as well.
                if (selectedItemPosition < 0 || selectedItemPosition >= arrayList.size()) {
                    Toast.makeText(customEloadProductsActivity, "Invalid product selected.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Tagged "confirmDialog" in the activity's fragment manager; pendingText may
                    // be null or left from an earlier click.
                    ConfirmDialogFragment.newInstance((ListItem) arrayList.get(selectedItemPosition), recipient, customEloadProductsActivity.key, customEloadProductsActivity.pendingText).show(customEloadProductsActivity.getSupportFragmentManager(), "confirmDialog");
                    return;
                }
        }
    }
}
