package com.lornerex.autocallrecorder.calls;

import androidx.lifecycle.LifecycleOwner;

/**
 * Has a lifecycle and a saved-state registry that goes with it.
 */
public interface SavedStateOwner extends LifecycleOwner {
    SavedStateStore getSavedStateRegistry();
}
