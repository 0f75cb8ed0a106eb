/*
 * Shows the elapsed call time as mm:ss in callStatusView. The shared timestamp counter is
 * increased once per run, and the task reposts itself every second.
 */
package com.syvilio.call;

import java.util.Locale;

class AsusCallTimer implements Runnable {

    private final AsusAnswerListener owner;

    AsusCallTimer(AsusAnswerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: timestamp 3725 gives minute 2 and second 5, shown as 02:05. Whole hours are
        // dropped.
        long minute = (owner.activity.timestamp % 3600) / 60;
        long second = owner.activity.timestamp % 60;
        String timeString = String.format(Locale.US, "%02d:%02d", minute, second);

        owner.activity.timestamp += 1;
        owner.activity.callStatusView.setText(timeString);
        owner.activity.handler.postDelayed(this, 1000);
    }

}
