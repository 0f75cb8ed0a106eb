/*
 * Starts the MediaPlayer once it reports that preparation is complete, so playback begins without
 * a separate start call.
 */
package com.syvilio.call;

import android.media.MediaPlayer;

class SonyPreparedListener implements MediaPlayer.OnPreparedListener {

    private final DisplaySonyActivity activity;

    SonyPreparedListener(DisplaySonyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
