/*
 * Opens PadalaTransactions for the send option named by the clicked view's tag. The tag goes to
 * ViewHelpers.getSendOptionInfo, and the title, key, desc and transactionDesc entries of the
 * returned map become extras; the mode only sets hideSend.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.talneren.mannapaylite.PadalaMain;
import com.talneren.mannapaylite.PadalaTransactions;

import java.util.HashMap;

import app.util.ViewHelpers;

public final class PadalaItemClickListener implements View.OnClickListener {
    public final int mode;
    public final PadalaMain main;

    public PadalaItemClickListener(PadalaMain main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override public final void onClick(View v) {
        switch (this.mode) {
            // Mode 0 passes hideSend true and every other mode passes false; the two branches are
            // otherwise the same.
            case 0: {
                // The cast throws ClassCastException if the view's tag is not a String.
                String tag = (String) v.getTag();
                HashMap info = ViewHelpers.getSendOptionInfo(tag);

                Intent i = new Intent(this.main, PadalaTransactions.class);
                // A key absent from the map gives null from get, and that extra is stored as null.
                i.putExtra("setHeaderText", (String) info.get("title"));
                i.putExtra("key", (String) info.get("key"));
                i.putExtra("setDesc", (String) info.get("desc"));
                i.putExtra("txnDesc", (String) info.get("transactionDesc"));
                i.putExtra("hideSend", true);
                this.main.startActivity(i);
                break;
            }
            default: {
                String tag = (String) v.getTag();
                HashMap info = ViewHelpers.getSendOptionInfo(tag);

                Intent i = new Intent(this.main, PadalaTransactions.class);
                i.putExtra("setHeaderText", (String) info.get("title"));
                i.putExtra("key", (String) info.get("key"));
                i.putExtra("setDesc", (String) info.get("desc"));
                i.putExtra("txnDesc", (String) info.get("transactionDesc"));
                i.putExtra("hideSend", false);
                this.main.startActivity(i);
                break;
            }
        }
    }
}
