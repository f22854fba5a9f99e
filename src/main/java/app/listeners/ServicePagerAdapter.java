/*
 * Supplies the four service tabs of a ViewPager2. Each page position maps to a new fragment, which
 * FragmentStateAdapter creates when the page is needed.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talneren.mannapaylite.FragmentBroadband;
import com.talneren.mannapaylite.FragmentGaming;
import com.talneren.mannapaylite.FragmentLifestyle;
import com.talneren.mannapaylite.FragmentMobileLoad;

public final class ServicePagerAdapter
        extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // Fixed at four, so positions 0 to 3 are the only ones requested.
        return 4;
    }

    @Override
    public final Fragment createFragment(int i) {
        switch (i) {
            // Default is written first but only covers positions outside 0 to 3; like position 0,
            // it returns the mobile load page.
            default:
                return new FragmentMobileLoad();
            case 1:
                return new FragmentBroadband();
            case 2:
                return new FragmentLifestyle();
            case 3:
                return new FragmentGaming();
            case 0:
                return new FragmentMobileLoad();
        }
    }

    public ServicePagerAdapter(AppCompatActivity appCompatActivity) {
        super(appCompatActivity);
    }
}
