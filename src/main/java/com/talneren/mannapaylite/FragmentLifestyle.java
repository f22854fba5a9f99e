/*
 * Builds a screen of six buttons and gives each one its own LifestyleClickListener. Each listener
 * receives the fragment, the button and that button's position in the id array.
 */
package com.talneren.mannapaylite;

import listeners.LifestyleClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentLifestyle extends Fragment {

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle intState
    ) {
        View view = inflater.inflate(
                R.layout.fragment_lifestyle,
                container,
                false
        );

        // Array order sets each button's index: btnMNLOne gets 0 and btnMNLSix gets 5. Reordering
        // these entries changes the index every listener receives.
        int[] buttonIds = {
                R.id.btnMNLOne,
                R.id.btnMNLTwo,
                R.id.btnMNLThree,
                R.id.btnMNLFour,
                R.id.btnMNLFive,
                R.id.btnMNLSix
        };

        for (int i = 0; i < buttonIds.length; i++) {

            // Each id must exist in fragment_lifestyle. A missing id returns null, and the
            // setOnClickListener call below then throws.
            Button button = view.findViewById(
                    buttonIds[i]
            );

            button.setOnClickListener(
                    new LifestyleClickListener(
                            this,
                            button,
                            i
                    )
            );
        }

        return view;
    }
}
