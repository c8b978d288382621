/*
 * Reads the lesson URL, name and duration from the intent, starts streaming through a player that
 * uses trackSelector, and registers with the application's download manager. If a download is
 * already tracked for this URL, it sets the button state at once; after that, every manager event
 * goes through DownloadStateUpdater. A button tap shows the wait dialog and prepares a fresh
 * DownloadHelper for the same URL, with QualityDialogCallback as its callback. onDestroy
 * unregisters from the manager before it releases the helper and the player.
 */
package com.belvilia.plus;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.DownloadState;
import app.DownloadStateUpdater;
import app.OnlineForwardClickListener;
import app.OnlineRewindClickListener;
import app.VideoTrack;
import app.QualityDialogCallback;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Streams a lesson's HLS URL. The download button prepares a DownloadHelper whose quality dialog
 * queues the chosen variant; the manager's events set the button and the progress bar.
 */
public class OnlinePlayerActivity extends AppCompatActivity implements DownloadManager.Listener {
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public DefaultTrackSelector.Parameters trackSelectorParameters;
    public DownloadHelper downloadHelper;
    public List<VideoTrack> videoTracks = new ArrayList<>();
    public List<String> qualityLabels = new ArrayList<>();
    public long videoDuration;
    public ProgressDialog progressDialog;
    public DownloadManager downloadManager;
    public SjExoplayer.DownloadTracker downloadTracker;
    public String videoUrl;
    public String downloadData;
    public ProgressBar downloadProgress;
    public Button downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_player);
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, since getExtras is dereferenced without a check; a missing
        // vidDuration reads as 0.
        videoUrl = extras.getString("videoUrl");
        downloadData = extras.getString("videoName");
        videoDuration = extras.getLong("vidDuration");
        ((TextView) findViewById(R.id.tv_online_title)).setText(downloadData);
        downloadProgress = findViewById(R.id.online_download_progress);
        downloadButton = findViewById(R.id.online_download);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        trackSelector = new DefaultTrackSelector(this);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        ((PlayerView) findViewById(R.id.online_player_view)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(videoUrl));
        player.prepare();
        player.setPlayWhenReady(true);
        findViewById(R.id.online_rewind).setOnClickListener(new OnlineRewindClickListener(this));
        findViewById(R.id.online_forward).setOnClickListener(new OnlineForwardClickListener(this));

        SjExoplayer exoplayer = SjExoplayer.getInstance();
        // This must run before the manager and tracker fields are read, as both stay null until
        // the first call.
        exoplayer.initDownloadManager();
        downloadManager = exoplayer.downloadManager;
        downloadTracker = exoplayer.downloadTracker;
        // The manager belongs to the application and outlives this screen, which is why onDestroy
        // removes this listener.
        downloadManager.addListener(this);
        // The tracker keys downloads by request URI, so only a download queued with this exact URL
        // is found.
        Download download = downloadTracker.downloads.get(Uri.parse(videoUrl));
        if (download != null) {
            new DownloadStateUpdater(this, download).run();
        }
        // Each tap builds a new helper, and videoTracks is emptied first so it starts from nothing
        // for that helper; prepare loads the track list in the background and then calls
        // QualityDialogCallback.
        downloadButton.setOnClickListener(v -> {
            progressDialog.show();
            videoTracks.clear();
            DownloadHelper.forMediaItem(this, MediaItem.fromUri(videoUrl), new DefaultRenderersFactory(this),
                    new DefaultHttpDataSource.Factory()).prepare(new QualityDialogCallback(this));
        });
    }

    /** Only a failed download leaves the button usable, to queue it again. */
    public void setDownloadState(DownloadState state) {
        // Example: DOWNLOAD_COMPLETED shows Downloaded and disables the button, while
        // DOWNLOAD_RETRY shows Retry download and enables it.
        downloadButton.setText(state.label);
        downloadButton.setEnabled(state == DownloadState.DOWNLOAD_RETRY);
    }

    /**
     * Called for every download the manager holds, not only this lesson's, and each one is handed
     * to DownloadStateUpdater.
     */
    @Override
    public void onDownloadChanged(DownloadManager manager, Download download, Exception finalException) {
        new DownloadStateUpdater(this, download).run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloadManager.removeListener(this);
        // The helper is released only if one was stored in downloadHelper.
        if (downloadHelper != null) {
            downloadHelper.release();
        }
        player.release();
    }
}
