/*
 * Generic balance-conversion form configured by Intent extras: setHeaderText gives the title, key
 * gives a string resource, and setDesc gives a description resource. The convert button starts
 * disabled. ViewHelpers.observeAmountViewModel watches the amount input and drives the info text
 * and container using AmountLimits variant 2. Convert and the back icon use
 * ConvertBalancesClickListener variants 0 and 1.
 */
package com.talneren.mannapaylite;

import app.amount.AmountLimits;
import app.insets.InsetsListener;
import app.util.ViewHelpers;

import app.listeners.ConvertBalancesClickListener;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

public class ConvertBalancesActivity extends AppCompatActivity {
    public TextView descriptionView, titleView, infoView;
    public EditText amountInput;
    public Button convertButton;
    public CheckBox agreeCheckBox;
    public RelativeLayout container;
    /**
     * Resolved from the "key" extra in onCreate and kept on the instance, unlike the description
     * id, which is only a local.
     */
    public int keyResourceId;
    public String amount, confirmPrefix;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_convert_balances);
        View cl = findViewById(R.id.cl);
        ViewCompat.setOnApplyWindowInsetsListener(cl, new InsetsListener(5));

        //Bind resources
        amountInput = findViewById(R.id.amountEditText);
        descriptionView = findViewById(R.id.descriptionTextView);
        convertButton = findViewById(R.id.convertButton);
        agreeCheckBox = findViewById(R.id.agreeCheckBox);
        titleView = findViewById(R.id.titleTextView);
        infoView = findViewById(R.id.infoTextView);
        container = findViewById(R.id.container);

        //Header set
        Toolbar my_toolbar = findViewById(R.id.toolbar_convert_balances);
        setSupportActionBar(my_toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        my_toolbar.setContentInsetsAbsolute(0, 0);
        my_toolbar.setContentInsetStartWithNavigation(0);
        ImageView toolBarBackIcon = findViewById(R.id.toolBarBackIcon);
        // Variant 1 handles the back icon, and variant 0 below handles convert.
        toolBarBackIcon.setOnClickListener(new ConvertBalancesClickListener(this, 1));

        String headerText = getIntent().getStringExtra("setHeaderText");
        String setKey = getIntent().getStringExtra("key");
        String setDesc = getIntent().getStringExtra("setDesc");

        // Each lookup yields 0 when the extra names no string resource.
        keyResourceId = getResources().getIdentifier(setKey, "string", getPackageName());
        int resourceId = getResources().getIdentifier(setDesc, "string", getPackageName());

        // The title falls back to "Convert" when the extra is missing.
        titleView.setText(headerText != null ? headerText : "Convert");
        // A description id of 0 leaves the description empty instead of calling getString with it.
        descriptionView.setText(resourceId != 0 ? getString(resourceId) : "");

        //Set input type
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //Keep the button disabled; the helper watches the amount input.
        convertButton.setEnabled(false);
        // AmountLimits receives variant 2 and this activity. Once this runs, the button's enabled
        // state is left to the observer.
        ViewHelpers.observeAmountViewModel(this, new ViewModelProvider(this), amountInput, infoView, container, new AmountLimits(2, this));

        convertButton.setOnClickListener(new ConvertBalancesClickListener(this, 0));
    }
}
