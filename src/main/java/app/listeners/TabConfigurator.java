/*
 * Supplies each tab's label as TabLayoutMediator attaches the tab to a pager page. The mode picks
 * where the label comes from: a product screen's categories list, indexed by tab position, or the
 * fixed SERVICE_TABS array. The activity is cast to the screen type the mode needs.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talneren.mannapaylite.CustomEloadProductsActivity;
import com.talneren.mannapaylite.EloadingProductsActivity;

/**
 * Names the tabs of a pager. Mode 3 and 4 take the category at the tab's position from the custom
 * e-load or the e-loading products screen; any other mode names the four service pages.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final String[] SERVICE_TABS = {"Mobile Load", "Broadband", "Lifestyle", "Gaming"};

    public final int mode;
    public final AppCompatActivity activity;

    public TabConfigurator(int mode, AppCompatActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.mode) {
            case 3:
                // The categories list needs at least as many entries as the pager has pages; a
                // position past its end throws IndexOutOfBoundsException.
                tab.setText(((CustomEloadProductsActivity) this.activity).categories.get(position));
                return;
            case 4:
                tab.setText(((EloadingProductsActivity) this.activity).categories.get(position));
                return;
            default:
                // Position 0 shows the first service name and position 3 the last. A fifth page
                // would throw ArrayIndexOutOfBoundsException at position 4.
                tab.setText(SERVICE_TABS[position]);
        }
    }
}
