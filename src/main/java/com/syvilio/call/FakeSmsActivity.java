/*
 * Shows a simulated incoming text message on top of the lock screen. onCreate sets a fullscreen
 * window with no title, inflates the layout, adds lock-screen window flags, wakes the display and
 * disables the keyguard, and then showSmsContent plays the notification sound, vibrates once and
 * fills the views from the name, number, contactImage and contentSms extras plus the current time.
 * Either button finishes the activity, and onDestroy turns the keyguard back on.
 */
package com.syvilio.call;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvilio.call.circleimageview.CircleImageView;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FakeSmsActivity extends Activity {

    TextView nameView, numberView, messageView, timeView;
    ContentResolver contentResolver;
    CircleImageView contactPhoto;
    Vibrator vibrator;
    Ringtone ringtone;
    Intent intent;
    /**
     * Set in unlockScreen during onCreate and used again in onDestroy to re-enable the keyguard.
     */
    KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Must run after setContentView because it looks up the views; missing string extras leave the
     * views empty.
     */
    public void showSmsContent() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        long[] pattern = {1000, 1000};
        // No repeat: after a 1 s delay it vibrates once for 1 s.
        vibrator.vibrate(pattern, -1);
        // Plays the default notification sound once rather than a ringtone.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
        ringtone.play();

        contentResolver = this.getContentResolver();
        intent = getIntent();
        String name = intent.getStringExtra("name");
        String number = intent.getStringExtra("number");
        String contactImage = intent.getStringExtra("contactImage");
        String contentSms = intent.getStringExtra("contentSms");

        nameView = findViewById(R.id.tvName);
        contactPhoto = findViewById(R.id.imgContact);
        messageView = findViewById(R.id.tvContent);
        // Lets a long message scroll inside its own text view.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        numberView = findViewById(R.id.tvNumber);
        timeView = findViewById(R.id.tvTime);

        //contact image
        if (contactImage != null) {
            // If the image cannot be opened or decoded, the picture from the layout stays;
            // try-with-resources closes the stream.
            Uri imageUri = Uri.parse(contactImage);
            try (InputStream in = contentResolver.openInputStream(imageUri)) {
                Drawable d = Drawable.createFromStream(
                        in,
                        imageUri.toString());
                contactPhoto.setImageDrawable(d);
            } catch (Exception e) {
            }
        }

        nameView.setText(name);
        numberView.setText(number);
        messageView.setText(contentSms);

        // 24-hour time with spaces around the colon, e.g. 9:05 pm shows as "21 : 05".
        DateFormat df = new SimpleDateFormat("HH : mm");
        String date = df.format(new Date());

        timeView.setText(date);
    }

    /**
     * Called before unlockScreen so the window can show over the lock screen and turn the display
     * on.
     */
    public void setWindowFlags() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public void unlockScreen() {
        Log.d("Mo khoa", "Mo khoa");
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        //  WakeLock để bật màn hình
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "MyWakeLock");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it on
        // for a while after the immediate release.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        wakeLock.release();

//        KeyguardLock để mở khoá màn hình
        KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        // The keyguard is disabled until onDestroy re-enables it.
        keyguardLock =  keyguardManager.newKeyguardLock("IN");
        keyguardLock.disableKeyguard();
    }

    /**
     * OK and Cancel both just close the screen; other view ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                finish();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fake_sms);
        // Touches outside the window do not close the message.
        this.setFinishOnTouchOutside(false);
        setWindowFlags();
        unlockScreen();
        showSmsContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // keyguardLock is always set by onCreate, so it is not null here.
        keyguardLock.reenableKeyguard();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
