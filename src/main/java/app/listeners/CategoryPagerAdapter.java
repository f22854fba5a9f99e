package app.listeners;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.v_2;
import androidx.viewpager2.adapter.c_2;

import com.talneren.mannapaylite.FragmentEloadingCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoryPagerAdapter extends c_2 {
    /**
     * Both fields must be set before the pager asks for pages. Page order follows categories.
     */
    public ArrayList categories;
    public HashMap productsByCategory;

    public CategoryPagerAdapter(AppCompatActivity fa) {
        super(fa);
    }

    // Number of category pages.
    @Override
    public final int a() {
        return categories.size();
    }

    // Builds the page fragment holding the products of the category at this position.
    @Override
    public final v_2 l(int position) {
        String category = (String) categories.get(position);
        // Copied into an ArrayList so the Bundle gets a Serializable list. A category without a
        // map entry throws NullPointerException here.
        ArrayList products = new ArrayList((List) productsByCategory.get(category));
        v_2 fragment = new FragmentEloadingCategory();
        Bundle args = new Bundle();
        args.putSerializable("products", products);
        fragment.N(args);
        return fragment;
    }
}
