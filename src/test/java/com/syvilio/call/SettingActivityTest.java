/*
 * Checks that choosing a call style in the settings list stores it and closes the screen. The
 * stored value goes under UI_Call, the key that MainActivityTest sets to choose which screen Start
 * schedules.
 */
package com.syvilio.call;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void clickingARowStoresItsStyleAndCloses() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView styles = activity.findViewById(R.id.listStyle);
        // Row 2 shows "Sony" but stores the lower-case "sony".
        assertEquals("Sony", styles.getItemAtPosition(2));
        // Clicks position 2 with id 2 and no row view.
        styles.performItemClick(null, 2, 2);
        assertEquals("sony", PreferenceHelper.getString(activity, "UI_Call", ""));
        assertTrue(activity.isFinishing());
    }
}
