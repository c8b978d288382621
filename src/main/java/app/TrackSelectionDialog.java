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

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.tabs.TabLayout;
import com.belvilia.plus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dialog with one tab for each selectable renderer of a {@link DefaultTrackSelector}.
 */
public final class TrackSelectionDialog extends DialogFragment {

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
     * Creates a dialog for the current selections of a {@link DefaultTrackSelector}.
     *
     * @param trackSelector    The {@link DefaultTrackSelector}.
     * @param onDismissListener A {@link DialogInterface.OnDismissListener} to be invoked when the dialog is dismissed.
     * @return The created {@link TrackSelectionDialog}.
     */
    public static TrackSelectionDialog newInstance(
            DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        // The dialog reads the parameters and mapping that exist at this moment; later changes on
        // the selector are not reflected in the tabs.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        Assertions.checkNotNull(mappedTrackInfo);

        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
        // The OK listener starts from these creation-time parameters, not from what the selector
        // holds when OK is pressed.
        final DefaultTrackSelector.Parameters trackSelectionParameters = trackSelector.getParameters();
        // On OK, each renderer's old overrides are dropped and its disabled flag is set from its
        // tab. Only the tab's first override is stored, and the result is applied through
        // trackSelector.setParameters.
        DialogInterface.OnClickListener trackSelectionListener =
                (dialog, which) -> {
                    DefaultTrackSelector.ParametersBuilder builder = trackSelectionParameters.buildUpon();
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                        // All overrides of the renderer are removed, so earlier overrides on other
                        // groups do not survive next to the tab's choice.
                        builder.clearSelectionOverrides(i);
                        TrackSelectionTabFragment tabFragmentForRemoval =
                                trackSelectionDialog.tabFragments.get(i);
                        // Renderers without a tab are not disabled.
                        boolean disableRendererForRemoval =
                                tabFragmentForRemoval != null && tabFragmentForRemoval.rendererDisabled;
                        builder.setRendererDisabled(i, disableRendererForRemoval);
                        TrackSelectionTabFragment tabFragment = trackSelectionDialog.tabFragments.get(i);
                        List<DefaultTrackSelector.SelectionOverride> trackOverrides = tabFragment == null ? Collections.emptyList() : tabFragment.trackOverrides;
                        if (!trackOverrides.isEmpty()) {
                            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                            // Tabs are built with allowMultipleOverrides false, so at most the
                            // first override matters.
                            DefaultTrackSelector.SelectionOverride trackOverride = trackOverrides.get(0);
                            builder.setSelectionOverride(i, trackGroups, trackOverride);
                        }
                    }
                    trackSelector.setParameters(builder.build());
                };
        trackSelectionDialog.titleResId = R.string.track_selection_title2;
        trackSelectionDialog.confirmListener = trackSelectionListener;
        trackSelectionDialog.dismissListener = onDismissListener;
        // Only selectable renderers get a tab. trackTypes is appended in the same ascending order
        // as the keys of tabFragments.
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (isTrackSelectable(mappedTrackInfo, i)) {
                int trackType = mappedTrackInfo.getRendererType(i);
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                TrackSelectionTabFragment tabFragment = new TrackSelectionTabFragment();
                boolean rendererDisabled = trackSelectionParameters.getRendererDisabled(i);
                DefaultTrackSelector.SelectionOverride selectionOverride = trackSelectionParameters.getSelectionOverride(i, trackGroups);
                tabFragment.mappedTrackInfo = mappedTrackInfo;
                tabFragment.rendererIndex = i;
                tabFragment.rendererDisabled = rendererDisabled;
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
     * specified {@link DefaultTrackSelector}.
     */
    public static boolean hasSelectableTracks(DefaultTrackSelector trackSelector) {
        // Returns false while no mapping exists yet, so the dialog is never built from a null one.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return false;
        }
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (isTrackSelectable(mappedTrackInfo, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * rendererIndex must be a valid renderer index of mappedTrackInfo.
     */
    public static boolean isTrackSelectable(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        // Skip renderers without track groups.
        if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) {
            return false;
        }
        // Show renderers of track type 1 (audio), 2 (video) and 3 (text).
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        return trackType == C.TRACK_TYPE_VIDEO
                || trackType == C.TRACK_TYPE_AUDIO
                || trackType == C.TRACK_TYPE_TEXT;
    }

    /**
     * Constructs an instance. Call {@link #newInstance(DefaultTrackSelector,
     * DialogInterface.OnDismissListener)} to create an instance of this class.
     */
    public TrackSelectionDialog() {
        tabFragments = new SparseArray<>();
        trackTypes = new ArrayList<>();
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog builder = new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
        builder.setTitle(titleResId);
        return builder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView =
                inflater.inflate(R.layout.track_selection_dialog, container, /* attachToRoot= */ false);
        TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);

        viewPager.setAdapter(new TrackPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // The tab strip is hidden when there is only one tab.
        tabLayout.setVisibility(tabFragments.size() > 1 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(v -> dismiss());
        okButton.setOnClickListener(this::onOkClick);
        return dialogView;
    }

    /**
     * The confirm listener runs before dismiss(), so changes are applied before the dialog closes.
     */
    public void onOkClick(View view) {
        confirmListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        dismiss();
    }

    /**
     * dismissListener must be set, which newInstance does; a null one throws here.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        dismissListener.onDismiss(dialogInterface);
    }

    public final class TrackPagerAdapter extends FragmentPagerAdapter {

        public TrackPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Resources resources = TrackSelectionDialog.this.getResources();
            int trackType = trackTypes.get(position);
            int titleId;
            // Only types 1, 2 and 3 reach this point because isTrackSelectable filters the rest.
            // Any other type throws.
            switch (trackType) {
                case C.TRACK_TYPE_VIDEO:
                    titleId = R.string.exo_track_selection_title_video;
                    break;
                case C.TRACK_TYPE_AUDIO:
                    titleId = R.string.exo_track_selection_title_audio;
                    break;
                case C.TRACK_TYPE_TEXT:
                    titleId = R.string.exo_track_selection_title_text;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return resources.getString(titleId);
        }

        @Override
        public Fragment getItem(int position) {
            // Relies on the ascending key order of tabFragments matching the order of trackTypes.
            return tabFragments.valueAt(position);
        }
    }

    /** Fragment to show a track selection in tab of the track selection dialog. */
    public static final class TrackSelectionTabFragment extends Fragment
            implements TrackSelectionView.TrackSelectionListener {
        /**
         * These fields must be set before the view is created; onCreateView reads them, and
         * trackOverrides must not be null.
         */
        public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        public int rendererIndex;
        public boolean rendererDisabled;
        public List<DefaultTrackSelector.SelectionOverride> trackOverrides;
        public boolean allowMultipleOverrides;

        /** Creates a new instance. */
        public TrackSelectionTabFragment() {
            setRetainInstance(true);
        }

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView =
                    inflater.inflate(R.layout.exo_track_selection_dialog, container, /* attachToRoot= */ false);
            TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
            // The view offers neither a disable option nor adaptive selections.
            trackSelectionView.setShowDisableOption(false);
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            trackSelectionView.setAllowAdaptiveSelections(false);
            // Only the first override is taken unless the view allows several.
            trackSelectionView.init(mappedTrackInfo, rendererIndex, rendererDisabled, trackOverrides, null, this);
            return rootView;
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
            rendererDisabled = isDisabled;
            trackOverrides = overrides;
        }

    }

}
