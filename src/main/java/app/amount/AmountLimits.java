/*
 * Sends the result of an amount check to the right button of whichever screen owns it;
 * AmountObserver calls onAmountChecked with whether the amount was accepted. The activity is cast
 * to the screen type the mode implies, so a mode that does not match its activity fails with
 * ClassCastException at the first check.
 */
package app.amount;

import androidx.appcompat.app.AppCompatActivity;

import com.talneren.mannapaylite.ConvertBalancesActivity;
import com.talneren.mannapaylite.PadalaTransactions;
import com.talneren.mannapaylite.SendTransactions;

/**
 * What a screen does once its amount is checked: mode 2 (convert) enables Convert for an accepted
 * amount, mode 5 (padala) re-runs the send rules and keeps Send disabled for a refused amount, and
 * any other mode (6, send) enables Send for an accepted amount with a valid 09 number.
 */
public final class AmountLimits {
    public final int mode;
    public final AppCompatActivity activity;

    public AmountLimits(int mode, AppCompatActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onAmountChecked(boolean accepted) {
        switch (this.mode) {
            case 2:
                ((ConvertBalancesActivity) this.activity).convertButton.setEnabled(accepted);
                return;
            case 5:
                PadalaTransactions padala = (PadalaTransactions) this.activity;
                // updateSendState runs first, so Send reflects the screen's own rules. The amount
                // result can then only turn it off: accepted and already enabled stays enabled,
                // anything else disables.
                padala.updateSendState();
                padala.sendButton.setEnabled(accepted && padala.sendButton.isEnabled());
                return;
            default:
                SendTransactions send = (SendTransactions) this.activity;
                // Both conditions must hold. An accepted amount with "0917123456" (ten digits)
                // leaves Submit disabled, while "09171234567" enables it. The number is not
                // trimmed here, so a trailing space fails the match.
                send.submitButton.setEnabled(accepted && send.mobileNumberField.getText().toString().matches("^09\\d{9}$"));
        }
    }
}
