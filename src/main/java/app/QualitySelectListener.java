package app;

import android.content.DialogInterface;

import b.g.a.b.n1.c_2;

import com.belvilia.plus.OnlinePlayerActivity;

import java.util.List;

public class QualitySelectListener implements DialogInterface.OnClickListener {
    private final OnlinePlayerActivity activity;
    private final List<PlaybackStartLogger> formats;

    public QualitySelectListener(OnlinePlayerActivity activity, List<PlaybackStartLogger> formats) {
        this.activity = activity;
        this.formats = formats;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Index i is the dialog row, which matches the formats order; each tap rebuilds the
        // parameters from the selector's current ones.
        PlaybackStartLogger format = formats.get(i);
        c_2.e_2 builder2 = activity.trackSelector.e().a();
        builder2.f=format.trackFormat.o;
        builder2.g=format.trackFormat.p;
        builder2.i=format.trackFormat.f;
        activity.trackSelectorParameters = builder2.b();
    }
}
