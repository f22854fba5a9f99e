/*
 * Handles RetailerLmapActivity buttons: code 0 goes back, code 1 opens the contact picker, and any
 * other code builds a command from the form and sends it by SMS. Each form value is uppercased,
 * trimmed and kept on the activity before the retailer_lmap_command string resource is filled with
 * them.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talneren.mannapaylite.R;
import com.talneren.mannapaylite.RetailerLmapActivity;

import app.util.ViewHelpers;

public final class RetailerLmapClickListener implements View.OnClickListener {
    public final int action;
    public final RetailerLmapActivity activity;

    public RetailerLmapClickListener(RetailerLmapActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        RetailerLmapActivity act = this.activity;
        switch (this.action) {
            case 0: {
                act.onBackPressed();
                return;
            }
            case 1: {
                ViewHelpers.pickContact(act);
                return;
            }
            default: {
                // Uppercase comes first, then trim, so " ab " becomes "AB"; the amount is kept
                // only locally, not on the activity.
                act.mobile = act.mobileField.getText().toString().toUpperCase().trim();
                act.name = act.nameField.getText().toString().toUpperCase().trim();
                act.detail = act.detailField.getText().toString().toUpperCase().trim();
                String amount = act.amountField.getText().toString().toUpperCase().trim();
                // getString fills the resource's format arguments in this order: mobile, name,
                // detail, amount.
                act.message = act.getString(R.string.retailer_lmap_command, act.mobile, act.name, act.detail, amount);

                // Sending needs a non-empty "selected_number" in "myAppPreferences". Otherwise
                // only a toast appears, and message still holds the built text.
                String number = act.getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE).getString("selected_number", null);
                if (number != null && !number.isEmpty()) {
                    // sendSms receives only the activity and the message; the preference is
                    // checked here alone.
                    ViewHelpers.sendSms(act, act.message);
                } else {
                    Toast.makeText(act, "No gateway number saved!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
