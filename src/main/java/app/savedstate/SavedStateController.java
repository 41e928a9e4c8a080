package app.savedstate;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;

/**
 * Restores and saves a SavedStateRegistry for one owner. Restore must run once, during the owner's
 * initialization.
 */
public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistry registry;
    private final SavedStateRegistryController controller;

    public SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        controller = SavedStateRegistryController.create(owner);
        registry = controller.getSavedStateRegistry();
    }

    /**
     * Restores the registry from the given Bundle; the owner must still be in its
     * initialization stage, and a second restore throws.
     */
    public void performRestore(Bundle saved) {
        controller.performRestore(saved);
    }

    /**
     * Writes the restored state and the state of every registered provider into the Bundle.
     *
     * @param outBundle Bundle in which to place the saved state.
     */
    public void performSave(Bundle outBundle) {
        controller.performSave(outBundle);
    }
}
