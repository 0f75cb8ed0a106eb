/*
 * Shows the call_styles string array as a plain list and gives clicks to a listener that receives
 * this activity. MainActivity.startCall reads the style from the UI_Call preference and matches
 * samsung, sony and asus; any other value gets the default screen.
 */
package com.syvilio.call;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the call screen styles; SettingItemClickListener stores the one clicked.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ListView styleList = findViewById(R.id.listStyle);
        styleList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.call_styles)));
        styleList.setOnItemClickListener(new SettingItemClickListener(this));
    }
}
