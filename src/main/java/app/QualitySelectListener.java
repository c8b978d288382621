/*
 * Dialog row handler that caps maximum video size and bitrate at the tapped VideoTrack's values
 * and stores the result in activity.trackSelectorParameters, without setting it on the selector.
 */
package app;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.belvilia.plus.OnlinePlayerActivity;

import java.util.List;

public class QualitySelectListener implements DialogInterface.OnClickListener {
    private final OnlinePlayerActivity activity;
    private final List<VideoTrack> formats;

    public QualitySelectListener(OnlinePlayerActivity activity, List<VideoTrack> formats) {
        this.activity = activity;
        this.formats = formats;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        VideoTrack format = formats.get(i);
        // Each tap starts from the selector's current parameters, not from the previous tap's
        // result, so only the latest choice is kept.
        DefaultTrackSelector.ParametersBuilder builder2 = activity.trackSelector.getParameters().buildUpon();
        builder2.setMaxVideoSize(format.trackFormat.width, format.trackFormat.height);
        builder2.setMaxVideoBitrate(format.trackFormat.bitrate);
        activity.trackSelectorParameters = builder2.build();
    }
}
