/*
 * Saves the call-screen style picked from the settings list and closes SettingActivity. The
 * clicked position maps to a string stored under the "UI_Call" key: 0 samsung, 1 mobiistar, 2
 * sony, 3 asus, 4 oppo.
 */
package com.syvilio.call;

import android.view.View;
import android.widget.AdapterView;

import unnamed.PreferenceHelper;

class SettingItemClickListener implements AdapterView.OnItemClickListener {

    private final SettingActivity activity;

    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions outside 0 to 4 match no case, so nothing is saved and the activity stays open.
        // The list order must match these positions, or the wrong string is stored.
        switch (position) {
            case 0:
                PreferenceHelper.putString(activity.getApplicationContext(), "UI_Call", "samsung");
                activity.finish();
                break;
            case 1:
                PreferenceHelper.putString(activity.getApplicationContext(), "UI_Call", "mobiistar");
                activity.finish();
                break;
            case 2:
                PreferenceHelper.putString(activity.getApplicationContext(), "UI_Call", "sony");
                activity.finish();
                break;
            case 3:
                PreferenceHelper.putString(activity.getApplicationContext(), "UI_Call", "asus");
                activity.finish();
                break;
            case 4:
                PreferenceHelper.putString(activity.getApplicationContext(), "UI_Call", "oppo");
                activity.finish();
                break;
        }
    }
}
