package app;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.belvilia.plus.OfflinePlayerActivity;

/**
 * Click handler that moves by 10000 back from player.getCurrentPosition(); activity.player must be set before any
 * click.
 */
public class OfflineRewindClickListener implements View.OnClickListener {
    private final OfflinePlayerActivity activity;

    public OfflineRewindClickListener(OfflinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SimpleExoPlayer player = activity.player;
        player.seekTo(player.getCurrentPosition()-10000);
    }
}
