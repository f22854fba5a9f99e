package com.talneren.mannapaylite;

import A.ItemClickListener;

import Y0.ListItem;
import Y0.RecyclerListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.v_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FragmentEloadingCategory extends v_2 {
    public String title;
    public ArrayList<ListItem> products;
    public ArrayList<ListItem> visibleProducts;

    /**
     * products comes from the serialized "products" entry and may be null.
     */
    @Override
    public final void w(final Bundle savedInstanceState) {
        super.w(savedInstanceState);
        products = (ArrayList<ListItem>) k.getSerializable("products");
    }

    @Override
    public final View x(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_eloading_category_products, container, false);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerLoadListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        if (products != null) {
            // The adapter gets the same list instance as products, not a copy. A null products
            // becomes an empty list.
            visibleProducts = products;
        } else {
            visibleProducts = new ArrayList<>();
        }

        ItemClickListener clickListener = new ItemClickListener(15, this);
        // Entries and the click listener are set before setAdapter, so the first bind sees them.
        RecyclerListAdapter adapter = new RecyclerListAdapter(1);
        adapter.entries = visibleProducts;
        adapter.itemClickListener = clickListener;
        recyclerView.setAdapter(adapter);

        return view;
    }
}
