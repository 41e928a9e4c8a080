package app.storybook.choice;

import android.content.DialogInterface;

import d.i.a.b.p2.j_2;

import java.util.Collections;
import java.util.List;

/**
 * Applies the dialog's track choices to the selector.
 */
public final class SelectionApplyListener implements DialogInterface.OnClickListener {

    public final d.i.a.b.p2.f_2.d_2 factory;
    public final j_2.a spec;
    public final TrackSelectionDialog owner;
    public final d.i.a.b.p2.f_2 callback;

    public SelectionApplyListener(
            d.i.a.b.p2.f_2.d_2 factory,
            j_2.a spec,
            TrackSelectionDialog owner,
            d.i.a.b.p2.f_2 callback) {
        this.factory = factory;
        this.spec = spec;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        d.i.a.b.p2.f_2.d_2 factory = this.factory;
        j_2.a spec = this.spec;
        TrackSelectionDialog owner = this.owner;
        d.i.a.b.p2.f_2 callback = this.callback;
        int NONE = TrackSelectionDialog.NONE;
        d.i.a.b.p2.f_2.e_2 builder = factory.a();
        // Indexes run from 0 to spec.a - 1; an index with no fragment in trackFragments gets no
        // override.
        for (int i = 0; i < spec.a; i++) {
            // c(i) runs before e and f for every index, whether or not it has overrides.
            builder.c(i);
            builder.e(i, owner.isTrackEnabled(i));
            TrackSelectionDialog.TrackSelectionFragment trackSelectionFragment = owner.trackFragments.get(i);
            List<d.i.a.b.p2.f_2.f_3> overrides =
                    trackSelectionFragment == null ? Collections.emptyList() : trackSelectionFragment.overrides;
            if (!overrides.isEmpty()) {
                // Only the first override is passed; any further entries in the list are not
                // applied.
                builder.f(i, spec.d_4[i], overrides.get(0));
            }
        }
        // The callback receives the builder once, after every index is set.
        callback.j(builder);
    }
}
