/*
 * Presents a support menu of eight rows: call, email, FAQ, chat, hotline, feedback, terms and
 * privacy, going by their view ids. onCreate binds each row to a SupportMenuClickListener with its
 * position 0 to 7. The back arrow is bound to NavigationClickListener with 12. The root view is
 * padded by the system bar insets because EdgeToEdge draws content under the bars.
 */
package com.talneren.mannapaylite;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import navigation.NavigationClickListener;

import app.listeners.SupportMenuClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SupportActivity extends AppCompatActivity {
    public RelativeLayout callUsLayout;
    public RelativeLayout emailLayout;
    public RelativeLayout faqLayout;
    public RelativeLayout chatLayout;
    public RelativeLayout hotlineLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout termsLayout;
    public RelativeLayout privacyLayout;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_support);

        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Every id must exist in activity_support. A missing one leaves its field null, and the
        // matching setOnClickListener below throws.
        callUsLayout = findViewById(R.id.callus_menu);
        emailLayout = findViewById(R.id.email);
        faqLayout = findViewById(R.id.faq);
        chatLayout = findViewById(R.id.chat);
        hotlineLayout = findViewById(R.id.hotline);
        feedbackLayout = findViewById(R.id.feedback);
        termsLayout = findViewById(R.id.terms);
        privacyLayout = findViewById(R.id.privacy);

        Toolbar toolbar = findViewById(R.id.toolbar_support);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);

        ImageView navButton = findViewById(R.id.nav_back);
        navButton.setOnClickListener(new NavigationClickListener(12, this));

        // DEFAULT_INDEX is 0, so the call row takes position 0. The indexes then follow the field
        // order down to privacy at 7.
        callUsLayout.setOnClickListener(new SupportMenuClickListener(this, DEFAULT_INDEX));
        emailLayout.setOnClickListener(new SupportMenuClickListener(this, 1));
        faqLayout.setOnClickListener(new SupportMenuClickListener(this, 2));
        chatLayout.setOnClickListener(new SupportMenuClickListener(this, 3));
        hotlineLayout.setOnClickListener(new SupportMenuClickListener(this, 4));
        feedbackLayout.setOnClickListener(new SupportMenuClickListener(this, 5));
        termsLayout.setOnClickListener(new SupportMenuClickListener(this, 6));
        privacyLayout.setOnClickListener(new SupportMenuClickListener(this, 7));
    }
}
