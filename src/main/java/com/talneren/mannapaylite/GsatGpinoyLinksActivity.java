/*
 * Sets up a screen of four tappable link rows under a custom toolbar. onCreate enables
 * edge-to-edge drawing and installs an InsetsListener on the root view. It then binds the back
 * image to CommonClickListener with code 9, and each row to a LinkClickListener whose index runs
 * from 0 for LinkLayoutOne to 3 for LinkLayoutFour. The row layouts are kept in public fields, not
 * locals.
 */
package com.talneren.mannapaylite;

import app.insets.InsetsListener;

import common.CommonClickListener;

import listeners.LinkClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;


public class GsatGpinoyLinksActivity extends
        AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout linkLayoutOne;
    public RelativeLayout linkLayoutTwo;
    public RelativeLayout linkLayoutThree;
    public RelativeLayout linkLayoutFour;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(
                this
        );

        setContentView(
                R.layout.activity_gsat_gpinoy_links
        );

        View mainView =
                findViewById(
                        R.id.main
                );

        InsetsListener insetsListener =
                new InsetsListener(
                        12
                );

        // The root view can only be found after setContentView. Before that call, findViewById
        // returns null and the insets listener would have nothing to attach to.
        ViewCompat.setOnApplyWindowInsetsListener(
                mainView,
                insetsListener
        );

        linkLayoutOne =
                findViewById(
                        R.id.LinkLayoutOne
                );

        linkLayoutTwo =
                findViewById(
                        R.id.LinkLayoutTwo
                );

        linkLayoutThree =
                findViewById(
                        R.id.LinkLayoutThree
                );

        linkLayoutFour =
                findViewById(
                        R.id.LinkLayoutFour
                );

        Toolbar toolbar =
                findViewById(
                        R.id.toolbarGsatLinks
                );

        setSupportActionBar(
                toolbar
        );

        // getSupportActionBar is non-null here only because setSupportActionBar ran just before;
        // swapping the two calls would throw at this line.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Zeroing the start and end insets, plus the inset used when a navigation icon is present,
        // lets the toolbar's own child views reach its edge instead of sitting after the default
        // gap.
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
                        9,
                        this
                )
        );

        linkLayoutOne.setOnClickListener(
                new LinkClickListener(
                        this,
                        0
                )
        );

        linkLayoutTwo.setOnClickListener(
                new LinkClickListener(
                        this,
                        1
                )
        );

        linkLayoutThree.setOnClickListener(
                new LinkClickListener(
                        this,
                        2
                )
        );

        linkLayoutFour.setOnClickListener(
                new LinkClickListener(
                        this,
                        3
                )
        );
    }

}
