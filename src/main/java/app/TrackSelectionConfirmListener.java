package app;

import android.content.DialogInterface;
import android.widget.Toast;

import b.g.a.b.j1.f0;
import b.g.a.b.n1.c_2;
import b.g.a.b.n1.e_2;
import b.g.a.b.n1.g_2;
import b.g.a.b.q1.i0;

import com.belvilia.plus.OnlinePlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Confirm handler of the download track dialog. It rebuilds the selection for each renderer from
 * the activity's parameters, then queues the result with the activity's downloadManager.
 */
public class TrackSelectionConfirmListener implements DialogInterface.OnClickListener {


    public final b.g.a.b.j1.s selection;
    public final OnlinePlayerActivity activity;

    public TrackSelectionConfirmListener(OnlinePlayerActivity onlinePlayerActivity, b.g.a.b.j1.s m) {
        this.activity = onlinePlayerActivity;
        this.selection = m;
    }

    // Renderer count of the selection, or zero when selection.d_4 is null.
    private int rendererCount() {
        if (selection.d_4 == null) {
            return 0;
        }
        d.a0.t.C(selection.i);
        return selection.l.length;
    }

    /**
     * Any list entry or renderer-count change made before this point is lost, because every
     * renderer's lists in n are cleared first.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // rendererCount() is read again on each pass and is zero while d_4 is null, so nothing is
        // cleared or reapplied in that case.
        for (int i = 0; i < rendererCount(); i++) {
            d.a0.t.C(selection.i);
            e_2.a mappedTrackInfo = selection.m_2[i];

            b.g.a.b.j1.s m = selection;
            d.a0.t.C(selection.i);
            // Clears every list of renderer i, one per index of f, so the steps below rebuild the
            // selection instead of adding to an older one.
            for (int i_ = 0; i_ < m.f.length; i_++) {
                m.n[i][i_].clear();
            }

            // Reapplies the activity's trackSelectorParameters and calls j(i) once for each of the
            // mappedTrackInfo.a entries.
            for (int index = 0; index < mappedTrackInfo.a; index++) {
                b.g.a.b.j1.s dialogTab = selection;
                c_2.d_2 r = activity.trackSelectorParameters;
                d.a0.t.C(selection.i);
                dialogTab.e.k(r);
                dialogTab.j(i);

            }

        }
        b.g.a.b.j1.s trackSelection = selection;
        byte[] r = i0.P(activity.downloadData);
        String id = trackSelection.b_4.toString();
        b.g.a.b.j1.w trackSelectionOverrides;
        // With d_4 null there are no renderers to collect from, so the request carries an empty
        // list.
        if (trackSelection.d_4 == null) {
            trackSelectionOverrides = (new b.g.a.b.j1.w(id, trackSelection.a_4, trackSelection.b_4, Collections.emptyList(), trackSelection.c, r));
        } else {
            d.a0.t.C(trackSelection.i);
            ArrayList<f0> list = new ArrayList();
            ArrayList<g_2> tuples = new ArrayList();
            int i = 0;
            // tuples is reset for each renderer so that only that renderer's entries, gathered
            // from every inner list, reach k.j[i].o.
            while (i < trackSelection.n.length) {
                tuples.clear();
                int i_ = 0;
                while (i_ < trackSelection.n[i].length) {
                    List<g_2> list_ = trackSelection.n[i][i_];
                    tuples.addAll(list_);
                    i_++;
                }
                List<f0> list_ = trackSelection.k.j[i].o(tuples);
                list.addAll(list_);
                i++;
            }
            trackSelectionOverrides = (new b.g.a.b.j1.w(id, trackSelection.a_4, trackSelection.b_4, list, trackSelection.c, r));
        }
        // When the built request has an empty e, the method returns without queuing anything and
        // without dismissing the dialog.
        if (trackSelectionOverrides.e.isEmpty()) {
            return;
        }
        OnlinePlayerActivity onlinePlayerActivity = activity;
        // An empty d_4 shows a toast instead of queuing. The dialog is still dismissed.
        if (trackSelectionOverrides.d_4.toString().isEmpty()) {
            Toast.makeText(onlinePlayerActivity, "Try Again!!", Toast.LENGTH_SHORT).show();
        } else {
            onlinePlayerActivity.downloadManager.a(trackSelectionOverrides, 0);
        }
        dialog.dismiss();
    }
}
