/*
 * Shows the gateway number stored under "selected_number" in the "myAppPreferences" file and wires
 * the reload button to CommonClickListener with code 8. MainActivity and OthersActivity read the
 * same key from the same file.
 */
package com.talneren.mannapaylite;

import common.CommonClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentSettings extends Fragment {

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        Button buttonSettings = view.findViewById(R.id.btnToReload);

        TextView selectedNumberText = view.findViewById(R.id.txtSelectedNumber);

        SharedPreferences prefs = requireContext().getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE);
        // The value is null when no number has been saved. TextView.setText treats null as empty
        // text, so the label is then blank instead of throwing.
        String selectedNumber = prefs.getString("selected_number", null);

        selectedNumberText.setText(selectedNumber);

        buttonSettings.setOnClickListener(new CommonClickListener(8, this));

        return view;
    }

}
