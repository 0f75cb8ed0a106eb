/*
 * Selects time option 2, labels the time field "Start after 30s" and closes MainActivity's
 * time-picking dialog.
 */
package com.syvilio.call;

import android.view.View;

class Delay30sListener implements View.OnClickListener {

    private final MainActivity activity;

    Delay30sListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timeOption = 2;
        activity.timeEditText.setText("Start after 30s");

        activity.pickTimeDialog.dismiss();
    }
}
