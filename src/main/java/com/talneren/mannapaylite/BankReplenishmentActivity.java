/*
 * Shows a list of bank deposit entries read from the asset file banks.json. Each entry's "image"
 * name is mapped to a drawable, and its name, account name, account number and notes are copied
 * into a ListItemData. The entries go into a RecyclerListAdapter on a vertical list. Two variants
 * of NavigationClickListener handle the toolbar back icon (0) and the continue button (1).
 */
package com.talneren.mannapaylite;

import app.util.ViewHelpers;

import app.listeners.ListItemData;
import app.listeners.NavigationClickListener;
import app.listeners.RecyclerListAdapter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankReplenishmentActivity extends AppCompatActivity {
    public RecyclerView bankList;
    /**
     * Filled once in onCreate and handed to the adapter as its entries.
     */
    public ArrayList<ListItemData> banks;

    public static final int defaultPosition = 0;

    public Button continueButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_replenishment);

        Toolbar my_toolbar = findViewById(R.id.toolbar_bank_replenishment);
        setSupportActionBar(my_toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar above. The title is
        // hidden so the toolbar shows only its own views.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Zeroing both insets lets the custom back icon sit at the toolbar's start edge.
        my_toolbar.setContentInsetsAbsolute(0, 0);
        my_toolbar.setContentInsetStartWithNavigation(0);
        ImageView toolBarBackIcon = findViewById(R.id.toolBarBackIcon);
        toolBarBackIcon.setOnClickListener(new NavigationClickListener(this, 0));

        bankList = findViewById(R.id.bankList);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        // Created before the try, so the adapter still gets a list (possibly empty) if loading
        // fails.
        banks = new ArrayList<>();
        continueButton = findViewById(R.id.continueButton);

        try {
            //Load JSON from banks.json
            JSONObject jsonObject = ViewHelpers.loadJsonObjectFromAssets(this, "banks.json");
            // The file must hold a top-level object with a "banks" array. A missing key throws
            // JSONException, which the catch below absorbs.
            JSONArray bankListJson = jsonObject.getJSONArray("banks");

            //Iterate through all the loaded items to get the information
            for (int i = 0; i < bankListJson.length(); i++) {
                //Cache current item
                JSONObject currentItem = bankListJson.getJSONObject(i);
                String bankImageString = currentItem.getString("image");
                int imageResourceId;

                // Any image name not listed falls back to ic_bank_default. A new bank icon needs
                // both a drawable and a case here.
                switch (bankImageString) {
                    case "ic_bank_bpi":
                        imageResourceId = R.drawable.ic_bank_bpi;
                        break;
                    case "ic_bank_bdc":
                        imageResourceId = R.drawable.ic_bank_bdc;
                        break;
                    case "ic_bank_bds":
                        imageResourceId = R.drawable.ic_bank_bds;
                        break;
                    case "ic_bank_aub":
                        imageResourceId = R.drawable.ic_bank_aub;
                        break;
                    case "ic_bank_mbk":
                        imageResourceId = R.drawable.ic_bank_mbk;
                        break;
                    case "ic_bank_pnb":
                        imageResourceId = R.drawable.ic_bank_pnb;
                        break;
                    case "ic_bank_pbb":
                        imageResourceId = R.drawable.ic_bank_pbb;
                        break;
                    case "ic_bank_scb":
                        imageResourceId = R.drawable.ic_bank_scb;
                        break;
                    case "ic_bank_ubk":
                        imageResourceId = R.drawable.ic_bank_ubk;
                        break;
                    case "ic_bank_esw":
                        imageResourceId = R.drawable.ic_bank_esw;
                        break;
                    default:
                        imageResourceId = R.drawable.ic_bank_default;
                        break;
                }

                //Get the rest of the infomation
                String bankName = currentItem.getString("bankName");
                String bankAccountName = currentItem.getString("bankAccountName");
                String bankAccountNumber = currentItem.getString("bankAccountNumber");
                String bankNotes = currentItem.getString("bankNotes");

                //Add to the array list to be shown
                ListItemData listItemData = new ListItemData();
                listItemData.title = bankName;
                listItemData.subtitle = bankAccountName;
                listItemData.description = bankAccountNumber;
                // Fields are mapped in order: bankName becomes title, account name becomes
                // subtitle, account number becomes description, and notes become value.
                listItemData.value = bankNotes;
                listItemData.iconRes = imageResourceId;
                banks.add(listItemData);
            }

        } catch (Exception err) {
            // Errors are only printed. The screen still opens with whatever was parsed before the
            // failure.
            err.printStackTrace();
        }

        RecyclerListAdapter recyclerListAdapter = new RecyclerListAdapter(0);
        // The adapter's items field receives this activity, while entries receives the list data.
        recyclerListAdapter.items = this;
        recyclerListAdapter.entries = banks;
        bankList.setAdapter(recyclerListAdapter);

        //Handle continue button click
        continueButton.setOnClickListener(new NavigationClickListener(this, 1));
    }
}
