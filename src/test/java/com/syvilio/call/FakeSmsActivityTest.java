package com.syvilio.call;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FakeSmsActivityTest {

    @Test
    public void showsTheMessageAndOkCloses() {
        Host.holdSounds();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeSmsActivity.class)
                .putExtra("name", "Bob").putExtra("number", "0987654321")
                .putExtra("contactImage", "").putExtra("contentSms", "Call me back");
        FakeSmsActivity activity = Robolectric.buildActivity(FakeSmsActivity.class, intent).setup().get();
        assertEquals("Bob", Host.text(activity, R.id.tvName));
        assertEquals("0987654321", Host.text(activity, R.id.tvNumber));
        assertEquals("Call me back", Host.text(activity, R.id.tvContent));
        assertTrue(Host.text(activity, R.id.tvTime).matches("\\d\\d : \\d\\d"));
        activity.findViewById(R.id.btnOK).performClick();
        assertTrue(activity.isFinishing());
    }
}
