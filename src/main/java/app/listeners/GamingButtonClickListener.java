/*
 * Opens CustomEloadProductsActivity for one of three gaming pin products, chosen by mode. Each
 * branch reads the stored button's tag and sends fixed category, header and key extras. It starts
 * the activity from the owning fragment.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.talneren.mannapaylite.CustomEloadProductsActivity;
import com.talneren.mannapaylite.FragmentGaming;

public final class GamingButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentGaming fragment;
    public final Button button;

    public GamingButtonClickListener(FragmentGaming fragmentGaming, Button button, int mode) {
        this.mode = mode;
        this.fragment = fragmentGaming;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        FragmentGaming fragment = this.fragment;
        // Mode 0 and 1 are fixed choices; any other value, not only 2, takes the last branch.
        switch (this.mode) {
            case 0: {
                String tag = (String) button.getTag();
                Intent intent = new Intent(fragment.getActivity(), CustomEloadProductsActivity.class);
                // Taken from the stored button, so every mode passes the same tag source.
                intent.putExtra("telcoName", tag);
                intent.putExtra("categoryName", "Game Club");
                intent.putExtra("setHeaderText", "Buy GameClub Pins");
                intent.putExtra("key", "gameclub");
                // Started from the fragment, so its getActivity() must be non-null when the intent
                // is built.
                fragment.startActivity(intent);
                return;
            }
            case 1: {
                String tag = (String) button.getTag();
                Intent intent = new Intent(fragment.getActivity(), CustomEloadProductsActivity.class);
                intent.putExtra("telcoName", tag);
                intent.putExtra("categoryName", "Steam Shells");
                intent.putExtra("setHeaderText", "Buy Steam Pins");
                intent.putExtra("key", "steam");
                fragment.startActivity(intent);
                return;
            }
            default: {
                String tag = (String) button.getTag();
                Intent intent = new Intent(fragment.getActivity(), CustomEloadProductsActivity.class);
                intent.putExtra("telcoName", tag);
                intent.putExtra("categoryName", "Garena Shells");
                intent.putExtra("setHeaderText", "Buy Garena Pins");
                intent.putExtra("key", "garena");
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
