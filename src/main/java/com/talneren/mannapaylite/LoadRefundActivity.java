/*
 * Runs a load refund form with two text fields plus date and time fields. onCreate binds the views
 * and registers one shared EditTextWatcher on all four inputs. It then fills date and time with
 * the current moment and hands the same two SimpleDateFormat objects to PickerClickListeners; the
 * date row and date button share one listener, and the time row and time button share another.
 * updateSubmitState enables submit only while all four fields hold non-blank text. The back image
 * and the submit button go to ActionClickListener with codes 0 and 1.
 */
package com.talneren.mannapaylite;

import app.insets.InsetsListener;

import listeners.ActionClickListener;
import app.listeners.EditTextWatcher;
import app.listeners.PickerClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LoadRefundActivity extends
        AppCompatActivity {

    public Button submitButton;

    public RelativeLayout dateLayout, timeLayout;

    public EditText dateField, timeField,
            firstField, secondField;

    public ImageButton dateButton, timeButton;

    public Calendar calendar;

    /**
     * Built with the activity during construction, before onCreate runs, so it already exists when
     * the fields register it. One instance serves all four fields.
     */
    public final EditTextWatcher fieldWatcher =
            new EditTextWatcher(
                    this, 1
            );

    public String draftOne, draftTwo, draftThree,
            draftFour;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(
                this
        );

        setContentView(
                R.layout.activity_load_refund
        );

        View mainView =
                findViewById(
                        R.id.main
                );

        InsetsListener insetsListener =
                new InsetsListener(
                        13
                );

        ViewCompat.setOnApplyWindowInsetsListener(
                mainView,
                insetsListener
        );

        submitButton =
                findViewById(
                        R.id.SubmitButton
                );

        dateLayout =
                findViewById(
                        R.id.DateLayout
                );

        timeLayout =
                findViewById(
                        R.id.TimeLayout
                );

        dateField =
                findViewById(
                        R.id.DateField
                );

        timeField =
                findViewById(
                        R.id.TimeField
                );

        firstField =
                findViewById(
                        R.id.firstField
                );

        secondField =
                findViewById(
                        R.id.secondField
                );

        dateButton =
                findViewById(
                        R.id.dateButton
                );

        timeButton =
                findViewById(
                        R.id.timeButton
                );

        // Captured once, so the initial date text and the initial time text below both come from
        // this same instant.
        calendar =
                Calendar.getInstance();

        firstField.addTextChangedListener(
                fieldWatcher
        );

        secondField.addTextChangedListener(
                fieldWatcher
        );

        dateField.addTextChangedListener(
                fieldWatcher
        );

        timeField.addTextChangedListener(
                fieldWatcher
        );

        // Needs submitButton and all four fields already found, or it throws. It runs once here.
        // Later edits reach the watchers registered above, and so do the setText calls below,
        // because an EditText notifies its TextWatchers on setText.
        updateSubmitState();

        Toolbar toolbar =
                findViewById(
                        R.id.toolbarLoadRefund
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
                new ActionClickListener(
                        this,
                        0
                )
        );

        // The pattern gives a two-digit month, a two-digit day and a four-digit year joined by
        // hyphens. The field order comes from the pattern, not from the locale.
        SimpleDateFormat todayDate =
                new SimpleDateFormat(
                        "MM-dd-yyyy",
                        Locale.getDefault()
                );

        dateField.setText(
                todayDate.format(
                        calendar.getTime()
                )
        );

        // hh is the 12-hour clock and a adds the locale's AM/PM marker, so 21:05 shows as 09:05
        // followed by the PM marker.
        SimpleDateFormat todayTime =
                new SimpleDateFormat(
                        "hh:mm a",
                        Locale.getDefault()
                );

        timeField.setText(
                todayTime.format(
                        calendar.getTime()
                )
        );

        // One listener instance is shared by the date row and its button, so tapping either
        // behaves the same. It receives the exact format object used for the initial date text
        // above.
        PickerClickListener dateClickListener =
                new PickerClickListener(
                        this,
                        todayDate,
                        0
                );

        dateLayout.setOnClickListener(
                dateClickListener
        );

        dateButton.setOnClickListener(
                dateClickListener
        );

        PickerClickListener timeClickListener =
                new PickerClickListener(
                        this,
                        todayTime,
                        1
                );

        timeLayout.setOnClickListener(
                timeClickListener
        );

        timeButton.setOnClickListener(
                timeClickListener
        );

        submitButton.setOnClickListener(
                new ActionClickListener(
                        this,
                        1
                )
        );
    }

    /**
     * Each field is trimmed before the empty check, so a field holding only spaces still counts as
     * empty. For example, a first field of "  " keeps the button disabled even when the other
     * three fields are filled.
     */
    public final void updateSubmitState() {

        boolean enabled =

                !firstField.getText()
                        .toString()
                        .trim()
                        .isEmpty()

                        &&

                        !secondField.getText()
                                .toString()
                                .trim()
                                .isEmpty()

                        &&

                        !dateField.getText()
                                .toString()
                                .trim()
                                .isEmpty()

                        &&

                        !timeField.getText()
                                .toString()
                                .trim()
                                .isEmpty();

        submitButton.setEnabled(
                enabled
        );
    }

}
