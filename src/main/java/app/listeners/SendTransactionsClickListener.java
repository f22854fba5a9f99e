package app.listeners;

import android.content.Intent;
import android.view.View;

import com.talneren.mannapaylite.ConfirmSendTransactionsActivity;
import com.talneren.mannapaylite.R;
import com.talneren.mannapaylite.SendTransactions;

import app.util.ViewHelpers;

/**
 * Action 0 opens the contact picker and action 1 collects the form and opens the confirmation
 * screen. Any other action goes back.
 */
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
                // transactionType receives the mobile number, recipientNumber the amount, and
                // amountValue the reference text. They are sent below as "customerNumber",
                // "amount" and "remarks".
                t.transactionType = t.mobileNumberField.getText().toString().trim().toUpperCase();
                t.recipientNumber = t.amountField.getText().toString().trim().toUpperCase();
                t.amountValue = t.referenceField.getText().toString().trim().toUpperCase();
                // An unchecked box sends an empty string, never null, as "repeatTransaction".
                String confirmText = t.confirmCheckBox.isChecked() ? t.getString(R.string.confirm_command) : "";
                t.referenceValue = confirmText;

                Intent i = new Intent(t, ConfirmSendTransactionsActivity.class);
                // "key" and the header text are forwarded from the intent that opened this screen
                // and pass on as null when absent.
                i.putExtra("key", t.getIntent().getStringExtra("key"));
                i.putExtra("customerNumber", t.transactionType);
                i.putExtra("amount", t.recipientNumber);
                i.putExtra("remarks", t.amountValue);
                i.putExtra("repeatTransaction", t.referenceValue);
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
