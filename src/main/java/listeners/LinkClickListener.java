/*
 * Click handler that opens one of four fixed external pages, picked by an index, by passing the
 * page string and the owning screen to ViewHelpers.openExternalLink.
 */
package listeners;

import android.view.View;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.GsatGpinoyLinksActivity;

/**
 * Each mode opens one external page through the leave-the-app dialog.
 */
public final class LinkClickListener implements View.OnClickListener {
    /**
     * Indexed by mode, so the order must match the mode each button is built with. A mode outside
     * 0 to 3 throws ArrayIndexOutOfBoundsException on click.
     */
    public static final String[] LINKS = {
            "https://gsat.example.com/",
            "https://gsat.example.com/support",
            "https://gpinoy.example.com/",
            "https://gpinoy.example.com/support"
    };

    public final int mode;
    public final GsatGpinoyLinksActivity activity;

    public LinkClickListener(GsatGpinoyLinksActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewHelpers.openExternalLink(this.activity, LINKS[this.mode]);
    }
}
