/*
 * Validates the amount string and publishes two LiveData values that observers such as
 * AmountObserver react to.
 */
package com.talneren.mannapaylite.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Checks a typed amount: digits with at most two decimals and more than zero. messageLiveData gets
 * the reason for a refusal ("" when there is none), then amountLiveData gets the accepted amount,
 * or "" when the amount is empty or refused.
 */
public class AmountViewModel extends ViewModel {
    public final MutableLiveData<String> amountLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    public final void setAmount(String amount) {
        String message = "";
        // "12.345" and "1,000" fail the pattern, while "12." passes because zero decimals are
        // allowed after the point.
        if (!amount.isEmpty() && !amount.matches("^\\d+(\\.\\d{0,2})?$")) {
            message = "Enter an amount in numbers, with at most two decimals";
        } else if (!amount.isEmpty() && Double.parseDouble(amount) <= 0) {
            message = "The amount must be more than zero";
        }
        // The message is set before the amount, so an amount observer already sees the matching
        // reason.
        messageLiveData.setValue(message);
        amountLiveData.setValue(message.isEmpty() ? amount : "");
    }
}
