/*
 * Builds an SMS command from form input and sends it through ViewHelpers.sendSms. A send happens
 * only when a gateway number is stored in shared preferences. Mode 0 serves
 * ConfirmSendTransactionsActivity and formats a resource string with the customer number and
 * amount. Any other mode serves PadalaTransactions, checks that three fields are filled, and lets
 * the activity format the message. Both paths read and write public fields of the activity they
 * are cast to, so the activity must match the mode.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.text.TextHelpers;
import app.util.ViewHelpers;

import com.talneren.mannapaylite.ConfirmSendTransactionsActivity;
import com.talneren.mannapaylite.PadalaTransactions;
import com.talneren.mannapaylite.R;

public final class ConfirmSendClickListener implements View.OnClickListener {
    // Selects which screen this listener serves.
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * String resource id used as the message format; in mode 0 a value of 0 makes the click do
     * nothing.
     */
    public final int messageId;

    public ConfirmSendClickListener(AppCompatActivity appCompatActivity, int messageId, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
        this.messageId = messageId;
    }

    @Override
    public final void onClick(View view) {
        int messageId = this.messageId;
        AppCompatActivity appCompatActivity = this.activity;
        int index = 0;
        switch (this.mode) {
            case 0: {
                ConfirmSendTransactionsActivity confirmActivity = (ConfirmSendTransactionsActivity) appCompatActivity;
                // No resource means no message to build, so the click is ignored.
                if (messageId != 0) {
                    String message = confirmActivity.getString(messageId, confirmActivity.customerNumber, confirmActivity.amount);
                    String prefix = confirmActivity.repeatTransaction;
                    if (prefix != null && !prefix.isEmpty()) {
                        // A non-empty repeatTransaction is prepended with one space; with prefix P
                        // and text T the result is "P T".
                        message = confirmActivity.repeatTransaction + " " + message;
                    }
                    // The stored number is only checked for presence here; it is not passed to
                    // sendSms.
                    String gatewayNumber = confirmActivity.getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE).getString("selected_number", null);
                    if (gatewayNumber != null && !gatewayNumber.isEmpty()) {
                        ViewHelpers.sendSms(confirmActivity, message);
                    } else {
                        Toast.makeText(confirmActivity, "No gateway number saved!", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default:
                PadalaTransactions padalaTransactions = (PadalaTransactions) appCompatActivity;
                // messagePrefix is reset on every click, to the confirm command when the box is
                // checked and to an empty string otherwise, before the message is formatted.
                padalaTransactions.messagePrefix = padalaTransactions.agreeCheckBox.isChecked() ? padalaTransactions.getString(R.string.confirm_command) : "";
                String transactionKey = padalaTransactions.transactionKey;
                String message;
                // The transaction key decides which third field is read and the order of the
                // arguments to formatMessage.
                if ("sendw2w".equals(transactionKey)) {
                    String mobile = TextHelpers.getText(padalaTransactions.mobileField);
                    String number = TextHelpers.getText(padalaTransactions.numberField);
                    String amount = TextHelpers.getText(padalaTransactions.amountField);
                    String[] fields = {mobile, number, amount};
                    // Checks in order mobile, number, amount and stops at the first empty one with
                    // a single toast.
                    while (index < 3) {
                        if (fields[index].isEmpty()) {
                            Toast.makeText(padalaTransactions, "Please fill all required fields", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            index++;
                        }
                    }
                    // Arguments go as amount, mobile, number.
                    message = padalaTransactions.formatMessage(messageId, amount, mobile, number);
                } else {
                    // Uppercased and then trimmed, so " ab12 " becomes "AB12".
                    String reference = padalaTransactions.referenceField.getText().toString().toUpperCase().trim();
                    String number = TextHelpers.getText(padalaTransactions.numberField);
                    String amount = TextHelpers.getText(padalaTransactions.amountField);
                    String[] fields = {reference, number, amount};
                    while (index < 3) {
                        if (fields[index].isEmpty()) {
                            Toast.makeText(padalaTransactions, "Please fill all required fields", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            index++;
                        }
                    }
                    // Arguments go as amount, number, reference, a different order from the other
                    // branch.
                    message = padalaTransactions.formatMessage(messageId, amount, number, reference);
                }
                // The same gateway check as mode 0; without a stored number nothing is sent.
                String gatewayNumber = padalaTransactions.getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE).getString("selected_number", null);
                if (gatewayNumber == null || gatewayNumber.isEmpty()) {
                    Toast.makeText(padalaTransactions, "No gateway number saved!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ViewHelpers.sendSms(padalaTransactions, message);
                    return;
                }
        }
    }
}
