/*
 * Handles a tap on the answer button of DisplayAsusActivity. It swaps the ringing controls for the
 * in-call layout, silences the ringer, stops ringing and starts the voice. It then schedules
 * AsusCallTimer to count the call time and AsusFinishTask to close the screen.
 */
package com.syvilio.call;

import android.media.AudioManager;
import android.view.View;

class AsusAnswerListener implements View.OnClickListener {

    final DisplayAsusActivity activity;

    AsusAnswerListener(DisplayAsusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionLayout.setVisibility(View.VISIBLE);
        activity.frameSecond.setVisibility(View.GONE);
        activity.frameFourth.setVisibility(View.GONE);
        activity.frameFifth.setVisibility(View.GONE);
        activity.frameSixth.setVisibility(View.GONE);

        activity.actionLayout.removeView(activity.declineButton);
        activity.endCallButton.setVisibility(View.VISIBLE);
        activity.actionLayout.removeView(activity.answerButton);

        activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Removing hangUpTask keeps that pending handler task from running after the call is
        // answered.
        activity.handler.removeCallbacks(activity.hangUpTask);

        activity.callDurationView.setText(activity.getResources().getString(R.string.on_going_call));

        activity.stopRinging();
        activity.wakeLock.acquire();

        activity.playVoice();

        activity.handler.postDelayed(new AsusCallTimer(this), 10);
        // duration is in seconds: a value of 30 posts the finish task 30000 ms later.
        activity.handler.postDelayed(new AsusFinishTask(this), activity.duration * 1000);
    }
}
