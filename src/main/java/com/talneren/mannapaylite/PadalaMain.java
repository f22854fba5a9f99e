/*
 * Shows the padala menu. A custom toolbar carries a back image bound to CommonClickListener with
 * code 10. Two item rows are each given a PadalaItemClickListener, with index 0 for ItemLayoutOne
 * and 1 for ItemLayoutTwo. The rows are kept in local variables because nothing else in the class
 * touches them after binding.
 */
package com.talneren.mannapaylite;

import app.insets.InsetsListener;

import common.CommonClickListener;

import app.listeners.PadalaItemClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;


public class PadalaMain  extends
        AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(
                this
        );

        setContentView(
                R.layout.activity_padala_main
        );

        View mainView =
                findViewById(
                        R.id.main
                );

        // Each screen here builds InsetsListener with its own integer; this one passes 16.
        InsetsListener insetsListener =
                new InsetsListener(
                        16
                );

        ViewCompat.setOnApplyWindowInsetsListener(
                mainView,
                insetsListener
        );

        Toolbar toolbar =
                findViewById(
                        R.id.toolbarPadalaMain
                );

        setSupportActionBar(
                toolbar
        );

        // Hides the activity title so that only the toolbar's own layout content shows. This
        // relies on setSupportActionBar above having installed the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setContentInsetsAbsolute(
                0,
                0
        );

        toolbar.setContentInsetStartWithNavigation(0);

        ImageView backBtn =
                findViewById(
                        R.id.backBtn
                );

        backBtn.setOnClickListener(
                new CommonClickListener(
                        10,
                        this
                )
        );

        RelativeLayout itemLayoutOne =
                findViewById(
                        R.id.ItemLayoutOne
                );

        RelativeLayout itemLayoutTwo =
                findViewById(
                        R.id.ItemLayoutTwo
                );

        // The two rows share one listener class and are told apart by the index passed here.
        itemLayoutOne.setOnClickListener(
                new PadalaItemClickListener(
                        this,
                        0
                )
        );

        itemLayoutTwo.setOnClickListener(
                new PadalaItemClickListener(
                        this,
                        1
                )
        );
    }

}
