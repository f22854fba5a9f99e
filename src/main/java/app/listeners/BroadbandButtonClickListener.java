/*
 * Turns a tap on a broadband button into an intent that opens EloadingProductsActivity. The mode
 * picks which product set the screen shows. Each tap reads the button's tag at click time, adds
 * fixed extras for header, key and element hiding, and starts the activity from the owning
 * fragment.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.talneren.mannapaylite.EloadingProductsActivity;
import com.talneren.mannapaylite.FragmentBroadband;

/**
 * One instance per button; the fragment is used both as the intent's source activity and as the
 * starter.
 */
public final class BroadbandButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentBroadband fragment;
    /**
     * Kept so the tag is read from this button, not from the view passed to onClick.
     */
    public final Button button;

    public BroadbandButtonClickListener(FragmentBroadband fragmentBroadband, Button button, int mode) {
        this.mode = mode;
        this.fragment = fragmentBroadband;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        FragmentBroadband fragment = this.fragment;
        // Mode 0 selects the first product set; every other value, not just 1, falls to the
        // second.
        switch (this.mode) {
            case 0: {
                String tag = (String) button.getTag();
                Intent intent = new Intent(fragment.getActivity(), EloadingProductsActivity.class);
                intent.putExtra("telcoName", tag);
                intent.putExtra("hideElements", true);
                intent.putExtra("setHeaderText", "Buy SmartBro");
                intent.putExtra("key", "pcode_mobile_load");
                fragment.startActivity(intent);
                return;
            }
            default: {
                String tag = (String) button.getTag();
                Intent intent = new Intent(fragment.getActivity(), EloadingProductsActivity.class);
                intent.putExtra("telcoName", tag);
                // Only this branch sends categoryName, so in mode 0 the extra is absent from the
                // intent.
                intent.putExtra("categoryName", "Data");
                intent.putExtra("hideElements", true);
                intent.putExtra("setHeaderText", "Buy PLDT Prepaid Wifi");
                intent.putExtra("key", "pldtprepaid");
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
