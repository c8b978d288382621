/*
 * Routes a click to one of four actions on a ControlsController, chosen by the kind code fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import app.ui.widget.controls.view.ControlsController;
import app.ui.widget.controls.view.panel.ExpandablePanel;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which action of the target controller this listener performs.
    public final int kind;
    /**
     * For kinds 0 to 3 this must be a ControlsController, or the cast throws ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ControlsController owner = (ControlsController) target;
                ExpandablePanel menu = owner.panel;
                // An expanded panel animates to 0 and a collapsed one animates to 1.
                menu.animateTo(menu.expanded ? 0.0f : 1.0f);
                break;
            }
            case 1: {
                ControlsController owner = (ControlsController) target;
                if (owner.playing) {
                    owner.playback.pause();
                } else {
                    owner.playback.play();
                }
                break;
            }
            case 2: {
                ControlsController owner = (ControlsController) target;
                // The controller's own primaryButton, not the clicked view, is passed to the
                // forwarded listener.
                owner.primaryClickListener.onClick(owner.primaryButton);
                break;
            }
            case 3: {
                ControlsController owner = (ControlsController) target;
                owner.secondaryClickListener.onClick(owner.secondaryButton);
                break;
            }
            default:
                // Throwing null raises NullPointerException, so an unknown kind fails only when
                // clicked, not at construction.
                throw null;
        }
    }
}
