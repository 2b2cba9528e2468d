/*
 * Gives a supplied ViewModelStore a lifecycle and a saved-state registry, so it can serve as a
 * lifecycle, saved-state and view model store owner. The registry and controller are created
 * together on first use by any getter. Lifecycle events are then pushed in through
 * handleLifecycleEvent.
 */
package com.lornerex.autocallrecorder.calls;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public final class LifecycleStoreOwner implements DefaultExtrasOwner, SavedStateRegistryOwner, ViewModelStoreOwner {
    public final ViewModelStore viewModelStore;
    /**
     * Null until ensureInitialized runs, and created only once.
     */
    public LifecycleRegistry mLifecycleRegistry = null;
    public SavedStateRegistryController mSavedStateRegistryController = null;

    public LifecycleStoreOwner(ViewModelStore viewModelStore) {
        this.viewModelStore = viewModelStore;
    }

    /**
     * Does not initialize the registry itself. A getter must have run before this is called, or
     * mLifecycleRegistry is still null.
     */
    public final void handleLifecycleEvent(Lifecycle.Event event) {
        mLifecycleRegistry.handleLifecycleEvent(event);
    }

    // Lazily creates the lifecycle registry and the saved state controller.
    public final void ensureInitialized() {
        // Both objects are created in the same step, so a non-null registry means the controller
        // is also set.
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
            mSavedStateRegistryController = SavedStateRegistryController.create(this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        ensureInitialized();
        return mLifecycleRegistry;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return mSavedStateRegistryController.getSavedStateRegistry();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ensureInitialized();
        // The store comes from the constructor and is returned as given. The ensureInitialized
        // call above only builds the registry and controller.
        return viewModelStore;
    }

    @Override
    public ViewModelExtras getDefaultViewModelCreationExtras() {
        // Returns the shared empty extras every time, never per-owner values.
        return ViewModelExtras.Empty.INSTANCE;
    }
}
