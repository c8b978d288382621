/*
 * Handles the result of preparing a DownloadHelper for the online video. On error it closes the
 * progress dialog and shows a toast. On success it stores the helper, gathers the offered video
 * tracks into activity.videoTracks and opens a single-choice dialog with one label per track. The
 * first track is preselected both in the list and in activity.trackSelectorParameters.
 * QualitySelectListener updates those parameters as rows are tapped, and the Download button hands
 * the stored helper to TrackSelectionConfirmListener.
 */
package app;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.belvilia.plus.OnlinePlayerActivity;

import java.io.IOException;
import java.util.List;

public class QualityDialogCallback implements DownloadHelper.Callback {
    private final OnlinePlayerActivity activity;

    public QualityDialogCallback(OnlinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepareError(DownloadHelper selection, IOException e) {
        // No tracks are gathered on failure, so no quality dialog follows.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Video can't be downloaded: " + e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPrepared(DownloadHelper selection) {
        // Stored first so the dialog code below reads the helper back from the activity.
        this.activity.downloadHelper = selection;
        // The period count is worked out again on each pass; with no media source it is zero and
        // no tracks are collected.
        for (int i = 0; ; i++) {
            int periodCount = selection.getPeriodCount();
            if (i >= periodCount)
                break;
            TrackGroupArray trackGroups = selection.getTrackGroups(i);
            // Every period, group and format is visited, and each matching format is appended to
            // activity.videoTracks together with its group array and group.
            for (int j = 0; j < trackGroups.length; j++) {
                TrackGroup       trackGroup = trackGroups.get(j);
                for (int k = 0; k < trackGroup.length; k++) {
                    Format format = trackGroup.getFormat(k);
                    // offer only H.264 video tracks, skipping 240p
                    if (format.height != 240 && format.sampleMimeType.equalsIgnoreCase("video/avc"))
                        activity.videoTracks.add(new VideoTrack(trackGroups, trackGroup,format));
                }
            }
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.qualityLabels.clear();
        DownloadHelper selection1=activity.downloadHelper;
        List<VideoTrack> formats=activity.videoTracks;
        // With no track to offer there is nothing to choose, so no dialog is shown.
        if(selection1!=null && !formats.isEmpty())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Select Video Quality and Size");
            String size;
            activity.qualityLabels.clear();
            // Labels are written at indices 0 to n-1, so row i of the dialog matches
            // videoTracks.get(i), which QualitySelectListener looks up by the same index.
            for (int i=0; i<formats.size();i++) {
                VideoTrack format=formats.get(i);
                // Example: a bitrate of 800000 and videoDuration of 60 give 48,000,000, and dividing by 8
                // passes 6,000,000 to formatFileSize.
                size= DownloadManager.formatFileSize(format.trackFormat.bitrate*activity.videoDuration/8);
                // A track 720 pixels high gives " 720p      (" followed by the size text and a
                // closing parenthesis.
                String title=new StringBuilder().append(" ")
                        .append(format.trackFormat.height)
                        .append("p      (")
                        .append(size)
                        .append(")")
                        .toString();
                activity.qualityLabels.add(i,title);
            }
            ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, activity.qualityLabels);
            // The first track becomes the default limit, matching checked item 0 below, so
            // pressing Download without tapping a row uses that track.
            VideoTrack format=formats.get(0);

            DefaultTrackSelector.ParametersBuilder builder2= activity.trackSelector.getParameters().buildUpon();
            builder2.setMaxVideoSize(format.trackFormat.width, format.trackFormat.height);
            builder2.setMaxVideoBitrate(format.trackFormat.bitrate);
            activity.trackSelectorParameters = builder2.build();
            builder.setSingleChoiceItems(modeAdapter, 0, new QualitySelectListener(activity,formats));
            builder.setPositiveButton(
                    "Download",
                    new TrackSelectionConfirmListener(activity,selection1));
            AlertDialog dialog = builder.create();
            // Cancelling the dialog keeps whatever limits the last tap or the default left in
            // trackSelectorParameters.
            dialog.setCancelable(true);
            dialog.show();
        }
    }
}
