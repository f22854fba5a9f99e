/*
 * Handles SendTransactions buttons: code 0 opens the contact picker, code 1 collects the form and
 * opens ConfirmSendTransactionsActivity, and any other code goes back. The key and header text are
 * read back from the intent that started SendTransactions and passed on to the confirmation
 * screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.talneren.mannapaylite.ConfirmSendTransactionsActivity;
import com.talneren.mannapaylite.R;
import com.talneren.mannapaylite.SendTransactions;

import app.util.ViewHelpers;

public final class SendTransactionsClickListener implements View.OnClickListener {
    public final int action;
    public final SendTransactions transactions;

    public SendTransactionsClickListener(SendTransactions transactions, int action) {
        this.action = action;
        this.transactions = transactions;
    }

    @Override public final void onClick(View v) {
        SendTransactions t = this.transactions;
        switch (this.action) {
            case 0: {
                ViewHelpers.pickContact(t);
                return;
            }
            case 1: {
                // Values are trimmed and then uppercased, kept on the activity and also sent as
                // extras.
                t.customerNumber = t.mobileNumberField.getText().toString().trim().toUpperCase();
                t.amount = t.amountField.getText().toString().trim().toUpperCase();
                t.remarks = t.referenceField.getText().toString().trim().toUpperCase();
                // An unchecked box gives an empty string rather than null, so repeatTransaction
                // always holds a string.
                String confirmText = t.confirmCheckBox.isChecked() ? t.getString(R.string.confirm_command) : "";
                t.repeatTransaction = confirmText;

                Intent i = new Intent(t, ConfirmSendTransactionsActivity.class);
                i.putExtra("key", t.getIntent().getStringExtra("key"));
                i.putExtra("customerNumber", t.customerNumber);
                i.putExtra("amount", t.amount);
                i.putExtra("remarks", t.remarks);
                i.putExtra("repeatTransaction", t.repeatTransaction);
                // The header arrives as the setHeaderText extra and is passed on under the name
                // headerText.
                i.putExtra("headerText", t.getIntent().getStringExtra("setHeaderText"));
                t.startActivity(i);
                return;
            }
            default: {
                t.onBackPressed();
            }
        }
    }
}
