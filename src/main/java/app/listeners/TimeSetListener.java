/*
 * Takes the time chosen in a TimePickerDialog, sets hour and minute in LoadRefundActivity's shared
 * calendar and shows the formatted result in the time field.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.talneren.mannapaylite.LoadRefundActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final LoadRefundActivity activity;
    public final SimpleDateFormat format;

    public TimeSetListener(LoadRefundActivity activity, SimpleDateFormat fmt) {
        this.activity = activity;
        this.format = fmt;
    }

    @Override
    public final void onTimeSet(TimePicker tp, int hour, int min) {
        LoadRefundActivity act = this.activity;
        // HOUR_OF_DAY takes 0 to 23, as the picker reports even with a 12-hour layout, so 3 PM
        // arrives as 15; the date fields are left untouched.
        act.calendar.set(Calendar.HOUR_OF_DAY, hour);
        act.calendar.set(Calendar.MINUTE, min);
        act.timeField.setText(this.format.format(act.calendar.getTime()));
    }
}
