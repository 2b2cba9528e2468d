package com.lornerex.autocallrecorder.calls;

import androidx.collection.SimpleArrayMap;

/**
 * A small map, kept in two arrays rather than hash buckets.
 */
public final class Holder<K, V> extends SimpleArrayMap<K, V> {
}
