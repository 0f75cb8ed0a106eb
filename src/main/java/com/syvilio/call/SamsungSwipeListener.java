/*
 * Touch listener for DisplaySamsungActivity's answer control. A press stores its point and hides
 * the answer button. A move more than 60 pixels to the right switches to the in-call layout,
 * silences the ringer, stops ringing and plays the voice, then schedules SamsungCallTimer and
 * SamsungAutoFinishTask. A move more than 200 pixels left, up or down closes the activity instead.
 * Release or cancel shows both the answer and decline buttons again.
 */
package com.syvilio.call;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

class SamsungSwipeListener implements View.OnTouchListener {

    final DisplaySamsungActivity activity;
    /**
     * The press point and the latest move point, in the touched view's coordinates. Moves are
     * measured from the press.
     */
    float downX, moveX, downY, moveY;

    SamsungSwipeListener(DisplaySamsungActivity activity) {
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

            activity.answerButton.setVisibility(View.INVISIBLE);
        } else if (action == MotionEvent.ACTION_MOVE) {
            this.moveX = event.getX();
            this.moveY = event.getY();

            // A swipe to the right answers the call; other long swipes close the screen
            if (this.moveX - 60 > this.downX) {
                activity.frameSecond.setVisibility(View.INVISIBLE);
                activity.imageLeftView.setVisibility(View.GONE);
                activity.imageRightView.setVisibility(View.GONE);
                activity.contactPhotoView.setVisibility(View.GONE);

                activity.optionLayout.setVisibility(View.VISIBLE);

                // The decline and answer buttons are removed from actionLayout rather than hidden,
                // and endCallButton takes their place.
                activity.actionLayout.removeView(activity.declineButton);
                activity.endCallButton.setVisibility(View.VISIBLE);
                activity.actionLayout.removeView(activity.answerButton);

                activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                // Removing hangUpTask keeps that pending handler task from running after the
                // answer.
                activity.handler.removeCallbacks(activity.hangUpTask);

                activity.callStatusView.setText(activity.getResources().getString(R.string.on_going_call));

                activity.stopRinging();
                activity.wakeLock.acquire();

                activity.playVoice();

                activity.handler.postDelayed(new SamsungCallTimer(this), 10);
                // duration is in seconds: a value of 20 finishes the screen 20000 ms later. The
                // first timer tick above comes after 10 ms.
                activity.handler.postDelayed(new SamsungAutoFinishTask(this), (activity.duration * 1000));
            } else {
                // Example: a press at x 400 and a move to x 199 closes the screen, since 199 + 200
                // < 400.
                if (this.moveX + 200 < this.downX) {
                    activity.finish();
                } else if (this.moveY + 200 < this.downY) {
                    activity.finish();
                } else if (this.moveY - 200 > this.downY) {
                    activity.finish();
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // declineButton is shown as well, although this listener's press only hid
            // answerButton.
            activity.declineButton.setVisibility(View.VISIBLE);
            activity.answerButton.setVisibility(View.VISIBLE);
        }

        // Returning false lets the view's own touch handling also receive the event.
        return false;
    }

}
