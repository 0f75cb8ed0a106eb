/*
 * Starts the MediaPlayer as soon as it reports that preparation is complete, so playback begins
 * without a separate start call.
 */
package com.syvilio.call;

import android.media.MediaPlayer;

class AsusPreparedListener implements MediaPlayer.OnPreparedListener {

    private final DisplayAsusActivity activity;

    AsusPreparedListener(DisplayAsusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
