/*
 * Sends the SMS command for the product shown in a ConfirmDialogFragment. The listener works out
 * the command text, stores it in the dialog's command field, and may put the confirm prefix in
 * front. If a gateway number is saved, it hands the text to ViewHelpers.sendSms. The dialog is
 * dismissed unless the command could not be built.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.ConfirmDialogFragment;
import com.talneren.mannapaylite.R;

import java.util.MissingFormatArgumentException;

public final class SendCommandClickListener
        implements View.OnClickListener {

    /**
     * Treated as the name of a string resource, not as the command text itself. When null or
     * empty, the default load template is used.
     */
    public final String message;

    public final ConfirmDialogFragment confirmDialog;
    public final CheckBox checkbox;

    public SendCommandClickListener(ConfirmDialogFragment confirmDialog, String message, CheckBox checkbox) {
        this.confirmDialog = confirmDialog;
        this.message = message;
        this.checkbox = checkbox;
    }

    @Override
    public final void onClick(View view) {
        if (this.message != null && !this.message.isEmpty()) {
            // getIdentifier returns 0 when no string with that name exists in the app's package.
            final int keyResId = this.confirmDialog.getResources().getIdentifier(this.message, "string", this.confirmDialog.requireActivity().getPackageName());
            if (keyResId == 0) {
                Toast.makeText(this.confirmDialog.requireContext(), "Command key resource not found", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                if (this.confirmDialog.email != null && !this.confirmDialog.email.isEmpty()) {
                    // Extra format arguments are ignored, so a template with two placeholders
                    // still works when an email is passed. Too few arguments throw
                    // MissingFormatArgumentException, which is caught below.
                    this.confirmDialog.command = this.confirmDialog.getResources().getString(keyResId, new Object[]{this.confirmDialog.product.code, this.confirmDialog.customerNumber, this.confirmDialog.email});
                } else {
                    this.confirmDialog.command = this.confirmDialog.getResources().getString(keyResId, new Object[]{this.confirmDialog.product.code, this.confirmDialog.customerNumber});
                }
            } catch (MissingFormatArgumentException e) {
                Toast.makeText(this.confirmDialog.requireContext(), "SMS command format mismatch!", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {

            // The default template takes the product code first and the customer number second.
            this.confirmDialog.command = this.confirmDialog.getResources().getString(R.string.template_command_load, new Object[]{this.confirmDialog.product.code, this.confirmDialog.customerNumber});
        }

        // A ticked box puts the confirm_command string and a space before the stored command; the
        // command field itself keeps no prefix.
        String finalCommand = this.checkbox.isChecked() ? this.confirmDialog.getString(R.string.confirm_command) + " " + this.confirmDialog.command : this.confirmDialog.command;
        // The saved gateway is only checked for presence; sendSms receives just the activity and
        // the text.
        final String selectedGateway = this.confirmDialog.requireActivity().getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE).getString("selected_number", null);
        if (selectedGateway != null && !selectedGateway.isEmpty()) {
            ViewHelpers.sendSms(this.confirmDialog.requireActivity(), finalCommand);
        } else {
            Toast.makeText(this.confirmDialog.requireContext(), "No gateway number saved!", Toast.LENGTH_SHORT).show();
        }

        // Only reached when neither early return fired, so a missing resource or format mismatch
        // leaves the dialog open.
        this.confirmDialog.dismiss();
    }
}
