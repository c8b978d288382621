/*
 * Runnable that writes the offline player's current position and duration, formatted by
 * OfflinePlayerActivity.formatTime, into two text views and reposts itself on the activity handler
 * every 1000 ms. The loop stops on the first run that finds activity.player null.
 */
package app;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.belvilia.plus.OfflinePlayerActivity;

public class PositionUpdater  implements Runnable {
    private final OfflinePlayerActivity activity;

    public PositionUpdater(OfflinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SimpleExoPlayer player= activity.player;
        if (player!=null) {
            activity.positionText.setText(OfflinePlayerActivity.formatTime(activity, (int) player.getCurrentPosition()));
            activity.durationText.setText(OfflinePlayerActivity.formatTime(activity, (int) activity.player.getDuration()));
            // refresh once a second while a player exists
            activity.handler.postDelayed(this, 1000);
        }
    }
}
