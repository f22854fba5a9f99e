/*
 * Bottom-sheet confirmation for a product purchase. newInstance packs the product, customer
 * number, command key and optional email into arguments. onCreateView unpacks them, shows the
 * reference, amount, description and customer number, and resolves the command key through
 * ViewHelpers.getSendOptionInfo. Confirm is handed to SendCommandClickListener with the resolved
 * key and the checkbox, and back dismisses the sheet.
 */
package com.talneren.mannapaylite;

import app.util.ViewHelpers;

import app.listeners.ListItem;
import app.listeners.SendCommandClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

public class ConfirmDialogFragment extends BottomSheetDialogFragment {
    public ListItem product;
    public String command, customerNumber, email;

    /**
     * Use this to create the fragment, so the arguments survive recreation. When email is null it
     * is left out, and reading "email" later gives null.
     */
    public static ConfirmDialogFragment newInstance(ListItem product, String customerNumber, String commandKey, String email) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        // ListItem must be Serializable for putSerializable to accept it.
        args.putSerializable("product", product);
        args.putString("customer_number", customerNumber);
        args.putString("commandKey", commandKey);
        if (email != null) args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.bottom_sheet_confirm, container, false);
        // Fetch arguments
        if (getArguments() != null) {
            product = (ListItem) getArguments().getSerializable("product");
            customerNumber = getArguments().getString("customer_number");
            email = getArguments().getString("email");
        }

        // Null check for product
        if (product == null) {
            Toast.makeText(getContext(), "Product is null!", Toast.LENGTH_SHORT).show();
            dismiss();
            return view;
        }

        // Set contents here
        TextView offerTitle = view.findViewById(R.id.offerTitle);
        TextView refTextView = view.findViewById(R.id.refDescTextView);
        TextView offerAmount = view.findViewById(R.id.offerAmount);
        TextView offerDescription = view.findViewById(R.id.offerDescription);
        TextView custAccountNumber = view.findViewById(R.id.custAccountNumber);
        CheckBox confirmCheckBox = view.findViewById(R.id.confirmCheckBox);

        // Set values
        refTextView.setText(product.reference);
        // Locale.US keeps the decimal point a dot whatever the device locale. For example, 99.5
        // shows as "₱99.50".
        offerAmount.setText(String.format(Locale.US, "₱%.2f", product.amount));
        offerDescription.setText(product.value);

        custAccountNumber.setText(customerNumber);

        // The stored "commandKey" argument is a lookup name. The value under "key" in the map
        // returned for it is what the confirm listener receives.
        String commandKey = (String) ViewHelpers.getSendOptionInfo(getArguments().getString("commandKey")).get("key");

        // Set OnClickListener
        Button backButton = view.findViewById(R.id.backButton);
        Button confirmButton = view.findViewById(R.id.confirmButton);

        backButton.setOnClickListener(v -> {
            // Go back
            dismiss();
        });

        // The listener gets this fragment, the resolved key and the checkbox, so it can check
        // consent before sending.
        confirmButton.setOnClickListener(new SendCommandClickListener(this, commandKey, confirmCheckBox));
        return view;
    }
}
