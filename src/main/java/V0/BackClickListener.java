package V0;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The toolbar's back icon: every mode leaves the screen as the system back action does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;

    public BackClickListener(int mode, AppCompatActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
