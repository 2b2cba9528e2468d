package com.lornerex.autocallrecorder.calls;

import androidx.lifecycle.ViewModelStore;

/**
 * Keeps the view models of one owner, through androidx.lifecycle's store.
 */
public final class ModelStore extends ViewModelStore {
}
