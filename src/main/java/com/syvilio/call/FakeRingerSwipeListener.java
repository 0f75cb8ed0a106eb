/*
 * Drives the incoming-call screen of FakeRingerActivity from touch gestures. A press records the
 * start point, animates the answer icon, shows the three hints and hides the answer button. A move
 * more than 200 pixels to the right tears down the ringing controls, silences the ringer and plays
 * the voice, then schedules the call timer and the auto-finish task. A move more than 200 pixels
 * left, up or down closes the activity instead. Releasing or cancelling hides the hints and brings
 * the answer button back.
 */
package com.syvilio.call;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

class FakeRingerSwipeListener implements View.OnTouchListener {

    /**
     * The press point and the latest move point, in the touched view's coordinates. Every move is
     * compared with the stored press point.
     */
    float downX, moveX, downY, moveY;
    final FakeRingerActivity activity;
    /**
     * inAnimation plays on press and outAnimation on release or cancel, both on answerIcon.
     */
    private final Animation inAnimation, outAnimation;

    FakeRingerSwipeListener(FakeRingerActivity activity, Animation in, Animation out) {
        this.activity = activity;
        this.inAnimation = in;
        this.outAnimation = out;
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

            activity.answerIcon.startAnimation(inAnimation);

            activity.hintLeft.setVisibility(View.VISIBLE);
            activity.hintCenter.setVisibility(View.VISIBLE);
            activity.hintRight.setVisibility(View.VISIBLE);

            // The answer button is hidden only while the finger is down, and the release branch
            // shows it again.
            activity.answerButton.setVisibility(View.INVISIBLE);
        } else if (action == MotionEvent.ACTION_MOVE) {
            this.moveX = event.getX();
            this.moveY = event.getY();

            // A swipe to the right answers the call; other long swipes close the screen
            if (this.moveX - 200 > this.downX) {
                activity.rootLayout.removeView(activity.answerButton);
                activity.rootLayout.removeView(activity.answerIcon);
                activity.rootLayout.removeView(activity.hintLeft);
                activity.rootLayout.removeView(activity.hintCenter);
                activity.rootLayout.removeView(activity.hintRight);

                activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                // Removing hangUpTask keeps that pending handler task from running once the call
                // is answered.
                activity.handler.removeCallbacks(activity.hangUpTask);
                activity.statusView.setText("On going Call");

                activity.setRinging(false);
                activity.playVoice();
                activity.answeredBackgroundView.setBackgroundResource(R.drawable.answered_bg);
                activity.answeredView.setVisibility(View.VISIBLE);
                activity.wakeLock.acquire();

                activity.startCallTimer();
                // The first timer tick comes after 10 ms, then FakeRingerCallTimer reposts itself
                // each second.
                activity.handler.postDelayed(new FakeRingerCallTimer(this), 10);
                // hangUpDelay is in seconds: a value of 45 schedules the finish 45000 ms later.
                activity.handler.postDelayed(new FakeRingerAutoFinishTask(this), (activity.hangUpDelay * 1000));
            } else {
                // Left, up and down are tested in that order, and each needs more than 200 pixels.
                // Example: a press at y 500 and a move to y 299 closes the screen as an upward
                // swipe.
                if (this.moveX + 200 < this.downX) {
                    activity.finish();
                } else if (this.moveY + 200 < this.downY) {
                    activity.finish();
                } else if (this.moveY - 200 > this.downY) {
                    activity.finish();
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Undoes the press-time changes: the hints are hidden and the answer button is shown
            // again as outAnimation starts.
            activity.hintLeft.setVisibility(View.INVISIBLE);
            activity.hintCenter.setVisibility(View.INVISIBLE);
            activity.hintRight.setVisibility(View.INVISIBLE);

            activity.answerIcon.startAnimation(outAnimation);
            activity.answerButton.setVisibility(View.VISIBLE);
        }

        // Returning false lets the view's own touch handling also receive the event.
        return false;
    }

}
