/*
 * Updates a button state after every text change: mode 0 calls updateSendState on a
 * PadalaTransactions activity, and any other mode calls RetailerLmapActivity.updateSubmitState.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.talneren.mannapaylite.PadalaTransactions;
import com.talneren.mannapaylite.RetailerLmapActivity;

import app.text.SimpleTextWatcher;

public final class TextChangeListener extends SimpleTextWatcher {
    public final int mode;
    public final AppCompatActivity activity;

    public TextChangeListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        AppCompatActivity act = this.activity;
        // The activity is cast according to the mode, so the mode must match the activity type
        // given to the constructor or a ClassCastException is thrown.
        switch (this.mode) {
            case 0: {
                ((PadalaTransactions) act).updateSendState();
                break;
            }
            default: {
                RetailerLmapActivity.updateSubmitState((RetailerLmapActivity) act);
                break;
            }
        }
    }
}
