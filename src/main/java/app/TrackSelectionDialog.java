package app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import b.g.a.b.l1.i0;
import b.g.a.b.n1.c_2;
import b.g.a.b.n1.e_2;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;
import com.belvilia.plus.R;

import d.o.d.h0;
import d.o.d.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog with one tab for each selectable renderer of a {@link c_2}.
 */
public final class TrackSelectionDialog extends l {

    /**
     * Keyed by renderer index and filled in ascending index order. valueAt(p) and
     * trackTypes.get(p) therefore describe the same tab.
     */
    public final SparseArray<TrackSelectionTabFragment> tabFragments;
    public final ArrayList<Integer> trackTypes;

    public int titleResId;
    public DialogInterface.OnClickListener confirmListener;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Creates a dialog for the current selections of a {@link c_2}.
     *
     * @param trackSelector    The {@link c_2}.
     * @param onDismissListener A {@link DialogInterface.OnDismissListener} to be invoked when the dialog is dismissed.
     * @return The created {@link TrackSelectionDialog}.
     */
    public static TrackSelectionDialog newInstance(
            c_2 trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        // The dialog reads the parameters and mapping that exist at this moment; later changes on
        // the selector are not reflected in the tabs.
        e_2.a mappedTrackInfo = trackSelector.c;
        d.a0.t.z(mappedTrackInfo);

        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
        // The OK listener starts from these creation-time parameters, not from what the selector
        // holds when OK is pressed.
        final c_2.d_2 trackSelectionParameters = trackSelector.e();
        // On OK, each renderer's old override map is dropped and its enabled flag is set from its
        // tab. Only the tab's first override is stored, and the result is applied through
        // trackSelector.k.
        DialogInterface.OnClickListener trackSelectionListener =
                (dialog, which) -> {
                    c_2.e_2 override = trackSelectionParameters.a();
                    for (int i = 0; i < mappedTrackInfo.a; i++) {
                        Map<i0, c_2.f_2> overrides = override.z.get(i);
                        if (overrides != null && !overrides.isEmpty()) {
                            // The whole map for the renderer is removed, so earlier overrides on
                            // other groups do not survive next to the tab's choice.
                            override.z.remove(i);
                        }
                        TrackSelectionTabFragment tabFragmentForRemoval =
                                trackSelectionDialog.tabFragments.get(i);
                        // Renderers without a tab are treated as disabled.
                        boolean enableRendererForRemoval =
                                tabFragmentForRemoval != null && tabFragmentForRemoval.rendererEnabled;
                        // A is written only on change. True is stored and false is deleted, so A
                        // only ever holds enabled renderers.
                        if (override.A.get(i) != enableRendererForRemoval) {
                            if (enableRendererForRemoval) {
                                override.A.put(i, true);
                            } else {
                                override.A.delete(i);
                            }
                        }
                        TrackSelectionTabFragment tabFragment = trackSelectionDialog.tabFragments.get(i);
                        List<c_2.f_2> trackOverrides = tabFragment == null ? Collections.emptyList() : tabFragment.trackOverrides;
                        if (!trackOverrides.isEmpty()) {
                            i0 trackGroups = mappedTrackInfo.c[i];
                            // Tabs are built with allowMultipleOverrides false, so at most the
                            // first override matters.
                            c_2.f_2 trackOverride = trackOverrides.get(0);
                            Map<i0, c_2.f_2> groupOverrides = override.z.get(i);
                            if (groupOverrides == null) {
                                groupOverrides = new HashMap<>();
                                override.z.put(i, groupOverrides);
                            }
                            // Writes only when the group has no entry or i0.b(...) is false for
                            // the existing one.
                            if (!groupOverrides.containsKey(trackGroups)
                                    || !b.g.a.b.q1.i0.b(groupOverrides.get(trackGroups), trackOverride)) {
                                groupOverrides.put(trackGroups, trackOverride);
                            }
                        }
                    }
                    trackSelector.k(override.b());
                };
        trackSelectionDialog.titleResId = R.string.track_selection_title2;
        trackSelectionDialog.confirmListener = trackSelectionListener;
        trackSelectionDialog.dismissListener = onDismissListener;
        // Only selectable renderers get a tab. trackTypes is appended in the same ascending order
        // as the keys of tabFragments.
        for (int i = 0; i < mappedTrackInfo.a; i++) {
            if (isTrackSelectable(mappedTrackInfo, i)) {
                int trackType = mappedTrackInfo.b_4[i];
                i0 trackGroups = mappedTrackInfo.c[i];
                TrackSelectionTabFragment tabFragment = new TrackSelectionTabFragment();
                boolean rendererEnabled = trackSelectionParameters.c(i);
                c_2.f_2 selectionOverride = trackSelectionParameters.d(i, trackGroups);
                tabFragment.mappedTrackInfo = mappedTrackInfo;
                tabFragment.rendererIndex = i;
                tabFragment.rendererEnabled = rendererEnabled;
                // Each tab starts with at most one override: the current one for this renderer's
                // groups, or none.
                tabFragment.trackOverrides = selectionOverride == null
                        ? Collections.emptyList()
                        : Collections.singletonList(selectionOverride);
                tabFragment.allowMultipleOverrides = false;
                trackSelectionDialog.tabFragments.put(i, tabFragment);
                trackSelectionDialog.trackTypes.add(trackType);
            }
        }
        return trackSelectionDialog;
    }

    /**
     * Returns whether a track selection dialog will have content to display if initialized with the
     * specified {@link c_2}.
     */
    public static boolean hasSelectableTracks(c_2 trackSelector) {
        // Returns false while no mapping exists yet, so the dialog is never built from a null c.
        e_2.a mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo == null) {
            return false;
        }
        for (int i = 0; i < mappedTrackInfo.a; i++) {
            if (isTrackSelectable(mappedTrackInfo, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * rendererIndex must be a valid index into both mappedTrackInfo.c and b_4.
     */
    public static boolean isTrackSelectable(e_2.a mappedTrackInfo, int rendererIndex) {
        // Skip renderers without track groups.
        if (mappedTrackInfo.c[rendererIndex].b == 0) {
            return false;
        }
        // Show renderers of track type 1 (audio), 2 (video) and 3 (text).
        int trackType = mappedTrackInfo.b_4[rendererIndex];
        return trackType == 2
                || trackType == 1
                || trackType == 3;
    }

    /**
     * Constructs an instance. Call {@link #newInstance(c_2,
     * DialogInterface.OnDismissListener)} to create an instance of this class.
     */
    public TrackSelectionDialog() {
        tabFragments = new SparseArray<>();
        trackTypes = new ArrayList<>();
        G0(true);
    }

    @Override
    public Dialog M0(Bundle savedInstanceState) {
        d.b.k.p builder = new d.b.k.p(k(), R.style.TrackSelectionDialogThemeOverlay);
        builder.setTitle(titleResId);
        return builder;
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView =
                inflater.inflate(R.layout.track_selection_dialog, container, /* attachToRoot= */ false);
        TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);

        viewPager.setAdapter(new TrackPagerAdapter(m()));
        tabLayout.setupWithViewPager(viewPager);
        // The tab strip is hidden when there is only one tab.
        tabLayout.setVisibility(tabFragments.size() > 1 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(v -> K0());
        okButton.setOnClickListener(this::onOkClick);
        return dialogView;
    }

    /**
     * The confirm listener runs before K0(), so changes are applied before the dialog closes.
     */
    public void onOkClick(View view) {
        confirmListener.onClick(j0, DialogInterface.BUTTON_POSITIVE);
        K0();
    }

    /**
     * dismissListener must be set, which newInstance does; a null one throws here.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        dismissListener.onDismiss(dialogInterface);
    }

    public final class TrackPagerAdapter extends h0 {

        public TrackPagerAdapter(d.o.d.c0 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int c() {
            return tabFragments.size();
        }

        @Override
        public CharSequence e(int position) {
            Resources resources = TrackSelectionDialog.this.C();
            int trackType = trackTypes.get(position);
            int titleId;
            // Only types 1, 2 and 3 reach this point because isTrackSelectable filters the rest.
            // Any other type throws.
            switch (trackType) {
                case 2:
                    titleId = R.string.exo_track_selection_title_video;
                    break;
                case 1:
                    titleId = R.string.exo_track_selection_title_audio;
                    break;
                case 3:
                    titleId = R.string.exo_track_selection_title_text;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return resources.getString(titleId);
        }

        @Override
        public d.o.d.m q(int position) {
            // Relies on the ascending key order of tabFragments matching the order of trackTypes.
            return tabFragments.valueAt(position);
        }
    }

    /** Fragment to show a track selection in tab of the track selection dialog. */
    public static final class TrackSelectionTabFragment extends d.o.d.m
            implements TrackSelectionView.c_2 {
        /**
         * These fields must be set before the view is created; W reads them, and trackOverrides
         * must not be null.
         */
        public e_2.a mappedTrackInfo;
        public int rendererIndex;
        public boolean rendererEnabled;
        public List<c_2.f_2> trackOverrides;
        public boolean allowMultipleOverrides;

        /** Creates a new instance. */
        public TrackSelectionTabFragment() {
            G0(true);
        }

        @Override
        public View W(
                LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView =
                    inflater.inflate(R.layout.exo_track_selection_dialog, container, /* attachToRoot= */ false);
            TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
            // The view offers neither a disable option nor adaptive selections.
            trackSelectionView.setShowDisableOption(false);
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            trackSelectionView.setAllowAdaptiveSelections(false);
            trackSelectionView.l_2 = mappedTrackInfo;
            trackSelectionView.m = rendererIndex;
            trackSelectionView.o = rendererEnabled;
            trackSelectionView.p = this;
            // Only the first override is taken unless the view allows several.
            int maxOverrides = trackSelectionView.i
                    ? trackOverrides.size()
                    : Math.min(trackOverrides.size(), 1);
            for (int i = 0; i < maxOverrides; i++) {
                c_2.f_2 override = trackOverrides.get(i);
                // Keyed by override.b, so a later override for the same key replaces an earlier
                // one.
                trackSelectionView.g.put(override.b, override);
            }
            trackSelectionView.c();
            return rootView;
        }

    }

}
