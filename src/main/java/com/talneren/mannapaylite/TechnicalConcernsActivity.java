/*
 * Collects a free-text technical concern and submits it. The submit button starts disabled. Of the
 * two watchers on the concern field, only CharacterCounterWatcher is handed the button, along with
 * the char_count text view. EditTextWatcher gets the same text view, with 2. Submit goes through
 * SubmitButtonListener with 3, back goes through NavigationClickListener with 14, and the root
 * view is padded by the system bar insets.
 */
package com.talneren.mannapaylite;

import actions.SubmitButtonListener;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import navigation.NavigationClickListener;

import app.listeners.CharacterCounterWatcher;
import app.listeners.EditTextWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class TechnicalConcernsActivity extends AppCompatActivity {
    public EditText concernField;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_technical_concerns);

        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        concernField = findViewById(R.id.issue);
        TextView statusText = findViewById(R.id.char_count);
        Button submitButton = findViewById(R.id.submit_concern);
        // The button stays disabled until something re-enables it, so an untouched form cannot be
        // submitted by a tap.
        submitButton.setEnabled(false);

        Toolbar toolbar = findViewById(R.id.toolbar_technical_concerns);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);

        ImageView navButton = findViewById(R.id.nav_back);
        navButton.setOnClickListener(new NavigationClickListener(14, this));

        // Both watchers receive every edit, in the order they were added, and both are given the
        // same status view.
        concernField.addTextChangedListener(new CharacterCounterWatcher(statusText, submitButton));
        concernField.addTextChangedListener(new EditTextWatcher(statusText, 2));

        submitButton.setOnClickListener(new SubmitButtonListener(3, this));
    }
}
