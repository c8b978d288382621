package app;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.Util;

import com.belvilia.plus.OnlinePlayerActivity;

/**
 * Confirm handler of the download track dialog. It rebuilds the selection for each renderer from
 * the activity's parameters, then queues the result with the activity's downloadManager.
 */
public class TrackSelectionConfirmListener implements DialogInterface.OnClickListener {


    public final DownloadHelper selection;
    public final OnlinePlayerActivity activity;

    public TrackSelectionConfirmListener(OnlinePlayerActivity onlinePlayerActivity, DownloadHelper helper) {
        this.activity = onlinePlayerActivity;
        this.selection = helper;
    }

    // Period count of the selection, or zero when it has no media source.
    private int periodCount() {
        return selection.getPeriodCount();
    }

    /**
     * Any selection made before this point is lost, because every renderer's selections of the
     * period are cleared first.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // periodCount() is read again on each pass and is zero without a media source, so
        // nothing is cleared or reapplied in that case.
        for (int i = 0; i < periodCount(); i++) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selection.getMappedTrackInfo(i);

            // Clears the selections of every renderer of period i, so the steps below rebuild the
            // selection instead of adding to an older one.
            selection.clearTrackSelections(i);

            // Adds a selection with the activity's trackSelectorParameters once for each renderer.
            for (int index = 0; index < mappedTrackInfo.getRendererCount(); index++) {
                selection.addTrackSelection(i, activity.trackSelectorParameters);

            }

        }
        // The request's id is the stream URI; its stream keys come from every renderer's
        // selections of each period (empty without a media source).
        DownloadRequest request = selection.getDownloadRequest(Util.getUtf8Bytes(activity.downloadData));
        // When the built request has no stream keys, the method returns without queuing anything
        // and without dismissing the dialog.
        if (request.streamKeys.isEmpty()) {
            return;
        }
        // An empty URI shows a toast instead of queuing. The dialog is still dismissed.
        if (request.uri.toString().isEmpty()) {
            Toast.makeText(activity, "Try Again!!", Toast.LENGTH_SHORT).show();
        } else {
            activity.downloadManager.addDownload(request, Download.STOP_REASON_NONE);
        }
        dialog.dismiss();
    }
}
