/*
 * Closes DisplayAsusActivity on any touch event without stopping voice playback. It returns false,
 * so the event is not consumed.
 */
package com.syvilio.call;

import android.view.MotionEvent;
import android.view.View;

class AsusTouchListener implements View.OnTouchListener {

    private final DisplayAsusActivity activity;

    AsusTouchListener(DisplayAsusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return false;
    }
}
