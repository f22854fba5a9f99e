/*
 * Checks a mobile number on each text change and shows the result in the field's bar, its message
 * line and the buttons it was given. It only ever disables buttons; enabling is left to other
 * code, so its order among a field's watchers matters.
 */
package app.watchers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.SimpleTextWatcher;

import com.talneren.mannapaylite.R;

/**
 * Follows a mobile number field: an 11-digit number starting with 09 gives the layout the valid bar
 * background (bg_bar_valid) and hides the message; anything else gives the invalid bar
 * (bg_bar_invalid), shows the message and disables the buttons. Watchers added after this one may
 * still enable the buttons by their own rules.
 */
public final class ButtonStateWatcher extends SimpleTextWatcher {
    public final EditText input;
    public final RelativeLayout layout;
    public final TextView message;
    public final Button[] buttons;

    public ButtonStateWatcher(EditText input, RelativeLayout layout, TextView message, Button... buttons) {
        this.input = input;
        this.layout = layout;
        this.message = message;
        this.buttons = buttons;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed first, so "09171234567 " is valid, while "0917123456" (ten digits)
        // and "+639171234567" are not.
        boolean valid = s.toString().trim().matches("^09\\d{9}$");
        this.layout.setBackgroundResource(valid ? R.drawable.bg_bar_valid : R.drawable.bg_bar_invalid);
        // INVISIBLE rather than GONE keeps the message's space, so the layout does not shift as
        // validity changes.
        this.message.setVisibility(valid ? View.INVISIBLE : View.VISIBLE);
        this.message.setText(valid ? "" : "Please enter an 11-digit mobile number starting with 09");
        if (!valid) {
            // With no buttons passed, only the bar and the message change.
            for (Button button : this.buttons) {
                button.setEnabled(false);
            }
        }
    }
}
