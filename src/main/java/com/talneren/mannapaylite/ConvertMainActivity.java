/*
 * Menu screen with five option rows. Each row gets a ConvertMainClickListener with an index from 0
 * to 4, so that index decides what a tap does. The back icon goes through the back-press
 * dispatcher, and InsetsListener variant 6 handles edge-to-edge padding.
 */
package com.talneren.mannapaylite;

import app.insets.InsetsListener;
import app.listeners.ConvertMainClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

public class ConvertMainActivity extends AppCompatActivity {
    public RelativeLayout firstOption, secondOption, thirdOption, fourthOption, fifthOption;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_convert_main);
        View cl = findViewById(R.id.cl);
        ViewCompat.setOnApplyWindowInsetsListener(cl, new InsetsListener(6));

        //Bind resources
        firstOption = findViewById(R.id.firstOptionRl);
        secondOption = findViewById(R.id.secondOptionRl);
        thirdOption = findViewById(R.id.thirdOptionRl);
        fourthOption = findViewById(R.id.fourthOptionRl);
        fifthOption = findViewById(R.id.fifthOptionRl);

        //Header set
        Toolbar my_toolbar = findViewById(R.id.toolbar_convert_main);
        setSupportActionBar(my_toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        my_toolbar.setContentInsetsAbsolute(0, 0);
        my_toolbar.setContentInsetStartWithNavigation(0);
        ImageView toolBarBackIcon = findViewById(R.id.toolBarBackIcon);
        toolBarBackIcon.setOnClickListener(v -> {
            // Using the dispatcher runs any registered back callbacks, the same as a system back
            // press.
            getOnBackPressedDispatcher().onBackPressed();
        });

        //Handle click
        firstOption.setOnClickListener(new ConvertMainClickListener(this, 0));
        secondOption.setOnClickListener(new ConvertMainClickListener(this, 1));
        thirdOption.setOnClickListener(new ConvertMainClickListener(this, 2));
        fourthOption.setOnClickListener(new ConvertMainClickListener(this, 3));
        fifthOption.setOnClickListener(new ConvertMainClickListener(this, 4));
    }
}
