/*
 * Handles two buttons on the bank replenishment screen: one goes back and the other opens a fixed
 * external page through ViewHelpers.
 */
package app.listeners;

import android.view.View;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.BankReplenishmentActivity;

public final class NavigationClickListener
        implements View.OnClickListener {

    public final int mode;
    public final BankReplenishmentActivity activity;

    public NavigationClickListener(BankReplenishmentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes back. Every other mode opens the external link.
        switch (this.mode) {
            default:
                ViewHelpers.openExternalLink(this.activity, "https://member.example");
                return;
            case 0:
                this.activity.onBackPressed();
        }
    }
}
