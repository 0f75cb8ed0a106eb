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
        hangUpTask = new SamsungFinishTask(this);
    }

    final void playVoice() {
        playVoice(new SamsungPreparedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samsung_ui);
        duration = getIntent().getIntExtra("duration", 0);
        startIncomingCall();

        answerButton = (Button) findViewById(R.id.btnCallAnswer);
        declineButton = (Button) findViewById(R.id.btnCallDecline);
        endCallButton = (Button) findViewById(R.id.btnEndCall);
        endCallButton.setVisibility(View.INVISIBLE);
        actionLayout = (LinearLayout) findViewById(R.id.linear_call_action);
        optionLayout = (LinearLayout) findViewById(R.id.linear_option);
        frameSecond = (FrameLayout) findViewById(R.id.frame2);
        imageLeftView = (ImageView) findViewById(R.id.imageLeft);
        imageRightView = (ImageView) findViewById(R.id.imageRight);
        contactPhotoView = (ImageView) findViewById(R.id.contactPhoto);
        callStatusView = (TextView) findViewById(R.id.callStatus);
        callDurationView = (TextView) findViewById(R.id.callDuration);

        answerButton.setOnTouchListener(new SamsungSwipeListener(this));
        declineButton.setOnTouchListener(new SamsungTapListener(this));
        endCallButton.setOnTouchListener(new SamsungTouchDismissListener(this));
    }
}
