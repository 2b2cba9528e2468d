package com.lornerex.autocallrecorder.calls;

/**
 * Owns a lifecycle registry and saved-state controller, created together on first use, plus the
 * view-model store it was given.
 */
public final class LifecycleStoreOwner implements DefaultExtrasOwner, SavedStateOwner, ModelStoreOwner {
    public final ModelStore viewModelStore;
    public androidx.lifecycle.LifecycleRegistry mLifecycleRegistry = null;
    public SavedStateController mSavedStateRegistryController = null;

    public LifecycleStoreOwner(ModelStore viewModelStore) {
        this.viewModelStore = viewModelStore;
    }

    /**
     * Needs the registry to exist first; call ensureInitialized or any getter before this, because
     * the registry is null until then.
     */
    public final void handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event event) {
        mLifecycleRegistry.handleLifecycleEvent(event);
    }

    // Lazily creates the lifecycle registry and the saved state controller.
    public final void ensureInitialized() {
        // Both fields are set together, so they are either both null or both non-null.
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
            mSavedStateRegistryController = new SavedStateController(this);
        }
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        ensureInitialized();
        return mLifecycleRegistry;
    }

    @Override
    public SavedStateStore getSavedStateRegistry() {
        ensureInitialized();
        return mSavedStateRegistryController.registry;
    }

    @Override
    public ModelStore getViewModelStore() {
        ensureInitialized();
        return viewModelStore;
    }

    @Override
    public ViewModelExtras getDefaultViewModelCreationExtras() {
        // Always returns empty extras and does not create the registry.
        return ViewModelExtras.Empty.INSTANCE;
    }
}
