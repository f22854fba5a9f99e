/*
 * Drives one padala transaction form whose content is chosen by the launching intent. onCreate
 * reads the "key", "setHeaderText", "setDesc", "txnDesc" and "hideSend" extras and turns the three
 * resource names into string ids. It then shows either the header block or the secondary block,
 * and wires the contact, recent, back and send controls to listeners. Typed input flows through
 * setupField and the amount view model into watchers, and updateSendState decides whether sending
 * is allowed, with an extra mobile check for the "sendw2w" key. formatMessage builds the outgoing
 * text from a string resource and messagePrefix.
 */
package com.talneren.mannapaylite;

import app.text.TextHelpers;

import app.amount.AmountLimits;

import app.insets.InsetsListener;

import app.util.ViewHelpers;

import app.listeners.ConfirmSendClickListener;
import app.listeners.PadalaTransactionsClickListener;
import app.listeners.TextChangeListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;


public class PadalaTransactions extends
        AppCompatActivity {

    /**
     * Holds the resource name from the "key" extra. updateSendState compares it with "sendw2w",
     * and onCreate resolves it to a string id for the send listener.
     */
    public String transactionKey;

    public RelativeLayout primaryLayout, secondaryLayout,
            headerLayout;

    public EditText mobileField, numberField,
            amountField, referenceField, contactField;

    public TextView headerText, txnDescText,
            descText, mobileHint, numberHint, amountLabel;

    public CheckBox agreeCheckBox;

    public ImageButton contactButton, recentButton;

    public Button sendButton;

    public String messagePrefix;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(
                this
        );

        setContentView(
                R.layout.activity_padala_transactions
        );

        View mainView =
                findViewById(
                        R.id.main
                );

        InsetsListener insetsListener =
                new InsetsListener(
                        17
                );

        ViewCompat.setOnApplyWindowInsetsListener(
                mainView,
                insetsListener
        );

        contactButton =
                findViewById(
                        R.id.contactButton
                );

        recentButton =
                findViewById(
                        R.id.recentButton
                );

        mobileField =
                findViewById(
                        R.id.mobileField
                );

        numberField =
                findViewById(
                        R.id.numberField
                );

        amountField =
                findViewById(
                        R.id.amountField
                );

        referenceField =
                findViewById(
                        R.id.referenceField
                );

        primaryLayout =
                findViewById(
                        R.id.PrimaryLayout
                );

        secondaryLayout =
                findViewById(
                        R.id.SecondaryLayout
                );

        headerLayout =
                findViewById(
                        R.id.HeaderLayout
                );

        RelativeLayout subHeaderLayout
                = findViewById(
                R.id.SubHeaderLayout
        );

        agreeCheckBox =
                findViewById(
                        R.id.agreeCheckBox
                );

        sendButton =
                findViewById(
                        R.id.SendButton
                );

        headerText =
                findViewById(
                        R.id.HeaderText
                );

        txnDescText =
                findViewById(
                        R.id.TxnDesc
                );

        descText =
                findViewById(
                        R.id.DescText
                );

        mobileHint =
                findViewById(
                        R.id.desc_mobile
                );

        numberHint =
                findViewById(
                        R.id.desc_number
                );

        amountLabel =
                findViewById(
                        R.id.desc_amount
                );

        // The number class with the decimal flag lets the soft keyboard offer a decimal point,
        // matching the two-decimal amount rule in updateSendState.
        amountField.setInputType(
                InputType.TYPE_CLASS_NUMBER |
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
        );

        // The phone class limits the keypad to dialing characters for the number and mobile
        // fields.
        numberField.setInputType(
                InputType.TYPE_CLASS_PHONE
        );

        mobileField.setInputType(
                InputType.TYPE_CLASS_PHONE
        );

        Toolbar toolbar =
                findViewById(
                        R.id.toolbarPadalaTransactions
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
                new PadalaTransactionsClickListener(
                        this,
                        0
                )
        );

        // getStringExtra returns null for an extra the caller did not set.
        transactionKey =
                getIntent().getStringExtra(
                        "key"
                );

        String headerKey =
                getIntent().getStringExtra(
                        "setHeaderText"
                );

        String descKey =
                getIntent().getStringExtra(
                        "setDesc"
                );

        String txnKey =
                getIntent().getStringExtra(
                        "txnDesc"
                );

        // Defaults to false, so a caller that omits "hideSend" gets the header block and loses the
        // secondary block.
        boolean hideFields =
                getIntent().getBooleanExtra(
                        "hideSend",
                        false
                );

        // getIdentifier returns 0 when no string resource of that name exists, which is the value
        // DEFAULT_VALUE tests for below.
        int key =
                getResources().getIdentifier(
                        transactionKey,
                        "string",
                        getPackageName()
                );

        int descStringId =
                getResources().getIdentifier(
                        descKey,
                        "string",
                        getPackageName()
                );

        int txnDescStringId =
                getResources().getIdentifier(
                        txnKey,
                        "string",
                        getPackageName()
                );

        // Exactly one of the two blocks is hidden: hideSend true removes the header block, and
        // false removes the secondary block. GONE also frees the space the block took.
        if (hideFields) {

            headerLayout.setVisibility(
                    View.GONE
            );

        } else {

            secondaryLayout.setVisibility(
                    View.GONE
            );
        }

        // The three texts are filled only when the setDesc name resolves; otherwise the layout's
        // own text stays. headerKey is shown as given, not looked up as a resource.
        if (descStringId != DEFAULT_VALUE) {

            headerText.setText(
                    headerKey
            );

            descText.setText(
                    getString(descStringId)
            );

            txnDescText.setText(
                    getString(txnDescStringId)
            );
        }

        // Indices 1 and 2 separate the contact and recent buttons from the back image, which uses
        // 0 with the same listener class.
        contactButton.setOnClickListener(
                new PadalaTransactionsClickListener(
                        this,
                        1
                )
        );

        recentButton.setOnClickListener(
                new PadalaTransactionsClickListener(
                        this,
                        2
                )
        );

        // The mobile and number fields get both the labelled watcher and a TextChangeListener. The
        // reference field is passed no label, so it gets only the TextChangeListener.
        setupField(
                mobileField,
                mobileHint
        );

        setupField(
                numberField,
                numberHint
        );

        setupField(
                referenceField,
                null
        );

        // The amount field goes through a view model observer instead of setupField. It is given
        // its label, the primary layout and an AmountLimits built from 5 and this activity.
        ViewHelpers.observeAmountViewModel(
                this,
                new ViewModelProvider(this),
                amountField,
                amountLabel,
                primaryLayout,
                new AmountLimits(
                        5,
                        this
                ));

        // key is the resource id for the transaction name, or 0 when no such string exists.
        sendButton.setOnClickListener(
                new ConfirmSendClickListener(
                        this,
                        key,
                        1
                )
        );
    }

    /**
     * When a label is given, the field's parent must be a RelativeLayout or the cast throws
     * ClassCastException. Each call adds new watchers, so calling it twice on one field runs each
     * callback twice.
     */
    public final void setupField(
            EditText field,
            TextView label
    ) {

        if (label != null) {

            ViewHelpers.addAmountTextWatcher(
                    field,
                    (RelativeLayout) field.getParent(),
                    label,
                    sendButton
            );
        }

        field.addTextChangedListener(
                new TextChangeListener(
                        this,
                        0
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

        // A picked contact is applied only when contactField has been assigned. While it is null,
        // results go to the superclass and are otherwise ignored.
        if (contactField != null) {

            ViewHelpers.handleContactPickResult(
                    this,
                    requestCode,
                    resultCode,
                    data,
                    contactField
            );
        }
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

        // Same guard as onActivityResult: permission results reach the contact helper only while
        // contactField is set.
        if (contactField != null) {

            ViewHelpers.handleContactPermissionResult(
                    this,
                    requestCode,
                    grantResults
            );
        }
    }

    /**
     * The receiver must be 11 characters, 09 followed by nine digits. A 10-digit entry, or one
     * with a space inside, fails.
     */
    public final void updateSendState() {

        String receiver =
                TextHelpers.getText(
                        numberField
                );

        // The amount pattern accepts "150", "150.5" and also "150.", since zero digits are allowed
        // after the point. It rejects ".5" and "150.255".
        String amount =
                TextHelpers.getText(
                        amountField
                );

        // "09" followed by nine digits
        boolean receiverValid =
                receiver.matches(
                        "^09\\d{9}$"
                );

        // digits with at most two decimal places
        boolean amountValid =
                amount.matches(
                        "^\\d+(\\.\\d{0,2})?$"
                );

        // For "sendw2w" the mobile field must pass the same 09 rule as the receiver. Every other
        // key instead needs a non-empty reference, and its mobile field is not checked.
        if ("sendw2w"
                .equals(transactionKey)) {

            // This field is read directly and trimmed here, not through TextHelpers.getText like
            // the other fields.
            String mobile =
                    mobileField.getText()
                            .toString()
                            .trim();

            boolean mobileValid =
                    mobile.matches(
                            "^09\\d{9}$"
                    );

            sendButton.setEnabled(

                    mobileValid
                            && receiverValid
                            && amountValid
            );

        } else {

            String reference =
                    TextHelpers.getText(
                            referenceField
                    );

            sendButton.setEnabled(
                    receiverValid
                            && amountValid
                            && !reference.isEmpty()
            );
        }
    }

    /**
     * Resolves resId with args as format arguments, and a resId of 0 yields an empty message. With
     * prefix "P" and message "M" the result is "P M". With an empty prefix it is "M" alone, with
     * no leading space.
     */
    public final String formatMessage(
            int resId,
            String... args
    ) {

        String message = "";

        if (resId != DEFAULT_VALUE) {

            message =
                    getString(
                            resId,
                            (Object[]) args
                    );
        }

        if (messagePrefix.isEmpty()) {
            return message;
        }

        return messagePrefix
                + " "
                + message;
    }

}
