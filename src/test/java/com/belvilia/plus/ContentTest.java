/*
 * Drives the course screens end to end under Robolectric against the test backend: the lessons,
 * notes and downloads tabs of VideoActivity3Tab, the PDF reader, the online, offline and
 * Vimeo-config players, and the download flow from the quality dialog into the cache. A @Before
 * hook gives every test a validated network and an H.264 decoder that copies its input, so
 * ExoPlayer can select and run tracks on the host. Small helpers find fragments and views, lay out
 * recycler views so their rows bind, and move the main looper or the player clock until a
 * condition holds. Tests chain them as start, wait, act, assert.
 */
package com.belvilia.plus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.VideoLessonAdapter;
import app.VideoLessonModel;
import app.VimeoClickListener;
import com.google.android.material.tabs.TabLayout;
import app.fragment.DownloadsFragment;
import app.fragment.NotesListFragment;
import app.fragment.VideoLessonFragment;

import com.belvilia.plus.activity.PdfReaderActivity;
import com.belvilia.plus.activity.VideoActivity3Tab;
import com.belvilia.plus.activity.VideoPlayerActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

public class ContentTest extends AppTest {
    /**
     * Master playlist URL that the lesson tap, the duration cases and the download tests all
     * expect; downloads are keyed by Uri.parse of it.
     */
    static final String STREAM = "https://player.vimeo.com/video/76979871/hls/master.m3u8";

    /** A validated network for the download manager, and an H.264 decoder for the players. */
    @Before
    public void mediaHost() {
        // Both capabilities are set on the currently active network, the one a network-state check
        // queries.
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // A single profile level, Baseline at level 5.1, next to a 1920 × 1080 media format, so
        // the codec claims it can decode 1080p AVC.
        MediaCodecInfo.CodecProfileLevel pl = new MediaCodecInfo.CodecProfileLevel();
        pl.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        pl.level = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080)).setIsEncoder(false)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{pl}).build()).build());
        // MediaCodecUtil caches decoder lookups for the whole process; clearing the cache makes
        // the codec registered above visible even if an earlier test already queried decoders.
        MediaCodecUtil.clearDecoderInfoCache();
        // The shadow codec under the same name has 100000-byte input and output buffers and copies
        // each input buffer to its output, so playback advances without real decoding.
        ShadowMediaCodec.addDecoder("test.avc", new ShadowMediaCodec.CodecConfig(100000, 100000, (in, out) -> out.put(in)));
    }

    /**
     * Passes the course id as the courseID extra and returns the started screen.
     */
    static VideoActivity3Tab course(String id) {
        return start(VideoActivity3Tab.class, new Intent(context(), VideoActivity3Tab.class).putExtra("courseID", id));
    }

    /**
     * The tab fragments may not be attached yet, so this waits until the manager holds one of the
     * type, then returns the first match.
     */
    static <T extends Fragment> T page(VideoActivity3Tab a, Class<T> type) {
        until(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * An exact 1080 × 1920 measure and layout makes the RecyclerView bind its rows; without a
     * layout pass it has no children whose texts could be read.
     */
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return texts(rv);
    }

    /** Runs the main looper one task at a time until the condition holds. */
    static void step(BooleanSupplier condition) {
        // Twenty seconds of wall-clock time, because running queued tasks does not move the
        // looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out stepping", System.currentTimeMillis() < end);
            // An idle main looper means the awaited work is still on a background thread, so the
            // loop yields and polls again instead of failing.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.yield();
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** Lets the players' clock run until the condition holds. */
    static void play(BooleanSupplier condition) {
        // Each round moves the clock 20 ms before testing the condition, so the players advance in
        // small steps and the condition is checked between them.
        until(() -> {
            advance(20);
            return condition.getAsBoolean();
        });
    }

    /**
     * Depth-first search that includes root itself; it returns the first view of the type, or null
     * when there is none, so callers get null rather than an exception.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void courseScreenListsLessonsLiveClassAndNotes() {
        // Course 201 has two lessons, two notes and a live class.
        VideoActivity3Tab a = course("201");
        VideoLessonFragment lessons = page(a, VideoLessonFragment.class);
        NotesListFragment notes = page(a, NotesListFragment.class);
        until(() -> lessons.lessonsRecycler.getAdapter() != null && notes.notesList.getAdapter() != null);
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("Utilities", "Lessons", "Notes")));
        // Each lesson row reads title then duration; both lessons are four seconds long, shown as
        // 00:04.
        assertEquals(Arrays.asList("Introduction to Motion", "00:04", "Speed and Velocity", "00:04"), rows(lessons.lessonsRecycler));
        assertEquals(Arrays.asList("Motion - Chapter Notes", "2024-07-01", "Physics Formula Sheet", "2024-07-08"), rows(notes.notesList));
        assertEquals(View.GONE, notes.emptyText.getVisibility());
        // live class: the YouTube player is shown and, once its page reports ready, loads the class's video
        assertEquals(View.VISIBLE, lessons.youtubePlayerView.getVisibility());
        assertEquals(View.GONE, lessons.noLiveImage.getVisibility());
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(100);
        WebView web = find(lessons.youtubePlayerView, WebView.class);
        // The web view runs no script here, so the page's bridge is called directly: first the
        // iframe API ready signal, then player ready, the order the page itself sends them.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        // step runs queued main-looper tasks until the web view's last loaded URL carries the
        // class's video id.
        step(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("Lv3xQ9tTk2c"));
    }

    @Test
    public void courseWithoutLiveClassOrNotesShowsPlaceholders() {
        // Course 202 has one lesson, no live class and no notes.
        VideoActivity3Tab a = course("202");
        VideoLessonFragment lessons = page(a, VideoLessonFragment.class);
        NotesListFragment notes = page(a, NotesListFragment.class);
        // The notes side is awaited through its empty text, the state this course ends in.
        until(() -> lessons.lessonsRecycler.getAdapter() != null && notes.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Quadratic Equations", "00:04"), rows(lessons.lessonsRecycler));
        assertEquals(View.GONE, lessons.youtubePlayerView.getVisibility());
        assertEquals(View.VISIBLE, lessons.noLiveImage.getVisibility());
        assertEquals(View.GONE, notes.notesList.getVisibility());
        assertEquals("Nothing here yet", notes.emptyText.getText().toString());
    }

    @Test
    public void noteTapOpensPdfReaderOnTheNoteFile() {
        VideoActivity3Tab a = course("201");
        NotesListFragment notes = page(a, NotesListFragment.class);
        until(() -> notes.notesList.getAdapter() != null);
        rows(notes.notesList);
        // Row 1 is the second note, Physics Formula Sheet, whose file URL is checked below.
        notes.notesList.getChildAt(1).findViewById(R.id.itemCard).performClick();
        PdfReaderActivity pdf = follow(a, PdfReaderActivity.class);
        assertEquals("okk", ShadowToast.getTextOfLatestToast());
        assertEquals("https://learning.example/uploads/notes/formula-sheet.pdf", pdf.pdfUrl);
        // Gives the reader time to fetch the file and hand it to the PDF view.
        settle(2000);
        // the fetched file reached PDFView's decoder, whose native library the host lacks
        assertTrue(ShadowLog.getLogsForTag("PDFView").stream().anyMatch(l -> l.throwable instanceof UnsatisfiedLinkError));
        // Runs the reader's download task body on this thread and reads the whole stream: the \A
        // delimiter matches only at the start of the input, so next() returns everything as one
        // token.
        String body = new java.util.Scanner(pdf.new PdfDownloadTask().doInBackground(pdf.pdfUrl)).useDelimiter("\\A").next();
        // The body must carry a PDF header and the note's title.
        assertTrue(body.startsWith("%PDF") && body.contains("(Physics Formula Sheet)"));
    }

    @Test
    public void lessonTapOpensOnlinePlayerOnTheStream() {
        VideoActivity3Tab a = course("201");
        VideoLessonFragment lessons = page(a, VideoLessonFragment.class);
        until(() -> lessons.lessonsRecycler.getAdapter() != null);
        rows(lessons.lessonsRecycler);
        // Row 0 is Introduction to Motion; tapping its card opens OnlinePlayerActivity on that
        // lesson's stream.
        lessons.lessonsRecycler.getChildAt(0).findViewById(R.id.cardViewItem).performClick();
        OnlinePlayerActivity p = follow(a, OnlinePlayerActivity.class);
        assertTrue(texts(p.getWindow().getDecorView()).contains("Introduction to Motion"));
        assertEquals(STREAM, p.videoUrl);
        // Playing past 500 ms shows that the player has prepared and is running before the checks.
        play(() -> p.player.getCurrentPosition() > 500);
        assertNull(p.player.getPlayerError());
        // The stream is four seconds long, so the duration is 4000 ms.
        assertEquals(4000, p.player.getDuration());
        long at = p.player.getCurrentPosition();
        p.findViewById(R.id.online_forward).performClick();
        // Forward skips 10 s: the new position must be within 100 ms of the old one plus 10000.
        assertEquals(at + 10000, p.player.getCurrentPosition(), 100);
    }

    @Test
    public void lessonDurationParsingAndVimeoErrors() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Each case pairs a duration string with the seconds expected in vidDuration: 01:02:03 is
        // 3600 + 120 + 3 = 3723 and 12:34 is 720 + 34 = 754, while 1:02 and null both give 0.
        String[][] cases = {{"01:02:03", "3723"}, {"12:34", "754"}, {"1:02", "0"}, {null, "0"}};
        for (String[] c : cases) {
            VideoLessonModel lesson = new VideoLessonModel("401", "Motion", c[0], "76979871", "");
            VideoLessonAdapter adapter = new VideoLessonAdapter(a, new java.util.ArrayList<>(Arrays.asList(lesson)));
            // onClick gets a null view, so the listener works from its adapter and lesson alone.
            new VimeoClickListener(adapter, lesson).onClick(null);
            Intent next = nextStarted(a);
            // The raw duration string is the failure message, so a failure names the case that
            // broke.
            assertEquals(c[0], Long.parseLong(c[1]), next.getLongExtra("vidDuration", -1));
            assertEquals(STREAM, next.getStringExtra("videoUrl"));
        }
        // An empty video id gives the unsupported-file toast and starts nothing.
        VideoLessonModel noVideo = new VideoLessonModel("401", "Motion", "00:04", "", "");
        VideoLessonAdapter adapter = new VideoLessonAdapter(a, new java.util.ArrayList<>(Arrays.asList(noVideo)));
        new VimeoClickListener(adapter, noVideo).onClick(null);
        assertEquals("Video file is not supported.!!!", ShadowToast.getTextOfLatestToast());
        // This id draws the error toast only once the request returns, hence the wait.
        VideoLessonModel unknown = new VideoLessonModel("401", "Motion", "00:04", "111", "");
        new VimeoClickListener(adapter, unknown).onClick(null);
        until(() -> "vimeo response Error".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failing case left a started activity behind.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void downloadQualityDialogQueuesIntoCacheAndDownloadsSheetControlsIt() {
        // vidDuration of 4 seconds is the length the quality dialog's size labels are computed
        // from.
        OnlinePlayerActivity p = start(OnlinePlayerActivity.class, new Intent(context(), OnlinePlayerActivity.class)
                .putExtra("videoUrl", STREAM).putExtra("videoName", "Introduction to Motion").putExtra("vidDuration", 4L));
        p.downloadButton.performClick();
        // ProgressDialog is itself an AlertDialog, so the wait skips the preparing dialog and
        // stops at the quality list.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = d.getListView();
        // The sizes agree with bitrate times duration: 240000 bit/s × 4 s / 8 = 120000 bytes,
        // 117.2 KB at 1024 bytes each, and 720p doubles that to 234.4 KB. Only the 360p and 720p
        // rows are offered.
        assertEquals(" 360p      (117.2 KB)", list.getAdapter().getItem(0));
        assertEquals(" 720p      (234.4 KB)", list.getAdapter().getItem(1));
        assertEquals(2, list.getAdapter().getCount());
        Uri uri = Uri.parse(STREAM);
        // the stand-in holds every segment until the sheet has paused and resumed the download, so no
        // segment reaches the cache before then, however fast the download thread runs
        VideoActivity3Tab c;
        // Declared outside the try so that the steps after the hold is released can still use the
        // course screen, its downloads page and the sheet.
        DownloadsFragment f;
        Dialog sheet;
        // Released in finally so that a failing assertion cannot leave segments held for later
        // tests.
        BackendServer.holdSegments(true);
        try {
            // Row 1 is the 720p choice.
            shadowOf(list).performItemClick(1);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            until(() -> p.downloadTracker.downloads.containsKey(uri) && p.downloadTracker.downloads.get(uri).state == Download.STATE_DOWNLOADING);
            assertEquals("Downloading", p.downloadButton.getText().toString());
            // the downloads page of the course screen, with its bottom sheet on the running download
            c = course("201");
            ((TabLayout) c.findViewById(R.id.tab_layout)).getTabAt(2).select();
            // Tab 2, selected just above, is the downloads tab; its fragment is looked up in the
            // course screen's manager, and its first row's first text is the title.
            f = find(c.getSupportFragmentManager(), DownloadsFragment.class);
            assertEquals("Introduction to Motion", rows(f.recyclerView).get(0));
            sheet = options(f);
            assertEquals(Arrays.asList("Video", "Pause download", "Delete download"), texts(sheet.getWindow().getDecorView()));
            sheet.findViewById(R.id.ll_pause_download).performClick();
            // A paused download shows as STATE_STOPPED, and the player's button follows the
            // tracker to Paused.
            until(() -> p.downloadTracker.downloads.get(uri).state == Download.STATE_STOPPED);
            assertEquals("Paused", p.downloadButton.getText().toString());
            advance(1000);
            // The sheet is reopened because its options reflect the state at the moment it opens:
            // a stopped download offers Resume in place of Pause.
            sheet = options(f);
            assertEquals(Arrays.asList("Video", "Resume download", "Delete download"), texts(sheet.getWindow().getDecorView()));
            sheet.findViewById(R.id.ll_resume_download).performClick();
        } finally {
            BackendServer.holdSegments(false);
        }
        // Once the hold is off, the resumed download runs to completion.
        until(() -> p.downloadTracker.downloads.get(uri).state == Download.STATE_COMPLETED);
        assertEquals("Downloaded", p.downloadButton.getText().toString());
        // the 720p row was chosen: all three variants up to 720p are queued
        assertEquals(3, p.downloadTracker.downloads.get(uri).request.streamKeys.size());
        assertTrue(SjExoplayer.getInstance().downloadCache.getCacheSpace() > 100000);
        // a finished row plays from the cache
        play(() -> rows(f.recyclerView).get(1).startsWith("100%"));
        f.recyclerView.getChildAt(0).performClick();
        OfflinePlayerActivity o = follow(c, OfflinePlayerActivity.class);
        play(() -> o.player.getCurrentPosition() > 1000);
        advance(1000);
        // The offline player shows the 4000 ms stream as 00:04.
        assertEquals("00:04", o.durationText.getText().toString());
        sheet = options(f);
        // A finished download offers only delete.
        assertEquals(Arrays.asList("Video", "Delete download"), texts(sheet.getWindow().getDecorView()));
        sheet.findViewById(R.id.ll_delete_download).performClick();
        until(() -> p.downloadTracker.downloads.isEmpty());
        advance(1000);
        assertEquals(0, f.recyclerView.getAdapter().getItemCount());
        // Deleting the download must also free every cached byte.
        assertEquals(0, SjExoplayer.getInstance().downloadCache.getCacheSpace());
    }

    /**
     * Lays out the list, taps the options control of row 0, the only download in these tests, and
     * returns the dialog that tap opened.
     */
    static Dialog options(DownloadsFragment f) {
        rows(f.recyclerView);
        f.recyclerView.getChildAt(0).findViewById(R.id.tv_download_options).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void videoPlayerBuildsPlayerFromVimeoConfig() {
        VideoPlayerActivity v = start(VideoPlayerActivity.class, new Intent(context(), VideoPlayerActivity.class).putExtra("videoID", "76979871"));
        // Waits until the player exists and its track selector has mapped tracks, which needs a
        // prepared stream.
        play(() -> v.player != null && v.trackSelector.getCurrentMappedTrackInfo() != null);
        assertEquals(STREAM, v.player.getCurrentMediaItem().playbackProperties.uri.toString());
        long at = v.player.getCurrentPosition();
        v.forwardButton.performClick();
        assertEquals(at + 10000, v.player.getCurrentPosition(), 100);
        v.rewindButton.performClick();
        // Two rewinds from the forwarded position bring it back to the start; the position is
        // expected at exactly 0, not below it.
        v.rewindButton.performClick();
        assertEquals(0, v.player.getCurrentPosition());
        v.playbackSpeedButton.performClick();
        androidx.appcompat.app.AlertDialog speed = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 of the speed list is 1.5X.
        shadowOf(speed.getListView()).performItemClick(3);
        assertEquals("1.5X", v.speedLabel.getText().toString());
        assertEquals(1.5f, v.player.getPlaybackParameters().speed, 0f);
        v.trackSelectionButton.performClick();
        settle(300);
        assertTrue(v.trackDialogOpen);
        // The track dialog is the first fragment in the manager.
        Fragment td = v.getSupportFragmentManager().getFragments().get(0);
        assertTrue(texts(td.getView()).containsAll(Arrays.asList("640 × 360, 0.24 Mbps", "1280 × 720, 0.48 Mbps")));
        // The 720p row is found among the touchable text views by its label and tapped.
        for (View row : td.getView().getTouchables()) if (row instanceof android.widget.TextView && "1280 × 720, 0.48 Mbps".equals(((android.widget.TextView) row).getText().toString())) row.performClick();
        td.getView().findViewById(R.id.track_selection_dialog_ok_button).performClick();
        settle(300);
        assertFalse(v.trackDialogOpen);
        // The override for renderer 0 on its current track groups; its group index and first track
        // must point at the 1280-wide format chosen above.
        DefaultTrackSelector.SelectionOverride o = v.trackSelector.getParameters().getSelectionOverride(0, v.trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0));
        assertEquals(1280, v.trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0).get(o.groupIndex).getFormat(o.tracks[0]).width);
        // An id the backend rejects: no player is built, the progress dialog is dismissed, and
        // back then finishes the activity.
        VideoPlayerActivity bad = start(VideoPlayerActivity.class, new Intent(context(), VideoPlayerActivity.class).putExtra("videoID", "111"));
        until(() -> "vimeo response Error".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(bad.player);
        assertFalse(bad.progressDialog.isShowing());
        bad.onBackPressed();
        assertTrue(bad.isFinishing());
    }

    @Test
    public void downloadOfAStreamWithoutChoicesClosesItsDialog() {
        OnlinePlayerActivity p = start(OnlinePlayerActivity.class, new Intent(context(), OnlinePlayerActivity.class)
                .putExtra("videoUrl", STREAM).putExtra("videoName", "Introduction to Motion").putExtra("vidDuration", 4L));
        // Playing to READY first makes the download start from a prepared player.
        play(() -> p.player.getPlaybackState() == Player.STATE_READY);
        // Path matched by answerNext; only the next request to it gets the canned answer.
        String master = "player.vimeo.com/video/76979871/hls/master.m3u8";
        // a playlist that does not parse fails the preparation at once (a network error is retried first)
        BackendServer.answerNext(master, 200, "down");
        p.downloadButton.performClick();
        // the helper looks for a failure on its own thread's clock, which play() moves
        play(() -> !p.progressDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Video can't be downloaded"));
        // only a 240p variant, which the dialog never offers
        BackendServer.answerNext(master, 200, "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=120000,RESOLUTION=426x240,CODECS=\"avc1.42e01e\"\n240p/index.m3u8\n");
        p.downloadButton.performClick();
        play(() -> !p.progressDialog.isShowing());
        // With 240p filtered out there are no tracks to offer, and the latest alert dialog is
        // still the progress one rather than a quality list.
        assertTrue(p.videoTracks.isEmpty());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
    }

    @Test
    public void courseTabsCloseTheirDialogOnBadAnswers() {
        String api = "learning.example/index.php/api/";
        closesDialogOnBadAnswers(api + "get_lession", () -> {
            VideoActivity3Tab course = course("201");
            // the notes tab has its own answer before the next check feeds that path a bad one
            NotesListFragment notes = shown(course, NotesListFragment.class);
            until(() -> !notes.progressDialog.isShowing());
            return shown(course, VideoLessonFragment.class).loadingDialog;
        });
        // The notes path is checked on a fresh course screen, whose notes tab owns the dialog.
        closesDialogOnBadAnswers(api + "get_notes", () -> shown(course("201"), NotesListFragment.class).progressDialog);
    }

    @Test
    public void recreatedCourseScreenKeepsItsCourse() {
        ActivityController<VideoActivity3Tab> screen = Robolectric.buildActivity(VideoActivity3Tab.class,
                new Intent(context(), VideoActivity3Tab.class).putExtra("courseID", "201")).setup();
        // recreate() destroys and rebuilds the activity; fragments are looked up on the new
        // instance from screen.get(), and both lists must still be course 201's.
        screen.recreate();
        VideoLessonFragment lessons = page(screen.get(), VideoLessonFragment.class);
        NotesListFragment notes = page(screen.get(), NotesListFragment.class);
        until(() -> lessons.lessonsRecycler.getAdapter() != null && notes.notesList.getAdapter() != null);
        assertEquals(Arrays.asList("Introduction to Motion", "00:04", "Speed and Velocity", "00:04"), rows(lessons.lessonsRecycler));
        assertEquals(Arrays.asList("Motion - Chapter Notes", "2024-07-01", "Physics Formula Sheet", "2024-07-08"), rows(notes.notesList));
    }
}
