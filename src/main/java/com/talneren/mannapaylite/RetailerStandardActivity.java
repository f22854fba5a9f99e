/*
 * Builds a retailer registration form with a mobile number field, three name fields and four
 * address spinners for region, province, city or municipality, and barangay. onCreate binds the
 * views and hooks text watchers so that every edit re-runs the mobile number check in
 * MobileNumberInputWatcher. It then loads four JSON reference tables from assets and fills the
 * region spinner from the first table. Each region description becomes a spinner entry, and its
 * code is stored in regionCodes under that description. The province, city and barangay lists, the
 * other code maps and the string fields are public and are not filled here. The click and spinner
 * listeners each receive this activity and an integer index.
 */
package com.talneren.mannapaylite;

import androidx.lifecycle.ViewModelProvider;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.text.SimpleTextWatcher;
import app.util.ViewHelpers;

import app.listeners.MobileNumberInputWatcher;
import app.listeners.RetailerStandardClickListener;
import app.listeners.SpinnerSelectionListener;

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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talneren.mannapaylite.viewmodel.MobileNumberViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RetailerStandardActivity extends AppCompatActivity {
    public EditText mobileNumberField;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText middleNameField;

    public Spinner regionSpinner;
    public Spinner provinceSpinner;
    public Spinner cityMunSpinner;
    public Spinner barangaySpinner;
    public Button submitButton;
    public ImageButton clearButton;
    public RelativeLayout mainLayout;
    public TextView statusTextView;

    /**
     * Each array holds the RECORDS array of one asset file. An array stays null if loading fails
     * before its turn in onCreate.
     */
    public JSONArray regionsArray;
    public JSONArray provincesArray;
    public JSONArray cityMunArray;
    public JSONArray barangaysArray;

    /**
     * These lists are spinner entries. Only regionNames is built in this class, by
     * populateRegions, which replaces the list on each call.
     */
    public ArrayList regionNames;
    public ArrayList provinceNames;
    public ArrayList cityMunNames;
    public ArrayList barangayNames;

    public String mobileNumber;
    public String firstName;
    public String lastName;
    public String region;
    public String province;
    public String city;

    /**
     * Each map goes from a display name to its code. Because names are the keys, two region
     * records with the same regDesc keep only the last code, while regionNames lists the name
     * twice.
     */
    public final HashMap<String, String> regionCodes = new HashMap<>();
    public final HashMap<String, String> provinceCodes = new HashMap<>();
    public final HashMap<String, String> cityMunCodes = new HashMap<>();
    public final HashMap<String, String> barangayCodes = new HashMap<>();

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_retailer_standard);

        View mainView = findViewById(R.id.main);
        // EdgeToEdge lets content draw under the status and navigation bars, so the root view is
        // padded by exactly the bar sizes. The insets are returned unchanged so child views
        // receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        mobileNumberField = findViewById(R.id.mobile_number);
        firstNameField = findViewById(R.id.first_name);
        lastNameField = findViewById(R.id.last_name);
        middleNameField = findViewById(R.id.middle_name);

        regionSpinner = findViewById(R.id.regions);
        provinceSpinner = findViewById(R.id.prov);
        cityMunSpinner = findViewById(R.id.city_mun);
        barangaySpinner = findViewById(R.id.brgy);
        submitButton = findViewById(R.id.submit);
        clearButton = findViewById(R.id.contact_picker);
        statusTextView = findViewById(R.id.limit);
        mainLayout = findViewById(R.id.main_layout);

        Toolbar toolbar = findViewById(R.id.toolbar_retailer_standard);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title is hidden and the toolbar's content insets are zeroed, so its own views start
        // at the very edge whether or not a navigation icon is shown.
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);

        ImageView navButton = findViewById(R.id.nav_back);
        // One listener class serves three controls, told apart by index: 0 for back, 1 for the
        // contact_picker button and 2 for submit.
        navButton.setOnClickListener(new RetailerStandardClickListener(this, DEFAULT_INDEX));

        // Built through ViewModelProvider on this activity, so the view model is scoped to the
        // activity and survives configuration changes.
        MobileNumberViewModel mobileNumberViewModel = new ViewModelProvider(this).get(MobileNumberViewModel.class);
        ViewHelpers.addAmountTextWatcher(mobileNumberField, mainLayout, statusTextView, submitButton);
        // Held in a final local so the names watcher below can call it. This screen passes 2,
        // while SendTransactions passes 3.
        final MobileNumberInputWatcher numberCheck = new MobileNumberInputWatcher(this, mobileNumberViewModel, 2);
        mobileNumberField.addTextChangedListener(numberCheck);
        // The names re-run the number's check too, so Submit follows whichever field changes last.
        SimpleTextWatcher namesWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In this replayed call only the text carries meaning, because start, before and
                // count are all zero.
                numberCheck.onTextChanged(mobileNumberField.getText(), 0, 0, 0);
            }
        };
        firstNameField.addTextChangedListener(namesWatcher);
        lastNameField.addTextChangedListener(namesWatcher);
        middleNameField.addTextChangedListener(namesWatcher);

        clearButton.setOnClickListener(new RetailerStandardClickListener(this, 1));

        // The four tables load in order and share one catch. If a file is missing or lacks a
        // RECORDS array, the remaining loads are skipped, later arrays stay null and the region
        // spinner gets no adapter. The code after the catch still attaches every listener.
        try {
            JSONObject jsonRegion = ViewHelpers.loadJsonObjectFromAssets(this, "refregion.json");
            regionsArray = jsonRegion.getJSONArray("RECORDS");

            JSONObject jsonProvince = ViewHelpers.loadJsonObjectFromAssets(this, "refprovince.json");
            this.provincesArray = jsonProvince.getJSONArray("RECORDS");

            JSONObject jsonCityMun = ViewHelpers.loadJsonObjectFromAssets(this, "refcitymun.json");
            this.cityMunArray = jsonCityMun.getJSONArray("RECORDS");

            JSONObject jsonBrgy = ViewHelpers.loadJsonObjectFromAssets(this, "refbrgy.json");
            this.barangaysArray = jsonBrgy.getJSONArray("RECORDS");

            populateRegions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Indexes 0 to 3 follow the spinners in order from region down to barangay.
        regionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, DEFAULT_INDEX));
        provinceSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
        cityMunSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 2));
        barangaySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 3));

        submitButton.setOnClickListener(new RetailerStandardClickListener(this, 2));
    }

    /**
     * Reads regDesc and regCode from each region record. Both reads happen before the add, so a
     * record missing either key throws, is logged and is skipped entirely, which keeps the list
     * and the map in step. For example, records A/01, B with no code and C/03 give names [A, C]
     * and codes {A=01, C=03}. regionsArray must be set before this is called.
     */
    public final void populateRegions() {
        regionNames = new ArrayList<>();
        for (int i = 0; i < regionsArray.length(); i++) {
            try {
                JSONObject obj = regionsArray.getJSONObject(i);
                String name = obj.getString("regDesc");
                String code = obj.getString("regCode");
                regionNames.add(name);
                regionCodes.put(name, code);
            }
            catch(Exception e){
              e.printStackTrace();
            }
        }
        // The same spinner_item layout is used both for the closed spinner and for its drop-down
        // rows.
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item, regionNames);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        regionSpinner.setAdapter(adapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked contact result goes to ViewHelpers with the mobile field as its target. The
        // permission result below goes the same way, after super in both cases.
        ViewHelpers.handleContactPickResult(this, requestCode, resultCode, data, mobileNumberField);
    }

    //check runtime permissions
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ViewHelpers.handleContactPermissionResult(this, requestCode, grantResults);
    }
}
