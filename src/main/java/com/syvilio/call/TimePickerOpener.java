/*
 * Resets MainActivity's scheduled calendar to the current time and opens a TimePickerDialog preset
 * to the current hour and minute. TimeSetListener then writes the chosen time back.
 */
package com.syvilio.call;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

class TimePickerOpener implements View.OnClickListener {

    final MainActivity activity;

    TimePickerOpener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.scheduledCalendar = Calendar.getInstance();
        // pickedCalendar is given the same Calendar object, not a copy, so later changes to
        // scheduledCalendar show through it.
        activity.pickedCalendar = activity.scheduledCalendar;

        int hour = activity.scheduledCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = activity.scheduledCalendar.get(Calendar.MINUTE);

        // false selects the 12-hour picker. Because the dialog is not cancelable, back presses and
        // outside touches do not dismiss it.
        TimePickerDialog pickerDialog = new TimePickerDialog(activity, new TimeSetListener(this), hour, minute, false);
        pickerDialog.setCancelable(false);
        pickerDialog.show();

    }
}
