/*
 * Closes DisplaySonyActivity on any touch event, whatever its action or position. It returns
 * false, so the event is not consumed.
 */
package com.syvilio.call;

import android.view.MotionEvent;
import android.view.View;

class SonyTouchListener implements View.OnTouchListener {

    final DisplaySonyActivity activity;
    float downX, moveX, downY, moveY;

    SonyTouchListener(DisplaySonyActivity activity) {
        this.activity = activity;
        this.downX = 0.0f;
        this.moveX = 0.0f;
        this.downY = 0.0f;
        this.moveY = 0.0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return false;
    }
}
