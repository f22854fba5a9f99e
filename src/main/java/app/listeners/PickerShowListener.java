/*
 * Colours the positive and negative buttons of a picker dialog once it is shown, using colours
 * from the activity's resources. PickerClickListener creates it with mode 0 for a DatePickerDialog
 * and mode 1 for a TimePickerDialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.talneren.mannapaylite.LoadRefundActivity;
import com.talneren.mannapaylite.R;

import androidx.core.content.ContextCompat;

public final class PickerShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final LoadRefundActivity activity;
    public final AlertDialog dialog;

    public PickerShowListener(LoadRefundActivity activity, AlertDialog dlg, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dlg;
    }

    /**
     * AlertDialog builds its buttons when first shown, so setting their colours here, not before
     * show(), finds them.
     */
    @Override public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dlg = this.dialog;
        LoadRefundActivity act = this.activity;
        switch (this.mode) {
            case 0: {
                // The cast must match the mode: mode 0 expects a DatePickerDialog, any other mode
                // a TimePickerDialog, or ClassCastException is thrown.
                DatePickerDialog dp = (DatePickerDialog) dlg;
                TextView pos = dp.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView neg = dp.getButton(DialogInterface.BUTTON_NEGATIVE);

                // getButton can return null when the dialog has no such button, so each button is
                // checked before colouring.
                if (pos != null) pos.setTextColor(ContextCompat.getColor(act, R.color.picker_button_positive));
                if (neg != null) neg.setTextColor(ContextCompat.getColor(act, R.color.picker_button_negative));
                break;
            }
            default: {
                // Apart from the cast, this branch does the same work as mode 0.
                TimePickerDialog tp = (TimePickerDialog) dlg;
                TextView pos = tp.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView neg = tp.getButton(DialogInterface.BUTTON_NEGATIVE);

                if (pos != null) pos.setTextColor(ContextCompat.getColor(act, R.color.picker_button_positive));
                if (neg != null) neg.setTextColor(ContextCompat.getColor(act, R.color.picker_button_negative));
                break;
            }
        }
    }
}
