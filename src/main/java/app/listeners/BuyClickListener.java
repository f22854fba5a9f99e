/*
 * Reads the typed denomination and customer number when Buy is tapped and opens a confirmation
 * bottom sheet with them as arguments. The sheet reads the values back under these two bundle
 * keys, so the keys on both sides must match.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.text.TextHelpers;

import com.talneren.mannapaylite.BottomSheetDenomConfirmFragment;
import com.talneren.mannapaylite.EloadingProductsActivity;

/**
 * The products screen's Buy button: opens the denomination sheet with the typed amount and the
 * customer number (mode 2 is that screen).
 */
public final class BuyClickListener implements View.OnClickListener {
    public final int mode;
    public final EloadingProductsActivity activity;

    public BuyClickListener(int mode, EloadingProductsActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle args = new Bundle();
        // Both values are trimmed by TextHelpers.getText, so spaces never reach the sheet. Empty
        // fields are passed as empty strings.
        args.putString("denomination", TextHelpers.getText(this.activity.searchEditText));
        args.putString("customer_number", TextHelpers.getText(this.activity.telcoNumberEditText));
        BottomSheetDenomConfirmFragment sheet = new BottomSheetDenomConfirmFragment();
        sheet.setArguments(args);
        // A new sheet is created on every tap, and the tag names it in the fragment manager.
        sheet.show(this.activity.getSupportFragmentManager(), "denomConfirm");
    }
}
