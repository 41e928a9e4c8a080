package app.savedstate;

import c.t.j_2;

/**
 * Owners must expose getLifecycle(), which SavedStateController uses, as well as the registry.
 */
public interface SavedStateOwner extends j_2 {

    /**
     * Returns the {@link SavedStateRegistry} attached to this owner.
     *
     * @return SavedStateRegistry
     */
    SavedStateRegistry getSavedStateRegistry();
}
