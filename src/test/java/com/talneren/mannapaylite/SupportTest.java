/*
 * Robolectric tests drive the support screens by clicking views and reading the intents each
 * activity starts, idling the main looper after every click so posted work and dialogs settle
 * first. The shadow activity records each navigation, and clickAndOpen reuses that intent to build
 * the next screen, so each test walks from the home or support screen into the one it checks. Rows
 * leading outside show a confirm dialog whose positive button fires a chooser wrapping the page.
 * Submit screens send an SMS to the gateway number that saveGateway writes to shared preferences;
 * with none saved they toast and start nothing.
 */
package com.talneren.mannapaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Support menu, load refund, technical concerns, the links screen and wallet to wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void homeSupportCardOpensTheMenuWhoseRowsOpenTheirScreensAndPages() {
        // setup() runs create, start and resume, so views and click listeners exist before any
        // click.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Flushes whatever MainActivity posted during startup before the support card is clicked.
        idle();
        Activity support = clickAndOpen(main, R.id.broadband, SupportActivity.class);

        // Each started call consumes the next recorded intent, so every row's check sees only its
        // own launch as long as each click starts exactly one activity.
        assertEquals(LoadRefundActivity.class.getName(), started(support, R.id.callus_menu).getComponent().getClassName());
        assertEquals(TechnicalConcernsActivity.class.getName(), started(support, R.id.email).getComponent().getClassName());
        assertEquals(GsatGpinoyLinksActivity.class.getName(), started(support, R.id.privacy).getComponent().getClassName());
        assertEquals("https://docs.google.com/forms/d/e/FORM_ID_1/viewform", linkOpened(support, R.id.faq));
        assertEquals("https://docs.google.com/forms/d/e/FORM_ID_2/viewform", linkOpened(support, R.id.chat));
        assertEquals("https://www.messenger.com/t/PAGE_ID/", linkOpened(support, R.id.hotline));
        assertEquals("https://docs.google.com/forms/d/e/FORM_ID_3/viewform", linkOpened(support, R.id.feedback));
        assertEquals("https://docs.google.com/forms/d/e/FORM_ID_4/viewform", linkOpened(support, R.id.terms));

        // Back must finish the screen rather than start another one.
        support.findViewById(R.id.nav_back).performClick();
        assertTrue(support.isFinishing());
    }

    @Test
    public void loadRefundStartsAtNowTakesPickedDateAndTimeAndSendsTheRefund() {
        // Captured before the screen is built, so the refund calendar must land within 60_000 ms
        // of it, allowing for build time and a minute rollover between the reads.
        Calendar now = Calendar.getInstance();
        LoadRefundActivity refund = (LoadRefundActivity) clickAndOpen(openSupport(), R.id.callus_menu, LoadRefundActivity.class);
        // Expected text is formatted from the activity's own calendar, so the check holds whatever
        // the current time is.
        assertEquals(new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).format(refund.calendar.getTime()), text(refund.dateField));
        assertEquals(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(refund.calendar.getTime()), text(refund.timeField));
        assertTrue(Math.abs(refund.calendar.getTimeInMillis() - now.getTimeInMillis()) < 60_000);
        // Date and time are already filled, but the two typed fields are empty, so submit starts
        // disabled.
        assertFalse(refund.submitButton.isEnabled());

        // DatePickerDialog months are zero-based, so 0 is January and the field reads 01-15-2024.
        pickDate(refund, R.id.DateLayout, 2024, 0, 15);
        // Hour 14 in 24-hour form becomes 02:05 PM under the hh:mm a pattern.
        pickTime(refund, R.id.timeButton, 14, 5);
        refund.firstField.setText("09171234567");
        refund.secondField.setText("ref 123");
        assertTrue(refund.submitButton.isEnabled());

        // The gateway has to be stored before the click, since submit addresses the SMS to it.
        saveGateway("09998887777");
        refund.submitButton.performClick();
        Intent sms = shadowOf(refund).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:09998887777", sms.getDataString());
        // Body is keyword, number, the reference upper-cased from "ref 123" to REF 123, then the
        // picked date and time, separated by single spaces.
        assertEquals("REFUND 09171234567 REF 123 01-15-2024 02:05 PM", sms.getStringExtra("sms_body"));

        refund.findViewById(R.id.backBtn).performClick();
        assertTrue(refund.isFinishing());
    }

    @Test
    public void technicalConcernCountsTypedCharactersAndSendsTheConcern() {
        TechnicalConcernsActivity concerns = (TechnicalConcernsActivity) clickAndOpen(openSupport(), R.id.email, TechnicalConcernsActivity.class);
        TextView counter = concerns.findViewById(R.id.char_count);
        TextView submit = concerns.findViewById(R.id.submit_concern);
        assertEquals("0/155", text(counter));
        assertFalse(submit.isEnabled());

        concerns.concernField.setText("No load received");
        // "No load received" has 16 characters, so the counter reads 16/155, and non-blank text
        // enables submit.
        assertEquals("16/155", text(counter));
        assertTrue(submit.isEnabled());

        saveGateway("09998887777");
        submit.performClick();
        Intent sms = shadowOf(concerns).getNextStartedActivity();
        assertEquals("smsto:09998887777", sms.getDataString());
        // Unlike the refund reference, the concern text keeps its original case.
        assertEquals("CONCERN No load received", sms.getStringExtra("sms_body"));

        concerns.findViewById(R.id.nav_back).performClick();
        assertTrue(concerns.isFinishing());
    }

    @Test
    public void linksScreenRowsOpenFourPagesAndBackLeaves() {
        Activity links = clickAndOpen(openSupport(), R.id.privacy, GsatGpinoyLinksActivity.class);
        assertEquals("https://gsat.example.com/", linkOpened(links, R.id.LinkLayoutOne));
        assertEquals("https://gsat.example.com/support", linkOpened(links, R.id.LinkLayoutTwo));
        assertEquals("https://gpinoy.example.com/", linkOpened(links, R.id.LinkLayoutThree));
        assertEquals("https://gpinoy.example.com/support", linkOpened(links, R.id.LinkLayoutFour));

        links.findViewById(R.id.backBtn).performClick();
        assertTrue(links.isFinishing());
    }

    @Test
    public void walletToWalletScreenOpens() {
        // Opened directly rather than from a menu; only the root view being shown is checked.
        Activity wallet = Robolectric.buildActivity(SendWalletToWalletActivity.class).setup().get();
        assertTrue(wallet.findViewById(R.id.main).isShown());
    }

    @Test
    public void pickersUseTheirThemeAndColoursAndAPickKeepsTheOtherHalf() {
        LoadRefundActivity refund = Robolectric.buildActivity(LoadRefundActivity.class).setup().get();
        refund.findViewById(R.id.dateButton).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DatePickerDialog);
        // The dialog context is a platform ContextThemeWrapper whose base is the AppCompat wrapper
        // holding the theme resource, hence the two casts.
        assertEquals(R.style.PickerDialogTheme, ((ContextThemeWrapper) ((android.view.ContextThemeWrapper) dialog.getContext()).getBaseContext()).getThemeResId());
        assertEquals(refund.getColor(R.color.picker_button_positive), ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(refund.getColor(R.color.picker_button_negative), ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        // Dismissing first keeps getLatestDialog from returning this date dialog after the next
        // click.
        dialog.dismiss();
        refund.findViewById(R.id.TimeLayout).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(refund.getColor(R.color.picker_button_positive), time.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        time.dismiss();

        // Time is picked before the date so the asserts check both directions: the date pick keeps
        // 9:30, and the later time pick keeps 2023-12-31 (month 11 is December).
        pickTime(refund, R.id.TimeLayout, 9, 30);
        pickDate(refund, R.id.dateButton, 2023, 11, 31);
        assertEquals(9, refund.calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, refund.calendar.get(Calendar.MINUTE));
        pickTime(refund, R.id.timeButton, 23, 59);
        assertEquals("12-31-2023", text(refund.dateField));
        // 23:59 shows as 11:59 PM in 12-hour form.
        assertEquals("11:59 PM", text(refund.timeField));
        assertEquals(2023, refund.calendar.get(Calendar.YEAR));
        assertEquals(31, refund.calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void blankFieldsKeepSubmitDisabledAndNoGatewayToasts() {
        LoadRefundActivity refund = Robolectric.buildActivity(LoadRefundActivity.class).setup().get();
        refund.firstField.setText("09171234567");
        // Whitespace-only text counts as blank and keeps submit disabled.
        refund.secondField.setText("   ");
        assertFalse(refund.submitButton.isEnabled());
        refund.secondField.setText("ref");
        // The picker-filled date and time fields also gate the button, so clearing either disables
        // it.
        refund.dateField.setText("");
        assertFalse(refund.submitButton.isEnabled());
        refund.dateField.setText("01-15-2024");
        refund.timeField.setText(" ");
        assertFalse(refund.submitButton.isEnabled());
        refund.timeField.setText("02:05 PM");
        assertTrue(refund.submitButton.isEnabled());
        // No gateway is saved in this test, so the click only toasts and starts no activity.
        refund.submitButton.performClick();
        assertEquals("No gateway number saved!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refund).getNextStartedActivity());

        TechnicalConcernsActivity concerns = Robolectric.buildActivity(TechnicalConcernsActivity.class).setup().get();
        TextView submit = concerns.findViewById(R.id.submit_concern);
        // The counter counts raw characters, two spaces, a newline and a space giving 4, while
        // blank content still disables submit.
        concerns.concernField.setText("  \n ");
        assertFalse(submit.isEnabled());
        assertEquals("4/155", text(concerns.findViewById(R.id.char_count)));
        concerns.concernField.setText("x");
        submit.performClick();
        assertEquals("No gateway number saved!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(concerns).getNextStartedActivity());
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, which Robolectric otherwise leaves pending,
        // including dialog shows and work posted by clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void saveGateway(String number) {
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the number is readable
        // before the next click; the file and key names must match what the screens read.
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppPreferences", 0).edit().putString("selected_number", number).commit();
    }

    private static Activity openSupport() {
        return Robolectric.buildActivity(SupportActivity.class).setup().get();
    }

    /**
     * Returns null when the click started nothing, which makes callers that read getComponent
     * throw.
     */
    private static Intent started(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    private static Activity clickAndOpen(Activity from, int viewId, Class<? extends Activity> expected) {
        Intent intent = started(from, viewId);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The captured intent is handed to the new activity so it gets the same extras as real
        // navigation.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Clicks a row, checks the leave-the-app dialog, continues and returns the page the browser chooser gets. */
    private static String linkOpened(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        idle();
        // The cast expects an AppCompat AlertDialog, whose alertTitle view holds the title text.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Leaving MannaPay Lite?", text(dialog.findViewById(R.id.alertTitle)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real view intent in EXTRA_INTENT, and the page is that intent's
        // data URI; this typed getParcelableExtra overload needs API 33 or later.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getDataString();
    }

    /**
     * updateDate only moves the picker; the date listener runs when the positive button is
     * clicked, and the final idle lets its result settle.
     */
    private static void pickDate(LoadRefundActivity refund, int viewId, int year, int month, int day) {
        refund.findViewById(viewId).performClick();
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Hour is in 24-hour form; as with dates, the value applies only when the positive button is
     * clicked.
     */
    private static void pickTime(LoadRefundActivity refund, int viewId, int hour, int minute) {
        refund.findViewById(viewId).performClick();
        idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
