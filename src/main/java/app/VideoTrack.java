/*
 * Wraps one track's Format in trackFormat; OnlinePlayerActivity keeps a list of these and empties
 * it each time its download button is pressed.
 */
package app;

import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

public final class VideoTrack {

    public Format trackFormat;

    /**
     * Only the format is kept. The group array and group arguments are unused, and the
     * constructor just logs the class name.
     */
    public VideoTrack(TrackGroupArray trackGroups, TrackGroup trackGroup, Format trackFormat) {
        this.trackFormat = trackFormat;
        Log.i("File Running", VideoTrack.class.getName());
    }
}
