/*
 * Robolectric tests of the Sony screen. They cover the caller and ringing on start, answering, a
 * voice clip that cannot be opened, hang-up when unanswered, decline, ending the call, and what
 * destroy puts back. The controller is kept so a test can drive the full pause, stop and destroy
 * teardown. The screen's own class is not shown, but its fields are used here.
 */
package com.syvilio.call;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DisplaySonyActivityTest {

    private final ActivityController<DisplaySonyActivity> controller = Robolectric
            .buildActivity(DisplaySonyActivity.class, Host.call(DisplaySonyActivity.class)).setup();
    /**
     * Shares the controller's activity, so the teardown test can check the same instance.
     */
    private final DisplaySonyActivity activity = controller.get();

    @Test
    public void ringsWithTheCallerShown() {
        // Name and number come from the intent that Host.call builds.
        assertEquals("Alice", Host.text(activity, R.id.callerName));
        assertEquals("0901234567", Host.text(activity, R.id.phoneNumber));
        assertTrue(Host.ringtonePlaying(activity));
        assertTrue(Host.vibrating(activity));
        // Host.notification finds the posted call notification; null after destroy means it was
        // cancelled.
        assertNotNull(Host.notification(activity));
    }

    @Test
    public void answeringTalksThenClosesAfterDuration() {
        activity.answerButton.performClick();
        // Answering shows frame1 and the option panel, and removes the answer button from its
        // parent.
        assertEquals(View.VISIBLE, activity.frame1.getVisibility());
        assertEquals(View.VISIBLE, activity.optionLayout.getVisibility());
        assertNull(activity.answerButton.getParent());
        assertEquals(View.VISIBLE, activity.endCallButton.getVisibility());
        assertFalse(Host.ringtonePlaying(activity) || Host.vibrating(activity));

        // 10 ms lets the clip prepare and shows 00:00; each further 1000 ms adds a second, and
        // 4000 ms more ends the call.
        Host.pass(10);
        assertEquals("00:00", activity.callDuration.getText().toString());
        assertTrue(Host.voicePlaying(activity));
        Host.pass(1000);
        assertEquals("00:01", activity.callDuration.getText().toString());
        Host.pass(4000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVoiceClipThatCannotBeOpenedLeavesTheCallGoingOn() {
        // Makes setDataSource throw for Host.VOICE, so playVoice returns early. The timer still
        // shows 00:00 and no voice plays.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Host.VOICE), new IOException());
        activity.answerButton.performClick();
        Host.pass(10);
        assertEquals("00:00", activity.callDuration.getText().toString());
        assertFalse(Host.voicePlaying(activity));
    }

    @Test
    public void unansweredHangsUpAfterHangUpAfter() {
        // Not finishing at 19 s, finishing at 20 s.
        Host.pass(19000);
        assertFalse(activity.isFinishing());
        Host.pass(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineCloses() {
        // Any touch on decline closes, even with no movement.
        Host.drag(activity.declineButton, 0, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void endCallStopsTheVoiceAndCloses() {
        activity.answerButton.performClick();
        Host.pass(10);
        // Touches end call once the voice has started, and expects the voice stopped and the
        // screen finishing.
        Host.drag(activity.endCallButton, 0, 0);
        assertFalse(Host.voicePlaying(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingPutsTheRingerBackAndCancelsTheNotification() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audio.getRingerMode();
        activity.answerButton.performClick();
        // Runs the full teardown so onDestroy restores the ringer mode and cancels the
        // notification.
        controller.pause().stop().destroy();
        assertEquals(ringerMode, audio.getRingerMode());
        assertNull(Host.notification(activity));
    }
}
