/*
 * Builds a looping MediaPlayer that prepares synchronously and starts inside its constructor.
 * Callers end it with stopAndRelease.
 */
package com.melsaro.soundapp.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

/**
 * The main sound's player: it starts playing its uri, looping, as soon as it is built.
 */
public class LooperMediaPlayer extends MediaPlayer {
    private static final String TAG = "LOOPERMEDIAPLAYER";

    public LooperMediaPlayer(Context context, Uri uri) {
        super();
        try {
            setDataSource(context, uri);
            setLooping(true);
            prepare();
            start();
        }
        catch (IOException e) {
            // On a source that fails to load, the object still exists but is not playing.
            Log.e(TAG, "Cannot play " + uri, e);
        }
    }

    public void stopAndRelease() {
        stop();
        // After release the player cannot be reused, so a new one must be built to play again.
        release();
    }
}
