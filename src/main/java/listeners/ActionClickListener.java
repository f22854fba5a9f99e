/*
 * One class handles both refund-form buttons. It either leaves the screen, or copies the four
 * fields into the activity's draft fields and sends the command through ViewHelpers.sendSms.
 */
package listeners;

import android.view.View;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.LoadRefundActivity;
import com.talneren.mannapaylite.R;

/**
 * The refund form's buttons: action 0 goes back and any other action builds the refund command
 * from the four fields and sends it.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final LoadRefundActivity activity;

    /**
     * The activity comes first and the action second.
     */
    public ActionClickListener(LoadRefundActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoadRefundActivity act = this.activity;
        if (this.action == 0) {
            act.onBackPressed();
            return;
        }
        // Each value is uppercased and trimmed and stored on the activity before sending, so the
        // drafts hold the last submitted values even when nothing is sent.
        act.draftOne = act.firstField.getText().toString().toUpperCase().trim();
        act.draftTwo = act.secondField.getText().toString().toUpperCase().trim();
        act.draftThree = act.dateField.getText().toString().toUpperCase().trim();
        act.draftFour = act.timeField.getText().toString().toUpperCase().trim();
        // The drafts fill the resource's placeholders in field order: first, second, date, time.
        String message = act.getString(R.string.load_refund_command, act.draftOne, act.draftTwo, act.draftThree, act.draftFour);
        // sendSms itself toasts when no gateway number is saved.
        ViewHelpers.sendSms(act, message);
    }
}
