/*
 * Handles the two buttons of the balance conversion screen. Mode 0 reads the amount, adds the
 * confirm prefix when the agree box is checked, formats the screen's resource string, and sends it
 * by SMS if a gateway number is saved. Any other mode acts as back navigation. The amount and
 * prefix are stored on the activity before they are used.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.ConvertBalancesActivity;
import com.talneren.mannapaylite.R;

public final class ConvertBalancesClickListener implements View.OnClickListener {
    public final int mode;
    public final ConvertBalancesActivity activity;

    public ConvertBalancesClickListener(ConvertBalancesActivity convertBalancesActivity, int mode) {
        this.mode = mode;
        this.activity = convertBalancesActivity;
    }

    @Override
    public final void onClick(View view) {
        ConvertBalancesActivity convertBalancesActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Stored trimmed and uppercased, e.g. " 50 " becomes "50".
                convertBalancesActivity.amount = convertBalancesActivity.amountInput.getText().toString().trim().toUpperCase();
                // Recomputed on each click so unchecking the box drops the prefix from the next
                // message.
                convertBalancesActivity.confirmPrefix = convertBalancesActivity.agreeCheckBox.isChecked() ? convertBalancesActivity.getString(R.string.confirm_command) : "";
                int keyResourceId = convertBalancesActivity.keyResourceId;
                // A keyResourceId of 0 means no command format, and the click ends without sending
                // or a toast.
                if (keyResourceId != 0) {
                    String message = convertBalancesActivity.getString(keyResourceId, convertBalancesActivity.amount);
                    if (!convertBalancesActivity.confirmPrefix.isEmpty()) {
                        // The prefix is joined with one space, giving "PREFIX message".
                        message = convertBalancesActivity.confirmPrefix + " " + message;
                    }
                    String gatewayNumber = convertBalancesActivity.getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE).getString("selected_number", null);
                    if (gatewayNumber == null || gatewayNumber.isEmpty()) {
                        Toast.makeText(convertBalancesActivity, "No gateway number saved!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        ViewHelpers.sendSms(convertBalancesActivity, message);
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Every mode other than 0 simply goes back.
                convertBalancesActivity.onBackPressed();
                return;
        }
    }
}
