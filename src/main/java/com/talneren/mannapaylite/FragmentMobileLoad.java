/*
 * Inflates the mobile load screen and binds six buttons, each to a MobileLoadClickListener that
 * carries the fragment, the button and an integer index. The indices are written out by hand per
 * button, so they do not follow the order in which the buttons are looked up.
 */
package com.talneren.mannapaylite;

import listeners.MobileLoadClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentMobileLoad extends Fragment {

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // adds it to the container itself; attaching here as well would add it twice.
        View view = inflater.inflate(
                R.layout.fragment_mobile_load,
                container,
                false
        );

        Button smartButton = view.findViewById(R.id.btnSmart);
        Button cignalButton = view.findViewById(R.id.btnCignal);
        Button tmButton = view.findViewById(R.id.btnTM);
        Button globeButton = view.findViewById(R.id.btnGlobe);
        Button tnButton = view.findViewById(R.id.btnTN);
        Button sunButton = view.findViewById(R.id.btnSun);

        smartButton.setOnClickListener(
                new MobileLoadClickListener(this, smartButton, 0)
        );

        cignalButton.setOnClickListener(
                new MobileLoadClickListener(this, cignalButton, 1)
        );

        // tmButton takes 5 even though it is the third button bound, and globeButton through
        // sunButton take 2 to 4. Changing a number here changes what that one button's listener
        // receives and leaves the others alone.
        tmButton.setOnClickListener(
                new MobileLoadClickListener(this, tmButton, 5)
        );

        globeButton.setOnClickListener(
                new MobileLoadClickListener(this, globeButton, 2)
        );

        tnButton.setOnClickListener(
                new MobileLoadClickListener(this, tnButton, 3)
        );

        sunButton.setOnClickListener(
                new MobileLoadClickListener(this, sunButton, 4)
        );

        return view;
    }
}
