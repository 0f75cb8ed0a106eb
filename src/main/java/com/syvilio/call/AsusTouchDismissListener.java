/*
 * On any touch event, stops the activity's voice playback and then closes the screen. Returning
 * false leaves the event unconsumed.
 */
package com.syvilio.call;

import android.view.MotionEvent;
import android.view.View;

class AsusTouchDismissListener implements View.OnTouchListener {

    private final DisplayAsusActivity activity;

    AsusTouchDismissListener(DisplayAsusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.stopVoice();
        activity.finish();
        return false;
    }
}
