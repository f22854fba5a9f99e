/*
 * Robolectric tests that drive the conversion flow end to end. The home screen's card starts the
 * conversion menu, a menu row starts the form with header, key and description extras, and the
 * form's convert button starts an SMS intent. Helpers chain screens by reading the next started
 * activity from the previous screen's shadow, so each helper must run right after the click that
 * starts its screen. Tests write the gateway number into shared preferences before converting.
 */
package com.talneren.mannapaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Conversion menu and conversion form, from the home screen's convert card. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    /**
     * Sets up the main screen and idles the main looper so posted work runs before the click. It
     * then builds the menu from the intent that the card click started.
     */
    private static ConvertMainActivity convertMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.loyalty).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ConvertMainActivity.class, intent).setup().get();
    }

    /**
     * Only the next pending intent is read, so the menu must not have started anything else since
     * the row click.
     */
    private static ConvertBalancesActivity form(ConvertMainActivity menu, int row) {
        menu.findViewById(row).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(ConvertBalancesActivity.class, intent).setup().get();
    }

    /**
     * Idles after setting text so any posted validation settles before the test checks the button.
     */
    private static void type(ConvertBalancesActivity form, String amount) {
        form.amountInput.setText(amount);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the click starts nothing, which tests use to show that no SMS was sent.
     */
    private static Intent convert(ConvertBalancesActivity form) {
        form.convertButton.performClick();
        return shadowOf(form).getNextStartedActivity();
    }

    private static void gateway(ConvertBalancesActivity form) {
        // commit writes synchronously, unlike apply, so the form sees the number on the very next
        // click.
        form.getSharedPreferences("myAppPreferences", 0).edit().putString("selected_number", "21581234").commit();
    }

    @Test
    public void rowsOpenTheirConversionsAndBackLeaves() {
        ConvertMainActivity menu = convertMenu();
        // rows, keys and titles are parallel arrays: index i of each belongs to the same menu row.
        int[] rows = {R.id.firstOptionRl, R.id.secondOptionRl, R.id.thirdOptionRl, R.id.fourthOptionRl, R.id.fifthOptionRl};
        String[] keys = {"unilevel_to_load", "manna_to_load", "smp_to_manna", "manna_to_smp", "redeem_mp"};
        String[] titles = {"Convert Unilevel to Loadwallet", "Convert Coinpurse to Loadwallet",
                "Convert LM Wallet to Coinpurse", "Convert Coinpurse to LM Wallet", "Redeem StarPoints"};
        for (int i = 0; i < 5; i++) {
            menu.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(ConvertBalancesActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("setHeaderText"));
            assertEquals(keys[i], intent.getStringExtra("key"));
            // The description extra is the key plus _desc, for example redeem_mp_desc for the
            // fifth row, which the form shows as a string resource.
            assertEquals(keys[i] + "_desc", intent.getStringExtra("setDesc"));
        }
        menu.findViewById(R.id.toolBarBackIcon).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void acceptedAmountEnablesConvertWhichSends() {
        ConvertBalancesActivity form = form(convertMenu(), R.id.fifthOptionRl);
        assertEquals("Redeem StarPoints", form.titleView.getText().toString());
        assertEquals(form.getString(R.string.redeem_mp_desc), form.descriptionView.getText().toString());
        assertFalse(form.convertButton.isEnabled());
        gateway(form);

        // The trailing space does not reach the command: the amount is accepted and sent as REDEEM
        // 12.5.
        type(form, "12.5 ");
        assertTrue(form.convertButton.isEnabled());
        assertEquals("REDEEM 12.5", convert(form).getStringExtra("sms_body"));

        form.findViewById(R.id.toolBarBackIcon).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void tickPutsWordFirstAndNoGatewayToasts() {
        ConvertBalancesActivity form = form(convertMenu(), R.id.firstOptionRl);
        type(form, "100");
        // With no saved gateway number nothing is started and a toast is shown instead.
        assertNull(convert(form));
        assertEquals("No gateway number saved!", ShadowToast.getTextOfLatestToast());

        gateway(form);
        assertEquals("CONVERT UNI 100", convert(form).getStringExtra("sms_body"));
        // Ticking the agree box puts CONFIRM in front of the same command body.
        form.agreeCheckBox.setChecked(true);
        assertEquals("CONFIRM CONVERT UNI 100", convert(form).getStringExtra("sms_body"));
    }

    @Test
    public void unknownTagOpensFormWhoseConvertDoesNothing() {
        ConvertMainActivity menu = convertMenu();
        // Changing the row's tag before the click gives the form a key it does not know. Title and
        // description then stay empty, and convert neither sends nor toasts, even with a gateway
        // set.
        menu.findViewById(R.id.thirdOptionRl).setTag("no_such_conversion");
        ConvertBalancesActivity form = form(menu, R.id.thirdOptionRl);
        assertEquals("", form.titleView.getText().toString());
        assertEquals("", form.descriptionView.getText().toString());
        gateway(form);
        type(form, "100");
        // Clears recorded toasts so the count below covers only the convert click.
        ShadowToast.reset();
        assertNull(convert(form));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void refusedOrEmptyAmountsKeepConvertDisabled() {
        ConvertBalancesActivity form = form(convertMenu(), R.id.secondOptionRl);
        // A zero amount, even written with decimals, keeps the button disabled. So does clearing
        // the field after a valid entry.
        type(form, "0.00");
        assertFalse(form.convertButton.isEnabled());
        type(form, "7");
        assertTrue(form.convertButton.isEnabled());
        type(form, "");
        assertFalse(form.convertButton.isEnabled());
    }
}
