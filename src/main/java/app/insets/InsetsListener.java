/*
 * Applies the system-bar insets to a view as padding each time window insets are dispatched to it.
 */
package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the view by the system bars, so an edge-to-edge screen keeps its content clear of them.
 * The mode only tells the screens apart; every mode pads the same way.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int mode;

    public InsetsListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // systemBars() covers both the status and navigation bars. A 24px status bar and a 48px
        // navigation bar give top 24 and bottom 48.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // setPadding replaces any padding from the layout rather than adding to it.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
