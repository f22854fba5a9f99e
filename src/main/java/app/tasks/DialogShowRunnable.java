/*
 * Recolours the positive and negative buttons of an AlertDialog after it is shown, taking the
 * colours from resources through the activity.
 */
package app.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.talneren.mannapaylite.R;

/**
 * Runs once the dialog is shown, when its buttons exist, and colours them as the pickers do:
 * positive with picker_button_positive and negative with picker_button_negative.
 */
public final class DialogShowRunnable implements Runnable {
    public final int mode;
    public final Dialog dialog;
    public final Activity activity;

    public DialogShowRunnable(int mode, Dialog dialog, Activity activity) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The cast requires an androidx.appcompat AlertDialog; any other Dialog throws
        // ClassCastException.
        AlertDialog alert = (AlertDialog) this.dialog;
        Button positive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        // getButton returns null for a button the dialog was not built with, such as a missing
        // negative button, so each button is checked before it is coloured.
        if (positive != null) positive.setTextColor(ContextCompat.getColor(this.activity, R.color.picker_button_positive));
        if (negative != null) negative.setTextColor(ContextCompat.getColor(this.activity, R.color.picker_button_negative));
    }
}
