/*
 * Robolectric tests for e-loading. The home card opens a four-tab service screen, and each tab's
 * buttons start a products screen or a custom screen with telcoName, key and extra strings. Those
 * screens open confirm or denomination sheets whose confirm button starts an SMS intent. Helpers
 * chain screens through the shadow's next started activity, so each read uses up one pending
 * intent and must follow the click that produced it. services saves a gateway number first, and
 * sms checks that every sent intent addresses it.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E-loading from the home screen's card: service tabs, product screens and confirm sheets. */
@RunWith(RobolectricTestRunner.class)
public class EloadingTest {
    /**
     * A number that the products screen accepts. The buy test shows that 11 digits starting with
     * 09 pass, while 10 digits, 12 digits or an 08 prefix fail.
     */
    private static final String NUMBER = "09171234567";
    /**
     * Key that the mobile-load buttons send to EloadingProductsActivity. It is reused as the
     * expected key in buttons calls.
     */
    private static final String LOAD = "pcode_mobile_load";

    @Test
    public void servicesShowFourTabsWithTheirFragmentsAndBackLeaves() {
        EloadingMainActivity main = services(0);
        String[] names = {"Mobile Load", "Broadband", "Lifestyle", "Gaming"};
        Class<?>[] pages = {FragmentMobileLoad.class, FragmentBroadband.class, FragmentLifestyle.class, FragmentGaming.class};
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = main.centerTabLayout.getTabAt(i);
            assertEquals(names[i], tab.getText().toString());
            tab.select();
            idle();
            // Page fragments are found by the tag f plus the page index, for example f2 for the
            // third tab. The page must have been selected and the looper idled first.
            assertEquals(pages[i], main.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
        }
        main.findViewById(R.id.imageViewBack).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mobileLoadButtonsOpenProductScreens() {
        // Keys line up with ids: only the second button opens the custom screen, with its own key,
        // while the others share LOAD.
        Intent[] opened = buttons(0, new int[] {R.id.btnSmart, R.id.btnCignal, R.id.btnGlobe, R.id.btnTN, R.id.btnSun, R.id.btnTM},
                LOAD, "cignal", LOAD, LOAD, LOAD, LOAD);
        // The last button gets the last entry of the listener's HEADERS.
        assertEquals("Buy TM Load", opened[5].getStringExtra("setHeaderText"));
        assertEquals(CustomEloadProductsActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals("Cignal Account Number", opened[1].getStringExtra("loadFor"));
    }

    @Test
    public void broadbandButtonsOpenProductScreens() {
        Intent[] opened = buttons(1, new int[] {R.id.button1, R.id.button2}, LOAD, "pldtprepaid");
        // The first broadband button's screen is told to hide elements, and the second is limited
        // to the Data category.
        assertTrue(opened[0].getBooleanExtra("hideElements", false));
        assertEquals("Data", opened[1].getStringExtra("categoryName"));
    }

    @Test
    public void lifestyleButtonsOpenProductScreensAndKonsultaAsksForEmail() {
        Intent[] opened = buttons(2, new int[] {R.id.btnMNLOne, R.id.btnMNLTwo, R.id.btnMNLThree, R.id.btnMNLFour, R.id.btnMNLFive, R.id.btnMNLSix},
                "konsulta", "kuryenteload", "gsat", "vivamax", "cignal", LOAD);
        CustomEloadProductsActivity konsulta = start(CustomEloadProductsActivity.class, opened[0]);
        // Only the first lifestyle key shows emailSection; the second keeps it gone.
        assertEquals(View.VISIBLE, konsulta.emailSection.getVisibility());
        assertEquals(View.GONE, start(CustomEloadProductsActivity.class, opened[1]).emailSection.getVisibility());
    }

    @Test
    public void gamingButtonsOpenProductScreens() {
        Intent[] opened = buttons(3, new int[] {R.id.genshinImpact, R.id.pubg, R.id.leagueOfLegends}, "gameclub", "steam", "garena");
        assertEquals("Steam Shells", opened[1].getStringExtra("categoryName"));
    }

    @Test
    public void productScreenNumberAndAmountOpenDenominationSheet() {
        EloadingProductsActivity screen = smart(LOAD);
        assertFalse(screen.buyButton.isEnabled());
        screen.telcoNumberEditText.setText(NUMBER);
        assertTrue(screen.buyButton.isEnabled());
        // A typed amount hides the product list. Buy then opens the denomination sheet with the
        // amount shown to two decimals, so 50 becomes ₱50.00.
        screen.searchEditText.setText("50");
        assertEquals(View.GONE, screen.itemLayout.getVisibility());
        screen.buyButton.performClick();
        assertEquals("₱50.00", text(sheet(screen, "denomConfirm").getView(), R.id.denomAmount));
    }

    @Test
    public void productRowChecksNumberAndConfirmSendsKeyCommand() {
        EloadingProductsActivity screen = smart(LOAD);
        // A four-digit number fails the number check, so tapping a product only toasts and no
        // confirm sheet is attached.
        screen.telcoNumberEditText.setText("0917");
        rows(screen).getChildAt(0).performClick();
        assertEquals("Please enter a valid mobile number before selecting a product.", toast());
        assertNull(sheet(screen, "confirmDialog"));
        screen.telcoNumberEditText.setText(NUMBER);
        rows(screen).getChildAt(0).performClick();
        View dialog = sheet(screen, "confirmDialog").getView();
        assertEquals("₱30.00", text(dialog, R.id.offerAmount));
        // With the checkbox ticked, the sent body starts with CONFIRM, followed by the product
        // code and the number.
        dialog.findViewById(R.id.confirmCheckBox).performClick();
        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals("CONFIRM SMTALL30 " + NUMBER, sms(screen));
    }

    @Test
    public void denominationSheetSendsLoadCommandAndBackCloses() {
        EloadingProductsActivity screen = smart(LOAD);
        screen.telcoNumberEditText.setText(NUMBER);
        screen.searchEditText.setText("100");
        screen.buyButton.performClick();
        View sheet = sheet(screen, "denomConfirm").getView();
        assertEquals("₱100.00", text(sheet, R.id.denomAmount));
        assertEquals(NUMBER, text(sheet, R.id.custAccountNumber));
        sheet.findViewById(R.id.confirmButton).performClick();
        assertEquals("LOAD 100 " + NUMBER, sms(screen));
        // Buy reopens the sheet. Its back button then detaches it, so the tag lookup returns null.
        screen.buyButton.performClick();
        sheet(screen, "denomConfirm").getView().findViewById(R.id.backButton).performClick();
        assertNull(sheet(screen, "denomConfirm"));
    }

    @Test
    public void spinnerScreenShowsProductsByPriceAndSubmitSendsChosenOne() {
        // The spinner screen opens on the 20 product. Selection 2 is the 100 product, and its code
        // and the number form the sent body after the uppercase key.
        CustomEloadProductsActivity screen = start(CustomEloadProductsActivity.class, buttons(3, new int[] {R.id.genshinImpact}, "gameclub")[0]);
        assertEquals("₱20.00", screen.productPrice.getText().toString());
        screen.productSpinner.setSelection(2);
        idle();
        assertEquals("₱100.00", screen.productPrice.getText().toString());
        assertEquals("Game credits worth 100.", screen.productDescription.getText().toString());
        screen.recipientNumberInput.setText("0917");
        assertFalse(screen.submitButton.isEnabled());
        screen.recipientNumberInput.setText(NUMBER);
        assertTrue(screen.submitButton.isEnabled());
        screen.submitButton.performClick();
        confirm(screen);
        assertEquals("GAMECLUB GCLUB100 " + NUMBER, sms(screen));
    }

    @Test
    public void cignalScreenShowsTabsAndFollowsAccountNumber() {
        // The first custom tab is Regular. The loop shows that account numbers pass only at 8 or
        // 19 digits, while 7, 18 and 20 fail. A pass enables submit, hides textAmount and changes
        // the bottom section's background drawable.
        CustomEloadProductsActivity screen = start(CustomEloadProductsActivity.class, buttons(0, new int[] {R.id.btnCignal}, "cignal")[0]);
        assertEquals("Regular", screen.topTabLayout.getTabAt(0).getText().toString());
        String[] accounts = {"1234567", "12345678", "123456789012345678", "1234567890123456789", "12345678901234567890"};
        boolean[] valid = {false, true, false, true, false};
        for (int i = 0; i < accounts.length; i++) {
            screen.recipientNumberInput.setText(accounts[i]);
            assertEquals(valid[i], screen.submitButton.isEnabled());
            assertEquals(valid[i] ? View.INVISIBLE : View.VISIBLE, screen.textAmount.getVisibility());
            assertEquals(valid[i] ? 2131165489 : 2131165490, shadowOf(screen.bottomSection.getBackground()).getCreatedFromResId());
        }
        // A mobile number is not a valid account number here, so a row tap only toasts.
        screen.recipientNumberInput.setText(NUMBER);
        rows(screen).getChildAt(0).performClick();
        assertEquals("Please enter a valid account number before selecting a product.", toast());
        screen.recipientNumberInput.setText("12345678");
        rows(screen).getChildAt(0).performClick();
        confirm(screen);
        assertEquals("CIGNAL CIG100 12345678", sms(screen));
    }

    @Test
    public void tabsRunInReverseFirstSeenOrderAndRowsByPrice() {
        EloadingProductsActivity screen = smart(LOAD);
        // Tabs run in the reverse of the order categories are first seen, so Regular sits at index
        // 2. Its rows are sorted by price, ascending.
        TabLayout.Tab regular = screen.tabLayout.getTabAt(2);
        assertEquals("Regular", regular.getText().toString());
        regular.select();
        idle();
        RecyclerView list = rows(screen);
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[] {"₱20.00", "₱50.00", "₱100.00"}[i], text(list.getChildAt(i), R.id.amount));
        }
    }

    @Test
    public void buyFollowsNumberPatternAndAmountBounds() {
        EloadingProductsActivity screen = smart(LOAD);
        // Only index 1, NUMBER, enables buy. Ten digits, an 08 prefix and 12 digits are all
        // refused.
        String[] numbers = {"0917123456", NUMBER, "08171234567", "091712345678"};
        for (int i = 0; i < numbers.length; i++) {
            screen.telcoNumberEditText.setText(numbers[i]);
            assertEquals(i == 1, screen.buyButton.isEnabled());
        }
        // With a valid number, whole amounts from 11 to 150 enable buy. The values 10 and 151, a
        // decimal and an 11-digit value keep it disabled.
        String[] amounts = {"10", "11", "150", "151", "12.5", "12345678901"};
        for (int i = 0; i < amounts.length; i++) {
            screen.searchEditText.setText(amounts[i]);
            assertEquals(i == 1 || i == 2, screen.buyButton.isEnabled());
        }
        // Clearing the amount shows the product list again.
        screen.searchEditText.setText("");
        assertEquals(View.VISIBLE, screen.itemLayout.getVisibility());
    }

    @Test
    public void emptyProductListsShowMessages() {
        // Overriding categoryName with a name that has no products makes the products screen show
        // its empty text and hide the list. The custom screen instead toasts on submit.
        Intent smart = buttons(0, new int[] {R.id.btnSmart}, LOAD)[0].putExtra("categoryName", "None");
        EloadingProductsActivity none = start(EloadingProductsActivity.class, smart);
        assertEquals("No products found for the selected category.", text(none.getWindow().getDecorView(), R.id.emptyText));
        assertEquals(View.GONE, none.itemLayout.getVisibility());

        Intent gameclub = buttons(3, new int[] {R.id.genshinImpact}, "gameclub")[0].putExtra("categoryName", "None");
        CustomEloadProductsActivity empty = start(CustomEloadProductsActivity.class, gameclub);
        empty.recipientNumberInput.setText(NUMBER);
        empty.submitButton.performClick();
        assertEquals("No products available.", toast());
    }

    @Test
    public void confirmToastsForMissingKeyAndEmailAndSendsEmail() {
        // An unknown key still opens the screen. Confirming a product then toasts that the command
        // key resource is missing and starts nothing.
        EloadingProductsActivity screen = smart("nokey");
        screen.telcoNumberEditText.setText(NUMBER);
        rows(screen).getChildAt(0).performClick();
        confirm(screen);
        assertEquals("Command key resource not found", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        CustomEloadProductsActivity konsulta = start(CustomEloadProductsActivity.class, buttons(2, new int[] {R.id.btnMNLOne}, "konsulta")[0]);
        konsulta.recipientNumberInput.setText(NUMBER);
        konsulta.submitButton.performClick();
        confirm(konsulta);
        // Submitting without an email for the first lifestyle key toasts instead of sending. Once
        // an email is set, it is appended after the number.
        assertEquals("SMS command format mismatch!", toast());
        konsulta.emailInput.setText("ana@mail.ph");
        konsulta.submitButton.performClick();
        confirm(konsulta);
        assertEquals("KONSULTA KONS150 " + NUMBER + " ana@mail.ph", sms(konsulta));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds, sets up and idles, so posted layout and adapter work has run before the test reads
     * views.
     */
    private static <T extends Activity> T start(Class<? extends T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static EloadingMainActivity services(int page) {
        // The gateway number is committed before the home screen starts so later screens can read
        // it. sms checks it as the smsto target.
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppPreferences", 0).edit().putString("selected_number", "21581").commit();
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.eLoadingMobile).performClick();
        EloadingMainActivity main = start(EloadingMainActivity.class, shadowOf(home).getNextStartedActivity());
        // Jumps to the page without smooth scrolling, then idles so the page's fragment views
        // exist before findViewById.
        main.servicePager.setCurrentItem(page, false);
        idle();
        return main;
    }

    /** Clicks each button of a page: each opens a screen with its tag, the given key and products. */
    private static Intent[] buttons(int page, int[] ids, String... keys) {
        // A fresh home and service screen is built on each call. The custom screen is recognised
        // by its class name suffix. Its tabs plus spinner items, or the other screen's tabs alone,
        // must add up to more than zero.
        EloadingMainActivity main = services(page);
        Intent[] opened = new Intent[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View button = main.findViewById(ids[i]);
            button.performClick();
            opened[i] = shadowOf(main).getNextStartedActivity();
            assertEquals(button.getTag(), opened[i].getStringExtra("telcoName"));
            assertEquals(keys[i], opened[i].getStringExtra("key"));
            boolean custom = opened[i].getComponent().getClassName().endsWith("CustomEloadProductsActivity");
            Activity screen = start(custom ? CustomEloadProductsActivity.class : EloadingProductsActivity.class, opened[i]);
            TabLayout tabs = screen.findViewById(custom ? R.id.topTabLayout : R.id.tabLayout);
            Spinner spinner = screen.findViewById(R.id.spinnerProducts);
            assertTrue(tabs.getTabCount() + (custom ? spinner.getCount() : 0) > 0);
        }
        return opened;
    }

    private static EloadingProductsActivity smart(String key) {
        // Opens the mobile-load products screen, then replaces the key extra so tests can start
        // the same screen with any key, for example nokey.
        Intent intent = buttons(0, new int[] {R.id.btnSmart}, LOAD)[0];
        return start(EloadingProductsActivity.class, intent.putExtra("key", key));
    }

    private static RecyclerView rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerLoadListView);
        // Measures and lays out the list at a fixed 800 by 800 so the adapter binds rows and
        // getChildAt returns them.
        int size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 800, 800);
        return list;
    }

    private static void confirm(AppCompatActivity screen) {
        // Expects a confirm sheet to be attached. If none is, the lookup returns null and this
        // throws NullPointerException.
        sheet(screen, "confirmDialog").getView().findViewById(R.id.confirmButton).performClick();
    }

    private static DialogFragment sheet(AppCompatActivity screen, String tag) {
        // Idles first so a dialog fragment that was just shown is committed and can be found by
        // its tag.
        idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String sms(Activity screen) {
        idle();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        // Every sent SMS must address the number saved in services.
        assertEquals("smsto:21581", sent.getDataString());
        return sent.getStringExtra("sms_body");
    }
}
