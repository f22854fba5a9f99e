/*
 * Drives a send screen whose header, description and send type come from the launching Intent.
 * onCreate binds the views, fills the texts from the extras and sets the number and amount
 * keyboards. It then wires the mobile number to MobileNumberInputWatcher and the amount to a view
 * model observer backed by AmountLimits. Contact picking, submit and back all use one
 * SendTransactionsClickListener class, told apart by index. Contact and permission results go to
 * ViewHelpers with the mobile field as target.
 */
package com.talneren.mannapaylite;

import androidx.lifecycle.ViewModelProvider;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.amount.AmountLimits;

import app.util.ViewHelpers;

import app.listeners.MobileNumberInputWatcher;
import app.listeners.SendTransactionsClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talneren.mannapaylite.viewmodel.MobileNumberViewModel;

public class SendTransactions extends AppCompatActivity {
    public CheckBox confirmCheckBox;
    public EditText mobileNumberField;
    public Button submitButton;
    public EditText amountField;
    public EditText referenceField;
    public ImageButton contactsButton;
    public TextView headerText;
    public RelativeLayout mainLayout;
    public TextView feeText;
    public TextView sendTypeText;
    public RelativeLayout feeLayout;
    public TextView statusText;
    public TextView limitText;
    /**
     * These strings are never assigned in this class.
     */
    public String amount;
    public String remarks;
    public String repeatTransaction;
    public TextView descriptionText;
    public String customerNumber;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_send_transactions);

        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        submitButton = findViewById(R.id.send);
        mobileNumberField = findViewById(R.id.send_mobile_number);
        amountField = findViewById(R.id.amount_to_send);
        referenceField = findViewById(R.id.pesonet_reference);
        confirmCheckBox = findViewById(R.id.cb);
        contactsButton = findViewById(R.id.contact_picker);
        headerText = findViewById(R.id.txtHeader);
        mainLayout = findViewById(R.id.main_layout);
        statusText = findViewById(R.id.limit);
        descriptionText = findViewById(R.id.txtDesc);
        limitText = findViewById(R.id.amnt_limit);
        feeText = findViewById(R.id.send_fee);
        sendTypeText = findViewById(R.id.send_type);
        feeLayout = findViewById(R.id.fee_layout);

        Toolbar toolbar = findViewById(R.id.toolbar_send_transactions);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);

        View backBtn = findViewById(R.id.nav_back);
        // Index 2 is back; below, index 0 is the contacts button and index 1 is submit.
        backBtn.setOnClickListener(new SendTransactionsClickListener(this, 2));

        String desc = getIntent().getStringExtra("desc");
        // The desc extra holds the name of a string resource, not the text itself. getIdentifier
        // returns 0 when no such resource exists, and the description is then set to empty.
        int descId = getResources().getIdentifier(desc, "string", getPackageName());
        String descText = descId != 0 ? getString(descId) : "";
        descriptionText.setText(descText);

        // The header is shown as given. A missing extra passes null, which a TextView displays as
        // empty.
        String headerTxt = getIntent().getStringExtra("setHeaderText");
        headerText.setText(headerTxt);

        String sendType = getIntent().getStringExtra("sendType");
        // Only a non-empty sendType changes the screen: the fee text is hidden and the amount hint
        // becomes 1. Otherwise the layout's own fee text and hint stay.
        if (sendType != null && !sendType.isEmpty()) {
            sendTypeText.setText(sendType);
            feeText.setVisibility(View.GONE);
            amountField.setHint("1");
        }

        // The number class with the decimal flag gives a numeric keyboard that accepts a decimal
        // point, for example 150.50. The phone class gives a dialler keypad.
        amountField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mobileNumberField.setInputType(InputType.TYPE_CLASS_PHONE);

        MobileNumberViewModel mobileNumberViewModel = new ViewModelProvider(this).get(MobileNumberViewModel.class);
        // Both watchers run on every edit of the mobile field, the ViewHelpers one first because
        // it was added first.
        ViewHelpers.addAmountTextWatcher(mobileNumberField, mainLayout, statusText, submitButton);
        mobileNumberField.addTextChangedListener(new MobileNumberInputWatcher(this, mobileNumberViewModel, 3));

        // A second ViewModelProvider on this activity reads the same activity-scoped store as the
        // one above. AmountLimits receives 6 on this screen.
        ViewHelpers.observeAmountViewModel(this, new ViewModelProvider(this), amountField, limitText, feeLayout, new AmountLimits(6, this));

        contactsButton.setOnClickListener(new SendTransactionsClickListener(this, DEFAULT_INDEX));
        submitButton.setOnClickListener(new SendTransactionsClickListener(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViewHelpers.handleContactPickResult(this, requestCode, resultCode, data, mobileNumberField);
    }

    // check runtime permissions
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ViewHelpers.handleContactPermissionResult(this, requestCode, grantResults);
    }
}
