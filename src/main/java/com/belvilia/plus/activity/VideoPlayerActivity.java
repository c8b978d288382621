/*
 * Plays a Vimeo video in an ExoPlayer view. onCreate reads the video id from the intent extras,
 * shows a progress dialog that cannot be cancelled, and sends a Volley GET for that video's player
 * config. The response handler walks the JSON down to an HLS URL, then builds the track selector
 * and the player, binds the player to the view and prepares the media item before closing the
 * dialog. The speed, skip, orientation and quality buttons all act on the shared player and
 * trackSelector fields, so they rely on that response having arrived. The player is released and
 * both fields are nulled in onStop, or earlier in onPause below API 24.
 */
package com.belvilia.plus.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.TrackSelectionDialog;
import app.test.listeners.VideoErrorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.belvilia.plus.R;


import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * The player is built once the Vimeo config answers; the listeners below act on it from then.
     */
    public PlayerView playerView;
    /**
     * Null until the config response builds it, and null again after release. The click handlers
     * below use it directly, so they assume the response has already arrived.
     */
    public SimpleExoPlayer player;

    /**
     * The speed dialog maps the tapped index to a factor, not the entry's text, so this order must
     * stay in step with the which == checks there.
     */
    public String[] speedOptions = {"0.25x", "0.5x", "Normal", "1.5x", "2x"};

    /**
     * These views are looked up inside playerView, so their ids must exist in the player's
     * controller layout.
     */
    public ImageView forwardButton,rewindButton,trackSelectionButton,fullscreenButton,playbackSpeedButton;
    public TextView speedLabel;

    /**
     * Taken from the "videoID" extra. Without extras it stays null, and string concatenation then
     * puts the text "null" into the config URL.
     */
    public String videoId;
    /**
     * The avc_url taken from the config response. It is set only in the success listener.
     */
    public String videoUrl;



    /*variables for the quality selection button and the loading dialog*/
    public DefaultTrackSelector trackSelector;
    /**
     * Set before a TrackSelectionDialog is shown and cleared by the callback passed to
     * newInstance, so a second tap while the dialog is up does nothing.
     */
    public boolean trackDialogOpen;
    /**
     * Created not cancellable, so only the success listener's dismiss() call closes it.
     */
    public ProgressDialog progressDialog;


    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first. The player is then halted, and releasing it is still
        // left to onStop.
        super.onBackPressed();
        // The player is built only once the Vimeo config answers, and released in onStop.
        if (player == null) return;
        player.setPlayWhenReady(false);
        player.stop(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //To keep latest screenshot from being displayed
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video_player);

        playerView = findViewById(R.id.exoPlayerView);
        forwardButton = playerView.findViewById(R.id.fwd);
        rewindButton = playerView.findViewById(R.id.rew);
        trackSelectionButton = playerView.findViewById(R.id.exo_track_selection_view);
        playbackSpeedButton =  playerView.findViewById(R.id.exo_playback_speed);
        speedLabel = playerView.findViewById(R.id.speed);
        fullscreenButton = playerView.findViewById(R.id.fullscreen);

        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

//      Get video details
        Bundle extras=getIntent().getExtras();
        // Only the video id is kept from the extras.
        if (extras != null){
            videoId = extras.getString("videoID");
            extras.getString("videoName");
            extras.getString("videoUrl");
            extras.getLong("vidDuration");
        }

        // Vimeo player config endpoint
        String configUrl ="https://player.vimeo.com/video/"+videoId+"/config";

        // Shown before the request is queued, so it covers the whole network wait.
        progressDialog.show();

        // Fetch the HLS stream URL from the Vimeo config
        StringRequest vimeoRequest = new StringRequest(Request.Method.GET, configUrl, response -> {
            Log.e("vimeo ApiURL ", "" + configUrl);
            // A null or empty body skips parsing and shows a toast instead. Every path through
            // this listener reaches the dismiss() call at the end.
            if (response != null && !response.isEmpty()) {
                try {
                    // Walks request, then files, hls, cdns and akfire_interconnect_quic, and reads
                    // avc_url. Any missing key throws JSONException into the catch, so no player
                    // is built.
                    JSONObject jResp = new JSONObject(response);
                    JSONObject mainJson = jResp.getJSONObject("request");
                    JSONObject secJson = mainJson.getJSONObject("files");
                    JSONObject hlsJsonObj = secJson.getJSONObject("hls");
                    JSONObject cdns_JsonObj = hlsJsonObj.getJSONObject("cdns");
                    JSONObject akfire_Json = cdns_JsonObj.getJSONObject("akfire_interconnect_quic");
                    videoUrl = akfire_Json.get("avc_url").toString();
                    // The same selector goes into the player and, later, into the quality dialog,
                    // so choices made in the dialog apply to this playback.
                    trackSelector = new DefaultTrackSelector(this);
                    player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
                    playerView.setPlayer(player);
                    player.setMediaItem(MediaItem.fromUri(videoUrl));
                    // prepare() starts loading the stream. This code never sets playWhenReady, so
                    // actual playback is left to the player controls.
                    player.prepare();
                    if (configUrl != null || !configUrl.isEmpty()) {
                        Log.e("VideoURL : ", videoUrl);
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "Vimeo Catch " + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "vimeo response is not supported.", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        }, new VideoErrorListener(this));
        // A new request queue is created on each onCreate and holds just this one request.
        Volley.newRequestQueue(this).add(vimeoRequest);

        playbackSpeedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog listing speedOptions is built on every tap.
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
                builder.setTitle("Set Speed");
                builder.setItems(speedOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each index sets the label text and PlaybackParameters built from the matching factor.
                        // Example: index 3 ("1.5x") shows "1.5X" and passes 1.5f. Index 2 hides
                        // the label and passes 1f.
                        if (which == 0) {
                            speedLabel.setVisibility(View.VISIBLE);
                            speedLabel.setText("0.25X");
                            PlaybackParameters playbackParameters = new PlaybackParameters(0.25f);
                            player.setPlaybackParameters(playbackParameters);
                        }
                        if (which == 1) {
                            speedLabel.setVisibility(View.VISIBLE);
                            speedLabel.setText("0.5X");
                            PlaybackParameters playbackParameters = new PlaybackParameters(0.5f);
                            player.setPlaybackParameters(playbackParameters);
                        }
                        if (which == 2) {
                            speedLabel.setVisibility(View.GONE);
                            PlaybackParameters playbackParameters = new PlaybackParameters(1f);
                            player.setPlaybackParameters(playbackParameters);
                        }
                        if (which == 3) {
                            speedLabel.setVisibility(View.VISIBLE);
                            speedLabel.setText("1.5X");
                            PlaybackParameters playbackParameters = new PlaybackParameters(1.5f);
                            player.setPlaybackParameters(playbackParameters);
                        }
                        if (which == 4) {
                            speedLabel.setVisibility(View.VISIBLE);
                            speedLabel.setText("2X");
                            PlaybackParameters playbackParameters = new PlaybackParameters(2f);
                            player.setPlaybackParameters(playbackParameters);
                        }
                    }
                });

                builder.show();
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a fixed 10000 to getCurrentPosition() with no upper bound applied here.
                player.seekTo(player.getCurrentPosition()+10000L);
            }
        });

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps at 0 so the value passed to seekTo() is never negative. Example: a position
                // of 4000 gives -6000, so 0 is passed; 25000 gives 15000.
                if (player.getCurrentPosition() - 10000L < 0L) {
                    player.seekTo(0L);
                } else {
                    player.seekTo(player.getCurrentPosition()-10000L);
                }
            }
        });

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                // Reads the current orientation: portrait requests landscape, and any other value
                // requests portrait. The requested orientation stays fixed until the next tap.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
            }
        });


        /*code for quality selection button*/
        trackSelectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trackSelector must already exist, meaning the config response has arrived and
                // the player has not yet been released.
                if (!trackDialogOpen && TrackSelectionDialog.hasSelectableTracks(trackSelector)) {
                    trackDialogOpen = true;
                    TrackSelectionDialog.newInstance(trackSelector, dialog -> trackDialogOpen = false)
                            .show(getSupportFragmentManager(), /* tag= */ null);
                }
            }
        });



    }

    @Override
    public void onPause() {
        super.onPause();
        // Below API 24 the player is released on pause; otherwise release waits for onStop.
        // Both paths null player and trackSelector, so whichever runs second skips a repeat
        // release() call.
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            if (player != null) {
                player.release();
                player = null;
                trackSelector = null;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player!=null){
            player.release();
            player = null;
            trackSelector = null;
        }
    }
}
