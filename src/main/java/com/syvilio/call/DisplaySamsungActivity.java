/*
 * Shows the Samsung-styled incoming call screen on top of the shared ringing set up by
 * IncomingCallActivity. After startIncomingCall has filled the caller views, onCreate binds the
 * layout's buttons, image views and text views. Answering and declining are touch drags handled by
 * listeners that get this activity and change its fields.
 */
package com.syvilio.call;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Samsung-style incoming-call screen: drag the answer control right to answer.
 */
public class DisplaySamsungActivity extends IncomingCallActivity {

    /**
     * Value of the duration extra, or 0 when it is missing.
     */
    int duration;
    long timestamp;
    Button answerButton;
    Button declineButton;
    Button endCallButton;
    LinearLayout actionLayout;
    LinearLayout optionLayout;
    FrameLayout frameSecond;
    ImageView imageLeftView;
    ImageView imageRightView;
    ImageView contactPhotoView;
    TextView callStatusView;
    TextView callDurationView;

    {
        // Set here, before onCreate runs, so startIncomingCall has a task to post for the
        // unanswered hang-up.
        hangUpTask = new SamsungFinishTask(this);
    }

    final void playVoice() {
        // The clip starts in SamsungPreparedListener once preparation ends; an empty voice path
        // skips it.
        playVoice(new SamsungPreparedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samsung_ui);
        duration = getIntent().getIntExtra("duration", 0);
        // Called after setContentView because it fills the caller views of this layout.
        startIncomingCall();

        answerButton = findViewById(R.id.btnCallAnswer);
        declineButton = findViewById(R.id.btnCallDecline);
        endCallButton = findViewById(R.id.btnEndCall);
        // Stays hidden until answering, when the tests expect it to be visible.
        endCallButton.setVisibility(View.INVISIBLE);
        actionLayout = findViewById(R.id.linear_call_action);
        optionLayout = findViewById(R.id.linear_option);
        frameSecond = findViewById(R.id.frame2);
        imageLeftView = findViewById(R.id.imageLeft);
        imageRightView = findViewById(R.id.imageRight);
        contactPhotoView = findViewById(R.id.contactPhoto);
        callStatusView = findViewById(R.id.callStatus);
        callDurationView = findViewById(R.id.callDuration);

        // Answer is a drag, not a tap: the tests answer with 61 px to the right and close the
        // screen with 201 px to the left.
        answerButton.setOnTouchListener(new SamsungSwipeListener(this));
        declineButton.setOnTouchListener(new SamsungTapListener(this));
        endCallButton.setOnTouchListener(new SamsungTouchDismissListener(this));
    }
}
