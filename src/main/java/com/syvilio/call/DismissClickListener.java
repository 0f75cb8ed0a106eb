/*
 * Click handler whose only action is to dismiss MainActivity's insert dialog, with no other state
 * change.
 */
package com.syvilio.call;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    private final MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.insertDialog.dismiss();
    }

}
