/*
 * Builds the technical-concern command from the concern field when the submit button is tapped and
 * hands it to ViewHelpers.sendSms. The field is read only at click time, so the latest typed text
 * is sent.
 */
package actions;

import android.view.View;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.R;
import com.talneren.mannapaylite.TechnicalConcernsActivity;

/**
 * Sends the typed technical concern as a command (mode 3 is the technical concerns screen).
 */
public final class SubmitButtonListener implements View.OnClickListener {
    public final int mode;
    public final TechnicalConcernsActivity activity;

    public SubmitButtonListener(int mode, TechnicalConcernsActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TechnicalConcernsActivity act = this.activity;
        // The trimmed text fills the string resource's placeholder, so spaces around the concern
        // never reach the command.
        String message = act.getString(R.string.technical_concern_command, act.concernField.getText().toString().trim());
        // sendSms itself toasts when no gateway number is saved.
        ViewHelpers.sendSms(act, message);
    }
}
