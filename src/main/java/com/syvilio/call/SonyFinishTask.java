/*
 * Closes DisplaySonyActivity when run, whichever handler it is posted to.
 */
package com.syvilio.call;

class SonyFinishTask implements Runnable {

    private final DisplaySonyActivity activity;

    SonyFinishTask(DisplaySonyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
