package com.syvilio.call;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asus-style incoming-call screen: tap answer to answer, touch decline to close.
 */
public class DisplayAsusActivity extends IncomingCallActivity {

    int duration;
    long timestamp;
    Button answerButton;
    Button declineButton;
    Button endCallButton;
    LinearLayout actionLayout;
    LinearLayout optionLayout;
    FrameLayout frameSecond;
    FrameLayout frameFourth;
    FrameLayout frameFifth;
    FrameLayout frameSixth;
    TextView callStatusView;
    TextView callDurationView;

    {
        // Finishes the screen, as SonyFinishTask does for Sony.
        hangUpTask = new AsusFinishTask(new AsusAnswerListener(this));
    }

    final void playVoice() {
        playVoice(new AsusPreparedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asus_ui);
        duration = getIntent().getIntExtra("duration", 0);
        startIncomingCall();

        answerButton = (Button) findViewById(R.id.btnCallAnswer);
        declineButton = (Button) findViewById(R.id.btnCallDecline);
        endCallButton = (Button) findViewById(R.id.btnEndCall);
        endCallButton.setVisibility(View.INVISIBLE);
        actionLayout = (LinearLayout) findViewById(R.id.linear_call_action);
        optionLayout = (LinearLayout) findViewById(R.id.linear_option);
        frameSecond = (FrameLayout) findViewById(R.id.frame2);
        frameFourth = (FrameLayout) findViewById(R.id.frame4);
        frameFifth = (FrameLayout) findViewById(R.id.frame5);
        frameSixth = (FrameLayout) findViewById(R.id.frame6);
        callStatusView = (TextView) findViewById(R.id.callStatus);
        callDurationView = (TextView) findViewById(R.id.callDuration);

        answerButton.setOnClickListener(new AsusAnswerListener(this));
        declineButton.setOnTouchListener(new AsusTouchListener(this));
        endCallButton.setOnTouchListener(new AsusTouchDismissListener(this));
    }
}
