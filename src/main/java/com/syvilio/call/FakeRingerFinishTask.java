/*
 * Closes FakeRingerActivity when run, whichever handler it is posted to.
 */
package com.syvilio.call;

class FakeRingerFinishTask implements Runnable {

    private final FakeRingerActivity activity;

    FakeRingerFinishTask(FakeRingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
