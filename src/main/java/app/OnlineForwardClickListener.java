package app;

import android.view.View;

import b.g.a.b.x0;

import com.belvilia.plus.OnlinePlayerActivity;

/**
 * Click handler that moves by 10000 on from player.H(); activity.player must be set before any
 * click.
 */
public class OnlineForwardClickListener implements View.OnClickListener {
    private final OnlinePlayerActivity activity;

    public OnlineForwardClickListener(OnlinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        x0 player = activity.player;
        player.a(player.H()+10000);
    }
}
