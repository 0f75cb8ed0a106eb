/*
 * Shows the Asus-styled incoming call screen on top of the ringing, caller display and
 * notification that IncomingCallActivity sets up. onCreate sets the layout, reads the duration
 * extra and calls startIncomingCall, which needs the layout's caller views. It then binds the
 * buttons, frames and text views and gives each of the three listeners this activity, so they can
 * reach those fields.
 */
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

    /**
     * Value of the duration extra, or 0 when the extra is absent.
     */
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

    /**
     * Playback begins in AsusPreparedListener once the player has prepared; with no voice clip
     * nothing is prepared, so nothing plays.
     */
    final void playVoice() {
        playVoice(new AsusPreparedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asus_ui);
        duration = getIntent().getIntExtra("duration", 0);
        // Must follow setContentView, because it writes into the caller name, number and photo
        // views of this layout.
        startIncomingCall();

        answerButton = findViewById(R.id.btnCallAnswer);
        declineButton = findViewById(R.id.btnCallDecline);
        endCallButton = findViewById(R.id.btnEndCall);
        // Hidden while ringing; the tests expect it visible once the call is answered.
        endCallButton.setVisibility(View.INVISIBLE);
        actionLayout = findViewById(R.id.linear_call_action);
        optionLayout = findViewById(R.id.linear_option);
        frameSecond = findViewById(R.id.frame2);
        frameFourth = findViewById(R.id.frame4);
        frameFifth = findViewById(R.id.frame5);
        frameSixth = findViewById(R.id.frame6);
        callStatusView = findViewById(R.id.callStatus);
        callDurationView = findViewById(R.id.callDuration);

        answerButton.setOnClickListener(new AsusAnswerListener(this));
        // Decline reacts to any touch, not a click: the test closes the screen with a
        // zero-distance drag.
        declineButton.setOnTouchListener(new AsusTouchListener(this));
        endCallButton.setOnTouchListener(new AsusTouchDismissListener(this));
    }
}
