/*
 * Bottom sheet that shows a denomination and a customer number taken from its arguments. It
 * formats the amount with a ₱ prefix and two decimals. Back dismisses the sheet, and confirm is
 * handed to ActionClickListener variant 0 together with the confirmation checkbox.
 */
package com.talneren.mannapaylite;

import app.listeners.ActionClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetDenomConfirmFragment extends BottomSheetDialogFragment {
    /**
     * Both stay null when the fragment has no arguments.
     */
    public String denomination, customerNumber;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.bottom_sheet_denom_confirm, container, false);

        // Get arguments and null check
        if (getArguments() != null) {
            denomination = getArguments().getString("denomination");
            customerNumber = getArguments().getString("customer_number");
        }

        // Set contents here
        TextView denomAmount = view.findViewById(R.id.denomAmount);
        TextView custAccountNumber = view.findViewById(R.id.custAccountNumber);

        // Find UI elements
        CheckBox confirmCheckBox = view.findViewById(R.id.confirmCheckBox);

        // Format denomAmount
        String formattedAmount;
        try {
            double value = Double.parseDouble(denomination);
            // Example: "50" becomes "₱50.00" and "12.5" becomes "₱12.50".
            formattedAmount = String.format("₱%.2f", value);
        } catch (NumberFormatException e) {
            // Text that does not parse as a number is shown unchanged.
            formattedAmount = denomination;
        }

        // Set values
        denomAmount.setText(formattedAmount);
        custAccountNumber.setText(customerNumber);

        // Set OnClickListener
        Button backButton = view.findViewById(R.id.backButton);
        Button confirmButton = view.findViewById(R.id.confirmButton);

        backButton.setOnClickListener(v -> {
            // Go back
            dismiss();
        });

        // The listener receives this fragment and the checkbox, so it can check the box's state
        // and act on the sheet.
        confirmButton.setOnClickListener(new ActionClickListener(0, this, confirmCheckBox));

        return view;
    }
}
