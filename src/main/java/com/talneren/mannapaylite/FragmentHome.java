/*
 * Inflates the home layout and gives each of its eight cards a HomeNavClickListener built from
 * this fragment and an index. The listener class is the same for every card, so the index argument
 * decides what a tap does.
 */
package com.talneren.mannapaylite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.listeners.HomeNavClickListener;

public class FragmentHome extends Fragment {
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_home2, container, false);

        // Each card is looked up in the view just inflated, so these lookups must come after
        // inflate.
        CardView photo = view.findViewById(R.id.eLoading);
        CardView mobile = view.findViewById(R.id.eLoadingMobile);
        CardView airtime = view.findViewById(R.id.airtime);
        CardView loyalty = view.findViewById(R.id.loyalty);
        CardView telcoDisco = view.findViewById(R.id.telcoDisco);
        CardView book = view.findViewById(R.id.eBooks);
        CardView broadband = view.findViewById(R.id.broadband);
        CardView support = view.findViewById(R.id.support);

        // A view holds one click listener at a time, so the listener set last on a card is the one
        // that runs.
        photo.setOnClickListener(new HomeNavClickListener(this, 0));
        mobile.setOnClickListener(new HomeNavClickListener(this, 1));
        mobile.setOnClickListener(new HomeNavClickListener(this, 2));
        loyalty.setOnClickListener(new HomeNavClickListener(this, 3));
        telcoDisco.setOnClickListener(new HomeNavClickListener(this, 4));
        airtime.setOnClickListener(new HomeNavClickListener(this, 5));
        book.setOnClickListener(new HomeNavClickListener(this, 6));
        broadband.setOnClickListener(new HomeNavClickListener(this, 7));
        support.setOnClickListener(new HomeNavClickListener(this, 8));

        // The returned view becomes the fragment's content, with all listeners already attached.
        return view;
    }

}
