/*
 * Robolectric tests of the Samsung screen's drag gestures. They check that a drag to the right
 * answers and then ends after the duration, that a long drag to the left closes, and that decline
 * ignores a rightward drag.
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
public class DisplaySamsungActivityTest {

    private final DisplaySamsungActivity activity = Robolectric
            .buildActivity(DisplaySamsungActivity.class, Host.call(DisplaySamsungActivity.class)).setup().get();

    @Test
    public void draggingAnswerRightTalksThenClosesAfterDuration() {
        // 61 px to the right answers: the contact photo is hidden, the answer button is removed
        // from the view tree, and the status reads the on-going-call string.
        Host.drag(activity.answerButton, 61, 0);
        assertEquals(View.VISIBLE, activity.optionLayout.getVisibility());
        assertEquals(View.GONE, activity.contactPhotoView.getVisibility());
        assertNull(activity.answerButton.getParent());
        assertEquals(View.VISIBLE, activity.endCallButton.getVisibility());
        assertEquals(activity.getString(R.string.on_going_call), activity.callStatusView.getText().toString());
        assertFalse(Host.ringtonePlaying(activity) || Host.vibrating(activity));

        // After 10 ms the voice is prepared; 1000 ms more gives 00:01, and then 4000 ms more
        // closes the screen.
        Host.pass(10);
        Host.pass(1000);
        assertEquals("00:01", activity.callDurationView.getText().toString());
        assertTrue(Host.voicePlaying(activity));
        Host.pass(4000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draggingAnswerLeftCloses() {
        // A 201 px drag to the left on answer closes the screen without answering.
        Host.drag(activity.answerButton, -201, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineClosesOnALeftDragOnly() {
        // Decline ignores 100 px to the right but closes on 101 px to the left, so direction
        // matters, not only distance.
        Host.drag(activity.declineButton, 100, 0);
        assertFalse(activity.isFinishing());
        Host.drag(activity.declineButton, -101, 0);
        assertTrue(activity.isFinishing());
    }
}
