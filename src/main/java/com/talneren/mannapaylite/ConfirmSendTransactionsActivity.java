/*
 * Final confirmation screen for a send. It reads headerText, key, customerNumber, amount and
 * repeatTransaction from the launching Intent and shows the number, amount and header. It resolves
 * key to a string resource id and passes that id to ConfirmSendClickListener. The confirm button
 * follows the checkbox's checked state.
 */
package com.talneren.mannapaylite;

import app.insets.InsetsListener;
import app.listeners.ConfirmSendClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

public class ConfirmSendTransactionsActivity extends AppCompatActivity {
    public CheckBox confirmCheckBox;
    public Button confirmButton;
    public TextView headerView, customerNumberView, amountView, totalView;
    public String headerText, customerNumber, amount, repeatTransaction, key;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_confirm_send_transactions);
        View cl = findViewById(R.id.cl);
        // Variant 4 of InsetsListener pads the root view for edge-to-edge display.
        ViewCompat.setOnApplyWindowInsetsListener(cl, new InsetsListener(4));

        //Bind resources
        confirmCheckBox = findViewById(R.id.confirmSendCheckBox);
        confirmButton = findViewById(R.id.confirmSendButton);
        customerNumberView = findViewById(R.id.customerNumberTextView);
        amountView = findViewById(R.id.amountTextView);
        totalView = findViewById(R.id.totalTextView);
        headerView = findViewById(R.id.confirmationText);

        //Header set
        Toolbar my_toolbar = findViewById(R.id.toolbar_confirm_send);
        setSupportActionBar(my_toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        my_toolbar.setContentInsetsAbsolute(0, 0);
        my_toolbar.setContentInsetStartWithNavigation(0);
        ImageView toolBarBackIcon = findViewById(R.id.toolBarBackIcon);
        toolBarBackIcon.setOnClickListener(v -> {
            // Going through the dispatcher runs any registered back callbacks, just as the system
            // back action does.
            getOnBackPressedDispatcher().onBackPressed();
        });

        //Read the Intent extras
        headerText = getIntent().getStringExtra("headerText");
        key = getIntent().getStringExtra("key");
        customerNumber = getIntent().getStringExtra("customerNumber");
        amount = getIntent().getStringExtra("amount");
        repeatTransaction = getIntent().getStringExtra("repeatTransaction");

        //Set the texts of views
        customerNumberView.setText(customerNumber);
        amountView.setText(amount);
        // The same amount string fills both the amount and the total fields.
        totalView.setText(amount);
        headerView.setText(headerText);

        //Get the product key as a string resource id
        int prodKey = getResources().getIdentifier(key, "string", getPackageName());

        //Enable the button only while the checkbox is checked.
        confirmCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Until the first check change, the button keeps the enabled state set by the layout.
            confirmButton.setEnabled(isChecked);
        });

        //Handle confirmButton click
        confirmButton.setOnClickListener(new ConfirmSendClickListener(this, prodKey, defaultValue));
    }
}
