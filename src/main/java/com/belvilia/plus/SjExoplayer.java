/*
 * Sets the static instance when the application is created, so getInstance returns null only
 * before that. The download parts are built lazily and shared by every screen that calls
 * initDownloadManager, and the tracker keeps its map current from the same manager's events.
 */
package com.belvilia.plus;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import app.VideoSource;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the lesson sources handed over by the lesson list and, once
 * initDownloadManager has run, the download manager, its cache and a tracker of its downloads.
 */
public class SjExoplayer extends Application {
    private static SjExoplayer instance;

    public List<VideoSource> videoSources = new ArrayList<>();
    public DownloadManager downloadManager;
    public DownloadTracker downloadTracker;
    public Cache downloadCache;

    public static SjExoplayer getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Builds the manager, cache and tracker on the first call; later calls do nothing. */
    public void initDownloadManager() {
        if (downloadManager == null) {
            ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(this);
            // Only one SimpleCache may own a folder at a time, so the null check also keeps a
            // second instance off this folder; NoOpCacheEvictor never evicts, so downloads stay
            // until they are removed.
            downloadCache = new SimpleCache(new File(getFilesDir(), "downloads"), new NoOpCacheEvictor(), databaseProvider);
            // Runnable::run makes the executor run each task on the thread that submits it, adding
            // no threads of its own.
            downloadManager = new DownloadManager(this, databaseProvider, downloadCache, new DefaultHttpDataSource.Factory(), Runnable::run);
            // A new manager starts paused; no DownloadService runs here to resume it.
            downloadManager.resumeDownloads();
            downloadTracker = new DownloadTracker(downloadManager);
        }
    }

    /** The manager's downloads by URI: loaded from its index, then kept current by its events. */
    public static class DownloadTracker implements DownloadManager.Listener {
        /**
         * Insertion order is kept, and a repeated URI replaces the value but keeps its first
         * position.
         */
        public final Map<Uri, Download> downloads = new LinkedHashMap<>();

        DownloadTracker(DownloadManager manager) {
            // The listener is added before the index is read, so events queued in the meantime
            // still reach the map afterwards.
            manager.addListener(this);
            try (DownloadCursor cursor = manager.getDownloadIndex().getDownloads()) {
                while (cursor.moveToNext()) {
                    downloads.put(cursor.getDownload().request.uri, cursor.getDownload());
                }
            } catch (IOException e) {
                // A read failure is only logged, and downloads read before it stay in the map.
                Log.e("DownloadTracker", "Failed to load downloads", e);
            }
        }

        @Override
        public void onDownloadChanged(DownloadManager manager, Download download, Exception finalException) {
            // Each event replaces the stored snapshot, so the map holds the latest state for each
            // URI.
            downloads.put(download.request.uri, download);
        }

        @Override
        public void onDownloadRemoved(DownloadManager manager, Download download) {
            downloads.remove(download.request.uri);
        }
    }
}
