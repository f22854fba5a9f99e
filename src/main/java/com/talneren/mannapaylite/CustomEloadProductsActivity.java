/*
 * Shows one telco's products, read from the asset file named by the telcoName extra plus ".json",
 * and collects a recipient number for the purchase. onCreate reads the intent extras first,
 * because the header, hints, email section and file name all depend on them. It then branches on
 * the key extra. For "cignal", rows are grouped by Category ID into a tabbed ViewPager2 and the
 * submit button is hidden. Otherwise, rows fill one sorted spinner, and the selected row is shown
 * through bindProduct. The fields are public, and every listener, watcher and adapter built here
 * receives this activity; contact-permission and contact-pick results are passed to ViewHelpers
 * together with the number input.
 */
package com.talneren.mannapaylite;

import app.tasks.ActivityRunnable;

import app.insets.InsetsListener;

import app.util.ViewHelpers;

import app.listeners.TabConfigurator;

import app.listeners.CategoryPagerAdapter;
import app.listeners.CustomEloadMobileWatcher;
import app.listeners.EloadProductsClickListener;
import app.listeners.ListItem;
import app.listeners.ProductPriceFunction;
import app.listeners.ProductSpinnerListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talneren.mannapaylite.viewmodel.MobileNumberViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomEloadProductsActivity extends AppCompatActivity {
    /**
     * These hold the intent extras and are null when an extra is absent; onCreate substitutes a
     * default text at each place it shows them.
     */
    public String telcoName, headerText, categoryName, loadFor, loadHint;
    /**
     * This is filled from getBooleanExtra with a false default, so it is never null once onCreate
     * has run.
     */
    public Boolean showEmail;
    public Spinner productSpinner;
    public TextView trueCreditValidity, productDescription, productPrice, headerTitle, textAmount, textBuyFor;
    public EditText recipientNumberInput, emailInput;
    public ImageButton pickContactButton;
    public Button submitButton;
    public RelativeLayout emailSection, bottomSection;
    /**
     * Only the non-"cignal" path fills this list, and the spinner's ArrayAdapter is built directly
     * on it.
     */
    public final ArrayList<ListItem> products = new ArrayList<>();
    /**
     * This is 0, and it is the base for the mode arguments passed to the listener classes, as in
     * DEFAULT_VALUE + 1 and DEFAULT_VALUE + 2.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Category IDs are added in the order they are first seen, so the tabs follow file order.
     */
    public final ArrayList<String> categories = new ArrayList<>();
    /**
     * The same map and list objects are handed to CategoryPagerAdapter by reference, not copied.
     */
    public final HashMap<String, ArrayList<ListItem>> productsByCategory = new HashMap<>();
    public ViewPager2 productViewPager;
    public TabLayout topTabLayout;
    public View viewLine, emptyProduct, productCategoryContainer; public String jsonFilename, key, categorywithcode, pendingText;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before setContentView, and the insets listener is attached
        // afterwards so that R.id.main exists.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_cignal_product_telco);

        // Apply window insets listener
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(7));

        // Set up toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar on the next line returns non-null only because this toolbar was just
        // installed as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Removing the content insets lets the toolbar's own children start at its edge.
        toolbar.setContentInsetsAbsolute(DEFAULT_VALUE, DEFAULT_VALUE);
        toolbar.setContentInsetStartWithNavigation(0);

        // Back button listener
        final ImageView backButton = findViewById(R.id.imageViewBack);
        // EloadProductsClickListener chooses its behaviour by this mode argument; mode 0 is the
        // back image, 1 the contact picker and 2 submit.
        backButton.setOnClickListener(new EloadProductsClickListener(this, DEFAULT_VALUE));

        // Retrieve intent values
        final Intent intent = getIntent();
        telcoName = intent.getStringExtra("telcoName");
        headerText = intent.getStringExtra("setHeaderText");
        categoryName = intent.getStringExtra("categoryName");
        key = intent.getStringExtra("key");
        showEmail = intent.getBooleanExtra("showEmail", false);
        loadFor = intent.getStringExtra("loadFor");
        loadHint = intent.getStringExtra("loadHint");
        // String concatenation turns a missing telcoName into "null.json"; for example, telcoName
        // "abc" gives "abc.json".
        jsonFilename = telcoName + ".json";


        productSpinner = findViewById(R.id.spinnerProducts);
        final TextView validityText = findViewById(R.id.textValidity);
        trueCreditValidity = findViewById(R.id.trueCreditValidity);
        productDescription = findViewById(R.id.productDescription);
        final TextView descriptionText = findViewById(R.id.textDescription);
        productPrice = findViewById(R.id.productPrice);
        recipientNumberInput = findViewById(R.id.mobileNumberInput);
        pickContactButton = findViewById(R.id.contactPickerIcon);
        submitButton = findViewById(R.id.buttonSubmit);
        headerTitle = findViewById(R.id.headerText);
        emailSection = findViewById(R.id.emailSection);
        TabLayout customtabLayout = findViewById(R.id.centerTabLayout);
        topTabLayout = findViewById(R.id.topTabLayout);
        productViewPager = findViewById(R.id.productViewPager);
        textBuyFor = findViewById(R.id.textBuyFor);

        bottomSection = findViewById(R.id.bottomSection);
        textAmount = findViewById(R.id.textAmount);
        viewLine = findViewById(R.id.view);
        emptyProduct = findViewById(R.id.emptyText);
        productCategoryContainer = findViewById(R.id.listProductCategory);
        // When an extra is missing, the built-in text is used instead.
        textBuyFor.setText(loadFor != null ? loadFor : "Buying Load For");
        recipientNumberInput.setHint(loadHint != null ? loadHint : "Enter recipient's mobile number");
        // The field is unboxed here, which is safe because of the false default; emailInput is
        // looked up only when the section is shown, so otherwise it stays null.
        if (showEmail) {
            emailSection.setVisibility(View.VISIBLE); // show section
            emailInput = findViewById(R.id.emailInput);
        } else {
            emailSection.setVisibility(View.GONE); // hide section
        }

        headerTitle.setText(headerText != null ? headerText : "Load");
        // Putting the literal first lets a null key fall through to the spinner path without an
        // exception.
        if ("cignal".equals(key)) {
            final JSONArray jsonArray = ViewHelpers.loadJsonArrayFromAssets(this, jsonFilename);
            viewLine.setVisibility(View.GONE);

            // The loader returned null, so the empty message is shown and the category container
            // is hidden. emptyProduct is held as a plain View, so setText is guarded by the
            // instanceof check.
            if (jsonArray == null) {
                if (emptyProduct instanceof TextView) {
                    ((TextView) emptyProduct).setText("No products found for the selected category.");
                }
                emptyProduct.setVisibility(View.VISIBLE);
                productCategoryContainer.setVisibility(View.GONE);
            } else {
                // Both collections are cleared before the loop refills them.
                productsByCategory.clear();
                categories.clear();

                // Each row has its own try. A row missing a required field, or whose Price is not a
                // number, throws and only that row is skipped. Validity uses optString, so a missing
                // Validity becomes an empty string instead of a skip.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        final JSONObject obj = jsonArray.getJSONObject(i);
                        final ListItem cignal = new ListItem();
                        cignal.code = obj.getString("Product Code");
                        cignal.label = obj.getString("Product Name");
                        cignal.value = obj.optString("Validity");
                        cignal.reference = obj.getString("Description");
                        // The Product ID value is discarded, but getString still throws when the
                        // field is missing, so a row without it is skipped.
                        obj.getString("Product ID");
                        cignal.note = obj.getString("Category ID");
                        cignal.amount = Double.parseDouble(obj.getString("Price"));

                        // With no categoryName extra, every row is kept. Otherwise only rows whose
                        // Category ID matches are kept, which leaves at most one category and so
                        // one tab.
                        if (categoryName == null || categoryName.equals(cignal.note)) {
                            // A category's list and its tab entry are created together, the first
                            // time that ID appears.
                            if (!productsByCategory.containsKey(cignal.note)) {
                                productsByCategory.put(cignal.note, new ArrayList<>());
                                categories.add(cignal.note);
                            }
                            productsByCategory.get(cignal.note).add(cignal);
                        }
                    } catch (final JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Each category is sorted in ascending order of the double that
                // ProductPriceFunction(0) returns; Collections.sort is stable, so ties keep file
                // order.
                for (final Map.Entry<String, ArrayList<ListItem>> entry : productsByCategory.entrySet()) {
                    Collections.sort(
                            entry.getValue(),
                            Comparator.comparingDouble(new ProductPriceFunction(DEFAULT_VALUE))
                    );
                }

                // The map is empty when every row failed to parse or none matched categoryName,
                // and then the same empty message is shown.
                if (productsByCategory.isEmpty()) {
                    if (emptyProduct instanceof TextView) {
                        ((TextView) emptyProduct).setText("No products found for the selected category.");
                    }
                    emptyProduct.setVisibility(View.VISIBLE);
                    productCategoryContainer.setVisibility(View.GONE);
                } else {
                    productCategoryContainer.setVisibility(View.VISIBLE);

                    // The adapter's fields are set before it is attached to the pager.
                    final CategoryPagerAdapter adapter = new CategoryPagerAdapter(this);
                    adapter.categories = categories;
                    adapter.productsByCategory = productsByCategory;
                    productViewPager.setAdapter(adapter);
                    // attach must come after setAdapter, because TabLayoutMediator throws when
                    // ViewPager2 has no adapter yet.
                    new TabLayoutMediator(
                            topTabLayout,
                            productViewPager,
                            new TabConfigurator(DEFAULT_VALUE + 3, this)
                    ).attach();
                }
            }

            // On this path submit is hidden, whether or not any products loaded.
            submitButton.setVisibility(View.GONE);
        } else {
            // DEFAULT PRODUCTS LOGIC
            final JSONArray jsonDefaultArray = ViewHelpers.loadJsonArrayFromAssets(this, jsonFilename);

            // When the file cannot be loaded, the spinner gets no adapter and no empty message is
            // shown.
            if (jsonDefaultArray != null) {
                products.clear();

                // As on the tabbed path, each row has its own try and a bad row is skipped alone.
                for (int i = 0; i < jsonDefaultArray.length(); i++) {
                    try {
                        final JSONObject obj = jsonDefaultArray.getJSONObject(i);
                        final ListItem item = new ListItem();
                        item.code = obj.getString("Product Code");
                        item.label = obj.getString("Product Name");
                        item.value = obj.optString("Validity");
                        item.reference = obj.getString("Description");
                        obj.getString("Product ID");
                        item.note = obj.getString("Category ID");
                        item.amount = Double.parseDouble(obj.getString("Price"));

                        // The categoryName filter here matches the tabbed path, but all kept rows
                        // go into one flat list.
                        if (categoryName == null || categoryName.equals(item.note)) {
                            products.add(item);
                        }
                    } catch (final JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // This sort uses ProductPriceFunction(1), a different mode from the tabbed path;
                // it is ascending and stable.
                Collections.sort(
                        products,
                        Comparator.comparingDouble(new ProductPriceFunction(DEFAULT_VALUE + 1))
                );

                // The adapter is built on the products list itself, and each spinner row shows the
                // ListItem's toString().
                final ArrayAdapter<ListItem> spinnerAdapter =
                        new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, products);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                productSpinner.setAdapter(spinnerAdapter);

                // post queues ActivityRunnable(7) to run on the main thread after this setup has
                // finished.
                productSpinner.post(new ActivityRunnable(7, this));
                // The selection listener is set only after the adapter is in place.
                productSpinner.setOnItemSelectedListener(
                        new ProductSpinnerListener(DEFAULT_VALUE, this)
                );
            }

            // The tab container is never used on this path.
            productCategoryContainer.setVisibility(View.GONE);
        }

        // Contact picker and submit buttons
        pickContactButton.setOnClickListener(new EloadProductsClickListener(this, DEFAULT_VALUE + 1));



        // The ViewModel is scoped to this activity, so one instance is shared by whichever watcher
        // is attached below.
        final MobileNumberViewModel viewModel =
                new ViewModelProvider(this).get(MobileNumberViewModel.class);
        if ("cignal".equals(key)) {
            submitButton.setEnabled(false); // disabled by default

            // On the "cignal" path, the watcher runs in mode 1 and no amount watcher is added.
            recipientNumberInput.addTextChangedListener(new CustomEloadMobileWatcher(this, viewModel, DEFAULT_VALUE + 1));

        } else {
            // Load logic
            ViewHelpers.addAmountTextWatcher(recipientNumberInput, bottomSection, textAmount, submitButton);
            // TextWatchers are called in the order they were added, so the amount watcher from
            // ViewHelpers runs before this one.
            recipientNumberInput.addTextChangedListener(new CustomEloadMobileWatcher(this, viewModel, DEFAULT_VALUE));
        }

        // The submit listener is attached on both paths, even though the "cignal" path hides the
        // button.
        submitButton.setOnClickListener(new EloadProductsClickListener(this, DEFAULT_VALUE + 2));
    }


    @Override
    public final void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        // The super call comes first; ViewHelpers then uses requestCode to decide whether the
        // result belongs to the contacts request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ViewHelpers.handleContactPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked contact's number, if ViewHelpers accepts the result, goes into
        // recipientNumberInput.
        ViewHelpers.handleContactPickResult(this, requestCode, resultCode, data, recipientNumberInput);
    }

    // Bind selected product details to UI
    public final void bindProduct(@NonNull final ListItem item) {
        // Show validity only if available
        if (item.value != null && !item.value.isEmpty()) {
            // Validity is shown only when it is non-empty; with optString, a row without Validity
            // reaches this point as an empty string and the view is hidden.
            trueCreditValidity.setVisibility(View.VISIBLE);
            trueCreditValidity.setText(item.value);
        } else {
            trueCreditValidity.setVisibility(View.GONE);
        }

        // Show description
        if (item.reference != null && !item.reference.isEmpty()) {
            // item.reference holds the Description field, not a category ID.
            productDescription.setVisibility(View.VISIBLE);
            // The description view is hidden when reference is null or empty.
            productDescription.setText(item.reference);
        } else {
            productDescription.setVisibility(View.GONE);
        }

        // Show price
        if (item.amount > 0) {
            // A zero or negative amount hides the price. Otherwise it is formatted to two decimals
            // with the peso sign, so 99.5 becomes "₱99.50"; String.format uses the default locale
            // for the decimal separator.
            productPrice.setVisibility(View.VISIBLE);
            productPrice.setText("\u20b1" + String.format("%.2f", item.amount));
        } else {
            productPrice.setVisibility(View.GONE);
        }
    }
}
