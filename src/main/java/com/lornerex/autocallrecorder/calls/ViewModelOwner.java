package com.lornerex.autocallrecorder.calls;

/**
 * Marks an owner that view models are created for.
 */
public interface ViewModelOwner {
}
