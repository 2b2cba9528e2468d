package com.lornerex.autocallrecorder.calls;

import android.util.LruCache;

/**
 * Keeps at most maxSize entries; past that, the least recently used entry is dropped.
 */
public final class BoundedCache<K, V> extends LruCache<K, V> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
