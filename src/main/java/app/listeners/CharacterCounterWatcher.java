/*
 * Keeps a "count/155" label and a submit button in step with an edited text. Only onTextChanged
 * does any work; the other two callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

public final class CharacterCounterWatcher
        implements TextWatcher {

    public final TextView counterView;
    public final Button submitButton;

    public CharacterCounterWatcher(TextView counterView, Button submitButton) {
        this.counterView = counterView;
        this.submitButton = submitButton;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The number shown is the current length, not what is left. For example, 12 typed
        // characters show "12/155", and spaces count too.
        int remaining = charSequence.length();
        this.counterView.setText(remaining + "/155");
        // Text made only of whitespace, such as three spaces, shows "3/155" but disables the
        // button.
        boolean enabled = !charSequence.toString().trim().isEmpty();
        this.submitButton.setEnabled(enabled);
    }
}
