package com.lornerex.autocallrecorder.calls;

/**
 * The registry that an owner's saved state is kept in.
 */
public final class SavedStateStore {
}
