package app;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.belvilia.plus.OnlinePlayerActivity;

/**
 * Click handler that moves by 10000 on from player.getCurrentPosition(); activity.player must be set before any
 * click.
 */
public class OnlineForwardClickListener implements View.OnClickListener {
    private final OnlinePlayerActivity activity;

    public OnlineForwardClickListener(OnlinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SimpleExoPlayer player = activity.player;
        player.seekTo(player.getCurrentPosition()+10000);
    }
}
