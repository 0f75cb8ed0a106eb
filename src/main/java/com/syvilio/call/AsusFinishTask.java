/*
 * Closes DisplayAsusActivity when AsusAnswerListener's scheduled call duration has passed.
 */
package com.syvilio.call;

class AsusFinishTask implements Runnable {

    private final AsusAnswerListener owner;

    AsusFinishTask(AsusAnswerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
