/*
 * Handles RetailerStandardActivity buttons: code 0 goes back, code 1 opens the contact picker, and
 * any other code reads the registration form and sends it as an SMS command. Text fields and
 * spinner selections are uppercased, trimmed and kept on the activity, then passed to the
 * retailer_standard_command string resource. The province, city and barangay spinners get their
 * items from SpinnerSelectionListener as the spinner above each one changes.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talneren.mannapaylite.R;
import com.talneren.mannapaylite.RetailerStandardActivity;

import app.util.ViewHelpers;

public final class RetailerStandardClickListener implements View.OnClickListener {
    public final int action;
    public final RetailerStandardActivity activity;

    public RetailerStandardClickListener(RetailerStandardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        RetailerStandardActivity act = this.activity;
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
                // Values are uppercased and then trimmed, so " juan " is stored as "JUAN".
                act.mobileNumber = act.mobileNumberField.getText().toString().toUpperCase().trim();
                act.firstName = act.firstNameField.getText().toString().toUpperCase().trim();
                act.lastName = act.lastNameField.getText().toString().toUpperCase().trim();
                // Each spinner needs a selection, since toString on a null selected item throws.
                act.region = act.regionSpinner.getSelectedItem().toString().toUpperCase().trim();
                act.province = act.provinceSpinner.getSelectedItem().toString().toUpperCase().trim();
                act.city = act.cityMunSpinner.getSelectedItem().toString().toUpperCase().trim();
                act.barangaySpinner.getSelectedItem().toString().toUpperCase().trim();

                // The middle name is kept only locally and goes sixth in the format arguments,
                // after city and before the mobile number.
                String middle = act.middleNameField.getText().toString().toUpperCase().trim();
                // Argument order follows the resource's placeholders: first name, last name,
                // region, province, city, middle name, mobile number.
                String formatted = act.getString(R.string.retailer_standard_command, act.firstName, act.lastName, act.region, act.province, act.city, middle, act.mobileNumber);

                // Sending needs a non-empty selected_number in myAppPreferences; without one a
                // toast shows and no SMS is sent.
                String number = act.getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE).getString("selected_number", null);
                if (number != null && !number.isEmpty()) {
                    ViewHelpers.sendSms(act, formatted);
                } else {
                    Toast.makeText(act, "No gateway number saved!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
