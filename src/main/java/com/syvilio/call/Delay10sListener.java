/*
 * Selects time option 1, labels the time field "Start after 10s" and closes MainActivity's
 * time-picking dialog.
 */
package com.syvilio.call;

import android.view.View;

class Delay10sListener implements View.OnClickListener {

    private final MainActivity activity;

    Delay10sListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timeOption = 1;
        activity.timeEditText.setText("Start after 10s");

        activity.pickTimeDialog.dismiss();
    }
}
