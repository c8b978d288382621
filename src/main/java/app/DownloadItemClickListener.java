/*
 * Click handler that binds one list row to its Download and, when the row is tapped, passes that
 * download to the adapter's downloadHandler.
 */
package app;

import android.view.View;

import com.google.android.exoplayer2.offline.Download;

public class DownloadItemClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final Download download;

    public DownloadItemClickListener(DownloadAdapter adapter, Download download) {
        this.adapter = adapter;
        this.download = download;
    }

    @Override
    public void onClick(View view) {
        adapter.downloadHandler.handleDownload(download);
    }
}
