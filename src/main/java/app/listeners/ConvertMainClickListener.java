/*
 * Opens ConvertBalancesActivity for the tapped conversion option. The clicked view's tag, a
 * String, is looked up through ViewHelpers.getConversionInfo. The returned title, key and
 * description are passed on as the setHeaderText, key and setDesc extras. The activity given at
 * construction is the context that builds and starts the intent.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.ConvertBalancesActivity;
import com.talneren.mannapaylite.ConvertMainActivity;

import java.util.HashMap;

public final class ConvertMainClickListener implements View.OnClickListener {
    /**
     * Accepted but has no effect on the outcome.
     */
    public final int mode;
    public final ConvertMainActivity activity;

    public ConvertMainClickListener(ConvertMainActivity convertMainActivity, int mode) {
        this.mode = mode;
        this.activity = convertMainActivity;
    }

    // Every mode opens the balances screen described by the clicked view's tag.
    @Override
    public final void onClick(View view) {
        // Each branch runs the same steps; only the case label differs.
        switch (this.mode) {
            case 0: {
                // The tag must be a String, and the returned map must have entries for title, key
                // and desc; a missing entry sends a null extra.
                HashMap map = ViewHelpers.getConversionInfo((String) view.getTag());
                // The activity is used as the Context both for the intent and for starting it.
                Context context = this.activity;
                Intent intent = new Intent(context, ConvertBalancesActivity.class);
                intent.putExtra("setHeaderText", (String) map.get("title"));
                intent.putExtra("key", (String) map.get("key"));
                intent.putExtra("setDesc", (String) map.get("desc"));
                context.startActivity(intent);
                return;
            }
            case 1: {
                HashMap map = ViewHelpers.getConversionInfo((String) view.getTag());
                Context context = this.activity;
                Intent intent = new Intent(context, ConvertBalancesActivity.class);
                intent.putExtra("setHeaderText", (String) map.get("title"));
                intent.putExtra("key", (String) map.get("key"));
                intent.putExtra("setDesc", (String) map.get("desc"));
                context.startActivity(intent);
                return;
            }
            case 2: {
                HashMap map = ViewHelpers.getConversionInfo((String) view.getTag());
                Context context = this.activity;
                Intent intent = new Intent(context, ConvertBalancesActivity.class);
                intent.putExtra("setHeaderText", (String) map.get("title"));
                intent.putExtra("key", (String) map.get("key"));
                intent.putExtra("setDesc", (String) map.get("desc"));
                context.startActivity(intent);
                return;
            }
            case 3: {
                HashMap map = ViewHelpers.getConversionInfo((String) view.getTag());
                Context context = this.activity;
                Intent intent = new Intent(context, ConvertBalancesActivity.class);
                intent.putExtra("setHeaderText", (String) map.get("title"));
                intent.putExtra("key", (String) map.get("key"));
                intent.putExtra("setDesc", (String) map.get("desc"));
                context.startActivity(intent);
                return;
            }
            default: {
                HashMap map = ViewHelpers.getConversionInfo((String) view.getTag());
                Context context = this.activity;
                Intent intent = new Intent(context, ConvertBalancesActivity.class);
                intent.putExtra("setHeaderText", (String) map.get("title"));
                intent.putExtra("key", (String) map.get("key"));
                intent.putExtra("setDesc", (String) map.get("desc"));
                context.startActivity(intent);
                return;
            }
        }
    }
}
