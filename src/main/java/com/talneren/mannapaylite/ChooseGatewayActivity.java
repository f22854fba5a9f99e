/*
 * Lets the user pick one of three gateway buttons. Each button gets a GatewayClickListener with
 * index 0, 1 or 2. saveAndReturnToMain stores the chosen number and gateway type in the
 * "myAppPreferences" shared preferences, then returns to MainActivity and closes this screen.
 */
package com.talneren.mannapaylite;

import app.insets.InsetsListener;
import app.listeners.GatewayClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

public class ChooseGatewayActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    public Button gatewayOneButton, gatewayTwoButton, gatewayThreeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_choose_gateway);
        View cl = findViewById(R.id.cl);
        // Variant 3 of InsetsListener applies window insets to the root view after edge-to-edge is
        // enabled.
        ViewCompat.setOnApplyWindowInsetsListener(cl, new InsetsListener(3));

        //Get button resources
        gatewayOneButton = findViewById(R.id.gatewayOneButton);
        gatewayTwoButton = findViewById(R.id.gatewayTwoButton);
        gatewayThreeButton = findViewById(R.id.gatewayThreeButton);

        //Set click listeners
        gatewayOneButton.setOnClickListener(new GatewayClickListener(this, 0));
        gatewayTwoButton.setOnClickListener(new GatewayClickListener(this, 1));
        gatewayThreeButton.setOnClickListener(new GatewayClickListener(this, 2));
    }

    /**
     * Stores selected_number and selected_gateway_type. apply updates the in-memory preferences at
     * once, so MainActivity reading the same file sees the new values even before the disk write
     * ends.
     */
    public final void saveAndReturnToMain(String selectedNumber, String selectedGateway) {
        //Save the preferences
        SharedPreferences preferences = getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("selected_number", selectedNumber);
        editor.putString("selected_gateway_type", selectedGateway);
        editor.apply();

        //Go back to MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity instead of stacking a new
        // copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Removes this screen so back does not return to the gateway choice.
        finish();
    }
}
