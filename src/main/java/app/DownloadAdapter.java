/*
 * Lists downloads held by DownloadsFragment and binds each one to a row view inflated from
 * item_download. Each bind builds two click listeners around the adapter and that row's download:
 * one for the whole row and one for the options label. The options path reaches the fragment
 * through downloadHandler. The adapter reads the list only by index and size, so the list it holds
 * must stay in step with what the RecyclerView was last told.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.DownloadsFragment;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.util.Util;

import com.belvilia.plus.R;

import java.util.List;

/**
 * Rows of DownloadsFragment: title, progress and size of each download. A row tap plays a finished
 * download offline; the options label opens the fragment's download options.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
    public Context context;
    public List<Download> downloads;
    public DownloadHandler downloadHandler;

    public interface DownloadHandler {
        void handleDownload(Download download);
    }

    public DownloadAdapter(DownloadsFragment fragment, List<Download> downloads) {
        this.context = fragment.getContext();
        this.downloads = downloads;
        // A method reference, so handleDownload(d) calls fragment.showDownloadOptions(d) on the
        // fragment passed in here.
        this.downloadHandler = fragment::showDownloadOptions;
    }

    /**
     * Only swaps the list; rows redraw after the caller notifies the adapter, for example with
     * notifyDataSetChanged.
     */
    public void setDownloads(List<Download> downloads) {
        this.downloads = downloads;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Download download = downloads.get(position);
        // The request's data holds the lesson title the online player queued it with.
        holder.titleView.setText(Util.fromUtf8Bytes(download.request.data));
        // Example: 42.7 percent and 5242880 bytes show as 42%  5.0 MB.
        holder.statusView.setText(DownloadManager.formatPercent(download.getPercentDownloaded()) + "  "
                + DownloadManager.formatFileSize(download.getBytesDownloaded()));
        // Listeners are rebuilt on every bind so that a recycled row acts on the download it now
        // shows.
        holder.itemView.setOnClickListener(new OfflineItemClickListener(this, download));
        holder.optionsView.setOnClickListener(new DownloadItemClickListener(this, download));
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, statusView, optionsView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_download_title);
            statusView = itemView.findViewById(R.id.tv_download_status);
            optionsView = itemView.findViewById(R.id.tv_download_options);
        }
    }
}
