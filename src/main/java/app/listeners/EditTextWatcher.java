/*
 * A TextWatcher that several screens share, with the mode choosing the screen. Only onTextChanged
 * does any work. Mode 0 toggles the product list and the buy button of EloadingProductsActivity.
 * Mode 1 asks LoadRefundActivity to recheck its submit state. Any other mode writes a character
 * count into a TextView.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talneren.mannapaylite.EloadingProductsActivity;
import com.talneren.mannapaylite.LoadRefundActivity;

public final class EditTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback because both Activity and TextView implement it, so one field can
     * hold either target; each mode casts it to what it expects.
     */
    public final KeyEvent.Callback target;

    public EditTextWatcher(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    private final void onCharsReplaced(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onEditableReset(Editable editable) {
    }

    private final void onCharsInserted(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onCharsDeleted(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onEditableChecked(Editable editable) {
    }

    private final void onEditableCleared(Editable editable) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // No mode does anything after the text changes.
        switch (this.mode) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        KeyEvent.Callback callback = this.target;
        switch (this.mode) {
            case 0:
                String trim = charSequence.toString().trim();
                EloadingProductsActivity eloadingProductsActivity = (EloadingProductsActivity) callback;
                // An empty amount shows the product list and any text hides it. Below, the digit
                // check runs before parseInt, so "12a" is never parsed, and it lets through at
                // most three digits after leading zeros, so a long amount cannot overflow.
                if (trim.isEmpty()) {
                    eloadingProductsActivity.itemLayout.setVisibility(View.VISIBLE);
                } else {
                    eloadingProductsActivity.itemLayout.setVisibility(View.GONE);
                }
                // Buying is allowed only for whole amounts from 11 to 150.
                eloadingProductsActivity.buyButton.setEnabled(!trim.isEmpty() && trim.matches("0*\\d{1,3}") && Integer.parseInt(trim) >= 11 && Integer.parseInt(trim) <= 150);
                return;
            case 1:
                ((LoadRefundActivity) callback).updateSubmitState();
                return;
            default:
                ((TextView) callback).setText(charSequence.length() + "/155");
                return;
        }
    }
}
