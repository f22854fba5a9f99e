/*
 * Routes taps on the support menu by mode. Modes 0 and 1 and any unmatched mode start an in-app
 * activity. Modes 2 to 6 each open a fixed external link through ViewHelpers.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.GsatGpinoyLinksActivity;
import com.talneren.mannapaylite.LoadRefundActivity;
import com.talneren.mannapaylite.SupportActivity;
import com.talneren.mannapaylite.TechnicalConcernsActivity;

public final class SupportMenuClickListener
        implements View.OnClickListener {

    public final int mode;
    public final SupportActivity activity;

    public SupportMenuClickListener(SupportActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Default is listed first but only runs for modes outside 0 to 6.
        switch (this.mode) {
            default:
                this.activity.startActivity(new Intent(this.activity, GsatGpinoyLinksActivity.class));
                return;
            case 6:
                // Modes 2, 3, 5 and 6 each open a different web form, and mode 4 opens a chat
                // page.
                ViewHelpers.openExternalLink(this.activity, "https://docs.google.com/forms/d/e/FORM_ID_4/viewform");
                return;
            case 5:
                ViewHelpers.openExternalLink(this.activity, "https://docs.google.com/forms/d/e/FORM_ID_3/viewform");
                return;
            case 4:
                ViewHelpers.openExternalLink(this.activity, "https://www.messenger.com/t/PAGE_ID/");
                return;
            case 3:
                ViewHelpers.openExternalLink(this.activity, "https://docs.google.com/forms/d/e/FORM_ID_2/viewform");
                return;
            case 2:
                ViewHelpers.openExternalLink(this.activity, "https://docs.google.com/forms/d/e/FORM_ID_1/viewform");
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, TechnicalConcernsActivity.class));
                return;
            case 0:
                this.activity.startActivity(new Intent(this.activity, LoadRefundActivity.class));
            
        }
    }
}
