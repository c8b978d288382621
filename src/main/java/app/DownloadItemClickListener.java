package app;

import android.view.View;

import b.g.a.b.j1.o;

/**
 * Always delegates to the adapter's download handler, whatever state the download is in.
 */
public class DownloadItemClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final o download;

    public DownloadItemClickListener(DownloadAdapter adapter, o download) {
        this.adapter = adapter;
        this.download = download;
    }

    @Override
    public void onClick(View view) {
        adapter.downloadHandler.handleDownload(download);
    }
}
