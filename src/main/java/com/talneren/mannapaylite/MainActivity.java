/*
 * Sets up the main screen: forces light mode, shows the installed version name, and mounts
 * FragmentHome in the content container on a first start. Bottom-navigation selection is handed to
 * NavigationItemListener with code 16. Last, a toast reports the gateway number saved under
 * "selected_number" in "myAppPreferences", the value the settings screen also displays.
 */
package com.talneren.mannapaylite;

import navigation.NavigationItemListener;

import app.insets.InsetsListener;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public BottomNavigationView bottomNavigation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        // Forces light mode for every AppCompat activity in the app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        setContentView(R.layout.activity_main);

        TextView versionTextView = findViewById(R.id.versionTextView);
        String versionText;

        try {
            // Flags 0 asks for basic package info only, and the version name then fills the
            // version_format string. If the package lookup fails, the version_fallback string is
            // shown instead, so the label is never left unset.
            String versionNameStr = getPackageManager()
                    .getPackageInfo(getPackageName(), DEFAULT_VALUE)
                    .versionName;

            versionText = getString(R.string.version_format, versionNameStr);

        } catch (PackageManager.NameNotFoundException e) {

            versionText = getString(R.string.version_fallback);
        }

        versionTextView.setText(versionText);

        View mainView = findViewById(R.id.main);
        InsetsListener insetsListener = new InsetsListener(14);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        bottomNavigation = findViewById(R.id.bottom_navigation);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();

        // Only a first start commits FragmentHome; after recreation the restored tab's fragment stays.
        if (savedInstanceState == null) {
            fragmentTransaction.replace(
                    R.id.content
                    ,new FragmentHome(),null);

            fragmentTransaction.commit();
        }

        bottomNavigation.setOnItemSelectedListener(
                new NavigationItemListener(
                        16,
                        this
                )
        );

        String selectedNumber =

                getSharedPreferences(
                        "myAppPreferences",
                        MODE_PRIVATE
                ).getString("selected_number", null);

        // Any non-null saved value counts as present here, even an empty string.
        // OthersActivity.showInquiry rejects both null and empty.
        Toast.makeText(
                this,
                selectedNumber != null ? "Your current gateway number is " + selectedNumber : "No gateway number saved!",
                Toast.LENGTH_LONG
        ).show();

    }

}
