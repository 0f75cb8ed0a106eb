/*
 * Tests for the launcher screen. Each test instance launches it through the manifest's launch
 * intent, then drives its views and dialogs. Results come back through the shadow AlarmManager:
 * scheduled() takes the next alarm and returns the intent inside its PendingIntent. The tests
 * check that intent's target screen, its extras and the trigger time for each time option. The
 * nested Contacts provider stands in for the contacts store, so a picked contact can fill in the
 * name and number. Picking an image, removing it and scheduling an SMS are checked through the
 * screen's fields and the alarm.
 */
package com.syvilio.call;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The host's contacts: Bob, id 5, with one phone number. */
    public static class Contacts extends ContentProvider {
        /**
         * Routes by URI path only; projection and sort order are ignored.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any path under /contacts gets the same one-row cursor, id 5 named Bob, whatever the
            // selection.
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor contact = new MatrixCursor(new String[]{
                        ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                contact.addRow(new Object[]{5, "Bob"});
                return contact;
            }
            MatrixCursor phone = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // A number comes back only for the exact selection "contact_id = ?" with the single
            // argument "5"; any other phone query gets an empty cursor.
            if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?").equals(selection)
                    && Arrays.equals(args, new String[]{"5"})) {
                phone.addRow(new Object[]{"0987654321"});
            }
            return phone;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly launched
     * screen.
     */
    private final MainActivity activity = launch();
    /**
     * Views are found through the window.
     */
    private final Window screen = activity.getWindow();

    /** Starts the activity that the manifest names as the launcher. */
    private static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null if the manifest names no launcher activity, which then fails at
        // getComponent.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            // The cast fails unless the launcher activity is MainActivity, so launching doubles as
            // a check of the manifest.
            Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return (MainActivity) Robolectric.buildActivity(start, launcher).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Window window, int id, String text) {
        ((EditText) window.findViewById(id)).setText(text);
    }

    private static void click(Window window, int id) {
        // performClick runs the view's click listener as a tap would.
        window.findViewById(id).performClick();
    }

    /**
     * getNextScheduledAlarm removes the alarm it returns, so each call in a loop reads the alarm
     * that the latest click set.
     */
    private Intent scheduled() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm must use wall-clock time and wake the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        return shadowOf(alarm.operation).getSavedIntent();
    }

    /**
     * Opens the contact chooser and clicks a row: 0 picks a contact, 1 picks an image, 2 removes
     * the image.
     */
    private void pickContactOption(int which) {
        activity.contactButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    @Test
    public void startsFromTheLauncher() {
        // On launch the contact button shows and the image view is hidden but still takes its
        // space.
        assertEquals(View.VISIBLE, activity.contactButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.contactImageView.getVisibility());
    }

    @Test
    public void eachTimeChoiceSetsItsTextAndOption() {
        // The dialog object is kept, so its views stay reachable after it is dismissed.
        Dialog dialog = activity.pickTimeDialog;
        click(screen, R.id.edtTime);
        assertTrue(dialog.isShowing());
        // The 10-second choice sets option 1, fills the time field and dismisses the dialog.
        click(dialog.getWindow(), R.id.btn10s);
        assertEquals(1, activity.timeOption);
        assertEquals("Start after 10s", activity.timeEditText.getText().toString());
        assertFalse(dialog.isShowing());
        // Clicking a view in the dismissed dialog's window still runs its listener, so the
        // 30-second choice sets option 2.
        click(dialog.getWindow(), R.id.btn30s);
        assertEquals(2, activity.timeOption);

        // With no minutes entered, the custom delay shows a toast and leaves the previous option
        // 2.
        click(dialog.getWindow(), R.id.btnDelay);
        assertEquals("Fill all field", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.timeOption);
        // Minutes 2 with seconds left blank gives option 7 and "2 : 0", so blank seconds count as
        // 0.
        type(dialog.getWindow(), R.id.edtMin, "2");
        click(dialog.getWindow(), R.id.btnDelay);
        assertEquals(7, activity.timeOption);
        assertEquals("Start after 2 : 0 sec", activity.timeEditText.getText().toString());

        click(dialog.getWindow(), R.id.btnPickTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 21:05 is shown in 12-hour form as "09:05 PM" with option 8.
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(8, activity.timeOption);
        assertEquals("09:05 PM", activity.timeEditText.getText().toString());
    }

    @Test
    public void startSchedulesTheStoredStylesScreenWithTheCaller() {
        type(screen, R.id.edtName, "Alice");
        type(screen, R.id.edtNumber, "0901234567");
        // The voice button starts an activity; it is answered with the VOICE URI as if a clip were
        // picked.
        click(screen, R.id.btnVoice);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Host.VOICE));
        // Each stored UI_Call value maps to a screen class; "oppo" maps to FakeRingerActivity.
        Object[][] styles = {{"samsung", DisplaySamsungActivity.class}, {"sony", DisplaySonyActivity.class},
                {"asus", DisplayAsusActivity.class}, {"oppo", FakeRingerActivity.class}};
        for (Object[] style : styles) {
            // The preference is read at each Start click, so changing it between clicks switches
            // the scheduled screen.
            PreferenceHelper.putString(activity, "UI_Call", (String) style[0]);
            click(screen, R.id.btnStart);
            Intent call = scheduled();
            assertEquals(((Class<?>) style[1]).getName(), call.getComponent().getClassName());
            assertEquals("Alice", call.getStringExtra("name"));
            assertEquals("0901234567", call.getStringExtra("number"));
            assertEquals(Host.VOICE.toString(), call.getStringExtra("voice"));
        }
    }

    @Test
    public void theAlarmFollowsTheTimeChoice() {
        // Captured once; the 999 ms tolerance in the assertion absorbs the time that passes during
        // the loop.
        long now = System.currentTimeMillis();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Option and expected offset in ms. Option 7 uses the delay fields: 2 min × 60000 + 5 s ×
        // 1000 = 125000.
        int[][] choices = {{0, 0}, {1, 10000}, {2, 30000}, {7, 125000}};
        for (int[] choice : choices) {
            // The fields are set directly, bypassing the dialog; only option 7 uses the minute and
            // second delays.
            activity.timeOption = choice[0];
            activity.minuteDelay = 2;
            activity.secondDelay = 5;
            click(screen, R.id.btnStart);
            assertEquals(now + choice[1], shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs(), 999);
        }
    }

    @Test
    public void aPickedContactFillsNameAndNumber() {
        // Registers the stub under the contacts authority, so the screen's contact queries reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        pickContactOption(0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result URI's path is /contacts/5. The stub answers that with Bob, id 5, and the
        // follow-up phone query for id 5 with the number.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")));
        assertEquals("Bob", Host.text(activity, R.id.edtName));
        assertEquals("0987654321", Host.text(activity, R.id.edtNumber));
    }

    @Test
    public void aPickedImageShowsAndRemoveImageClearsIt() {
        // Option 1 starts an image pick, and the result is answered with a media image URI.
        pickContactOption(1);
        Uri image = Uri.parse("content://media/external/images/media/3");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(image));
        // The path is kept as the URI's string; the image view replaces the contact button.
        assertEquals(image.toString(), activity.contactImagePath);
        assertEquals(View.VISIBLE, activity.contactImageView.getVisibility());
        assertEquals(View.INVISIBLE, activity.contactButton.getVisibility());

        // Option 2 resets the path to an empty string and swaps the visibility back.
        pickContactOption(2);
        assertEquals("", activity.contactImagePath);
        assertEquals(View.INVISIBLE, activity.contactImageView.getVisibility());
        assertEquals(View.VISIBLE, activity.contactButton.getVisibility());
    }

    @Test
    public void sendSchedulesTheSmsAndCloseDismisses() {
        // The SMS dialog is reused: closing only dismisses it, and it opens again on the next
        // click.
        Dialog dialog = activity.insertDialog;
        // The name is typed on the main screen before the dialog opens, and it is carried into the
        // SMS intent.
        type(screen, R.id.edtName, "Bob");
        click(screen, R.id.btnSms);
        assertTrue(dialog.isShowing());
        click(dialog.getWindow(), R.id.btnClose);
        assertFalse(dialog.isShowing());

        click(screen, R.id.btnSms);
        type(dialog.getWindow(), R.id.edtContentSms, "Call me back");
        click(dialog.getWindow(), R.id.btnSend);
        // Send schedules an alarm whose intent targets FakeSmsActivity and carries the name and
        // message, then dismisses the dialog.
        Intent sms = scheduled();
        assertEquals(FakeSmsActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("Bob", sms.getStringExtra("name"));
        assertEquals("Call me back", sms.getStringExtra("contentSms"));
        assertFalse(dialog.isShowing());
    }
}
