package com.lornerex.autocallrecorder.calls;

/**
 * Waits for the result of type T of a font request that is still being loaded.
 */
public interface PendingResult<T> {
}
