/*
 * Watches the recipient field on CustomEloadProductsActivity. It pushes each edit into
 * MobileNumberViewModel and enables the submit button only for a valid input. Mode 0 checks a
 * mobile number. Any other mode checks an account number and also updates the bottom bar colour
 * and the hint text.
 */
package app.listeners;

import android.view.View;

import com.talneren.mannapaylite.CustomEloadProductsActivity;
import com.talneren.mannapaylite.R;
import com.talneren.mannapaylite.viewmodel.MobileNumberViewModel;

import app.text.SimpleTextWatcher;

public final class CustomEloadMobileWatcher extends SimpleTextWatcher {
    public final int mode;
    public final CustomEloadProductsActivity activity;
    public final MobileNumberViewModel viewModel;

    public CustomEloadMobileWatcher(CustomEloadProductsActivity customEloadProductsActivity, MobileNumberViewModel mobileNumberViewModel, int mode) {
        this.mode = mode;
        this.activity = customEloadProductsActivity;
        this.viewModel = mobileNumberViewModel;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CustomEloadProductsActivity customEloadProductsActivity = this.activity;
        MobileNumberViewModel mobileNumberViewModel = this.viewModel;
        // Mode 0 stores the raw text, while other modes store it trimmed.
        switch (this.mode) {
            case 0:
                // Untrimmed, so a leading or trailing space makes the match fail; only "09"
                // followed by exactly nine digits, 11 characters in all, enables submit.
                String number = charSequence.toString();
                mobileNumberViewModel.setMobileNumber(number);
                customEloadProductsActivity.submitButton.setEnabled(number.matches("^09\\d{9}$"));
                return;
            default:
                // Account number mode: 8 or 19 digits.
                String trimmed = charSequence.toString().trim();
                mobileNumberViewModel.setMobileNumber(trimmed);
                // Eight digits pass and nineteen pass; nine or eighteen fail, as do letters or
                // inner spaces.
                boolean matches = trimmed.matches("^(\\d{8}|\\d{19})$");
                customEloadProductsActivity.submitButton.setEnabled(matches);
                customEloadProductsActivity.bottomSection.setBackgroundResource(matches ? R.drawable.bg_bar_valid : R.drawable.bg_bar_invalid);
                // A valid entry hides the hint and clears its text.
                if (matches) {
                    customEloadProductsActivity.textAmount.setVisibility(View.INVISIBLE);
                    customEloadProductsActivity.textAmount.setText("");
                    return;
                }
                // Any invalid entry, including an empty one, shows the hint.
                customEloadProductsActivity.textAmount.setVisibility(View.VISIBLE);
                customEloadProductsActivity.textAmount.setText("Please enter an 8 or 19 digit Cignal account number");
                return;
        }
    }
}
