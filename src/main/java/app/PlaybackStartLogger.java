package app;

import android.util.Log;

import b.g.a.b.g0;
import b.g.a.b.l1.h0;
import b.g.a.b.l1.i0;

public final class PlaybackStartLogger {

    public g0 player;

    /**
     * Only the player is kept. The media source and window arguments are unused, and the
     * constructor just logs the class name.
     */
    public PlaybackStartLogger(i0 mediaSource, h0 window, g0 player) {
        this.player = player;
        Log.i("File Running", PlaybackStartLogger.class.getName());
    }
}
