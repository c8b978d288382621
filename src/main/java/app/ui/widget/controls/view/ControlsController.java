/*
 * Has no methods, and all fields are public and mutable, so every holder of the same instance sees
 * and changes one shared copy of the player state.
 */
package app.ui.widget.controls.view;

import android.view.View;

import com.google.android.exoplayer2.Player;

import app.ui.widget.controls.view.panel.ExpandablePanel;

/**
 * The player controls' state and parts that the controls' click listeners act on.
 */
public class ControlsController {

    public ExpandablePanel panel;
    public Player playback;
    public boolean playing;
    public View primaryButton;
    public View.OnClickListener primaryClickListener;
    public View secondaryButton;
    public View.OnClickListener secondaryClickListener;
}
