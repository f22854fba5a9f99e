package com.talneren.mannapaylite;

import N.IdCallback;
import N.WindowInsetsHelper;

import U0.TabPagerBinder;

import V0.BackClickListener;

import Y0.ServicePagerAdapter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Wrapper Activity that contains view pager and fragment.
 *
 */
public class EloadingMainActivity extends AppCompatActivity { 
    public static final int DEFAULT_VALUE = 0;
    public ViewPager2 servicePager;
    public TabLayout centerTabLayout;

    /**
     * Sets up the toolbar, the back button and the service tabs. The pager adapter is set before
     * the tab binder is attached.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this); // Enable edge-to-edge display 
        setContentView(R.layout.activity_eloading_main);

        // Handle system insets
        WindowInsetsHelper.setOnApplyWindowInsetsListener(findViewById(R.id.main), new IdCallback(9));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        o().N();
        
        toolbar.u(DEFAULT_VALUE, DEFAULT_VALUE);
        toolbar.t();

        // Setup back button
        ImageView backButton = findViewById(R.id.imageViewBack);
        // Mode 7 of the shared back listener.
        backButton.setOnClickListener(new BackClickListener(7, this));

        // Initialize View Pager and Tab Layout
        servicePager = findViewById(R.id.servicePager);
        centerTabLayout = findViewById(R.id.centerTabLayout);

        // Set up the ViewPager with the adapter
        ServicePagerAdapter pagerAdapter = new ServicePagerAdapter(this);
        servicePager.setAdapter(pagerAdapter);

        // Attach TabLayout to ViewPager
        TabPagerBinder mediator = new TabPagerBinder(centerTabLayout, servicePager, new IdCallback(10));
        // attach is what builds the tabs. Without it the TabLayout stays unlinked from the pager.
        mediator.attach();
    }
}
