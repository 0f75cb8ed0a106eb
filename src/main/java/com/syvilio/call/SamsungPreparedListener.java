/*
 * Starts the MediaPlayer once it reports that preparation is complete, so playback begins without
 * a separate start call.
 */
package com.syvilio.call;

import android.media.MediaPlayer;

class SamsungPreparedListener implements MediaPlayer.OnPreparedListener {

    private final DisplaySamsungActivity activity;

    SamsungPreparedListener(DisplaySamsungActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
