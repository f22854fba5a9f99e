/*
 * Opens the custom e-load products screen for one service of the lifestyle page. On click it
 * builds an intent whose extras tell that screen which category to pick, which header to show,
 * which product key to load and which optional inputs to offer. The shared telcoName extra is read
 * from the button's tag at click time, so a later change to the tag is picked up.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.talneren.mannapaylite.CustomEloadProductsActivity;
import com.talneren.mannapaylite.FragmentLifestyle;

/**
 * Every mode opens the custom e-load screen and differs in the category, header, key and whether
 * an email is asked for. The button's tag, which must be a String, becomes telcoName.
 */
public final class LifestyleClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentLifestyle fragment;
    public final Button button;

    public LifestyleClickListener(FragmentLifestyle fragmentLifestyle, Button button, int mode) {
        this.mode = mode;
        this.fragment = fragmentLifestyle;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        FragmentLifestyle fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), CustomEloadProductsActivity.class);
        // A tag that is not a String throws ClassCastException, while a null tag is passed on as a
        // null extra.
        intent.putExtra("telcoName", (String) button.getTag());
        switch (this.mode) {
            case 0:
                intent.putExtra("categoryName", "Konsulta");
                intent.putExtra("setHeaderText", "Buy Konsulta MD");
                intent.putExtra("key", "konsulta");
                // showEmail is put only for modes 0 and 3; for the other modes the extra is absent
                // and the target screen's default applies.
                intent.putExtra("showEmail", true);
                break;
            case 1:
                intent.putExtra("categoryName", "Kuryente Load");
                intent.putExtra("setHeaderText", "Buy Kuryente Load");
                intent.putExtra("key", "kuryenteload");
                break;
            case 2:
                intent.putExtra("categoryName", "GSAT");
                intent.putExtra("setHeaderText", "Buy GSAT Load");
                intent.putExtra("key", "gsat");
                break;
            case 3:
                intent.putExtra("categoryName", "Vivamax");
                intent.putExtra("setHeaderText", "Buy Vivamax");
                intent.putExtra("key", "vivamax");
                intent.putExtra("showEmail", true);
                break;
            case 4:
                // No category: the Cignal account screen shows every category as a tab.
                intent.putExtra("setHeaderText", "Buy Cignal Load");
                intent.putExtra("key", "cignal");
                // Only mode 4 sets the label and hint for the number field, describing an account
                // number rather than a mobile number.
                intent.putExtra("loadFor", "Cignal Account Number");
                intent.putExtra("loadHint", "Enter the 8 or 19 digit account number");
                break;
            // Mode 5, and any other unmatched mode including negative ones, falls here and gets
            // this category, header and key.
            default:
                intent.putExtra("categoryName", "SatLite");
                intent.putExtra("setHeaderText", "Buy SatLite Load");
                intent.putExtra("key", "pcode_mobile_load");
                break;
        }
        // The activity is started through the fragment, so the launch goes through the fragment's
        // host.
        fragment.startActivity(intent);
    }
}
