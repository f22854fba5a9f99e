/*
 * Lists products from the asset file named by telcoName plus ".json", with one tab per Category
 * ID, and collects a mobile number for a purchase. onCreate attaches the number-field watchers
 * first, then reads the intent extras. It fills productsByCategory and categories, sorts each
 * group, reverses the tab order and hands both collections to CategoryPagerAdapter. The buy button
 * starts disabled and receives BuyClickListener(2, this), while typing in the search field goes to
 * EditTextWatcher. Contact-permission and contact-pick results are passed to ViewHelpers together
 * with the number field.
 */
package com.talneren.mannapaylite;

import app.listeners.BuyClickListener;

import app.insets.InsetsListener;

import app.util.ViewHelpers;

import app.listeners.TabConfigurator;

import app.listeners.EloadingProductsClickListener;
import app.listeners.ListItem;
import app.listeners.MobileNumberInputWatcher;
import app.listeners.CategoryPagerAdapter;
import app.listeners.EditTextWatcher;
import app.listeners.ProductPriceFunction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class EloadingProductsActivity extends AppCompatActivity {
    /**
     * This stores the key extra; the listeners receive the activity and can reach this public
     * field.
     */
    public String key;
    /**
     * Each category ID maps to its products, and the same object is passed to
     * CategoryPagerAdapter.
     */
    public final HashMap<String, ArrayList<ListItem>> productsByCategory = new HashMap<>();

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public EditText searchEditText, telcoNumberEditText;
    public ImageButton clearSearchButton;
    public View itemLayout;
    public RelativeLayout searchSection, bottomSection;
    public TextView amountText,labelSearchNumber,headerTextView;
    public Button buyButton;
    /**
     * This is 0, and it is the base for mode arguments such as DEFAULT_VALUE + 1.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * This list holds category IDs in first-seen order until the reverse below flips them.
     */
    public final ArrayList<String> categories = new ArrayList<>();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_eloading_services);

        // Handle window insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(11));

        // Hide elements if intent key is true
        final boolean hideElements = getIntent().getBooleanExtra("hideElements", false);

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setContentInsetsAbsolute(DEFAULT_VALUE, DEFAULT_VALUE);
        toolbar.setContentInsetStartWithNavigation(0);

        // Setup back button
        ImageView backButton = findViewById(R.id.imageViewBack);
        backButton.setOnClickListener(new EloadingProductsClickListener(this, DEFAULT_VALUE));
        itemLayout = findViewById(R.id.itemLayout);
        buyButton = findViewById(R.id.buyButton);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        searchEditText = findViewById(R.id.searchEditText);
        telcoNumberEditText = findViewById(R.id.mobileNumberInput);
        clearSearchButton = findViewById(R.id.contactPickerIcon);
        searchSection = findViewById(R.id.searchSection);
        labelSearchNumber = findViewById(R.id.labelSearchNumber);
        headerTextView = findViewById(R.id.headerText);
        clearSearchButton = findViewById(R.id.contactPickerIcon);
        bottomSection = findViewById(R.id.bottomSection);
        amountText = findViewById(R.id.textAmount);


        // hideElements defaults to false, so the search section and its label show unless the
        // extra asks for them to be hidden.
        if (hideElements) {
            searchSection.setVisibility(View.GONE);
            labelSearchNumber.setVisibility(View.GONE);
        }

        // The ViewModel is scoped to this activity and is shared with MobileNumberInputWatcher.
        final MobileNumberViewModel viewModel =
                new ViewModelProvider(this).get(MobileNumberViewModel.class);


        // The amount watcher is added before MobileNumberInputWatcher, so it runs first on each
        // text change.
        ViewHelpers.addAmountTextWatcher(telcoNumberEditText, bottomSection, amountText, buyButton);
        telcoNumberEditText.addTextChangedListener(new MobileNumberInputWatcher(this, viewModel, DEFAULT_VALUE));


        // Retrieve intent values
        final Intent intent = getIntent();
        final String telcoName = intent.getStringExtra("telcoName");
        final String headerText = intent.getStringExtra("setHeaderText");
        final String categoryID = intent.getStringExtra("categoryName");
        key = intent.getStringExtra("key");
        // A missing telcoName extra produces "null.json".
        final String jsonFilename = telcoName + ".json";

        headerTextView.setText(headerText != null ? headerText : "Load");

        // Load products from JSON
        final JSONArray jsonArray = ViewHelpers.loadJsonArrayFromAssets(this, jsonFilename);
        // When loading fails, both collections stay empty and the empty-state branch below shows
        // the message.
        if (jsonArray != null) {
            productsByCategory.clear();
            categories.clear();

            // Each row has its own try, so a bad row is skipped without stopping the loop.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    final JSONObject obj = jsonArray.getJSONObject(i);
                    final ListItem product = new ListItem();
                    product.code = obj.getString("Product Code");
                    product.label = obj.getString("Product Name");
                    // Here Validity is read with getString, so a row without Validity throws and
                    // is skipped entirely.
                    product.value = obj.getString("Validity");
                    product.reference = obj.getString("Description");
                    // The value is discarded, but a row that lacks Product ID still throws and is
                    // skipped.
                    obj.getString("Product ID");
                    product.note = obj.getString("Category ID");
                    product.amount = Double.parseDouble(obj.getString("Price"));

                    // A null categoryName extra keeps every row; otherwise only rows with a
                    // matching Category ID are kept, which gives one tab.
                    if (categoryID == null || categoryID.equals(product.note)) {
                        // The category list and its tab entry are created together when an ID is
                        // first met.
                        if (!productsByCategory.containsKey(product.note)) {
                            productsByCategory.put(product.note, new ArrayList<>());
                            categories.add(product.note);
                        }
                        productsByCategory.get(product.note).add(product);
                    }
                } catch (final JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Sort the products of each category
            for (Map.Entry<String, ArrayList<ListItem>> entry : productsByCategory.entrySet()) {
                // Sorting is ascending by ProductPriceFunction(1) and stable, so equal keys keep
                // file order.
                Collections.sort(entry.getValue(), Comparator.comparingDouble(new ProductPriceFunction(DEFAULT_VALUE + 1)));
            }
            // Tabs end up in reverse of first appearance: rows whose categories appear as A, B, C
            // give tabs C, B, A.
            Collections.reverse(categories);
        }

        // Handle empty state
        if (productsByCategory.isEmpty()) {
            final TextView emptyView = findViewById(R.id.emptyText);
            emptyView.setText("No products found for the selected category.");
            emptyView.setVisibility(View.VISIBLE);
            // This is the same R.id.itemLayout view already held in itemLayout, and hiding it
            // removes the product area.
            final LinearLayout container = findViewById(R.id.itemLayout);
            container.setVisibility(View.GONE);
        } else {
            // Setup ViewPager and TabLayout
            final CategoryPagerAdapter adapter = new CategoryPagerAdapter(this);
            // The adapter receives the activity's own collections by reference.
            adapter.categories = categories;
            adapter.productsByCategory = productsByCategory;

            viewPager.setAdapter(adapter);
            // attach comes after setAdapter, because TabLayoutMediator throws when the pager has
            // no adapter.
            new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(4, this)).attach();
        }

        // Disable buyButton by default
        buyButton.setEnabled(false);

        // Add TextWatcher to searchEditText
        searchEditText.addTextChangedListener(new EditTextWatcher(this, DEFAULT_VALUE));

        // Mode 1 of EloadingProductsClickListener is attached to the R.id.contactPickerIcon view
        // held in clearSearchButton.
        clearSearchButton.setOnClickListener(new EloadingProductsClickListener(this,1));

        // Set up buyButton click listener
        buyButton.setOnClickListener(new BuyClickListener(2, this));
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call comes first; ViewHelpers then checks requestCode against its contacts
        // request.
        ViewHelpers.handleContactPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked number, if accepted, is written into telcoNumberEditText.
        ViewHelpers.handleContactPickResult(this, requestCode, resultCode, data, telcoNumberEditText);
    }
}
