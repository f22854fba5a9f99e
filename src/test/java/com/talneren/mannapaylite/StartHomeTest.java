/*
 * Tests for the splash screen, the home screen and bottom navigation, settings, gateway choice,
 * the ViewHelpers SMS and link helpers, and contact picking. The helpers at the bottom drive the
 * paused main looper: idle runs queued work, and later moves the clock forward so timed hand-offs
 * can be checked to the millisecond. nextStarted reads and removes intents from the application's
 * queue, so it sees starts from any activity in the test. Gateway state lives in the
 * myAppPreferences file, written by saveGateway before main() or a send. Contact picks are
 * answered through PickedPhoneProvider, which answerPick registers.
 */
package com.talneren.mannapaylite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util.ViewHelpers;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Start, home, settings, gateway choice, sending, links and contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

    /**
     * Used both as the expected permission request and as the permission list passed back in
     * simulated answers.
     */
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};

    /** The picked phone row, holding {@link #number}. */
    public static final class PickedPhoneProvider extends ContentProvider {
        static String number;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[]{Phone.NUMBER});
            row.addRow(new Object[]{number});
            return row;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void splashGoesOnToMainTwoSecondsAfterStartWhenContactsAreGranted() {
        shadowOf(app()).grantPermissions(CONTACTS);
        CustomSplashScreenActivity splash = Robolectric.buildActivity(CustomSplashScreenActivity.class).setup().get();

        // After 1900 ms nothing has started; another 100 ms reaches 2000 ms and MainActivity
        // starts.
        later(1900);
        assertNull(nextStarted());
        later(100);
        assertOpens(MainActivity.class, nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAsksForContactsAndGoesOnTwoSecondsAfterTheAnswerEvenWhenDenied() {
        CustomSplashScreenActivity splash = Robolectric.buildActivity(CustomSplashScreenActivity.class).setup().get();
        // Without the permission, even 5000 ms starts nothing but the permission request.
        later(5000);
        assertAskedForContactsOnly(splash);

        // -1 is PackageManager.PERMISSION_DENIED. The two-second countdown starts from this
        // answer: at 1999 ms nothing has started, one millisecond later MainActivity has.
        splash.onRequestPermissionsResult(1, CONTACTS, new int[]{-1});
        later(1999);
        assertNull(nextStarted());
        later(1);
        assertOpens(MainActivity.class, nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainShowsVersionHomeAndGatewayToastAndTheBottomNavigationSwitchesScreens() {
        saveGateway("09170000002", "Globe");
        MainActivity main = main();
        assertEquals("Version 1.0", text(main.findViewById(R.id.versionTextView)));
        assertTrue(content(main) instanceof FragmentHome);
        // The start toast names the gateway number that was saved before main() built the screen.
        assertEquals("Your current gateway number is 09170000002", ShadowToast.getTextOfLatestToast());

        click(main, R.id.nav_settings);
        assertTrue(content(main) instanceof FragmentSettings);
        click(main, R.id.nav_home);
        assertTrue(content(main) instanceof FragmentHome);

        // A separate controller is used so it can recreate() the activity. The settings screen
        // that was selected must survive the recreation.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        click(turned.get(), R.id.nav_settings);
        turned.recreate();
        idle();
        assertTrue(content(turned.get()) instanceof FragmentSettings);
    }

    @Test
    public void eachHomeCardOpensItsScreenAndTheTwoMemberCardsAskBeforeLeaving() {
        MainActivity main = main();
        int[] cards = {R.id.eLoading, R.id.eLoadingMobile, R.id.loyalty, R.id.telcoDisco, R.id.broadband, R.id.support};
        // Indexed together with cards: each card must start the class at the same position.
        Class<?>[] screens = {SendMainActivity.class, EloadingMainActivity.class, ConvertMainActivity.class,
                PadalaMain.class, SupportActivity.class, OthersActivity.class};
        for (int i = 0; i < cards.length; i++) {
            click(main, cards[i]);
            assertOpens(screens[i], nextStarted());
        }
        // These two cards show a leaving dialog instead of starting anything, and dismissing it
        // starts nothing.
        for (int card : new int[]{R.id.airtime, R.id.eBooks}) {
            click(main, card);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Leaving MannaPay Lite?", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
            dialog.dismiss();
            assertNull(nextStarted());
        }
    }

    @Test
    public void settingsShowsTheSavedNumberAndItsButtonOpensTheGatewayChoice() {
        saveGateway("09180000003", "Smart");
        MainActivity main = main();
        click(main, R.id.nav_settings);
        assertEquals("09180000003", text(main.findViewById(R.id.txtSelectedNumber)));
        click(main, R.id.btnToReload);
        assertOpens(ChooseGatewayActivity.class, nextStarted());
    }

    @Test
    public void eachGatewayButtonSavesANumberOfItsGroupAndReturnsToMain() throws Exception {
        // gateways.json maps each group name to an array of numbers; the saved number must be one
        // of the numbers in its group.
        JSONObject gateways = new JSONObject(new String(app().getAssets().open("gateways.json").readAllBytes()));
        int[] buttons = {R.id.gatewayOneButton, R.id.gatewayTwoButton, R.id.gatewayThreeButton};
        String[] groups = {"Globe", "Smart", "LM Gateway"};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh chooser per button, since each one saves and finishes.
            ChooseGatewayActivity choose = Robolectric.buildActivity(ChooseGatewayActivity.class).setup().get();
            click(choose, buttons[i]);
            SharedPreferences prefs = choose.getSharedPreferences("myAppPreferences", 0);
            assertEquals(groups[i], prefs.getString("selected_gateway_type", null));
            String number = prefs.getString("selected_number", null);
            // The quoted search matches a whole array element, so a number that is only part of a
            // longer one does not pass. The message shows the saved number.
            assertTrue(number, gateways.getJSONArray(groups[i]).toString().contains("\"" + number + "\""));
            assertOpens(MainActivity.class, nextStarted());
            assertTrue(choose.isFinishing());
        }
    }

    @Test
    public void sendSmsOpensTheSmsAppAddressedToTheSavedGateway() {
        saveGateway("09170000001", "Globe");
        ViewHelpers.sendSms(main(), "BAL 1234");
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:09170000001", sms.getDataString());
        assertEquals("BAL 1234", sms.getStringExtra("sms_body"));
    }

    @Test
    public void memberCardDialogIsColouredAndContinueOpensABrowserChooser() {
        MainActivity main = main();
        click(main, R.id.airtime);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ContextCompat.getColor(main, R.color.picker_button_positive),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.picker_button_negative),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real VIEW intent, so the link is read from EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://member.vendor.example", view.getDataString());
    }

    @Test
    public void withoutABrowserTheLinkOpensInTheWebViewWhoseBackStepsThroughHistory() {
        // With activity checking on, nothing resolves the browser intent, so the helper falls back
        // to the in-app WebView.
        shadowOf(app()).checkActivities(true);
        MainActivity main = main();
        ViewHelpers.openExternalLink(main, "member.vendor.example/news");
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Could not open browser. Opening inside app.", ShadowToast.getTextOfLatestToast());
        Intent inside = nextStarted();
        assertOpens(WebViewActivity.class, inside);
        assertEquals("https://member.vendor.example/news", inside.getStringExtra("url"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, inside).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://member.vendor.example/news", page.getLastLoadedUrl());
        page.pushEntryToHistory("https://member.vendor.example/news");
        // Two history entries: the first back goes back one step and the screen stays open. The
        // shadow then has no earlier entry, so the second back finishes the screen.
        page.pushEntryToHistory("https://member.vendor.example/news/1");
        click(web, R.id.nav_back);
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(!web.isFinishing());
        click(web, R.id.nav_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void contactButtonAsksForContactsThenTheAnswerPicksAPhoneIntoTheField() {
        RetailerLmapActivity lmap = Robolectric.buildActivity(RetailerLmapActivity.class).setup().get();
        // Without the permission, the contact button asks under request code 1 instead of starting
        // a pick.
        click(lmap, R.id.lmapContactButton);
        assertAskedForContactsOnly(lmap);

        // A denial shows a toast and starts no picker.
        lmap.onRequestPermissionsResult(1, CONTACTS, new int[]{-1});
        assertEquals("Contacts permission is required", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // The grant is made on the application before the result arrives, so a permission check
        // made when picking sees it granted; result code 0 is PERMISSION_GRANTED.
        shadowOf(app()).grantPermissions(CONTACTS);
        lmap.onRequestPermissionsResult(1, CONTACTS, new int[]{0});
        assertEquals("09123456789", answerPick(lmap, "+63 912 345 6789"));
    }

    @Test
    public void theLmGatewayGetsLmiFirstOnceWhetherKnownByItsTypeOrItsNumber() {
        MainActivity main = main();
        saveGateway("09990000000", "LM Gateway");
        // A gateway whose type is LM gets LMI put in front of the command, and a command that
        // already has it is not given a second one.
        assertEquals("LMI BAL", sentBody(main, "BAL"));
        assertEquals("LMI BAL", sentBody(main, "LMI BAL"));
        // With no type saved, this number alone is expected to trigger the LMI prefix.
        saveGateway("555000", null);
        assertEquals("LMI BAL", sentBody(main, "BAL"));
    }

    @Test
    public void withoutASavedGatewayOnlyAToastAndAnUnknownGroupHasNoNumber() {
        MainActivity main = main();
        // A null number and an empty one both count as no gateway.
        for (String none : new String[]{null, ""}) {
            saveGateway(none, "Globe");
            // Clears the toast that main() showed on start, so the check reads only this send's
            // toast.
            ShadowToast.reset();
            ViewHelpers.sendSms(main, "BAL");
            assertEquals("No gateway number saved!", ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted());
        }

        // A group name that is not in the gateway list yields null instead of a number.
        assertNull(ViewHelpers.pickRandomGateway(main, "Sun"));
    }

    @Test
    public void aPickedNumberKeepsItsDigitsWithALeading63TurnedTo0() {
        shadowOf(app()).grantPermissions(CONTACTS);
        RetailerLmapActivity lmap = Robolectric.buildActivity(RetailerLmapActivity.class).setup().get();
        // Each pair is what the contact holds and what the field should show: 639171234567 becomes
        // 09171234567, brackets, spaces and dashes are dropped, and a null number leaves the field
        // empty.
        for (String[] picked : new String[][]{{"639171234567", "09171234567"}, {"(0917) 163-6300", "09171636300"}, {null, ""}}) {
            click(lmap, R.id.lmapContactButton);
            assertEquals(picked[1], answerPick(lmap, picked[0]));
        }
    }

    /** Answers the started pick with the number; gives the field's text. */
    private static String answerPick(RetailerLmapActivity lmap, String number) {
        // Takes the pick the contact button started, which must be ACTION_PICK on phone numbers
        // with request code 100.
        ShadowActivity.IntentForResult picking = shadowOf(lmap).getNextStartedActivityForResult();
        assertEquals(100, picking.requestCode);
        assertEquals(Intent.ACTION_PICK, picking.intent.getAction());
        assertEquals(Phone.CONTENT_URI, picking.intent.getData());
        Robolectric.setupContentProvider(PickedPhoneProvider.class, "picked");
        PickedPhoneProvider.number = number;
        // The result URI points at the picked authority, so the activity's query reaches
        // PickedPhoneProvider and reads number.
        shadowOf(lmap).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/data/7")));
        return lmap.mobileField.getText().toString();
    }

    private static String sentBody(Activity activity, String command) {
        ViewHelpers.sendSms(activity, command);
        return nextStarted().getStringExtra("sms_body");
    }

    private static void saveGateway(String number, String type) {
        // Passing null to putString removes the key, which is how tests clear the number or the
        // type.
        app().getSharedPreferences("myAppPreferences", 0).edit()
                .putString("selected_number", number).putString("selected_gateway_type", type).commit();
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static Fragment content(MainActivity main) {
        // The bottom navigation swaps its screens in the R.id.content container.
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void later(long ms) {
        // Moves the paused looper's clock forward by ms and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Removes the intent it returns from the application's queue, or returns null when nothing
        // is queued.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** READ_CONTACTS asked under code 1, and nothing started but that request. */
    private static void assertAskedForContactsOnly(Activity activity) {
        // Robolectric records a permission request both as the last request and as a started
        // activity with the REQUEST_PERMISSIONS action. Once that is taken, nothing else may be
        // queued.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(CONTACTS, asked.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // A null intent throws NullPointerException here, which also fails the test.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
