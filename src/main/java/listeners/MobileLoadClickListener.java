/*
 * Click handler for the mobile-load buttons. It builds an Intent of string extras for a product
 * screen and starts it from the owning fragment. The tag is read from the button fixed at
 * construction, not from the clicked view. The mode picks both the target screen and the header
 * from HEADERS.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.talneren.mannapaylite.CustomEloadProductsActivity;
import com.talneren.mannapaylite.EloadingProductsActivity;
import com.talneren.mannapaylite.FragmentMobileLoad;

/**
 * Mode 1 (Cignal) opens the custom e-load screen for an account number; modes 0 and 2 to 5 (Smart,
 * Globe, TN, Sun, TM) open the e-loading products screen. The button's tag, which must be a
 * String, becomes telcoName.
 */
public final class MobileLoadClickListener implements View.OnClickListener {
    /**
     * Indexed by mode, so each position must match its button. The case 1 branch also reads entry
     * 1 directly.
     */
    public static final String[] HEADERS = {"Buy Smart Load", "Buy Cignal Load", "Buy Globe Load", "Buy TNT Load", "Buy Sun Load", "Buy TM Load"};

    public final int mode;
    public final FragmentMobileLoad fragment;
    public final Button button;

    public MobileLoadClickListener(FragmentMobileLoad fragmentMobileLoad, Button button, int mode) {
        this.mode = mode;
        this.fragment = fragmentMobileLoad;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        FragmentMobileLoad fragment = this.fragment;
        // A tag that is not a String throws ClassCastException here. A null tag passes through as
        // a null telcoName extra.
        String tag = (String) button.getTag();
        switch (this.mode) {
            case 1: {
                Intent intent = new Intent(fragment.getActivity(), CustomEloadProductsActivity.class);
                intent.putExtra("telcoName", tag);
                intent.putExtra("setHeaderText", HEADERS[1]);
                intent.putExtra("key", "cignal");
                intent.putExtra("loadFor", "Cignal Account Number");
                intent.putExtra("loadHint", "Enter the 8 or 19 digit account number");
                fragment.startActivity(intent);
                return;
            }
            // Every mode other than 1 lands here, so HEADERS[this.mode] limits valid modes to 0 to
            // 5. For example, mode 5 sends the last header with the shared load key.
            default: {
                Intent intent = new Intent(fragment.getActivity(), EloadingProductsActivity.class);
                intent.putExtra("telcoName", tag);
                intent.putExtra("setHeaderText", HEADERS[this.mode]);
                intent.putExtra("key", "pcode_mobile_load");
                fragment.startActivity(intent);
            }
        }
    }
}
