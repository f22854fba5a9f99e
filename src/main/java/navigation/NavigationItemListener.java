/*
 * Bottom-navigation listener that replaces the main screen's content container with a new fragment
 * on every item selection.
 */
package navigation;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;
import com.talneren.mannapaylite.FragmentHome;
import com.talneren.mannapaylite.FragmentSettings;
import com.talneren.mannapaylite.MainActivity;
import com.talneren.mannapaylite.R;

/**
 * The main screen's bottom navigation: the settings item shows FragmentSettings and any other
 * item FragmentHome, in R.id.content.
 */
public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {
    public final int mode;
    public final MainActivity activity;

    public NavigationItemListener(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A new fragment is created on each selection, even when the same item is picked again, so
        // fragment state is not carried across switches.
        Fragment fragment = item.getItemId() == R.id.nav_settings ? new FragmentSettings() : new FragmentHome();
        this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        // Returning true tells the navigation bar to show the item as selected.
        return true;
    }
}
