/*
 * Base for read-only lists. A subclass supplies size() and get(index), and search, containment and
 * two-way iteration are built only from those two calls. fromArray wraps an array, and subList
 * builds on it from a fresh copy. The four index-based mutators are final and throw, so no
 * subclass can make a list writable.
 */
package com.lornerex.autocallrecorder.calls;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

/**
 * A read-only list: reads go through get(index), and every mutator throws
 * UnsupportedOperationException. Elements are never null.
 */
public abstract class FixedList<E> extends ReadOnlyCollection<E> implements List<E>, RandomAccess {

    // The first length slots of array, used directly and not copied.
    public static <E> FixedList<E> fromArray(int length, Object[] array) {
        return new ImmutableArrayList<>(array, length);
    }

    @Override
    public ElementIterator<E> createIterator() {
        // Plain iteration reuses the list iterator from index 0, so both walk the same get(i)
        // sequence.
        return listIterator(0);
    }

    @Override
    public IndexIterator listIterator() {
        return listIterator(0);
    }

    // The iterator starts before the element at index.
    @Override
    public IndexIterator listIterator(int index) {
        return new IndexIterator(index);
    }

    @Override
    public boolean contains(Object obj) {
        // Because equals is called on each element, this depends on elements being non-null;
        // contains(null) then finds nothing.
        return indexOf(obj) >= 0;
    }

    @Override
    public int indexOf(Object obj) {
        // This is a linear scan from the front; for [a, b, a], indexOf(a) stops at 0.
        for (int i = 0; i < size(); i++) {
            if (get(i).equals(obj)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        // This is the same scan from the back; for [a, b, a], lastIndexOf(a) returns 2, and an
        // empty list skips the loop and returns -1.
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).equals(obj)) {
                return i;
            }
        }
        return -1;
    }

    // A copy of the elements from fromIndex up to toIndex.
    @Override
    public FixedList<E> subList(int fromIndex, int toIndex) {
        // For [a, b, c, d], subList(1, 3) copies [b, c] into a new two-slot array; if fromIndex is
        // greater than toIndex, copyOfRange throws IllegalArgumentException.
        Object[] copy = Arrays.copyOfRange(toArray(), fromIndex, toIndex);
        return fromArray(copy.length, copy);
    }

    @Override
    @Deprecated
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    /**
     * Walks the list by index in both directions; set and add throw like remove.
     */
    public final class IndexIterator extends ElementIterator<E> implements ListIterator<E> {
        public int position;

        public IndexIterator(int position) {
            // The start is not range-checked here; a start past size() only makes hasNext false,
            // so next() then throws NoSuchElementException.
            this.position = position;
        }

        @Override
        public boolean hasNext() {
            return position < size();
        }

        @Override
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // position is the index of the next element, so next reads it and then advances; from
            // 0 on [a, b] it returns a and leaves 1.
            return get(position++);
        }

        @Override
        public boolean hasPrevious() {
            return position > 0;
        }

        @Override
        public E previous() {
            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }
            // This steps back before reading, mirroring next: from position 2, it returns element
            // 1 and leaves 1, so nextIndex is 1 and previousIndex is 0.
            return get(--position);
        }

        @Override
        public int nextIndex() {
            return position;
        }

        @Override
        public int previousIndex() {
            return position - 1;
        }

        @Override
        @Deprecated
        public void set(E e) {
            throw new UnsupportedOperationException();
        }

        @Override
        @Deprecated
        public void add(E e) {
            throw new UnsupportedOperationException();
        }
    }
}
