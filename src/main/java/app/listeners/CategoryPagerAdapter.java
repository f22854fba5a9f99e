/*
 * Supplies ViewPager2 with one page per category name. Each page is a FragmentEloadingCategory
 * whose arguments carry that category's products. The two public fields must be filled by the
 * owner before the pager asks for a count or a page.
 */
package app.listeners;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talneren.mannapaylite.FragmentEloadingCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    /**
     * Category names in page order; position N in the pager is element N here.
     */
    public ArrayList categories;
    /**
     * Maps a category name to its product list.
     */
    public HashMap productsByCategory;

    public CategoryPagerAdapter(AppCompatActivity fa) {
        super(fa);
    }

    // Number of category pages.
    @Override
    public final int getItemCount() {
        return categories.size();
    }

    // Builds the page fragment holding the products of the category at this position.
    @Override
    public final Fragment createFragment(int position) {
        String category = (String) categories.get(position);
        // Copies into an ArrayList so it can go into the Bundle as Serializable. A category with
        // no map entry yields null and the constructor throws.
        ArrayList products = new ArrayList((List) productsByCategory.get(category));
        Fragment fragment = new FragmentEloadingCategory();
        Bundle args = new Bundle();
        args.putSerializable("products", products);
        fragment.setArguments(args);
        return fragment;
    }
}
