/*
 * Tests for the Padala menu and its send and claim form, plus the static helpers that OthersTest
 * imports. The helpers move between screens by clicking a view, idling the main looper, taking the
 * intent that was started and building the named activity from it. saveGateway and smsBody share
 * one gateway number, so an SMS test must save it before submitting. smsBody then checks that the
 * message is addressed to that number. Shared preferences and the main looper belong to the test
 * run, and each test builds its own screens.
 */
package com.talneren.mannapaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

/** Padala: the wallet-to-wallet menu and form. Its helpers serve OthersTest too. */
@RunWith(RobolectricTestRunner.class)
public class PadalaTest {

    static void idle() {
        // Posted work such as dialogs, spinner callbacks and text validation only runs when the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next started intent, or null if the click started nothing. It removes that
     * intent from the queue, so the next call sees only later starts.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen a click on the view opens. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        Intent intent = click(from, id);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume with the clicked intent, so the screen sees the
        // same extras the app passed.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    static <T extends Activity> T home(int cardId, Class<T> type) {
        // Every call builds a new MainActivity, so each caller starts again from the home screen.
        return open(Robolectric.buildActivity(MainActivity.class).setup().get(), cardId, type);
    }

    static void saveGateway() {
        // commit() writes synchronously, so the number is readable before the next click. The same
        // number is asserted in smsBody, so the two have to change together.
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppPreferences", 0).edit()
                .putString("selected_number", "09170000000").commit();
    }

    static String smsBody(Activity activity) {
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // Fails if the SMS is addressed to anything but the number saveGateway stored.
        assertEquals("smsto:09170000000", sms.getDataString());
        return sms.getStringExtra("sms_body");
    }

    private static PadalaTransactions form(int rowId) {
        // The Padala menu is reached through the home card telcoDisco, then rowId chooses send or
        // claim.
        return open(home(R.id.telcoDisco, PadalaMain.class), rowId, PadalaTransactions.class);
    }

    private static void type(PadalaTransactions form, String sender, String receiver, String reference, String amount) {
        form.mobileField.setText(sender);
        form.numberField.setText(receiver);
        form.referenceField.setText(reference);
        form.amountField.setText(amount);
        // One idle after all four fields are set lets the form revalidate before the caller checks
        // the button.
        idle();
    }

    @Test
    public void padalaRowsOpenTheFormForTheirOptionAndBackLeaves() {
        PadalaMain menu = home(R.id.telcoDisco, PadalaMain.class);
        Intent send = click(menu, R.id.ItemLayoutOne);
        assertEquals("sendw2w", send.getStringExtra("key"));
        // The default passed here is the opposite of the expected value, so a missing extra fails
        // the check. The same holds for the claim row below.
        assertTrue(send.getBooleanExtra("hideSend", false));
        Intent claim = click(menu, R.id.ItemLayoutTwo);
        assertEquals("claimw2w", claim.getStringExtra("key"));
        assertFalse(claim.getBooleanExtra("hideSend", true));
        menu.findViewById(R.id.backBtn).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void sendFormSendsTheW2wCommandWithTheConfirmWord() {
        saveGateway();
        PadalaTransactions form = form(R.id.ItemLayoutOne);
        assertEquals("Send Wallet2Wallet", form.headerText.getText().toString());
        assertEquals(form.getString(R.string.send_wallet2_desc), form.txnDescText.getText().toString());
        // The send form hides the reference field; only claim uses it.
        assertFalse(form.referenceField.isShown());
        type(form, "09171111111", "09182222222", "", "150.50");
        // Ticking the agree box is what adds the CONFIRM word at the front of the body.
        form.agreeCheckBox.setChecked(true);
        form.sendButton.performClick();
        assertEquals("CONFIRM W2W 09171111111 09182222222 150.50", smsBody(form));
    }

    @Test
    public void sendIsEnabledByTheKeysRules() {
        PadalaTransactions send = form(R.id.ItemLayoutOne);
        // The sender has only ten digits, so send stays disabled.
        type(send, "0917111111", "09182222222", "", "150");
        assertFalse(send.sendButton.isEnabled());
        // The receiver starts with 08, so it is rejected even though it has eleven digits.
        type(send, "09171111111", "08182222222", "", "150");
        assertFalse(send.sendButton.isEnabled());
        // Three decimal places are rejected.
        type(send, "09171111111", "09182222222", "", "150.555");
        assertFalse(send.sendButton.isEnabled());
        type(send, "09171111111", "09182222222", "", "0");
        assertEquals("The amount must be more than zero", send.amountLabel.getText().toString());
        assertFalse(send.sendButton.isEnabled());
        // A trailing dot with no decimals is accepted.
        type(send, "09171111111", "09182222222", "", "150.");
        assertTrue(send.sendButton.isEnabled());

        // The gateway is only saved now because the send checks above never submit.
        saveGateway();
        PadalaTransactions claim = form(R.id.ItemLayoutTwo);
        assertFalse(claim.mobileField.isShown());
        // Claim needs a reference, so an empty one keeps the button disabled.
        type(claim, "", "09182222222", "", "20");
        assertFalse(claim.sendButton.isEnabled());
        // The reference " ab12 " is trimmed and upper-cased to AB12. No agree box was ticked, so
        // the body below has no CONFIRM prefix.
        type(claim, "", "09182222222", " ab12 ", "20");
        assertTrue(claim.sendButton.isEnabled());
        claim.sendButton.performClick();
        assertEquals("CLAIMW2W 09182222222 AB12 20", smsBody(claim));
    }

    @Test
    public void anEmptyFieldToastsAndContactsFillTheirFields() {
        saveGateway();
        PadalaTransactions form = form(R.id.ItemLayoutOne);
        form.sendButton.performClick();
        // Clicking with empty fields only shows a toast and starts nothing.
        assertEquals("Please fill all required fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        // With the permission already granted, the pickers start at once instead of asking.
        shadowOf(form.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        RoboCursor contact = new RoboCursor();
        contact.setColumnNames(Collections.singletonList("data1"));
        contact.setResults(new Object[][] {{"+63 918 333 4444"}});
        // Every contact query returns this one row, in the data1 column the form reads.
        shadowOf(form.getContentResolver()).setCursor(contact);
        // The contacts button fills the sender field and the recent button fills the receiver.
        // Each pick answers the started intent with a contact URI whose query yields the row
        // above.
        for (int button : new int[] {R.id.contactButton, R.id.recentButton}) {
            Intent pick = click(form, button);
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://contacts/1")));
        }
        // The picked number is normalised: +63 918 333 4444 becomes 09183334444, with spaces
        // removed and the leading 63 replaced by 0.
        assertEquals("09183334444", form.mobileField.getText().toString());
        assertEquals("09183334444", form.numberField.getText().toString());
    }
}
