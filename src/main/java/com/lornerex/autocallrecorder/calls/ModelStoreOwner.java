package com.lornerex.autocallrecorder.calls;

/**
 * Has a view-model store.
 */
public interface ModelStoreOwner {
    ModelStore getViewModelStore();
}
