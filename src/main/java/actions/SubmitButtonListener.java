package actions;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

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
        String message = act.getString(R.string.technical_concern_command, act.concernField.getText().toString().trim());
        String number = act.getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE).getString("selected_number", null);
        if (number != null && !number.isEmpty()) {
            ViewHelpers.sendSms(act, message);
        } else {
            Toast.makeText(act, "No gateway number saved!", Toast.LENGTH_SHORT).show();
        }
    }
}
