package app.savedstate;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import c.t.f_2;
import c.t.k_2;

import java.util.Map;

/**
 * Restores and saves a SavedStateRegistry for one owner. Restore must run once, during the owner's
 * initialization.
 */
public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        registry = new SavedStateRegistry();
    }

    /**
     * Restores the registry from the given Bundle; the owner must still be in its
     * initialization stage.
     */
    public void performRestore(Bundle saved) {
        f_2 lifecycle = owner.getLifecycle();
        // Throws unless the owner's lifecycle is still at INITIALIZED.
        if (((k_2) lifecycle).b
                != f_2.b_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.a(new Recreator(owner));
        // A second restore throws, even when the first one had a null Bundle.
        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null Bundle leaves restoredState unset, so performSave writes only the providers'
        // state.
        if (saved != null) {
            registry.restoredState = saved.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        // Set last, so a throw above leaves the registry unrestored.
        registry.restored = true;
    }

    /**
     * Writes the restored state and the state of every registered provider into the Bundle.
     *
     * @param outBundle Bundle in which to place the saved state.
     */
    public void performSave(Bundle outBundle) {
        Bundle state = new Bundle();
        Bundle restoredState = registry.restoredState;
        if (restoredState != null) {
            // Restored entries go in first. A provider registered under the same key then replaces
            // them.
            state.putAll(restoredState);
        }
        c.c.a.b.b_2.d_2 iterator = registry.components.d();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            state.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // Same key read in performRestore, so a saved Bundle round-trips.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
    }
}
