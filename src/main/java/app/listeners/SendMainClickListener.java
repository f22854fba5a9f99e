/*
 * Opens SendTransactions for the send option named by the clicked view's tag, passing the title,
 * key and desc that ViewHelpers.getSendOptionInfo returns for that tag. Modes 0 to 3 build the
 * same intent; only the default branch adds a sendType extra, taken from the map's pins entry. The
 * description goes out under desc, while PadalaItemClickListener uses setDesc for the same value.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.talneren.mannapaylite.SendMainActivity;
import com.talneren.mannapaylite.SendTransactions;

import java.util.HashMap;

import app.util.ViewHelpers;

public final class SendMainClickListener implements View.OnClickListener {
    public final int mode;
    public final SendMainActivity activity;

    public SendMainClickListener(SendMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        // Modes 0, 1, 2 and 3 run the same code, so for them the mode has no effect: mode 2 and
        // mode 0 with the same tag start the same screen with the same extras.
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException for a tag that is not a String; a null tag
                // passes the cast and reaches getSendOptionInfo as null.
                String tag = (String) v.getTag();
                HashMap info = ViewHelpers.getSendOptionInfo(tag);

                Intent i = new Intent(this.activity, SendTransactions.class);
                // A key missing from the map gives null from get, and that extra is stored as
                // null.
                i.putExtra("setHeaderText", (String) info.get("title"));
                i.putExtra("key", (String) info.get("key"));
                i.putExtra("desc", (String) info.get("desc"));
                this.activity.startActivity(i);
                break;
            }
            case 1: {
                String tag = (String) v.getTag();
                HashMap info = ViewHelpers.getSendOptionInfo(tag);

                Intent i = new Intent(this.activity, SendTransactions.class);
                i.putExtra("setHeaderText", (String) info.get("title"));
                i.putExtra("key", (String) info.get("key"));
                i.putExtra("desc", (String) info.get("desc"));
                this.activity.startActivity(i);
                break;
            }
            case 2: {
                String tag = (String) v.getTag();
                HashMap info = ViewHelpers.getSendOptionInfo(tag);

                Intent i = new Intent(this.activity, SendTransactions.class);
                i.putExtra("setHeaderText", (String) info.get("title"));
                i.putExtra("key", (String) info.get("key"));
                i.putExtra("desc", (String) info.get("desc"));
                this.activity.startActivity(i);
                break;
            }
            case 3: {
                String tag = (String) v.getTag();
                HashMap info = ViewHelpers.getSendOptionInfo(tag);

                Intent i = new Intent(this.activity, SendTransactions.class);
                i.putExtra("setHeaderText", (String) info.get("title"));
                i.putExtra("key", (String) info.get("key"));
                i.putExtra("desc", (String) info.get("desc"));
                this.activity.startActivity(i);
                break;
            }
            default: {
                String tag = (String) v.getTag();
                HashMap info = ViewHelpers.getSendOptionInfo(tag);

                Intent i = new Intent(this.activity, SendTransactions.class);
                i.putExtra("setHeaderText", (String) info.get("title"));
                i.putExtra("key", (String) info.get("key"));
                i.putExtra("desc", (String) info.get("desc"));
                // Any mode outside 0 to 3, negatives included, reaches this branch, the only one
                // that sets sendType.
                i.putExtra("sendType", (String) info.get("pins"));
                this.activity.startActivity(i);
                break;
            }
        }
    }
}
