package com.lornerex.autocallrecorder.calls;

import androidx.lifecycle.ViewModelStore;

/**
 * Pairs a view-model owner with the store its view models are kept in.
 */
public final class ViewModelStoreHolder {
    public final ViewModelOwner owner;
    public final ViewModelStore store;

    public ViewModelStoreHolder(ViewModelOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }
}
