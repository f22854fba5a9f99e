/*
 * Reacts to each accepted-amount value by updating the amount bar and passing the button decision
 * to AmountLimits. It shares the isAutoAdjusting one-element array with AmountTextWatcher, so both
 * objects see the same mutable flag.
 */
package app.watchers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.amount.AmountLimits;

import com.talneren.mannapaylite.R;

/**
 * Receives the accepted amount ("" when the typed amount is empty or refused; the view model's
 * messageLiveData says why). The message layout gets the valid or invalid bar background
 * (bg_bar_valid and bg_bar_invalid), the message view shows only while there is a refusal,
 * and the screen's AmountLimits decides what to do. Values fed while the field is being
 * auto-adjusted are skipped.
 */
public final class AmountObserver implements Observer<String> {
    public final TextView messageTextView;
    public final AmountLimits limits;
    public final View messageLayout;
    public final boolean[] isAutoAdjusting;

    public AmountObserver(TextView messageTextView, AmountLimits limits, View messageLayout, boolean[] isAutoAdjusting) {
        this.messageTextView = messageTextView;
        this.limits = limits;
        this.messageLayout = messageLayout;
        this.isAutoAdjusting = isAutoAdjusting;
    }

    @Override
    public final void onChanged(String acceptedAmount) {
        // Values that arrive while the watcher rewrites the field are ignored, so the bar and
        // buttons keep the state from the last real edit.
        if (this.isAutoAdjusting[0]) {
            return;
        }
        // An empty value means refused. For example, "0" arrives as "" and is invalid, while
        // "12.5" arrives unchanged and is valid. An empty field also counts as refused here.
        boolean accepted = !acceptedAmount.isEmpty();
        this.messageLayout.setBackgroundResource(accepted ? R.drawable.bg_bar_valid : R.drawable.bg_bar_invalid);
        this.messageTextView.setVisibility(accepted ? View.GONE : View.VISIBLE);
        this.limits.onAmountChecked(accepted);
    }
}
