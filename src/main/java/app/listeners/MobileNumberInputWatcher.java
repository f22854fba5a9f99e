/*
 * Watches mobile number fields on four screens, chosen by mode. Every mode writes the text into
 * MobileNumberViewModel first and then updates that screen's submit control. Modes 0 and 3 store
 * the raw text and test it against the "09" plus nine digits pattern. Mode 2 trims first and also
 * requires the three name fields. Mode 1 leaves the check to RetailerLmapActivity.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.talneren.mannapaylite.EloadingProductsActivity;
import com.talneren.mannapaylite.RetailerLmapActivity;
import com.talneren.mannapaylite.RetailerStandardActivity;
import com.talneren.mannapaylite.SendTransactions;
import com.talneren.mannapaylite.viewmodel.MobileNumberViewModel;

import app.text.SimpleTextWatcher;

public final class MobileNumberInputWatcher extends SimpleTextWatcher {
    public final int mode;
    public final AppCompatActivity activity;
    public final MobileNumberViewModel viewModel;

    public MobileNumberInputWatcher(AppCompatActivity appCompatActivity, MobileNumberViewModel mobileNumberViewModel, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
        this.viewModel = mobileNumberViewModel;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppCompatActivity appCompatActivity = this.activity;
        MobileNumberViewModel mobileNumberViewModel = this.viewModel;
        // The activity is cast per mode, so a listener built with the wrong activity type fails
        // with ClassCastException on the first edit.
        switch (this.mode) {
            case 0:
                // Raw text, so " 09" with a leading space fails the pattern.
                String number = charSequence.toString();
                mobileNumberViewModel.setMobileNumber(number);
                ((EloadingProductsActivity) appCompatActivity).buyButton.setEnabled(number.matches("^09\\d{9}$"));
                return;
            case 1:
                mobileNumberViewModel.setMobileNumber(charSequence.toString());
                // The activity's own check decides, after the view model holds the new number.
                RetailerLmapActivity.updateSubmitState((RetailerLmapActivity) appCompatActivity);
                return;
            case 2:
                // Trimmed, so surrounding spaces do not block a valid number here, unlike modes 0
                // and 3.
                String trimmed = charSequence.toString().trim();
                mobileNumberViewModel.setMobileNumber(trimmed);
                boolean matches = trimmed.matches("^09\\d{9}$");
                RetailerStandardActivity retailerStandardActivity = (RetailerStandardActivity) appCompatActivity;
                // Enabled only with a valid number and with first, last and middle names all
                // non-blank. The activity also runs this check when a name changes.
                retailerStandardActivity.submitButton.setEnabled(matches && !retailerStandardActivity.firstNameField.getText().toString().trim().isEmpty() && !retailerStandardActivity.lastNameField.getText().toString().trim().isEmpty() && !retailerStandardActivity.middleNameField.getText().toString().trim().isEmpty());
                return;
            default:
                // Mode 3 and any higher value land here.
                String typedNumber = charSequence.toString();
                mobileNumberViewModel.setMobileNumber(typedNumber);
                ((SendTransactions) appCompatActivity).submitButton.setEnabled(typedNumber.matches("^09\\d{9}$"));
                return;
        }
    }
}
