/*
 * Runnable that mirrors one download into the online player's controls. When the download is for
 * the video now open, it looks up the tracker's entry for that URI and maps the entry's state to a
 * DownloadState on the activity, also showing, filling or hiding the progress bar. Nothing is
 * scheduled or repeated here, so whoever posts it decides how often the controls refresh. All
 * reads and writes go straight to public fields of OnlinePlayerActivity.
 */
package app;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.offline.Download;

import com.belvilia.plus.OnlinePlayerActivity;

/**
 * One-shot check that does nothing unless the given download's request.uri equals the URI parsed from
 * the activity's videoUrl.
 */
public class DownloadStateUpdater implements Runnable{
    /**
     * Used only to decide whether this update concerns the current video; the state shown comes
     * from the tracker's own entry.
     */
    private final Download download;
    private final OnlinePlayerActivity activity;

    public DownloadStateUpdater(OnlinePlayerActivity activity, Download download) {
        this.activity = activity;
        this.download =download;
    }

    @Override
    public void run() {
        // An empty tracker ends the run at once, before any URI is parsed.
        if (activity.downloadTracker.downloads.size() > 0) {
            if (download.request.uri.equals(Uri.parse(activity.videoUrl))) {
                // The tracker map is keyed by Uri, so the same parsed videoUrl serves as the
                // lookup key; a missing entry leaves the controls untouched.
                Download trackedDownload = activity.downloadTracker.downloads.get(Uri.parse(activity.videoUrl));
                if (trackedDownload!=null){
                    // map the download's state code to the button state
                    switch (trackedDownload.state) {
                        // States not listed here, such as removing or restarting, match no case
                        // and change nothing.
                        case Download.STATE_QUEUED:
                            activity.setDownloadState(DownloadState.DOWNLOAD_QUEUE);
                            break;
                        case Download.STATE_DOWNLOADING:
                            activity.setDownloadState(DownloadState.DOWNLOAD_PAUSE);
                            // When the percentage is -1.0F the progress bar is neither shown nor updated.
                            if(trackedDownload.getPercentDownloaded() != -1.0F) {
                                activity.downloadProgress.setVisibility(View.VISIBLE);
                                // The formatted text with the percent sign stripped must parse as
                                // a whole number, or Integer.parseInt throws
                                // NumberFormatException.
                                activity.downloadProgress.setProgress(Integer.parseInt((DownloadManager.formatPercent(trackedDownload.getPercentDownloaded()).replace("%", ""))));
                            }
                            Log.d("EXO STATE_DOWNLOADING ", trackedDownload.getBytesDownloaded()+ " " + trackedDownload.contentLength);
                            Log.d("EXO  STATE_DOWNLOADING ", trackedDownload.getPercentDownloaded()+ "");
                            break;
                        case Download.STATE_STOPPED:
                            activity.setDownloadState(DownloadState.DOWNLOAD_RESUME);
                            break;
                        case Download.STATE_COMPLETED:
                            activity.setDownloadState(DownloadState.DOWNLOAD_COMPLETED);
                            activity.downloadProgress.setVisibility(View.GONE);
                            Log.d("EXO STATE_COMPLETED ", trackedDownload.getBytesDownloaded()+ " " + trackedDownload.contentLength);
                            Log.d("EXO  STATE_COMPLETED ", trackedDownload.getPercentDownloaded()+ "");
                            activity.downloadProgress.setVisibility(View.GONE);
                            break;
                        case Download.STATE_FAILED:
                            activity.setDownloadState(DownloadState.DOWNLOAD_RETRY);
                            break;
                    }
                }
            }
        }
    }
}
