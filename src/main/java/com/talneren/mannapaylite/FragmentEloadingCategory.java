/*
 * Shows the ListItem products passed in the "products" argument as a vertical RecyclerView list.
 * The list goes through RecyclerListAdapter(1), with CategoryHolder(this) as its entries.
 */
package com.talneren.mannapaylite;

import app.category.CategoryHolder;
import app.listeners.ListItem;
import app.listeners.RecyclerListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FragmentEloadingCategory extends Fragment {
    public String email;
    /**
     * This is read once in onCreate, and stays null when the argument lacks "products".
     */
    public ArrayList<ListItem> products;
    public ArrayList<ListItem> visibleProducts;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment arguments must be set before the fragment is created; a missing "products" key
        // leaves products null.
        products = (ArrayList<ListItem>) getArguments().getSerializable("products");
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_eloading_category_products, container, false);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerLoadListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (products != null) {
            // visibleProducts is the same list object as products, not a copy; a null products
            // becomes an empty list, so the adapter always gets a list.
            visibleProducts = products;
        } else {
            visibleProducts = new ArrayList<>();
        }

        CategoryHolder clickListener = new CategoryHolder(this);
        RecyclerListAdapter adapter = new RecyclerListAdapter(1);
        adapter.items = visibleProducts;
        adapter.entries = clickListener;
        recyclerView.setAdapter(adapter);

        return view;
    }
}
