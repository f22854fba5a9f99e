/*
 * Runs the retailer form: mobile number, name, detail and amount fields, a contact button, and a
 * submit button that starts disabled. The mobile field feeds both the labelled watcher from
 * ViewHelpers and a MobileNumberInputWatcher tied to a MobileNumberViewModel, while the name and
 * amount fields share one TextChangeListener. updateSubmitState is static and reads the activity's
 * public fields. Contact-pick and permission results are routed to ViewHelpers with the mobile
 * field as the target.
 */
package com.talneren.mannapaylite;

import app.text.TextHelpers;

import app.insets.InsetsListener;

import app.util.ViewHelpers;

import app.listeners.RetailerLmapClickListener;
import app.listeners.TextChangeListener;
import app.listeners.MobileNumberInputWatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.talneren.mannapaylite.viewmodel.MobileNumberViewModel;


public class RetailerLmapActivity extends
        AppCompatActivity {

    public Button submitButton;

    /**
     * detailField is looked up but takes no part in updateSubmitState, so leaving it empty never
     * blocks submission.
     */
    public EditText mobileField, nameField,
            detailField, amountField;

    public TextView titleText;

    public String message, mobile, name,
            detail;

    public RelativeLayout headerLayout;

    public ImageButton contactButton;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(
                this
        );

        setContentView(
                R.layout.activity_retailer_lmap
        );

        View mainView =
                findViewById(
                        R.id.main
                );

        InsetsListener insetsListener =
                new InsetsListener(
                        18
                );

        ViewCompat.setOnApplyWindowInsetsListener(
                mainView,
                insetsListener
        );

        mobileField =
                findViewById(
                        R.id.MobileNumberField
                );

        nameField =
                findViewById(
                        R.id.nameField
                );

        detailField =
                findViewById(
                        R.id.detailField
                );

        amountField =
                findViewById(
                        R.id.lmapAmountField
                );

        submitButton =
                findViewById(
                        R.id.RetailerSubmitButton
                );

        contactButton =
                findViewById(
                        R.id.lmapContactButton
                );

        titleText =
                findViewById(
                        R.id.desc_lmap_mobile
                );

        headerLayout =
                findViewById(
                        R.id.MobileNumberLayout
                );

        Toolbar toolbar =
                findViewById(
                        R.id.toolbarRetailerLmap
                );

        setSupportActionBar(
                toolbar
        );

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
                new RetailerLmapClickListener(
                        this,
                        0
                )
        );

        // Disabled up front so the form cannot be submitted before any input is checked. It stays
        // off until something re-enables it, such as updateSubmitState.
        submitButton.setEnabled(
                false
        );

        contactButton.setOnClickListener(
                new RetailerLmapClickListener(
                        this,
                        1
                )
        );

        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes such as rotation.
        MobileNumberViewModel viewModel =
                new ViewModelProvider(
                        this
                ).get(
                        MobileNumberViewModel.class
                );

        // Must come after submitButton, headerLayout and titleText are found, since all three are
        // handed to the watcher.
        ViewHelpers.addAmountTextWatcher(
                mobileField,
                headerLayout,
                titleText,
                submitButton
        );

        mobileField.addTextChangedListener(
                new MobileNumberInputWatcher(
                        this,
                        viewModel,
                        1
                )
        );

        // The name field and the amount field register the same watcher instance.
        nameField.addTextChangedListener(
                textWatcher
        );

        amountField.addTextChangedListener(
                textWatcher
        );

        submitButton.setOnClickListener(
                new RetailerLmapClickListener(
                        this,
                        2
                )
        );
    }

    @Override
    public final void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {

        super.onActivityResult(
                requestCode,
                resultCode,
                data
        );

        // Unlike PadalaTransactions, results go to the helper with no null guard, and mobileField
        // is the field to fill.
        ViewHelpers.handleContactPickResult(
                this,
                requestCode,
                resultCode,
                data,
                mobileField
        );
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {

        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );

        ViewHelpers.handleContactPermissionResult(
                this,
                requestCode,
                grantResults
        );
    }

    @Override
    public final boolean onOptionsItemSelected(
            @NonNull MenuItem item
    ) {

        // android.R.id.home is the toolbar's up control and is treated like the back button. Any
        // other item falls through to the superclass.
        if (item.getItemId()

                == android.R.id.home) {

            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(
                item
        );
    }

    /**
     * Declared after the methods, but as a field initializer it runs during construction, so it is
     * non-null when onCreate registers it on the name and amount fields.
     */
    public final TextChangeListener textWatcher =
            new TextChangeListener(
                    this,
                    1
            );

    /**
     * Name and amount only need to be non-empty here; unlike PadalaTransactions, the amount gets
     * no number-format check.
     */
    public static void updateSubmitState(
            RetailerLmapActivity activity
    ) {

        // The mobile number must be 11 characters, 09 followed by nine digits. A 12-digit entry
        // keeps the button disabled even when name and amount are filled.
        String mobileCount =
                TextHelpers.getText(
                        activity.mobileField
                );

        String name =
                TextHelpers.getText(
                        activity.nameField
                );

        String amount =
                TextHelpers.getText(
                        activity.amountField
                );

        // "09" followed by nine digits
        boolean mobileCountIsValid =
                mobileCount.matches(
                        "^09\\d{9}$"
                );

        boolean nameIsEmpty =
                name.isEmpty();

        boolean amountIsEmpty =
                amount.isEmpty();

        activity.submitButton.setEnabled(

                mobileCountIsValid

                        && !nameIsEmpty

                        && !amountIsEmpty
        );
    }
}
