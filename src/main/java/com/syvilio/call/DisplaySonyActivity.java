/*
 * Shows a simulated incoming phone call screen that rings, vibrates and posts a notification until
 * it is answered, declined or hung up by a timer. onCreate inflates the layout and then runs three
 * steps whose order matters: readIntentExtras fills the caller fields and labels,
 * startIncomingCall gets system services, saves the audio settings, finds the views, schedules
 * hangUpTask and starts the ringtone and vibration, and bindListeners attaches listeners to the
 * buttons that startIncomingCall found. The listener and task objects each receive this activity.
 * onDestroy stops sound and vibration, cancels the notification and puts back the saved ringer
 * mode and volumes.
 */
package com.syvilio.call;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

public class DisplaySonyActivity extends Activity {

    private String number;
    private String name;
    private String voice;
    int duration;
    private String contactImage;

    private NotificationManager notificationManager;
    private Resources resources;
    private ContentResolver contentResolver;
    private Vibrator vibrator;
    TextView callStatus;
    PowerManager.WakeLock wakeLock;
    AudioManager audioManager;
    private MediaPlayer voicePlayer;
    final Handler handler = new Handler();
    /**
     * Seconds until hangUpTask runs; a missing extra reads as 0, so the task is posted with no
     * delay.
     */
    int hangUpAfter;
    Button answerButton;
    Button declineButton;
    Button endCallButton;
    long startTime;

    LinearLayout callActionLayout;
    /**
     * These three are saved in startIncomingCall before any stream is muted and are written back
     * in onDestroy.
     */
    private int originalRingerMode;
    private int originalRingVolume;
    private int originalMusicVolume;

    private Ringtone ringtone;
    private ImageView contactPhoto;
    TextView callDuration;
    FrameLayout frame1;
    FrameLayout frame2;

    LinearLayout optionLayout;


    /**
     * Built during field initialisation, before onCreate, and holds this activity;
     * startIncomingCall posts it to handler.
     */
    Runnable hangUpTask = new SonyFinishTask(this);

    /**
     * Opens contactImage through the content resolver and decodes it into a Drawable; any failure
     * to open or decode leaves the image from the layout, and try-with-resources closes the
     * stream. It needs contentResolver and contactPhoto set first.
     */
    private void setContactPhoto(boolean incomingMode) {


        if (contactImage != null) {
            Uri imageUri = Uri.parse(contactImage);
            try (InputStream in = contentResolver.openInputStream(imageUri)) {
                Drawable d = Drawable.createFromStream(
                        in,
                        imageUri.toString());
                contactPhoto.setImageDrawable(d);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Cancels the vibration pattern, which otherwise repeats forever, and stops the ringtone.
     */
    final void stopRinging() {
        vibrator.cancel();
        ringtone.stop();
    }

    final void playVoice() {

        // readIntentExtras stores an empty string when the voice extra is missing, so in that case
        // no player is created.
        if (!voice.equals("")) {
            Uri voiceUri = Uri.parse(voice);
            voicePlayer = new MediaPlayer();
            try {
                voicePlayer.setDataSource(this, voiceUri);
            } catch (Exception e) {
                // A clip that cannot be opened is not played; the call goes on silent.
                e.printStackTrace();
                return;
            }
            // The voice-call stream makes the clip sound like the other party of the call.
            voicePlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            // prepareAsync returns at once; the listener built with this activity runs once the
            // clip is ready.
            voicePlayer.prepareAsync();
            voicePlayer.setOnPreparedListener(new SonyPreparedListener(this));
        }

    }

    /**
     * Safe to call when no clip was loaded; it only stops playback, and onDestroy releases the
     * player.
     */
    final void stopVoice() {
        if (null != voicePlayer) {
            if (voicePlayer.isPlaying()) {
                voicePlayer.stop();
            }
        }
    }

    /**
     * Silences alarm and media sound while the fake call rings; unmuteStreams undoes this in
     * onDestroy.
     */
    private void muteStreams() {
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    private void unmuteStreams() {
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    public void startIncomingCall() {

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        contentResolver = getContentResolver();
        resources = getResources();
        audioManager = (AudioManager) getSystemService(
                Context.AUDIO_SERVICE);
        notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Reference counting is switched off below, so a single release undoes any number of
        // acquires.
        wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");

        originalRingerMode = audioManager.getRingerMode();
        originalRingVolume = audioManager.getStreamVolume(
                AudioManager.STREAM_RING);
        originalMusicVolume = audioManager.getStreamVolume(
                AudioManager.STREAM_MUSIC);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(
                        this);
        Window window = getWindow();

        // Lets the call screen appear over the lock screen and turns the display on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        wakeLock.setReferenceCounted(false);

        mBuilder.setSmallIcon(R.drawable.ic_call);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(name);
        mBuilder.setColor(Color.rgb(0x04, 0x89, 0xd1));
        mBuilder.setContentText(resources.getString(R.string.incoming_call));

        // Id 1001 is the same one onDestroy cancels.
        notificationManager.notify(1001, mBuilder.build());

        this.contactPhoto = findViewById(R.id.contactPhoto);
        this.answerButton = findViewById(R.id.btnCallAnswer);
        this.declineButton = findViewById(R.id.btnCallDecline);
        this.endCallButton = findViewById(R.id.btnEndCall);
        // The end-call button stays hidden until the call is answered.
        endCallButton.setVisibility(View.INVISIBLE);
        // Hang up automatically after the configured number of seconds
        handler.postDelayed(hangUpTask, hangUpAfter * 1000);
        this.callStatus = findViewById(R.id.callStatus);


        Animation blinking = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.call_status_pulse);
        callStatus.startAnimation(blinking);

        this.callDuration = findViewById(R.id.callDuration);


        // Muting happens before the ringtone starts, so only the ring stream is heard.
        muteStreams();

        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);


        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        ringtone.play();

        // Waits 1 s, vibrates 1 s, pauses 1 s, vibrates 1 s, pauses 1 s; repeat index 0 loops the
        // pattern until stopRinging cancels it.
        vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, 0);


        this.callActionLayout = findViewById(R.id.linear_call_action);

        // Called here because contactPhoto and contentResolver are both assigned above.
        setContactPhoto(true);


        this.frame1 = findViewById(R.id.frame1);
        this.frame2 = findViewById(R.id.frame2);

        this.optionLayout = findViewById(R.id.linear_option_sony);


    }

    /**
     * Runs after setContentView because it looks up the name and number views; missing int extras
     * read as 0.
     */
    public void readIntentExtras() {
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        name = extras.getString("name");
        voice = extras.getString("voice", "");
        duration = extras.getInt("duration");
        number = extras.getString("number");
        contactImage = extras.getString(
                "contactImage");
        hangUpAfter = extras.getInt(
                "hangUpAfter");

        TextView numberTextView = findViewById(R.id.phoneNumber);
        // The concatenation turns a null number into the text "null".
        numberTextView.setText("" + number);
        TextView nameTextView = findViewById(R.id.callerName);
        nameTextView.setText(name);
    }

    /**
     * Must run after startIncomingCall, which assigns the three buttons.
     */
    public void bindListeners() {
        answerButton.setOnClickListener(
                new SonyAnswerListener(this));
        declineButton.setOnTouchListener(
                new SonyTouchListener(this));
        endCallButton.setOnTouchListener(
                new SonyTouchDismissListener(this));
    }

    @Override
    public void onBackPressed() {
        // finish leads to onDestroy, where the audio settings are restored.
        finish();
    }

    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sony_ui);
        readIntentExtras();
        startIncomingCall();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is stopped before release; releasing an idle player is also allowed.
        stopVoice();
        if (null != voicePlayer) {
            voicePlayer.release();
        }
        notificationManager.cancel(1001);
        wakeLock.release();

        // Restores the values captured in startIncomingCall, after which ringing is stopped and
        // media volume put back.
        audioManager.setRingerMode(originalRingerMode);
        audioManager.setStreamVolume(AudioManager.STREAM_RING,
                originalRingVolume, 0);
        stopRinging();

        unmuteStreams();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                originalMusicVolume, 0);
    }
}
