/*
 * Shows a menu of five option rows. onCreate binds each row to a SendMainClickListener carrying
 * its position 0 to 4, in the order send_money, e_load, buy_data, pay_bills and shopping. The back
 * arrow uses NavigationClickListener with 11. The root view is padded by the system bar insets
 * because EdgeToEdge lets content draw beneath the bars.
 */
package com.talneren.mannapaylite;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import navigation.NavigationClickListener;

import app.listeners.SendMainClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SendMainActivity extends AppCompatActivity {
    public RelativeLayout optionOneLayout;
    public RelativeLayout optionTwoLayout;
    public RelativeLayout optionThreeLayout;
    public RelativeLayout optionFourLayout;
    public RelativeLayout optionFiveLayout;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_send_main);

        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Toolbar toolbar = findViewById(R.id.toolbar_send_main);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title is hidden and the content insets are zeroed, so the toolbar's own views sit
        // flush at the start edge.
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);

        ImageView navButton = findViewById(R.id.nav_back);
        navButton.setOnClickListener(new NavigationClickListener(11, this));

        optionOneLayout = findViewById(R.id.send_money);
        optionTwoLayout = findViewById(R.id.e_load);
        optionThreeLayout = findViewById(R.id.buy_data);
        optionFourLayout = findViewById(R.id.pay_bills);
        optionFiveLayout = findViewById(R.id.shopping);

        // The index is the only thing that tells the five listeners apart. Swapping two numbers
        // here swaps what those rows trigger.
        optionOneLayout.setOnClickListener(new SendMainClickListener(this, 0));
        optionTwoLayout.setOnClickListener(new SendMainClickListener(this, 1));
        optionThreeLayout.setOnClickListener(new SendMainClickListener(this, 2));
        optionFourLayout.setOnClickListener(new SendMainClickListener(this, 3));
        optionFiveLayout.setOnClickListener(new SendMainClickListener(this, 4));
    }
}
