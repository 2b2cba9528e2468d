package com.lornerex.autocallrecorder.calls;

import java.util.Iterator;

/**
 * Base for the read-only collections' iterators: removing through it throws
 * UnsupportedOperationException, like every other mutator of those collections.
 */
public abstract class ElementIterator<E> implements Iterator<E> {

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
