/*
 * Posted by SamsungSwipeListener after an answer swipe. It closes DisplaySamsungActivity when the
 * call duration ends.
 */
package com.syvilio.call;

class SamsungAutoFinishTask implements Runnable {

    final SamsungSwipeListener owner;

    SamsungAutoFinishTask(SamsungSwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }

}
