/*
 * Click handler that opens MainActivity's contact options by calling showContactOptions.
 */
package com.syvilio.call;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    private final MainActivity activity;

    StartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showContactOptions();
    }
}
