/*
 * The view's vertical scale follows expansion, and the view is removed from layout when expansion
 * is exactly zero.
 */
package app.ui.widget.controls.view.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that opens and closes by animating its expansion between 0 (closed) and 1 (open).
 */
public class ExpandablePanel extends FrameLayout {

    public boolean expanded;
    public float expansion;

    public ExpandablePanel(Context context) {
        this(context, null);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts closed, and therefore GONE, until it is animated open.
        setExpansion(0f);
    }

    /**
     * The animation starts from the current expansion, so a reversal mid-animation continues from
     * where the panel is; expanded changes at once, before the animation ends.
     */
    public void animateTo(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(expansion, target);
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.start();
        expanded = target == 1.0f;
    }

    public void setExpansion(float value) {
        expansion = value;
        setScaleY(value);
        // Only exactly 0 hides the view; any small positive value keeps it laid out.
        setVisibility(value == 0f ? GONE : VISIBLE);
    }
}
