/*
 * Tests for the send flow from the home screen's eLoading card: the send menu, then the send form,
 * then the confirmation screen. next() clicks a view, asserts the class named by the started
 * intent and builds that screen from the intent, so the extras pass along as in the app. The form
 * holds the confirm tick, while the SMS leaves from the confirmation screen. For that reason the
 * gateway is saved on the confirmation screen just before its button is clicked. Whether the
 * CONFIRM word is added depends on the form's tick, carried forward.
 */
package com.talneren.mannapaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Send menu, send form and its confirmation, from the home screen's send card. */
@RunWith(RobolectricTestRunner.class)
public class SendTest {

    private static <T extends Activity> T next(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Unlike PadalaTest.open, this does not idle after setup(); callers idle through type() or
        // the next click.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SendMainActivity sendMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, R.id.eLoading, SendMainActivity.class);
    }

    private static SendTransactions pinsForm() {
        // The shopping row is the retailer pins option, which asks for a quantity instead of a
        // money amount.
        return next(sendMenu(), R.id.shopping, SendTransactions.class);
    }

    /**
     * Fills a valid mobile number and an amount of 5, sets the form's tick, then opens the
     * confirmation. The tick decides whether the sent body starts with CONFIRM.
     */
    private static ConfirmSendTransactionsActivity confirm(boolean tick) {
        SendTransactions form = pinsForm();
        type(form, R.id.send_mobile_number, "09171234567");
        type(form, R.id.amount_to_send, "5");
        form.confirmCheckBox.setChecked(tick);
        return next(form, R.id.send, ConfirmSendTransactionsActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Idles after each text change so the form's validation runs before the caller reads the
        // button or the status text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void gateway(Activity a) {
        // The gateway does not follow the 09 mobile rule; it only needs to be saved.
        a.getSharedPreferences("myAppPreferences", 0).edit().putString("selected_number", "21581234").commit();
    }

    /**
     * Does not idle and returns null when the click starts nothing, as happens without a gateway.
     */
    private static Intent clickAndTake(Activity a) {
        a.findViewById(R.id.confirmSendButton).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirOptionsAndBackLeaves() {
        SendMainActivity menu = sendMenu();
        int[] rows = {R.id.send_money, R.id.e_load, R.id.buy_data, R.id.pay_bills, R.id.shopping};
        // The three arrays line up by index with the rows; each description extra is the key
        // followed by _desc.
        String[] keys = {"send_universal", "send_traditional", "send_mannawallet", "send_payment", "send_retailerpins"};
        String[] titles = {"Send Universal Loadwallet", "Send Traditional Loadwallet", "Send Coinpurse Balance",
                "Send Payment to Merchant", "Send Retailer Pins"};
        for (int i = 0; i < 5; i++) {
            menu.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(titles[i], intent.getStringExtra("setHeaderText"));
            assertEquals(keys[i], intent.getStringExtra("key"));
            assertEquals(keys[i] + "_desc", intent.getStringExtra("desc"));
            // Only the pins row, index 4, passes a sendType extra.
            assertEquals(i == 4 ? "Activation Pins Quantity" : null, intent.getStringExtra("sendType"));
        }
        menu.findViewById(R.id.nav_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void formShowsItsOptionAndSendOpensConfirmation() {
        SendTransactions form = pinsForm();
        assertEquals("Send Retailer Pins", form.headerText.getText().toString());
        assertEquals(form.getString(R.string.send_retailerpins_desc), form.descriptionText.getText().toString());
        // The pins option hides the fee line, and its amount hint suggests a quantity of 1.
        assertEquals(View.GONE, form.feeText.getVisibility());
        assertEquals("1", form.amountField.getHint().toString());
        assertFalse(form.submitButton.isEnabled());

        type(form, R.id.amount_to_send, "5");
        // An amount alone does not enable submit; a valid mobile number is needed too.
        assertFalse(form.submitButton.isEnabled());
        type(form, R.id.send_mobile_number, "09171234567");
        ConfirmSendTransactionsActivity confirm = next(form, R.id.send, ConfirmSendTransactionsActivity.class);
        assertEquals("09171234567", confirm.customerNumberView.getText().toString());
        assertEquals("5", confirm.amountView.getText().toString());
        // With no fee for pins, the total equals the amount, 5.
        assertEquals("5", confirm.totalView.getText().toString());
        assertEquals("Send Retailer Pins", confirm.headerView.getText().toString());
    }

    @Test
    public void tickedConfirmSendsCommandWithWordFirst() {
        ConfirmSendTransactionsActivity confirm = confirm(true);
        gateway(confirm);
        // Ticking the confirmation screen's own box enables its button.
        confirm.confirmCheckBox.performClick();
        assertTrue(confirm.confirmButton.isEnabled());
        Intent sms = clickAndTake(confirm);
        assertEquals("smsto:21581234", sms.getDataString());
        // The word CONFIRM comes first, then the option command, mobile and amount.
        assertEquals("CONFIRM PINS 09171234567 5", sms.getStringExtra("sms_body"));
    }

    @Test
    public void sendNeedsA09NumberAndAcceptedAmount() {
        // The send_money row shows a fee line, unlike pins.
        SendTransactions form = next(sendMenu(), R.id.send_money, SendTransactions.class);
        assertEquals(View.VISIBLE, form.feeText.getVisibility());
        // Ten digits, twelve digits and an 08 prefix are each rejected, and each one shows the
        // status text. The message argument names the input that failed.
        for (String bad : new String[] {"0917123456", "091712345678", "08171234567"}) {
            type(form, R.id.send_mobile_number, bad);
            assertFalse(bad, form.submitButton.isEnabled());
            assertEquals(View.VISIBLE, form.statusText.getVisibility());
        }
        type(form, R.id.send_mobile_number, "09171234567");
        assertTrue(form.submitButton.isEnabled());

        // Three decimals are rejected, with the format message shown in limitText.
        type(form, R.id.amount_to_send, "1.234");
        assertFalse(form.submitButton.isEnabled());
        assertEquals("Enter an amount in numbers, with at most two decimals", form.limitText.getText().toString());
        assertEquals(View.VISIBLE, form.limitText.getVisibility());
        type(form, R.id.amount_to_send, "0");
        assertFalse(form.submitButton.isEnabled());
        assertEquals("The amount must be more than zero", form.limitText.getText().toString());

        // The leading zero is removed as the amount is typed, so 050.25 becomes 50.25. The amount
        // is then accepted and the limit message hidden.
        type(form, R.id.amount_to_send, "050.25");
        assertEquals("50.25", form.amountField.getText().toString());
        assertTrue(form.submitButton.isEnabled());
        assertEquals(View.GONE, form.limitText.getVisibility());
    }

    @Test
    public void confirmNeedsTickAndUntickedFormSendsNoWord() {
        ConfirmSendTransactionsActivity confirm = confirm(false);
        // The button stays disabled until the confirmation box is ticked.
        assertFalse(confirm.confirmButton.isEnabled());
        confirm.confirmCheckBox.performClick();
        // Without a saved gateway the click starts nothing and only shows a toast.
        assertNull(clickAndTake(confirm));
        assertEquals("No gateway number saved!", ShadowToast.getTextOfLatestToast());
        gateway(confirm);
        // The form's box was not ticked, so the body has no CONFIRM word.
        assertEquals("PINS 09171234567 5", clickAndTake(confirm).getStringExtra("sms_body"));
    }
}
