/*
 * Robolectric tests of the Asus screen, each on a fresh activity built from Host.call's intent:
 * answering by click, the timed end of an answered call, hang-up when unanswered, and closing on a
 * touch of decline.
 */
package com.syvilio.call;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DisplayAsusActivityTest {

    /**
     * Built and set up once per test, so each test starts on a ringing screen.
     */
    private final DisplayAsusActivity activity = Robolectric
            .buildActivity(DisplayAsusActivity.class, Host.call(DisplayAsusActivity.class)).setup().get();

    @Test
    public void answeringTalksThenClosesAfterDuration() {
        activity.answerButton.performClick();
        assertEquals(View.VISIBLE, activity.optionLayout.getVisibility());
        assertEquals(View.GONE, activity.frameSixth.getVisibility());
        assertNull(activity.answerButton.getParent());
        assertEquals(View.VISIBLE, activity.endCallButton.getVisibility());
        // Answering must stop both the ringtone and the vibration.
        assertFalse(Host.ringtonePlaying(activity) || Host.vibrating(activity));

        // 10 ms lets the voice prepare and the first tick show 00:00; another 1000 ms shows 00:01,
        // and 4000 ms more ends the call.
        Host.pass(10);
        assertEquals("00:00", activity.callStatusView.getText().toString());
        assertTrue(Host.voicePlaying(activity));
        Host.pass(1000);
        assertEquals("00:01", activity.callStatusView.getText().toString());
        Host.pass(4000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unansweredHangsUpAfterHangUpAfter() {
        // Still open at 19 s, finishing at 20 s.
        Host.pass(19000);
        assertFalse(activity.isFinishing());
        Host.pass(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touchingDeclineCloses() {
        // A zero-distance touch is enough to close.
        Host.drag(activity.declineButton, 0, 0);
        assertTrue(activity.isFinishing());
    }
}
