/*
 * One click listener class serves several screens, with the action chosen by number. The owner is
 * cast to the type that action needs, so a mismatched pair throws ClassCastException at click
 * time.
 */
package common;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talneren.mannapaylite.ChooseGatewayActivity;
import com.talneren.mannapaylite.FragmentSettings;

/**
 * Action 8 is the settings button, which opens the gateway choice; 9 and 10 are the back buttons
 * of the links screen and the padala menu. The owner is the fragment for 8 and the activity
 * otherwise.
 */
public final class CommonClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public CommonClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 8:
                FragmentSettings settings = (FragmentSettings) this.owner;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                settings.startActivity(new Intent(settings.requireContext(), ChooseGatewayActivity.class));
                return;
            // Every action other than 8 behaves the same; 9 and 10 differ only in which activity
            // they go back from.
            default:
                ((AppCompatActivity) this.owner).onBackPressed();
        }
    }
}
