package com.lornerex.autocallrecorder.calls;

import java.util.Iterator;

/**
 * Walks the wrapped iterator and hands out extractKey of each of its elements.
 */
public abstract class TransformingIterator implements Iterator {
    public final Iterator it;

    public TransformingIterator(Iterator it) {
        this.it = it;
    }

    public abstract Object extractKey(Object entry);

    @Override
    public final boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public final Object next() {
        return extractKey(it.next());
    }
}
