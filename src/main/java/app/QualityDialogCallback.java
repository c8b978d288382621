package app;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;

import b.g.a.b.g0;
import b.g.a.b.j1.s;
import b.g.a.b.l1.h0;
import b.g.a.b.l1.i0;
import b.g.a.b.n1.c_2;

import com.belvilia.plus.OnlinePlayerActivity;

import d.a0.t;

import java.io.IOException;
import java.util.List;

/**
 * Stores the helper, collects the offered tracks into activity.videoTracks and shows a
 * single-choice quality dialog whose choice ends in TrackSelectionConfirmListener.
 */
public class QualityDialogCallback implements s.b_2 {
    private final OnlinePlayerActivity activity;

    public QualityDialogCallback(OnlinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(s selection, IOException e) {
    }

    @Override
    public void b(s selection) {
        this.activity.downloadHelper = selection;
        // The period count is worked out again on each pass; with d_4 null it is zero and no
        // tracks are collected.
        for (int i = 0; ; i++) {
            int periodCount;
            if (selection.d_4 == null) {
                periodCount = 0;
            } else {
                // the helper must be prepared before its tracks are read
                t.C(selection.i);
                periodCount = selection.l.length;
            }
            if (i >= periodCount)
                break;
            t.C(selection.i);
            i0        group  = selection.l[i];
            // Walks every group of every period, and tracks are appended to activity.videoTracks
            // without clearing it first.
            for (int j = 0; j < group.b; j++) {
                h0               group2 = group.c[j];
                for (int k = 0; k < group2.b; k++) {
                    g0   format = group2.c[k];
                    // offer only H.264 video tracks, skipping 240p
                    if (format.p != 240 && format.j.equalsIgnoreCase("video/avc"))
                        activity.videoTracks.add(new PlaybackStartLogger(group, group2,format));
                }
            }
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.qualityLabels.clear();
        s selection1=activity.downloadHelper;
        List<PlaybackStartLogger> formats=activity.videoTracks;
        if(selection1!=null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Select Video Quality and Size");
            String size;
            activity.qualityLabels.clear();
            for (int i=0; i<formats.size();i++) {
                PlaybackStartLogger format=formats.get(i);
                // Example: f of 800000 and videoDuration of 60 give 48,000,000, and dividing by 8
                // passes 6,000,000 to formatFileSize.
                size= DownloadManager.formatFileSize(format.trackFormat.f*activity.videoDuration/8);
                String title=new StringBuilder().append(" ")
                        .append(format.trackFormat.p)
                        .append("p      (")
                        .append(size)
                        .append(")")
                        .toString();
                // Labels keep the same index as formats, which QualitySelectListener relies on.
                activity.qualityLabels.add(i,title);
            }
            ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, activity.qualityLabels);
            // The first track is preselected both in the dialog (checked row 0) and in
            // trackSelectorParameters, so pressing Download without a tap uses it.
            PlaybackStartLogger format=formats.get(0);

            c_2.e_2 builder2= activity.trackSelector.e().a();
            builder2.f=format.trackFormat.o;
            builder2.g=format.trackFormat.p;
            builder2.i=format.trackFormat.f;
            activity.trackSelectorParameters = builder2.b();
            builder.setSingleChoiceItems(modeAdapter, 0, new QualitySelectListener(activity,formats));
            builder.setPositiveButton(
                    "Download",
                    new TrackSelectionConfirmListener(activity,selection1));
            AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.show();
        }
    }
}
