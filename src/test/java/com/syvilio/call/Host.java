/*
 * Shared fixtures for the screen tests, all static and without state of their own; everything they
 * touch lives in Robolectric shadows. holdSounds must run before a screen is created, so the ring
 * volume and media info are already in place when it loads sounds. The read helpers look into a
 * screen after it has run: private fields by reflection, the shadow vibrator and the notification
 * manager. drag and pass drive touch and main looper time from the test.
 */
package com.syvilio.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The host's part: the phone's default sounds and a voice clip, the intent that MainActivity
 * schedules, and the gestures and time a person gives a screen.
 */
final class Host {

    /**
     * A content URI that holdSounds makes playable. It is the voice extra in call() and the picked
     * voice in MainActivityTest.
     */
    static final Uri VOICE = Uri.parse("content://media/external/audio/media/7");

    /** Gives the host its ring volume and a playable default ringtone, notification sound and voice clip. */
    static void holdSounds() {
        // The shadow audio and media registries are global, so one registration serves every
        // screen built afterwards.
        Context context = RuntimeEnvironment.getApplication();
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Duration 600000 ms (ten minutes) and a preparation delay of 0: prepare completes at once
        // and no clip ends during the seconds a test lets pass.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 0);
        // The default URIs are resolved through RingtoneManager, the same way a screen asking for
        // the defaults would get them.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, VOICE), info);
    }

    /** A call intent with the extras MainActivity gives: answered 5 s, rings 20 s. */
    static Intent call(Class<? extends Activity> screen) {
        // Calls holdSounds, so tests that build a call screen from this intent need no separate
        // sound setup.
        holdSounds();
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("name", "Alice").putExtra("number", "0901234567")
                .putExtra("contactImage", "").putExtra("voice", VOICE.toString())
                .putExtra("duration", 5).putExtra("hangUpAfter", 20);
    }

    /**
     * The screen must declare a field named ringtone that is already set; otherwise the reflective
     * read or the isPlaying call fails.
     */
    static boolean ringtonePlaying(Activity screen) {
        return ReflectionHelpers.<Ringtone>getField(screen, "ringtone").isPlaying();
    }

    /**
     * Reports the shadow vibrator's current state, not whether a vibration ever happened.
     */
    static boolean vibrating(Activity screen) {
        return shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /**
     * Like ringtonePlaying, this needs a set field named voicePlayer on the screen.
     */
    static boolean voicePlaying(Activity screen) {
        return ReflectionHelpers.<MediaPlayer>getField(screen, "voicePlayer").isPlaying();
    }

    /**
     * Looks up the notification posted under id 1001.
     */
    static Notification notification(Activity screen) {
        return shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1001);
    }

    /**
     * The view with this id must be a TextView or a subclass of it.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sends down, move and up with one timestamp, starting at (300, 300). For example, drag(v,
     * 200, 0) moves to (500, 300) and lifts there.
     */
    static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300 + dx, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, 0));
    }

    /**
     * Advances the paused main looper by millis and runs every task that falls due in that window.
     */
    static void pass(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Host() {
    }
}
