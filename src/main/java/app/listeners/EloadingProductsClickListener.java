/*
 * Click handler for EloadingProductsActivity: mode 0 goes back, and any other mode opens the
 * contact picker through ViewHelpers.
 */
package app.listeners;

import android.view.View;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.EloadingProductsActivity;

public final class EloadingProductsClickListener implements View.OnClickListener {
    public final int mode;
    public final EloadingProductsActivity activity;

    public EloadingProductsClickListener(EloadingProductsActivity eloadingProductsActivity, int mode) {
        this.mode = mode;
        this.activity = eloadingProductsActivity;
    }

    @Override
    public final void onClick(View view) {
        EloadingProductsActivity eloadingProductsActivity = this.activity;
        switch (this.mode) {
            // Only mode 0 means back; every other value picks a contact.
            case 0:
                eloadingProductsActivity.onBackPressed();
                return;
            default:
                ViewHelpers.pickContact(eloadingProductsActivity);
                return;
        }
    }
}
