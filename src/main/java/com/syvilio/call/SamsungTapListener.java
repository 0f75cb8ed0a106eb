/*
 * Touch listener on DisplaySamsungActivity that hides the decline button while pressed. A swipe
 * far enough left, up or down closes the activity. Release or cancel shows both buttons again.
 */
package com.syvilio.call;

import android.view.MotionEvent;
import android.view.View;

class SamsungTapListener implements View.OnTouchListener {

    final DisplaySamsungActivity activity;
    /**
     * The press point and the latest move point, in the touched view's coordinates.
     */
    float downX, moveX, downY, moveY;

    SamsungTapListener(DisplaySamsungActivity activity) {
        this.activity = activity;
        this.downX = 0.0f;
        this.moveX = 0.0f;
        this.downY = 0.0f;
        this.moveY = 0.0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();

            activity.declineButton.setVisibility(View.INVISIBLE);
        } else if (action == MotionEvent.ACTION_MOVE) {
            this.moveX = event.getX();
            this.moveY = event.getY();

            // A move more than 60 pixels to the right matches no case and leaves the screen as it
            // is.
            if (this.moveX - 60 > this.downX) {
                // do nothing
            } else {
                // Left needs only more than 100 pixels here: a press at x 300 and a move to x 199
                // closes the screen. Up and down still need more than 200 pixels.
                if (this.moveX + 100 < this.downX) {
                    activity.finish();
                } else if (this.moveY + 200 < this.downY) {
                    activity.finish();
                } else if (this.moveY - 200 > this.downY) {
                    activity.finish();
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Restores both buttons, whichever of them was hidden.
            activity.declineButton.setVisibility(View.VISIBLE);
            activity.answerButton.setVisibility(View.VISIBLE);
        }

        return false;
    }

}
