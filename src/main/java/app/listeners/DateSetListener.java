/*
 * Takes the date chosen in a DatePickerDialog opened by PickerClickListener, stores it in
 * LoadRefundActivity's shared calendar and shows it in the date field using the given format.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talneren.mannapaylite.LoadRefundActivity;

import java.text.SimpleDateFormat;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final LoadRefundActivity activity;
    public final SimpleDateFormat format;

    public DateSetListener(LoadRefundActivity activity, SimpleDateFormat fmt) {
        this.activity = activity;
        this.format = fmt;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        LoadRefundActivity act = this.activity;
        // Only year, month and day change, so an hour and minute already set by TimeSetListener
        // stay in the calendar.
        act.calendar.set(year, month, day);
        act.dateField.setText(this.format.format(act.calendar.getTime()));
    }
}
