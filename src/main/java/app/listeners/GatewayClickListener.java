/*
 * Turns a tap on one of three gateway choices into a stored selection. For the mode's label, the
 * listener asks ViewHelpers.pickRandomGateway for a value, then passes that value and the same
 * label to the activity's saveAndReturnToMain.
 */
package app.listeners;

import android.view.View;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.ChooseGatewayActivity;

public final class GatewayClickListener
        implements View.OnClickListener {

    public final int mode;
    public final ChooseGatewayActivity activity;

    public GatewayClickListener(ChooseGatewayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Default is listed first but only runs for modes other than 0 and 1.
        switch (this.mode) {
            default:
                // Each branch uses one label for both calls, so the value saved always belongs to
                // the label saved with it.
                String savedLmGateway = ViewHelpers.pickRandomGateway(this.activity, "LM Gateway");
                this.activity.saveAndReturnToMain(savedLmGateway, "LM Gateway");
                return;
            case 0:
                String savedGlobeGateway = ViewHelpers.pickRandomGateway(this.activity, "Globe");
                this.activity.saveAndReturnToMain(savedGlobeGateway, "Globe");
                return;
            case 1:
                String savedSmartGateway = ViewHelpers.pickRandomGateway(this.activity, "Smart");
                this.activity.saveAndReturnToMain(savedSmartGateway, "Smart");
        
        }
    }
}
