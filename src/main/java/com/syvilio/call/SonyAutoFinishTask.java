/*
 * Posted by SonyAnswerListener; closes DisplaySonyActivity when the call duration ends.
 */
package com.syvilio.call;

class SonyAutoFinishTask implements Runnable {

    private final SonyAnswerListener owner;

    SonyAutoFinishTask(SonyAnswerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
