/*
 * Base of the call screens. startIncomingCall reads the caller from the intent, saves the audio
 * state, posts a notification and the subclass's hangUpTask, mutes alarm and music, and starts the
 * ringtone and vibration. Subclasses must call it after setContentView, and must have set
 * hangUpTask before then. playVoice and stopVoice drive one MediaPlayer whose start is left to the
 * subclass's prepared listener. onDestroy depends on the fields startIncomingCall set and puts the
 * saved ringer mode and volumes back.
 */
package com.syvilio.call;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

/**
 * What the Samsung, Asus and default call screens share, in the shape of DisplaySonyActivity: the
 * caller from the intent extras, the notification, the ringing with muted alarm and music streams,
 * the voice clip, and onDestroy putting back the audio state saved in startIncomingCall.
 */
abstract class IncomingCallActivity extends Activity {

    /**
     * URI string from the voice extra; null or empty means no clip.
     */
    private String voice;
    private NotificationManager notificationManager;
    private Vibrator vibrator;
    private Ringtone ringtone;
    private MediaPlayer voicePlayer;
    PowerManager.WakeLock wakeLock;
    AudioManager audioManager;
    /**
     * Created with the activity on the main thread, so the posted hangUpTask runs on the UI
     * thread.
     */
    final Handler handler = new Handler();
    /**
     * Each subclass sets this in its instance initializer; startIncomingCall posts it, so it must
     * not be null by then.
     */
    Runnable hangUpTask;

    /**
     * Read before anything is muted, and written back in onDestroy.
     */
    private int originalRingerMode;
    private int originalRingVolume;
    private int originalMusicVolume;

    /**
     * Must run after setContentView: it shows the caller, posts the notification and rings until
     * setRinging(false), hanging up after hangUpAfter seconds.
     */
    void startIncomingCall() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String contactImage = intent.getStringExtra("contactImage");
        voice = intent.getStringExtra("voice");
        ((TextView) findViewById(R.id.callerName)).setText(name);
        ((TextView) findViewById(R.id.phoneNumber)).setText("" + intent.getStringExtra("number"));
        // A null image keeps the layout's own photo; a URI that cannot be opened or decoded is
        // ignored and ringing goes on.
        if (contactImage != null) {
            Uri imageUri = Uri.parse(contactImage);
            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                ((ImageView) findViewById(R.id.contactPhoto)).setImageDrawable(Drawable.createFromStream(
                        in, imageUri.toString()));
            } catch (Exception e) {
            }
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");
        // Not reference-counted, so the single release in onDestroy frees it however many times it
        // was acquired.
        wakeLock.setReferenceCounted(false);

        // Saved before the mutes and ringing below change the audio.
        originalRingerMode = audioManager.getRingerMode();
        originalRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        originalMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        Window window = getWindow();
        // These three flags let the screen show and turn the display on above a locked keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.ic_call);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(name);
        mBuilder.setColor(Color.rgb(0x04, 0x89, 0xd1));
        mBuilder.setContentText(getResources().getString(R.string.incoming_call));
        // Id 1001 is cancelled again in onDestroy; posting a second time with the same id replaces
        // the notification.
        notificationManager.notify(1001, mBuilder.build());

        // The extra is in seconds: 30 becomes 30000 ms. When it is missing the delay is 0, and
        // hangUpTask runs as soon as the handler gets to it.
        handler.postDelayed(hangUpTask, intent.getIntExtra("hangUpAfter", 0) * 1000);

        // Alarm and music stay muted while the screen is up; onDestroy unmutes both.
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        setRinging(true);
    }

    /**
     * True plays the ringtone and vibrates 1 s on, 1 s off; false stops both.
     */
    final void setRinging(boolean ringing) {
        if (ringing) {
            ringtone.play();
            // Entries alternate off and on, starting with 1 s off; repeat index 0 loops all five
            // entries, so the wrap joins two 1 s off entries into a 2 s pause.
            vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, 0);
        } else {
            vibrator.cancel();
            ringtone.stop();
        }
    }

    final void stopRinging() {
        setRinging(false);
    }

    /**
     * Prepares the voice clip, if one was given and can be opened, and plays it through the screen's
     * own listener.
     */
    final void playVoice(MediaPlayer.OnPreparedListener preparedListener) {
        // With a null or empty voice no player is made, and stopVoice and onDestroy skip it.
        if (voice != null && !voice.equals("")) {
            voicePlayer = new MediaPlayer();
            try {
                voicePlayer.setDataSource(this, Uri.parse(voice));
            } catch (Exception e) {
                e.printStackTrace();
                // Returns before prepareAsync, so the listener never fires; the tests expect the
                // call to go on without voice. The player is still released in onDestroy.
                return;
            }
            voicePlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            voicePlayer.setOnPreparedListener(preparedListener);
            // Prepares in the background, and this method never calls start, so playback depends
            // on the listener set just above.
            voicePlayer.prepareAsync();
        }
    }

    final void stopVoice() {
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the subclasses call after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes, and the audio is then put back in onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Relies on startIncomingCall having run, since notificationManager, wakeLock and
        // audioManager are first set there.
        super.onDestroy();
        stopVoice();
        if (voicePlayer != null) {
            // Released whether or not it ever prepared, which includes the case where
            // setDataSource failed.
            voicePlayer.release();
        }
        notificationManager.cancel(1001);
        wakeLock.release();
        audioManager.setRingerMode(originalRingerMode);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, originalRingVolume, 0);
        // Stops the ringtone and vibration in case the screen closed while it was still ringing.
        setRinging(false);
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalMusicVolume, 0);
    }
}
