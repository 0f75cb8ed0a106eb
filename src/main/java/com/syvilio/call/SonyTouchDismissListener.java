/*
 * On any touch event, stops DisplaySonyActivity's voice playback and then closes it. Returning
 * false leaves the event unconsumed.
 */
package com.syvilio.call;

import android.view.MotionEvent;
import android.view.View;

class SonyTouchDismissListener implements View.OnTouchListener {

    private final DisplaySonyActivity activity;

    SonyTouchDismissListener(DisplaySonyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.stopVoice();
        activity.finish();
        return false;
    }
}
