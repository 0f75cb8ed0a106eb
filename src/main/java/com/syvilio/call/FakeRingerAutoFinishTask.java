/*
 * Posted by FakeRingerSwipeListener after an answer swipe. It closes FakeRingerActivity once the
 * hang-up delay has passed.
 */
package com.syvilio.call;

class FakeRingerAutoFinishTask implements Runnable {

    final FakeRingerSwipeListener owner;

    FakeRingerAutoFinishTask(FakeRingerSwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }

}
