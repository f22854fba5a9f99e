package app.listeners;

import android.content.Intent;
import android.view.View;

import com.talneren.mannapaylite.BankReplenishmentActivity;
import com.talneren.mannapaylite.OthersActivity;
import com.talneren.mannapaylite.RetailerLmapActivity;
import com.talneren.mannapaylite.RetailerStandardActivity;
import com.talneren.mannapaylite.SystemResourcesActivity;

/**
 * Routes clicks on OthersActivity buttons by the action code fixed at construction: 0 goes back, 1
 * and 2 show an inquiry with one of the activity's two titles, and the rest open another activity.
 * One instance is made per button, so the code alone decides what each click does.
 */
public final class OthersClickListener implements View.OnClickListener {
    public final int action;
    public final OthersActivity activity;

    public OthersClickListener(OthersActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        OthersActivity act = this.activity;
        switch (this.action) {
            case 0: {
                act.onBackPressed();
                return;
            }
            case 1: {
                act.showInquiry(act.titleOne);
                return;
            }
            case 2: {
                act.showInquiry(act.titleTwo);
                return;
            }
            case 3: {
                act.startActivity(new Intent(act, RetailerLmapActivity.class));
                return;
            }
            case 4: {
                act.startActivity(new Intent(act, SystemResourcesActivity.class));
                return;
            }
            case 5: {
                act.startActivity(new Intent(act, RetailerStandardActivity.class));
                return;
            }
            // Any code outside 0 to 5, negatives included, lands here and opens
            // BankReplenishmentActivity.
            default: {
                act.startActivity(new Intent(act, BankReplenishmentActivity.class));
            }
        }
    }
}
