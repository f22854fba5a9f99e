/*
 * Keeps the number in LiveData owned by a ViewModel. setValue notifies observers on every call,
 * even when the number is unchanged.
 */
package com.talneren.mannapaylite.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the mobile or account number last typed on the screen, so it outlives a configuration
 * change.
 */
public class MobileNumberViewModel extends ViewModel {
    public final MutableLiveData<String> mobileNumber = new MutableLiveData<>();

    public final void setMobileNumber(String number) {
        mobileNumber.setValue(number);
    }
}
