/*
 * Handles a tap on DisplaySonyActivity's answer button. It shows the in-call frame and options and
 * replaces the answer and decline buttons with the end-call button. It then silences the ringer,
 * cancels the pending hangUpTask and starts the voice.
 */
package com.syvilio.call;

import android.media.AudioManager;
import android.view.View;

class SonyAnswerListener implements View.OnClickListener {

    final DisplaySonyActivity activity;

    SonyAnswerListener(DisplaySonyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.frame1.setVisibility(View.VISIBLE);
        activity.optionLayout.setVisibility(View.VISIBLE);

        activity.callActionLayout.removeView(activity.declineButton);
        activity.endCallButton.setVisibility(View.VISIBLE);
        activity.callActionLayout.removeView(activity.answerButton);

        activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        activity.handler.removeCallbacks(activity.hangUpTask);

        activity.callStatus.setText(activity.getResources().getString(R.string.on_going_call));
        activity.stopRinging();
        activity.wakeLock.acquire();

        activity.playVoice();
        // The first tick comes after 10 ms. The finish is scheduled after duration seconds, so a
        // value of 15 gives 15000 ms.
        activity.handler.postDelayed(new SonyCallTimer(this), 10);
        activity.handler.postDelayed(new SonyAutoFinishTask(this), (activity.duration * 1000));

    }

}
