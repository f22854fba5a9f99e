/*
 * Inflates the broadband layout and gives each of its two buttons a BroadbandButtonClickListener
 * built from this fragment, the button itself and its own index.
 */
package com.talneren.mannapaylite;

import app.listeners.BroadbandButtonClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class FragmentBroadband extends Fragment {
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_broadband, container, false);
        Button button1 = view.findViewById(R.id.button1);
        Button button2 = view.findViewById(R.id.button2);

        // Both buttons share one listener class, and the index (0 or 1) is what tells them apart.
        button1.setOnClickListener(new BroadbandButtonClickListener(this,button1, 0));
        button2.setOnClickListener(new BroadbandButtonClickListener(this,button2, 1));

        return view;
    }
}
