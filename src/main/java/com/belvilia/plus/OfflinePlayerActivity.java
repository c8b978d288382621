/*
 * Opens the download whose URL arrives as the video_url extra and plays it with a media source
 * built from the stored request. The shared download manager is initialised first, because the
 * tracker and cache it provides stay null until then. Rewind, forward and a position updater
 * posted to the main looper all act on this activity.
 */
package com.belvilia.plus;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.OfflineForwardClickListener;
import app.OfflineRewindClickListener;
import app.PositionUpdater;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

/**
 * Plays a finished download from the download cache alone, showing its position and duration.
 */
public class OfflinePlayerActivity extends AppCompatActivity {
    public SimpleExoPlayer player;
    public Handler handler = new Handler(Looper.getMainLooper());
    public TextView positionText, durationText;

    /**
     * Seconds are truncated: 125999 ms gives 125 s, shown as 02:05, and an hour or more adds an
     * hour part.
     */
    public static String formatTime(OfflinePlayerActivity activity, int millis) {
        return DateUtils.formatElapsedTime(millis / 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_player);
        positionText = findViewById(R.id.offline_position);
        durationText = findViewById(R.id.offline_duration);
        SjExoplayer exoplayer = SjExoplayer.getInstance();
        exoplayer.initDownloadManager();
        // The intent's URL must match a tracked download's request URI exactly, since that is the
        // map key.
        Download download = exoplayer.downloadTracker.downloads.get(Uri.parse(getIntent().getStringExtra("video_url")));

        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.offline_player_view)).setPlayer(player);
        // A cache factory with no upstream source reads only cached data, so nothing is fetched
        // from the network.
        player.setMediaSource(DownloadHelper.createMediaSource(download.request, new CacheDataSource.Factory().setCache(exoplayer.downloadCache)));
        player.prepare();
        player.setPlayWhenReady(true);
        findViewById(R.id.offline_rewind).setOnClickListener(new OfflineRewindClickListener(this));
        findViewById(R.id.offline_forward).setOnClickListener(new OfflineForwardClickListener(this));
        handler.post(new PositionUpdater(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        player = null;
    }
}
