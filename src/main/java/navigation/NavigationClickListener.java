/*
 * Click handler for a toolbar back icon that hands each click to the activity it was built with.
 * The clicked view is ignored, so one instance can serve any view on that screen.
 */
package navigation;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The toolbar's back icon of the screens that pass 7 and 11 to 15. Each goes through onBackPressed, so a
 * screen that overrides it (the web view steps back through its history) keeps that behaviour.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;

    public NavigationClickListener(int mode, AppCompatActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
