/*
 * Robolectric tests for the Others screen, opened from the home screen's support card, and for the
 * screens its rows open: an inquiry SMS, two retailer registration forms, downloadable resources
 * and a bank list. Each test starts from a freshly built MainActivity through row(), which uses
 * PadalaTest's static helpers. Navigation therefore runs through the real click handlers and the
 * intents they start, not through screens launched directly. Any test that expects an SMS must
 * call saveGateway() before the submit click, because without a saved number the app only shows a
 * toast.
 */
package com.talneren.mannapaylite;

import static com.talneren.mannapaylite.PadalaTest.click;
import static com.talneren.mannapaylite.PadalaTest.home;
import static com.talneren.mannapaylite.PadalaTest.idle;
import static com.talneren.mannapaylite.PadalaTest.open;
import static com.talneren.mannapaylite.PadalaTest.saveGateway;
import static com.talneren.mannapaylite.PadalaTest.smsBody;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Others: inquiries, retailer forms, system resources and bank replenishment. */
@RunWith(RobolectricTestRunner.class)
public class OthersTest {

    /** The screen an Others row opens, from the home card. */
    private static <T extends Activity> T row(int rowId, Class<T> type) {
        // home() clicks the support card and asserts that OthersActivity was started; open() then
        // clicks rowId and asserts that the started intent names type before building that screen.
        // A wrong row fails an assertion instead of returning the wrong screen.
        return open(home(R.id.support, OthersActivity.class), rowId, type);
    }

    /**
     * Sets all four LMAP fields on every call, so calling it again changes one input at a time, as
     * the validation test does. The detail field is fixed at "store 5", which shows up as STORE 5
     * in the expected SMS body.
     */
    private static void lmap(RetailerLmapActivity form, String mobile, String name, String amount) {
        form.mobileField.setText(mobile);
        form.nameField.setText(name);
        form.detailField.setText("store 5");
        form.amountField.setText(amount);
    }

    /**
     * Leaves the region, province, city and barangay spinners at the selection they had when the
     * screen opened. The expected SMS in the standard-form test relies on those first entries.
     */
    private static void standard(RetailerStandardActivity form, String mobile, String middle) {
        form.mobileNumberField.setText(mobile);
        form.firstNameField.setText("juan");
        form.lastNameField.setText("cruz");
        form.middleNameField.setText(middle);
    }

    /** Taps a resource's button, then the dialog's item 0 (Open) or 1 (Save). */
    private static SystemResourcesActivity choose(int buttonId, int item) {
        // Builds a new resources screen on every call, so a second choice in the same test goes
        // through the home screen again.
        SystemResourcesActivity screen = row(R.id.menuLayoutFour, SystemResourcesActivity.class);
        screen.findViewById(buttonId).performClick();
        // The list dialog is only shown once the main looper runs, so getLatestDialog would miss
        // it without this idle.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // Lets the chosen Open or Save action finish before the caller checks the toast, the
        // started intent or the saved bytes.
        idle();
        return screen;
    }

    private static BankReplenishmentActivity banks() {
        BankReplenishmentActivity banks = row(R.id.menuLayoutSeven, BankReplenishmentActivity.class);
        // An unattached ListView creates no child rows until it is laid out, so getChildAt would
        // return null. The test that reads child 4 depends on this height producing at least five
        // rows.
        banks.bankList.layout(0, 0, 1000, 5000);
        return banks;
    }

    @Test
    public void inquiriesToastThenSendAndBackLeaves() {
        OthersActivity others = home(R.id.support, OthersActivity.class);
        // No gateway is saved yet, so the second row only shows a toast and starts nothing.
        click(others, R.id.menuLayoutTwo);
        assertEquals("No gateway number saved!", ShadowToast.getTextOfLatestToast());
        saveGateway();
        // The first row sends the fixed inquiry word W2W as the whole body, and a toast confirms
        // which inquiry went out.
        assertEquals("W2W", click(others, R.id.menuLayoutOne).getStringExtra("sms_body"));
        assertEquals("W2W Inquiry", ShadowToast.getTextOfLatestToast());
        others.findViewById(R.id.backBtn).performClick();
        assertTrue(others.isFinishing());
    }

    @Test
    public void lmapSubmitSendsTheTrimmedUpperCasedForm() {
        saveGateway();
        RetailerLmapActivity form = row(R.id.menuLayoutThree, RetailerLmapActivity.class);
        // The padded name shows the trimming: " juan cruz " becomes JUAN CRUZ in the body.
        lmap(form, "09171234567", " juan cruz ", "100");
        assertTrue(form.submitButton.isEnabled());
        form.submitButton.performClick();
        // The body is LMAP followed by mobile, name, detail and amount, separated by single spaces
        // and upper-cased.
        assertEquals("LMAP 09171234567 JUAN CRUZ STORE 5 100", smsBody(form));
        // The toolbar's home item is fed straight to onOptionsItemSelected, with no click, to
        // check that it closes the form.
        form.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(form.isFinishing());
    }

    @Test
    public void standardFormFillsTheSpinnersAndSendsItsSevenValues() {
        saveGateway();
        RetailerStandardActivity form = row(R.id.menuLayoutFive, RetailerStandardActivity.class);
        // Submit stays disabled until the text fields are valid, even though the spinners already
        // hold values.
        assertFalse(form.submitButton.isEnabled());
        standard(form, "09171234567", "santos");
        assertTrue(form.submitButton.isEnabled());
        form.submitButton.performClick();
        // The order is REG, first name, last name, region, province, city, barangay, middle name,
        // then mobile, so seven values follow REG.
        assertEquals("REG JUAN CRUZ REGION I (ILOCOS REGION) ILOCOS NORTE BANGUI SANTOS 09171234567", smsBody(form));
    }

    @Test
    public void systemResourceOpensThroughTheFileProviderAndBackLeaves() {
        // Item 0 of the dialog is Open, which should start a viewer rather than save.
        SystemResourcesActivity screen = choose(R.id.lm_e_loading, 0);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The asset is served through the app's file provider under the system_resources path, not
        // as a file path.
        assertEquals("content://com.talneren.mannapaylite.fileprovider/system_resources/lm_e_loading_product_codes_list.pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());
        // Comparing with assertEquals means the read-URI grant is the only flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
        screen.findViewById(R.id.nav_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bankListShowsTheBanksAndContinueOpensTheMemberSite() {
        BankReplenishmentActivity banks = banks();
        TextView name = banks.bankList.getChildAt(0).findViewById(R.id.product_title);
        assertEquals("Example Bank One", name.getText().toString());
        banks.continueButton.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(banks).getNextStartedActivity();
        // The chooser wraps the actual VIEW intent in EXTRA_INTENT, so the URL is read from the
        // inner intent.
        assertEquals("https://member.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        banks.findViewById(R.id.toolBarBackIcon).performClick();
        assertTrue(banks.isFinishing());
    }

    @Test
    public void spinnersCascadeByParentCodeAndSubmitNeedsTheNames() {
        RetailerStandardActivity form = row(R.id.menuLayoutFive, RetailerStandardActivity.class);
        // Spinner selection callbacks are posted, so the province list is only recomputed after
        // idle(). Region index 1 should yield exactly these two provinces.
        form.regionSpinner.setSelection(1);
        idle();
        assertEquals(Arrays.asList("NUEVA ECIJA", "PAMPANGA"), form.provinceNames);
        form.provinceSpinner.setSelection(1);
        idle();
        // Choosing province 1 rebuilds the city list and also the barangay list, without any city
        // being picked.
        assertEquals(Arrays.asList("ANGELES CITY", "GUAGUA"), form.cityMunNames);
        assertEquals(Arrays.asList("SAN VICENTE", "SANTA LUCIA"), form.barangayNames);
        // A middle name of a single space counts as empty, so submit stays disabled.
        standard(form, "09171234567", " ");
        assertFalse(form.submitButton.isEnabled());
    }

    @Test
    public void lmapSubmitNeedsAn09NumberANameAndAnAmount() {
        RetailerLmapActivity form = row(R.id.menuLayoutThree, RetailerLmapActivity.class);
        // The mobile field has only ten digits here, one short of the eleven that an 09 number
        // needs.
        lmap(form, "0917123456", "juan", "100");
        assertFalse(form.submitButton.isEnabled());
        lmap(form, "09171234567", "", "100");
        assertFalse(form.submitButton.isEnabled());
        lmap(form, "09171234567", "juan", "");
        assertFalse(form.submitButton.isEnabled());
        lmap(form, "09171234567", "juan", "100");
        // All inputs are valid but this test saved no gateway, so submit only shows a toast.
        form.submitButton.performClick();
        assertEquals("No gateway number saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownBankImageGetsTheDefaultIcon() {
        // Child 4 is the fifth bank row, whose image is expected to fall back to the default bank
        // icon.
        ImageView icon = banks().bankList.getChildAt(4).findViewById(R.id.product_icon);
        assertEquals(R.drawable.ic_bank_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void savedFileHoldsTheAssetAndAnUnopenableFileToasts() throws Exception {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Captures whatever the app writes to this Downloads row, which the Save action is
        // expected to insert and write to.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved);
        SystemResourcesActivity screen = choose(R.id.dealer_tarp_2, 1);
        assertEquals("Saved to Downloads/Example App", ShadowToast.getTextOfLatestToast());
        try (InputStream asset = screen.getAssets().open("system_resources/dealer_tarp_v2.png")) {
            // The saved file must match the bundled asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), saved.toByteArray());
        }

        // With activity checking on, an intent that nothing can handle makes startActivity fail,
        // so Open reaches the app's no-viewer toast.
        shadowOf(screen.getApplication()).checkActivities(true);
        choose(R.id.dealer_tarp_2, 0);
        assertEquals("No app is available to open this file", ShadowToast.getTextOfLatestToast());
    }
}
