/*
 * Lists the media downloads tracked by the SjExoplayer singleton and lets the user start, resume,
 * pause or delete one from a bottom sheet. onCreateView fills the list once through loadDownloads,
 * then posts RefreshTask on the handler. RefreshTask rereads the tracker's map every second and
 * pushes it into the shared adapter until onDestroyView removes the callback. A swipe refresh
 * calls loadDownloads again, which builds a fresh adapter and switches between the list and the
 * empty text. Each path calls initDownloadManager before it touches downloadTracker or
 * downloadManager.
 */
package app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.DownloadAdapter;
import app.DownloadManager;
import app.VideoSource;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.belvilia.plus.SjExoplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadsFragment extends Fragment {
    public DownloadAdapter adapter;
    public TextView emptyText;
    /**
     * Created during field initialization, so it is tied to the looper of the thread that builds
     * the fragment, normally the main thread, where RefreshTask can touch views.
     */
    public Handler handler = new Handler();
    /**
     * Kept so onDestroyView can remove exactly the task that onCreateView posted.
     */
    public Runnable refreshRunnable;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View rootView;
    public List<Download> downloads;

    /* Reloads the download list and schedules itself again one second later. */
    class RefreshTask implements Runnable {
        RefreshTask() {
        }

        @Override
        public void run() {
            ArrayList<Download> arrayList = new ArrayList<>();
            // With no SjExoplayer instance the task neither updates the list nor reposts itself,
            // so the one-second loop ends there.
            if (SjExoplayer.getInstance() != null) {
                SjExoplayer exoplayer = SjExoplayer.getInstance();
                exoplayer.initDownloadManager();
                // Keys are the download URIs. Only the Download values reach the adapter, in the
                // map's key-set order.
                Map<Uri, Download> map = exoplayer.downloadTracker.downloads;
                for (Uri uri : map.keySet()) {
                    Download download = map.get(uri);
                    arrayList.add(download);
                }
                // A download that appears while the empty text shows brings the list back.
                if (!arrayList.isEmpty() && DownloadsFragment.this.recyclerView.getVisibility() != View.VISIBLE) {
                    DownloadsFragment.this.loadDownloads();
                }
                // adapter must already exist here. onCreateView runs loadDownloads before posting
                // this task, and a loadDownloads call just above has replaced adapter with a new
                // one.
                DownloadsFragment.this.adapter.setDownloads(arrayList);
                DownloadsFragment.this.adapter.notifyDataSetChanged();
                // The loop keeps running until onDestroyView removes the callback.
                DownloadsFragment.this.handler.postDelayed(this, 1000L);
            }
        }
    }

    public final void loadDownloads() {
        // A new list is built on every call, so swipe refreshes never accumulate entries from
        // earlier loads.
        this.downloads = new ArrayList<>();
        if (SjExoplayer.getInstance() != null) {
            SjExoplayer exoplayer = SjExoplayer.getInstance();
            exoplayer.initDownloadManager();
            Map<Uri, Download> map = exoplayer.downloadTracker.downloads;
            for (Uri uri : map.keySet()) {
                Download download = map.get(uri);
                this.downloads.add(download);
            }
            // The adapter is created even for an empty list, so RefreshTask always finds one to
            // feed. It is attached to the RecyclerView only when the list has entries.
            this.adapter = new DownloadAdapter(this, this.downloads);
            if (this.downloads != null && !this.downloads.isEmpty()) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyText.setVisibility(View.GONE);
                this.recyclerView.setAdapter(this.adapter);
                this.adapter.downloads = this.downloads;
                this.adapter.notifyDataSetChanged();
                return;
            }
            // An empty tracker hides the list. RefreshTask brings the list back through
            // loadDownloads once any download shows up.
            this.emptyText.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Which rows show depends on download.state: STATE_DOWNLOADING shows pause, STATE_STOPPED resume,
     * STATE_QUEUED start, and any other value
     * none of the three. The delete row is never hidden here.
     */
    public void showDownloadOptions(final Download download) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(com.belvilia.plus.R.layout.fragment_bottom_sheet_dialog, (ViewGroup) null);
        final BottomSheetDialog optionsBottomSheet = new BottomSheetDialog(getContext());
        optionsBottomSheet.setContentView(inflate);
        TextView textView = (TextView) optionsBottomSheet.findViewById(com.belvilia.plus.R.id.tv_video_title);
        LinearLayout linearLayout = (LinearLayout) optionsBottomSheet.findViewById(com.belvilia.plus.R.id.ll_start_download);
        LinearLayout linearLayout2 = (LinearLayout) optionsBottomSheet.findViewById(com.belvilia.plus.R.id.ll_resume_download);
        LinearLayout linearLayout3 = (LinearLayout) optionsBottomSheet.findViewById(com.belvilia.plus.R.id.ll_pause_download);
        LinearLayout linearLayout4 = (LinearLayout) optionsBottomSheet.findViewById(com.belvilia.plus.R.id.ll_delete_download);
        // The title comes from DownloadManager.getVideoSource by request id. With no source or no
        // title, the layout's own text stays.
        VideoSource videoSource = DownloadManager.getVideoSource(download.request.id);
        if (!(videoSource == null || videoSource.title == null)) {
            textView.setText(videoSource.title);
        }
        // Start is hidden first, and only the STATE_QUEUED branch shows it again.
        linearLayout.setVisibility(View.GONE);
        int state = download.state;
        if (state == Download.STATE_DOWNLOADING) {
            linearLayout3.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
        } else if (state == Download.STATE_STOPPED) {
            linearLayout3.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
        } else if (state == Download.STATE_QUEUED) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout3.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
        }
        // Start and resume do the same thing: the request is added again with STOP_REASON_NONE,
        // which lets the download manager run it.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SjExoplayer exoplayer = SjExoplayer.getInstance();
                exoplayer.initDownloadManager();
                exoplayer.downloadManager.addDownload(download.request, Download.STOP_REASON_NONE);
                optionsBottomSheet.dismiss();
            }
        });
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SjExoplayer exoplayer = SjExoplayer.getInstance();
                exoplayer.initDownloadManager();
                exoplayer.downloadManager.addDownload(download.request, Download.STOP_REASON_NONE);
                optionsBottomSheet.dismiss();
            }
        });
        linearLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SjExoplayer exoplayer = SjExoplayer.getInstance();
                exoplayer.initDownloadManager();
                // Pause adds the same request with stop reason 1 instead of STOP_REASON_NONE.
                // ExoPlayer's DownloadManager does not run a download whose stop reason is not
                // STOP_REASON_NONE.
                exoplayer.downloadManager.addDownload(download.request, 1);
                optionsBottomSheet.dismiss();
            }
        });
        linearLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SjExoplayer exoplayer = SjExoplayer.getInstance();
                exoplayer.initDownloadManager();
                // Removal goes by request id. The adapter's list is not edited here; RefreshTask's
                // next pass rebuilds it from the tracker within a second.
                exoplayer.downloadManager.removeDownload(download.request.id);
                DownloadsFragment.this.adapter.notifyDataSetChanged();
                optionsBottomSheet.dismiss();
            }
        });
        optionsBottomSheet.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this line the task keeps reposting itself and touching views after they are
        // destroyed.
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(com.belvilia.plus.R.layout.fragment_video_downloads_t3, viewGroup, false);
        Log.e("File Running", "" + DownloadsFragment.class);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(com.belvilia.plus.R.id.recycler_view_downloaded_video);
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(com.belvilia.plus.R.id.refresh);
        this.emptyText = (TextView) this.rootView.findViewById(com.belvilia.plus.R.id.noDownloadsTV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Must run before the task is posted, because RefreshTask calls adapter.setDownloads and
        // only loadDownloads creates the adapter.
        loadDownloads();
        this.refreshRunnable = new RefreshTask();
        this.handler.post(this.refreshRunnable);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DownloadsFragment.this.loadDownloads();
                // The spinner is turned off at once because loadDownloads works synchronously.
                DownloadsFragment.this.refreshLayout.setRefreshing(false);
            }
        });
        return this.rootView;
    }

    /**
     * The system uses this constructor when it recreates the fragment.
     */
    public DownloadsFragment() {
    }

    public DownloadsFragment(String s) {
    }
}
