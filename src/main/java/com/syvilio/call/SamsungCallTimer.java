/*
 * Shows DisplaySamsungActivity's timestamp counter as mm:ss in callDurationView. It adds one to
 * the counter and reposts itself every second on the shared handler.
 */
package com.syvilio.call;

import java.util.Locale;

class SamsungCallTimer implements Runnable {

    final SamsungSwipeListener owner;

    SamsungCallTimer(SamsungSwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: timestamp 125 gives minute 2 and second 5, shown as 02:05. Hours wrap away.
        long minute = (owner.activity.timestamp % 3600) / 60;
        long second = owner.activity.timestamp % 60;
        String timeString = String.format(Locale.US, "%02d:%02d", minute, second);

        owner.activity.timestamp += 1;
        owner.activity.callDurationView.setText(timeString);
        owner.activity.handler.postDelayed(this, 1000);
    }

}
