/*
 * Supplies extractKey to TransformingIterator by returning each Map.Entry's key. Any element that
 * isn't a Map.Entry throws a ClassCastException.
 */
package com.lornerex.autocallrecorder.calls;

import java.util.Iterator;
import java.util.Map;

public final class KeyIterator extends TransformingIterator {
    public KeyIterator(Iterator it) {
        super(it);
    }

    @Override
    public final Object extractKey(Object entry) {
        return ((Map.Entry) entry).getKey();
    }
}
