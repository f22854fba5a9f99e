/*
 * Normalises the amount field and passes it to AmountViewModel after every edit. The
 * isAutoAdjusting array it shares with AmountObserver guards the nested call that its own setText
 * causes.
 */
package app.watchers;

import android.text.Editable;
import android.widget.EditText;

import app.text.SimpleTextWatcher;

import com.talneren.mannapaylite.viewmodel.AmountViewModel;

/**
 * Feeds the typed amount to the view model. Leading zeros before a digit are dropped from the
 * field first ("050" becomes "50"); while that rewrite runs, isAutoAdjusting[0] is true and the
 * change it causes is not fed again.
 */
public final class AmountTextWatcher extends SimpleTextWatcher {
    public final boolean[] isAutoAdjusting;
    public final AmountViewModel viewModel;
    public final EditText input;

    public AmountTextWatcher(boolean[] isAutoAdjusting, AmountViewModel viewModel, EditText input) {
        this.isAutoAdjusting = isAutoAdjusting;
        this.viewModel = viewModel;
        this.input = input;
    }

    /**
     * Left empty: all the work happens in afterTextChanged, once the edit is complete.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.isAutoAdjusting[0]) {
            return;
        }
        String text = s.toString();
        // The lookahead requires a digit after the zeros. So "0" and "0.5" stay as typed, "00"
        // becomes "0" and "007" becomes "7".
        String adjusted = text.replaceFirst("^0+(?=\\d)", "");
        if (!adjusted.equals(text)) {
            // setText calls this watcher again before it returns; the flag makes that nested call
            // return at once. The selection is then moved to the end, so the cursor sits after the
            // last character.
            this.isAutoAdjusting[0] = true;
            this.input.setText(adjusted);
            this.input.setSelection(adjusted.length());
            this.isAutoAdjusting[0] = false;
        }
        // The text is trimmed before the check, so spaces around the amount fail neither the
        // format test nor the zero test.
        this.viewModel.setAmount(adjusted.trim());
    }
}
