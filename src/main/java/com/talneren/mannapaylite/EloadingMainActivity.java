/*
 * Hosts the service pages: a ViewPager2 filled by ServicePagerAdapter, with a TabLayout kept in
 * step by TabLayoutMediator and labelled through TabConfigurator(10, this). The toolbar becomes
 * the action bar with its title and content insets removed, and the back image receives
 * NavigationClickListener(7, this).
 */
package com.talneren.mannapaylite;

import app.insets.InsetsListener;

import app.listeners.TabConfigurator;

import navigation.NavigationClickListener;

import app.listeners.ServicePagerAdapter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Wrapper Activity that contains view pager and fragment.
 *
 */
public class EloadingMainActivity extends AppCompatActivity { 
    public static final int DEFAULT_VALUE = 0;
    public ViewPager2 servicePager;
    public TabLayout centerTabLayout;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this); // Enable edge-to-edge display 
        setContentView(R.layout.activity_eloading_main);

        // Handle system insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(9));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns non-null here only because setSupportActionBar ran on the
        // line above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        
        toolbar.setContentInsetsAbsolute(DEFAULT_VALUE, DEFAULT_VALUE);
        toolbar.setContentInsetStartWithNavigation(0);

        // Setup back button
        ImageView backButton = findViewById(R.id.imageViewBack);
        backButton.setOnClickListener(new NavigationClickListener(7, this));

        // Initialize View Pager and Tab Layout
        servicePager = findViewById(R.id.servicePager);
        centerTabLayout = findViewById(R.id.centerTabLayout);

        // Set up the ViewPager with the adapter
        ServicePagerAdapter pagerAdapter = new ServicePagerAdapter(this);
        // The pager needs its adapter before the mediator below is attached.
        servicePager.setAdapter(pagerAdapter);

        // Attach TabLayout to ViewPager
        TabLayoutMediator mediator = new TabLayoutMediator(centerTabLayout, servicePager, new TabConfigurator(10, this));
        // attach throws if the pager has no adapter yet, so it must stay after setAdapter.
        mediator.attach();
    }
}
