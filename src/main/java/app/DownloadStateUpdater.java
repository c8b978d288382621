package app;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import b.g.a.b.j1.o;

import com.belvilia.plus.OnlinePlayerActivity;

/**
 * One-shot check that does nothing unless the given download's a.d_4 equals the URI parsed from
 * the activity's videoUrl.
 */
public class DownloadStateUpdater implements Runnable{
    private final o download;
    private final OnlinePlayerActivity activity;

    public DownloadStateUpdater(OnlinePlayerActivity activity, o download) {
        this.activity = activity;
        this.download =download;
    }

    @Override
    public void run() {
        if (activity.downloadTracker.downloads.size() > 0) {
            if (download.a.d_4.equals(Uri.parse(activity.videoUrl))) {
                // The download passed in is only used for the match; the state comes from the
                // tracker's own entry for that URI.
                o download1 = activity.downloadTracker.downloads.get(Uri.parse(activity.videoUrl));
                if (download1!=null){
                    // map the download's state code to the button state
                    switch (download1.b) {
                        case 0:
                            activity.setDownloadState(DownloadState.DOWNLOAD_QUEUE);
                            break;
                        case 2:
                            activity.setDownloadState(DownloadState.DOWNLOAD_PAUSE);
                            // When h.b is -1.0F the progress bar is neither shown nor updated.
                            if(download1.h.b != -1.0F) {
                                activity.downloadProgress.setVisibility(View.VISIBLE);
                                activity.downloadProgress.setProgress(Integer.parseInt((DownloadManager.formatPercent(download1.h.b).replace("%", ""))));
                            }
                            Log.d("EXO STATE_DOWNLOADING ", download1.h.a+ " " + download1.e);
                            Log.d("EXO  STATE_DOWNLOADING ", download1.h.b+ "");
                            break;
                        case 1:
                            activity.setDownloadState(DownloadState.DOWNLOAD_RESUME);
                            break;
                        case 3:
                            activity.setDownloadState(DownloadState.DOWNLOAD_COMPLETED);
                            activity.downloadProgress.setVisibility(View.GONE);
                            Log.d("EXO STATE_COMPLETED ", download1.h.a+ " " + download1.e);
                            Log.d("EXO  STATE_COMPLETED ", download1.h.b+ "");
                            activity.downloadProgress.setVisibility(View.GONE);
                            break;
                        case 4:
                            activity.setDownloadState(DownloadState.DOWNLOAD_RETRY);
                            break;
                    }
                }
            }
        }
    }
}
