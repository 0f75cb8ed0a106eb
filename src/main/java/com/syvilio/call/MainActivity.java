/*
 * Start screen where the user fills in the caller's name, number, photo and voice clip, then
 * schedules a fake call or fake SMS. startCall picks the call screen class from the UI_Call
 * preference. putCaller adds the shared caller extras. schedule sets a one-shot AlarmManager alarm
 * whose time comes from timeOption and the delay fields. onActivityResult fills the fields from
 * the contact, image and audio pickers, which the same activity starts.
 */
package com.syvilio.call;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.Calendar;

import unnamed.PreferenceHelper;

/**
 * Start screen: the caller, the time and the voice clip of a fake call or SMS, scheduled with
 * AlarmManager to open the call screen of the style chosen in SettingActivity.
 */
public class MainActivity extends Activity {

    /** Seconds an answered call lasts. */
    static final int CALL_DURATION = 30;
    /** Seconds an unanswered call rings. */
    static final int HANG_UP_AFTER = 30;
    /**
     * Request codes for the image and audio pickers; onActivityResult treats request code 1 as a
     * contact pick.
     */
    static final int REQUEST_IMAGE = 2;
    static final int REQUEST_VOICE = 3;

    Button contactButton;
    ImageView contactImageView;
    /**
     * Empty means nothing was chosen; an empty voicePath makes playVoice skip the clip.
     */
    String contactImagePath = "";
    String savedImagePath = "";
    String voicePath = "";
    EditText nameEditText;
    EditText numberEditText;
    EditText timeEditText;
    /**
     * In schedule, 1 adds 10 s, 2 adds 30 s, 7 adds minuteDelay and secondDelay, and 8 uses
     * pickedCalendar; any other value fires at once.
     */
    int timeOption;
    int minuteDelay;
    int secondDelay;
    Calendar scheduledCalendar;
    Calendar pickedCalendar;
    Dialog pickTimeDialog;
    Dialog insertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        contactButton = findViewById(R.id.btnContact);
        contactImageView = findViewById(R.id.imgContact);
        nameEditText = findViewById(R.id.edtName);
        numberEditText = findViewById(R.id.edtNumber);
        timeEditText = findViewById(R.id.edtTime);

        // One listener on both the button and the image, so a tap on either shows the same
        // choices.
        StartClickListener contactOptions = new StartClickListener(this);
        contactButton.setOnClickListener(contactOptions);
        contactImageView.setOnClickListener(contactOptions);

        // Both dialogs are built once here and only shown from onClick.
        pickTimeDialog = new Dialog(this);
        pickTimeDialog.setContentView(R.layout.dialog_pick_time);
        pickTimeDialog.findViewById(R.id.btn10s).setOnClickListener(new Delay10sListener(this));
        pickTimeDialog.findViewById(R.id.btn30s).setOnClickListener(new Delay30sListener(this));
        pickTimeDialog.findViewById(R.id.btnDelay).setOnClickListener(new DelayInputListener(this));
        pickTimeDialog.findViewById(R.id.btnPickTime).setOnClickListener(new TimePickerOpener(this));

        insertDialog = new Dialog(this);
        insertDialog.setContentView(R.layout.dialog_insert_sms);
        insertDialog.findViewById(R.id.btnClose).setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Dispatches on the view id; ids not listed do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edtTime:
                pickTimeDialog.show();
                break;
            case R.id.btnVoice:
                Intent voiceIntent = new Intent(Intent.ACTION_GET_CONTENT);
                voiceIntent.setType("audio/*");
                startActivityForResult(voiceIntent, REQUEST_VOICE);
                break;
            case R.id.btnSetting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.btnStart:
                startCall();
                break;
            case R.id.btnSms:
                insertDialog.show();
                break;
            case R.id.btnSend:
                Intent smsIntent = new Intent(this, FakeSmsActivity.class);
                putCaller(smsIntent);
                // The text is read from the dialog when Send is pressed, and the dialog is then
                // closed.
                smsIntent.putExtra("contentSms",
                        ((EditText) insertDialog.findViewById(R.id.edtContentSms)).getText().toString());
                // Request code 1 keeps the SMS PendingIntent apart from the call's code 0, so
                // scheduling one does not replace the other.
                schedule(smsIntent, 1);
                insertDialog.dismiss();
                break;
        }
    }

    void showContactOptions() {
        new AlertDialog.Builder(this)
                .setItems(R.array.contact_options, new ContactPickerListener(this))
                .show();
    }

    void pickImage() {
        Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imageIntent.setType("image/*");
        startActivityForResult(imageIntent, REQUEST_IMAGE);
    }

    /**
     * An unset or unknown style falls back to FakeRingerActivity; for example "asus" opens
     * DisplayAsusActivity.
     */
    private void startCall() {
        String style = PreferenceHelper.getString(this, "UI_Call", "");
        Class<?> screen = FakeRingerActivity.class;
        if (style.equals("samsung")) {
            screen = DisplaySamsungActivity.class;
        } else if (style.equals("sony")) {
            screen = DisplaySonyActivity.class;
        } else if (style.equals("asus")) {
            screen = DisplayAsusActivity.class;
        }
        Intent intent = new Intent(this, screen);
        putCaller(intent);
        intent.putExtra("voice", voicePath);
        intent.putExtra("duration", CALL_DURATION);
        intent.putExtra("hangUpAfter", HANG_UP_AFTER);
        // For the same screen class, rescheduling before the alarm fires matches the same
        // PendingIntent. FLAG_UPDATE_CURRENT then gives it the new extras.
        schedule(intent, 0);
    }

    private void putCaller(Intent intent) {
        intent.putExtra("name", nameEditText.getText().toString());
        intent.putExtra("number", numberEditText.getText().toString());
        intent.putExtra("contactImage", contactImagePath);
    }

    /**
     * Opens the intent's screen at the time that timeOption names.
     */
    private void schedule(Intent intent, int requestCode) {
        // Example: timeOption 7 with minuteDelay 1 and secondDelay 30 fires 90 s from now.
        Calendar time = Calendar.getInstance();
        if (timeOption == 1) {
            time.add(Calendar.SECOND, 10);
        } else if (timeOption == 2) {
            time.add(Calendar.SECOND, 30);
        } else if (timeOption == 7) {
            time.add(Calendar.MINUTE, minuteDelay);
            time.add(Calendar.SECOND, secondDelay);
        } else if (timeOption == 8) {
            // Uses the picked Calendar object itself; if that time has already passed, the alarm
            // fires right away.
            time = pickedCalendar;
        }
        // FLAG_UPDATE_CURRENT puts the newest extras into a matching existing PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE))
                .set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // The name comes from the contact row, and the number from the first phone row with the
        // same CONTACT_ID. A contact without a phone leaves the number field as it was.
        if (requestCode == 1) {
            Cursor contact = getContentResolver().query(uri, null, null, null, null);
            if (contact.moveToFirst()) {
                nameEditText.setText(contact.getString(
                        contact.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                Cursor phone = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contact.getString(contact.getColumnIndex(ContactsContract.Contacts._ID))},
                        null);
                if (phone.moveToFirst()) {
                    numberEditText.setText(phone.getString(
                            phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                }
                phone.close();
            }
            contact.close();
        } else if (requestCode == REQUEST_IMAGE) {
            // The URI string is passed as the contactImage extra, and startIncomingCall opens it
            // again there.
            contactImagePath = uri.toString();
            savedImagePath = contactImagePath;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                contactImageView.setImageDrawable(Drawable.createFromStream(in, contactImagePath));
            } catch (Exception e) {
            }
            // The picked image takes the button's place; both still open the same contact options.
            contactImageView.setVisibility(View.VISIBLE);
            contactButton.setVisibility(View.INVISIBLE);
        } else if (requestCode == REQUEST_VOICE) {
            // Only the URI string is kept; playVoice opens it later in the call screen.
            voicePath = uri.toString();
        }
    }
}
