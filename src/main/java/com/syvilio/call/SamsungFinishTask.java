/*
 * Closes DisplaySamsungActivity when run, whichever handler it is posted to.
 */
package com.syvilio.call;

class SamsungFinishTask implements Runnable {

    private final DisplaySamsungActivity activity;

    SamsungFinishTask(DisplaySamsungActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
