/*
 * Presents a menu of six rows plus a back image, each bound to an OthersClickListener with an
 * index from 0 for the back image up to 6. showInquiry is the step that sends an inquiry. It first
 * announces the inquiry, then checks that a gateway number is stored under "selected_number" in
 * "myAppPreferences", and only then calls ViewHelpers.sendSms with the transaction text. titleOne
 * and titleTwo are filled from string resources in onCreate and are not read anywhere else in this
 * class.
 */
package com.talneren.mannapaylite;

import app.insets.InsetsListener;

import app.util.ViewHelpers;

import app.listeners.OthersClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;


public class OthersActivity extends
        AppCompatActivity {

    /**
     * The fields are declared out of number order, and there is no menuLayoutSix. menuLayoutFour
     * is bound to index 4, menuLayoutFive to 5 and menuLayoutSeven to 6, so the index matches the
     * name suffix only up to Five.
     */
    public RelativeLayout menuLayoutOne;
    public RelativeLayout menuLayoutTwo;
    public RelativeLayout menuLayoutThree;
    public RelativeLayout menuLayoutFive;
    public RelativeLayout menuLayoutSeven;
    public RelativeLayout menuLayoutFour;

    public String titleOne;
    public String titleTwo;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(
                this
        );

        setContentView(
                R.layout.activity_others
        );

        View mainView =
                findViewById(
                        R.id.main
                );

        InsetsListener insetsListener =
                new InsetsListener(
                        15
                );

        ViewCompat.setOnApplyWindowInsetsListener(
                mainView,
                insetsListener
        );

        menuLayoutOne =
                findViewById(
                        R.id.menuLayoutOne
                );

        menuLayoutTwo =
                findViewById(
                        R.id.menuLayoutTwo
                );

        menuLayoutThree =
                findViewById(
                        R.id.menuLayoutThree
                );

        menuLayoutFive =
                findViewById(
                        R.id.menuLayoutFive
                );

        menuLayoutSeven =
                findViewById(
                        R.id.menuLayoutSeven
                );

        menuLayoutFour =
                findViewById(
                        R.id.menuLayoutFour
                );

        // "sendw2w" is also the padala send's command; blank values leave its keyword, the inquiry.
        titleOne =
                getString(
                        R.string.sendw2w, "", "", ""
                ).trim();

        // A plain lookup with no format arguments, unlike titleOne above.
        titleTwo =
                getString(
                        R.string.transpo
                );

        Toolbar toolbar =
                findViewById(
                        R.id.toolbarOthers
                );

        setSupportActionBar(
                toolbar
        );

        // getSupportActionBar is non-null here only because setSupportActionBar ran first.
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
                new OthersClickListener(
                        this,
                        0
                )
        );

        menuLayoutOne.setOnClickListener(
                new OthersClickListener(
                        this,
                        1
                )
        );

        menuLayoutTwo.setOnClickListener(
                new OthersClickListener(
                        this,
                        2
                )
        );

        menuLayoutThree.setOnClickListener(
                new OthersClickListener(
                        this,
                        3
                )
        );

        menuLayoutFour.setOnClickListener(
                new OthersClickListener(
                        this,
                        4
                )
        );

        menuLayoutFive.setOnClickListener(
                new OthersClickListener(
                        this,
                        5
                )
        );

        // menuLayoutSeven takes 6, the last index, so the indices stay contiguous from 0 to 6
        // despite the gap in names.
        menuLayoutSeven.setOnClickListener(
                new OthersClickListener(
                        this,
                        6
                )
        );
    }

    /**
     * The first toast names the transaction even when the send is then refused. With no saved
     * gateway, a transaction of "Balance" shows "Balance Inquiry" and then "No gateway number
     * saved!".
     */
    public final void showInquiry(String transaction) {

        Toast.makeText(
                getApplicationContext(),
                transaction + " Inquiry",
                Toast.LENGTH_SHORT
        ).show();

        SharedPreferences prefs =
                getSharedPreferences(
                        "myAppPreferences",
                        MODE_PRIVATE
                );

        String gatewayNumber =
                prefs.getString(
                        "selected_number",
                        null
                );

        // A missing key and an empty saved string are both rejected, and the method returns before
        // any SMS is sent.
        if (gatewayNumber == null
                || gatewayNumber.isEmpty()) {

            Toast.makeText(
                    this,
                    "No gateway number saved!",
                    Toast.LENGTH_SHORT
            ).show();

            return;
        }

        // The gateway number is checked above but not passed here; the transaction text is the
        // only value handed to sendSms besides the activity.
        ViewHelpers.sendSms(
                this,
                transaction
        );
    }

}
