/*
 * Receives the time chosen in the dialog opened by TimePickerOpener. It sets that time on
 * MainActivity's scheduledCalendar, keeping the calendar's date, shows it as a 12-hour label and
 * selects time option 8.
 */
package com.syvilio.call;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final TimePickerOpener outer;

    TimeSetListener(TimePickerOpener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
        outer.activity.scheduledCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        outer.activity.scheduledCalendar.set(Calendar.MINUTE, minutes);
        // Seconds are zeroed so the time falls on the minute. Milliseconds keep their value from
        // when the calendar was created.
        outer.activity.scheduledCalendar.set(Calendar.SECOND, 0);

        Date time = outer.activity.scheduledCalendar.getTime();

        // Example: 14:05 formats as 02:05 PM. Locale.US keeps the AM/PM marker in English.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        String strDate = timeFormat.format(time);
        outer.activity.timeEditText.setText(strDate);

        outer.activity.pickedCalendar = outer.activity.scheduledCalendar;
        // Option 8 stands for a clock time, next to options 1, 2 and 7 set by the delay handlers.
        outer.activity.timeOption = 8;
    }

}
