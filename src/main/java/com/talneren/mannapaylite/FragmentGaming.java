/*
 * Inflates the gaming layout and gives each of its three buttons a GamingButtonClickListener built
 * from this fragment, that button and an index from 0 to 2.
 */
package com.talneren.mannapaylite;

import app.listeners.GamingButtonClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class FragmentGaming extends Fragment {
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_gaming, container, false);
        Button genshinImpact = view.findViewById(R.id.genshinImpact);
        Button pubg = view.findViewById(R.id.pubg);
        Button leagueOfLegends = view.findViewById(R.id.leagueOfLegends);

        // The single listener class relies on the index to tell the three buttons apart.
        genshinImpact.setOnClickListener(new GamingButtonClickListener(this, genshinImpact, 0));
        pubg.setOnClickListener(new GamingButtonClickListener(this, pubg, 1));
        leagueOfLegends.setOnClickListener(new GamingButtonClickListener(this, leagueOfLegends, 2));

        return view;
    }
}
