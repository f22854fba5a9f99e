/*
 * Routes taps on the home fragment's menu items to other screens. Most modes start an activity
 * with an explicit intent. Modes 5 and 6 open an external page through ViewHelpers. The default
 * covers any mode above 7.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.ViewHelpers;

import com.talneren.mannapaylite.ConvertMainActivity;
import com.talneren.mannapaylite.EloadingMainActivity;
import com.talneren.mannapaylite.FragmentHome;
import com.talneren.mannapaylite.OthersActivity;
import com.talneren.mannapaylite.PadalaMain;
import com.talneren.mannapaylite.SendMainActivity;
import com.talneren.mannapaylite.SupportActivity;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentHome home;

    public HomeNavClickListener(FragmentHome fragmentHome, int mode) {
        this.mode = mode;
        this.home = fragmentHome;
    }

    @Override
    public final void onClick(View view) {
        FragmentHome fragmentHome = this.home;
        // Modes 1 and 2 both open EloadingMainActivity.
        switch (this.mode) {
            case 0: {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the tap arrives.
                Context context = fragmentHome.requireContext();
                fragmentHome.startActivity(new Intent(context, SendMainActivity.class));
                return;
            }
            case 1: {
                Context context = fragmentHome.requireContext();
                fragmentHome.startActivity(new Intent(context, EloadingMainActivity.class));
                return;
            }
            case 2: {
                Context context = fragmentHome.requireContext();
                fragmentHome.startActivity(new Intent(context, EloadingMainActivity.class));
                return;
            }
            case 3: {
                Context context = fragmentHome.requireContext();
                fragmentHome.startActivity(new Intent(context, ConvertMainActivity.class));
                return;
            }
            case 4: {
                Context context = fragmentHome.requireContext();
                fragmentHome.startActivity(new Intent(context, PadalaMain.class));
                return;
            }
            // Modes 5 and 6 open the same external page, with requireActivity() rather than requireContext() as the context.
            case 5:
                ViewHelpers.openExternalLink(fragmentHome.requireActivity(), "https://member.vendor.example");
                return;
            case 6:
                ViewHelpers.openExternalLink(fragmentHome.requireActivity(), "https://member.vendor.example");
                return;
            case 7: {
                Context context = fragmentHome.requireContext();
                fragmentHome.startActivity(new Intent(context, SupportActivity.class));
                return;
            }
            // Any mode not listed, including negative values, opens OthersActivity.
            default: {
                Context context = fragmentHome.requireContext();
                fragmentHome.startActivity(new Intent(context, OthersActivity.class));
                return;
            }
        }
    }
}
