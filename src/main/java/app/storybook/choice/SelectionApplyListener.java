/*
 * Turns the track dialog's state into new selector parameters when PositiveClickListener fires it.
 * The listener starts from the base parameters and then, for each renderer that the mapped track
 * info reports, rebuilds that renderer's disabled flag and override from the dialog before handing
 * the result to the selector. The button value passed in is ignored.
 */
package app.storybook.choice;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.Collections;
import java.util.List;

/**
 * Applies the dialog's track choices to the selector.
 */
public final class SelectionApplyListener implements DialogInterface.OnClickListener {

    /**
     * Base parameters; settings other than overrides and disabled flags carry over unchanged into
     * the new parameters.
     */
    public final DefaultTrackSelector.Parameters factory;
    /**
     * Supplies the renderer count and each renderer's track groups, which an override must be set
     * against.
     */
    public final MappingTrackSelector.MappedTrackInfo spec;
    public final TrackSelectionDialog owner;
    public final DefaultTrackSelector callback;

    public SelectionApplyListener(
            DefaultTrackSelector.Parameters factory,
            MappingTrackSelector.MappedTrackInfo spec,
            TrackSelectionDialog owner,
            DefaultTrackSelector callback) {
        this.factory = factory;
        this.spec = spec;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DefaultTrackSelector.Parameters factory = this.factory;
        MappingTrackSelector.MappedTrackInfo spec = this.spec;
        TrackSelectionDialog owner = this.owner;
        DefaultTrackSelector callback = this.callback;
        int NONE = TrackSelectionDialog.NONE;
        // The builder starts as a copy of the base parameters, so only the values changed in the
        // loop differ.
        DefaultTrackSelector.ParametersBuilder builder = factory.buildUpon();
        // Indexes run from 0 to the renderer count - 1; an index with no fragment in trackFragments gets no
        // override.
        for (int i = 0; i < spec.getRendererCount(); i++) {
            // Overrides are cleared and the disabled flag set for every index, whether or not it has overrides.
            builder.clearSelectionOverrides(i);
            builder.setRendererDisabled(i, owner.getIsDisabled(i));
            TrackSelectionDialog.TrackSelectionFragment trackSelectionFragment = owner.trackFragments.get(i);
            List<DefaultTrackSelector.SelectionOverride> overrides =
                    trackSelectionFragment == null ? Collections.emptyList() : trackSelectionFragment.overrides;
            if (!overrides.isEmpty()) {
                // Only the first override in the fragment's list is applied; any further entries
                // have no effect.
                builder.setSelectionOverride(i, spec.getTrackGroups(i), overrides.get(0));
            }
        }
        // The changes take effect only here, in one call after every renderer has been set.
        callback.setParameters(builder);
    }
}
