package com.lornerex.autocallrecorder.calls;

/**
 * Pairs a view-model owner with the store its view models are kept in.
 */
public final class ViewModelStoreHolder {
    public final ViewModelOwner owner;
    public final ModelStore store;

    public ViewModelStoreHolder(ViewModelOwner owner, ModelStore store) {
        this.owner = owner;
        this.store = store;
    }
}
