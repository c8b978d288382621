/*
 * Click handler for a download row. A completed download opens the offline player activity, and a
 * download in any other state goes to the adapter's downloadHandler, just as a plain download row
 * does.
 */
package app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.offline.Download;

import com.belvilia.plus.OfflinePlayerActivity;

public class OfflineItemClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final Download download;

    public OfflineItemClickListener(DownloadAdapter adapter, Download download) {
        this.adapter = adapter;
        this.download = download;
    }

    @Override
    public void onClick(View view) {
        // State 3: the download is finished and plays offline
        if (download.state == Download.STATE_COMPLETED) {
            Bundle bundle = new Bundle();
            // The player receives the download request id under the video_url key.
            bundle.putString("video_url", download.request.id);
            Intent intent = new Intent(adapter.context, OfflinePlayerActivity.class);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }else {
            adapter.downloadHandler.handleDownload(download);
        }
    }
}
