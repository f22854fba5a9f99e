/*
 * A base class that fills in two TextWatcher callbacks with empty bodies; onTextChanged stays
 * abstract, so subclasses must implement it.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose subclasses act in onTextChanged only; before and after do nothing.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
