/*
 * Shows FakeRingerActivity's duration counter as mm:ss in durationView. It adds one to the counter
 * and reposts itself one second later on the shared handler.
 */
package com.syvilio.call;

import java.util.Locale;

class FakeRingerCallTimer implements Runnable {

    final FakeRingerSwipeListener owner;

    FakeRingerCallTimer(FakeRingerSwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: duration 61 shows 01:01. Values past an hour wrap, so 3600 shows 00:00.
        long minute = (owner.activity.duration % 3600) / 60;
        long second = owner.activity.duration % 60;
        String timeString = String.format(Locale.US, "%02d:%02d", minute, second);

        owner.activity.duration += 1;
        owner.activity.durationView.setText(timeString);
        owner.activity.handler.postDelayed(this, 1000);
    }

}
