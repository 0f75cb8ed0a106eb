/*
 * Robolectric tests for the fake SMS screen. The first test starts it with caller extras and
 * checks the shown text, the time format and that OK finishes it. The second starts it with no
 * extras and follows the keyguard lock through the screen's life, along with the vibrator two
 * seconds in. Both call Host.holdSounds first, so the default sounds have media info before the
 * screen is created.
 */
package com.syvilio.call;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FakeSmsActivityTest {

    @Test
    public void showsTheMessageAndOkCloses() {
        // Registers the default sounds with the shadow media player before the screen is built, so
        // any sound it loads has media info to play.
        Host.holdSounds();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeSmsActivity.class)
                .putExtra("name", "Bob").putExtra("number", "0987654321")
                .putExtra("contactImage", "").putExtra("contentSms", "Call me back");
        FakeSmsActivity activity = Robolectric.buildActivity(FakeSmsActivity.class, intent).setup().get();
        assertEquals("Bob", Host.text(activity, R.id.tvName));
        assertEquals("0987654321", Host.text(activity, R.id.tvNumber));
        assertEquals("Call me back", Host.text(activity, R.id.tvContent));
        // The time reads as two digits, a spaced colon, then two digits, e.g. "09 : 05".
        assertTrue(Host.text(activity, R.id.tvTime).matches("\\d\\d : \\d\\d"));
        activity.findViewById(R.id.btnOK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vibratesOnceAndLocksTheDeviceAgainWhenClosed() {
        Host.holdSounds();
        // Built with no intent extras, so only the keyguard and vibration behaviour is under test
        // here.
        ActivityController<FakeSmsActivity> controller = Robolectric.buildActivity(FakeSmsActivity.class).setup();
        KeyguardManager keyguard = (KeyguardManager) controller.get().getSystemService(Context.KEYGUARD_SERVICE);
        // Reads the lock that the shadow keyguard manager hands out for any tag; false means the
        // screen disabled it while it is showing.
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        // Runs two seconds of main looper time, after which the single vibration is expected to be
        // over.
        Host.pass(2000);
        assertFalse(Host.vibrating(controller.get()));
        // The full teardown must end with the keyguard lock enabled again.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }
}
