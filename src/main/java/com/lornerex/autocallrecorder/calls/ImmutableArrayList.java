/*
 * A read-only list over the first length slots of an array. The array is stored as given rather
 * than copied, and internalArray returns it, so later writes to that array show through the list.
 */
package com.lornerex.autocallrecorder.calls;

import java.util.Objects;

public final class ImmutableArrayList<E> extends FixedList<E> {
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public E get(int index) {
        // The index must lie in 0..length-1, and reading a null slot throws.
        Checks.checkElementIndex(index, this.length);
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return (E) obj;
    }

    @Override
    public int getStartIndex() {
        return 0;
    }

    @Override
    public int getEndIndex() {
        return this.length;
    }

    @Override
    public int copyInto(Object[] dst) {
        Object[] elements = this.elements;
        int length = this.length;
        System.arraycopy(elements, 0, dst, 0, length);
        return 0 + length;
    }

    @Override
    public Object[] internalArray() {
        return this.elements;
    }

    public static final ImmutableArrayList EMPTY;

    static {
        // A shared empty instance backed by a zero-length array.
        EMPTY = new ImmutableArrayList(new Object[0], 0);
    }
}
