/*
 * Default incoming call screen, built on the ringing, caller display and notification of
 * IncomingCallActivity. onCreate reads how long an answered call lasts, starts the ringing and
 * binds the hint, status and answered-panel views. A single swipe listener, given this activity
 * and two loaded animations, handles answering. startCallTimer only resets the shown count.
 */
package com.syvilio.call;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The default incoming-call screen, for the mobiistar and oppo styles and no style set: drag the
 * answer control right to answer.
 */
public class FakeRingerActivity extends IncomingCallActivity {

    /** Seconds shown by FakeRingerCallTimer, from 0. */
    int duration;
    /** Seconds an answered call lasts. */
    int hangUpDelay;
    /**
     * Root view of the layout, kept for the swipe listener.
     */
    ViewGroup rootLayout;
    Button answerButton;
    ImageView answerIcon;
    TextView hintLeft;
    TextView hintCenter;
    TextView hintRight;
    TextView statusView;
    TextView durationView;
    View answeredBackgroundView;
    View answeredView;

    {
        // Set in the instance initializer, so it exists before startIncomingCall posts it from
        // onCreate.
        hangUpTask = new FakeRingerFinishTask(this);
    }

    /**
     * Playback is left to FakeRingerPreparedListener once the clip has prepared.
     */
    final void playVoice() {
        playVoice(new FakeRingerPreparedListener(this));
    }

    /**
     * Resets the count to 0 and shows the duration view; it schedules no ticks itself.
     */
    final void startCallTimer() {
        duration = 0;
        durationView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_ringer);
        // The same duration extra that the Asus and Samsung screens store in duration is kept here
        // as hangUpDelay, because duration counts the shown seconds on this screen.
        hangUpDelay = getIntent().getIntExtra("duration", 0);
        startIncomingCall();

        rootLayout = findViewById(R.id.rootLayout);
        answerButton = findViewById(R.id.btnCallAnswer);
        answerIcon = findViewById(R.id.answerIcon);
        hintLeft = findViewById(R.id.hintLeft);
        hintCenter = findViewById(R.id.hintCenter);
        hintRight = findViewById(R.id.hintRight);
        statusView = findViewById(R.id.callStatus);
        durationView = findViewById(R.id.callDuration);
        answeredBackgroundView = findViewById(R.id.background);
        answeredView = findViewById(R.id.linear_option);

        // Both animations are loaded once, here, and handed to the swipe listener together with
        // this activity.
        answerButton.setOnTouchListener(new FakeRingerSwipeListener(this,
                AnimationUtils.loadAnimation(this, R.anim.answer_in),
                AnimationUtils.loadAnimation(this, R.anim.answer_out)));
    }
}
