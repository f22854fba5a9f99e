/*
 * Handles PadalaTransactions buttons: code 0 goes back, code 1 and any other code open the contact
 * picker after choosing which field receives the picked contact.
 */
package app.listeners;

import android.view.View;

import com.talneren.mannapaylite.PadalaTransactions;

import app.util.ViewHelpers;

public final class PadalaTransactionsClickListener implements View.OnClickListener {
    public final int action;
    public final PadalaTransactions transactions;

    public PadalaTransactionsClickListener(PadalaTransactions transactions, int action) {
        this.action = action;
        this.transactions = transactions;
    }

    @Override public final void onClick(View v) {
        PadalaTransactions t = this.transactions;
        switch (this.action) {
            case 0: {
                t.onBackPressed();
                return;
            }
            case 1: {
                // contactField is set before pickContact, so it already names the mobile field
                // when the picker starts; the default branch names numberField instead.
                t.contactField = t.mobileField;
                ViewHelpers.pickContact(t);
                return;
            }
            default:
                t.contactField = t.numberField;
                ViewHelpers.pickContact(t);
        }
    }
}
