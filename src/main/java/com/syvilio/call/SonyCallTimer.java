/*
 * Uses DisplaySonyActivity's startTime as an elapsed-seconds counter. It shows the counter as
 * mm:ss in callDuration, adds one and reposts itself every second.
 */
package com.syvilio.call;

import java.util.Locale;

class SonyCallTimer implements Runnable {

    private final SonyAnswerListener owner;

    SonyCallTimer(SonyAnswerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: startTime 59 shows 00:59 and the next tick shows 01:00. Whole hours wrap away.
        long minute = (owner.activity.startTime % 3600) / 60;
        long second = owner.activity.startTime % 60;
        String timeString = String.format(Locale.US, "%02d:%02d", minute, second);

        owner.activity.startTime += 1;
        owner.activity.callDuration.setText(timeString);
        owner.activity.handler.postDelayed(this, 1000);
    }

}
