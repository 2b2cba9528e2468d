package com.lornerex.autocallrecorder.calls;

import androidx.lifecycle.LifecycleObserver;

/**
 * Marks an observer of the whole app's lifecycle, added to the process lifecycle owner.
 */
public interface AppLifecycleAware extends LifecycleObserver {
}
