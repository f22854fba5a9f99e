/*
 * Opens a themed date picker for mode 0 or a time picker for any other mode, starting from
 * LoadRefundActivity's shared calendar. The chosen value returns through DateSetListener or
 * TimeSetListener, which write it into that calendar and format it with the format given here. A
 * PickerShowListener with the matching mode recolours the dialog buttons once shown.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.talneren.mannapaylite.LoadRefundActivity;
import com.talneren.mannapaylite.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import androidx.appcompat.view.ContextThemeWrapper;

public final class PickerClickListener implements View.OnClickListener {
    public final int mode;
    public final LoadRefundActivity activity;
    public final SimpleDateFormat format;

    public PickerClickListener(LoadRefundActivity activity, SimpleDateFormat fmt, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.format = fmt;
    }

    @Override public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                LoadRefundActivity act = this.activity;
                int y = act.calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so March gives 2 and
                // passes through unchanged.
                int m = act.calendar.get(Calendar.MONTH);
                int d = act.calendar.get(Calendar.DAY_OF_MONTH);

                ContextThemeWrapper ctx = new ContextThemeWrapper(act, R.style.PickerDialogTheme);
                DatePickerDialog dlg = new DatePickerDialog(ctx, new DateSetListener(act, this.format), y, m, d);
                // The show listener is attached before show() so it runs for this display.
                dlg.setOnShowListener(new PickerShowListener(act, dlg, 0));
                dlg.show();
                break;
            }
            default: {
                LoadRefundActivity act = this.activity;
                int h = act.calendar.get(Calendar.HOUR_OF_DAY);
                int min = act.calendar.get(Calendar.MINUTE);

                ContextThemeWrapper ctx = new ContextThemeWrapper(act, R.style.PickerDialogTheme);
                // false selects a 12-hour clock layout.
                TimePickerDialog dlg = new TimePickerDialog(ctx, new TimeSetListener(act, this.format), h, min, false);
                dlg.setOnShowListener(new PickerShowListener(act, dlg, 1));
                dlg.show();
                break;
            }
        }
    }
}
