/*
 * Robolectric tests of the default screen's caller display, its single answer-control drag, and
 * its teardown. A drag 201 px to the right answers. Long drags left, up or down close the screen,
 * and a 199 by 199 drag does neither. One test checks that a voice clip that cannot be opened
 * leaves the call going on. destroy must restore the ringer mode, unmute music and cancel the
 * notification. The controller is kept for that teardown.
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
public class FakeRingerActivityTest {

    private final ActivityController<FakeRingerActivity> controller = Robolectric
            .buildActivity(FakeRingerActivity.class, Host.call(FakeRingerActivity.class)).setup();
    /**
     * Same activity as the controller's, so teardown assertions see the fields that onCreate set.
     */
    private final FakeRingerActivity activity = controller.get();

    @Test
    public void ringsWithTheCallerShownUntilHangUpAfter() {
        // Caller data comes from Host.call's intent; ringing and the notification must all be
        // active before the 20 s hang-up.
        assertEquals("Alice", Host.text(activity, R.id.callerName));
        assertEquals("0901234567", Host.text(activity, R.id.phoneNumber));
        assertTrue(Host.ringtonePlaying(activity));
        assertTrue(Host.vibrating(activity));
        assertNotNull(Host.notification(activity));
        Host.pass(19000);
        assertFalse(activity.isFinishing());
        Host.pass(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draggingRightTalksThenClosesAfterHangUpDelay() {
        // 201 px to the right answers: the answer button leaves its parent, the answered panel
        // shows, and the ringing stops.
        Host.drag(activity.answerButton, 201, 0);
        assertNull(activity.answerButton.getParent());
        assertEquals(View.VISIBLE, activity.answeredView.getVisibility());
        // Checked against a literal here, whereas the Samsung test reads a string resource.
        assertEquals("On going Call", activity.statusView.getText().toString());
        assertFalse(Host.ringtonePlaying(activity) || Host.vibrating(activity));

        // 10 ms for the clip to prepare, then 1000 ms to reach 00:01; 4000 ms more ends the call.
        Host.pass(10);
        Host.pass(1000);
        assertEquals("00:01", activity.durationView.getText().toString());
        assertTrue(Host.voicePlaying(activity));
        Host.pass(4000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVoiceClipThatCannotBeOpenedLeavesTheCallGoingOn() {
        // setDataSource throws for Host.VOICE, so the count stays at 00:00 and no voice plays
        // while the call continues.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Host.VOICE), new IOException());
        Host.drag(activity.answerButton, 201, 0);
        Host.pass(10);
        assertEquals("00:00", activity.durationView.getText().toString());
        assertFalse(Host.voicePlaying(activity));
    }

    @Test
    public void longDragsElsewhereCloseAndShortOnesDoNot() {
        // A 199 by 199 drag neither answers nor closes, yet it hides the left hint.
        Host.drag(activity.answerButton, 199, 199);
        assertFalse(activity.isFinishing());
        assertEquals(View.INVISIBLE, activity.hintLeft.getVisibility());
        // Each long drag gets a fresh screen, so one close does not affect the next; 201 px left,
        // up or down all close.
        for (float[] drag : new float[][]{{-201, 0}, {0, -201}, {0, 201}}) {
            FakeRingerActivity screen = Robolectric
                    .buildActivity(FakeRingerActivity.class, Host.call(FakeRingerActivity.class)).setup().get();
            Host.drag(screen.answerButton, drag[0], drag[1]);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void closingPutsTheAudioBackAndCancelsTheNotification() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audio.getRingerMode();
        Host.drag(activity.answerButton, 201, 0);
        // Full teardown runs onDestroy, which must undo the music mute from startIncomingCall as
        // well as restore the ringer mode.
        controller.pause().stop().destroy();
        assertEquals(ringerMode, audio.getRingerMode());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertNull(Host.notification(activity));
    }
}
