/*
 * Serves as the base for read-only collections. Every mutator is final and throws
 * UnsupportedOperationException, and subclasses provide iteration, contains, size and isPartial.
 * toArray copies a slice of a backing array when a subclass exposes one through internalArray, and
 * otherwise fills the array by iterating through copyInto. The nested helpers compute growth
 * capacities and build an append-only array with a copy-on-write flag.
 */
package com.lornerex.autocallrecorder.calls;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class ReadOnlyCollection<E> extends AbstractCollection<E> implements Serializable {
    public static final Object[] EMPTY_ELEMENTS = new Object[0];

    public abstract ElementIterator<E> createIterator();

    public FixedList<E> asFixedList() {
        if (isEmpty()) {
            // An empty collection returns the shared EMPTY instance through an unchecked cast, so
            // no array is copied.
            return (FixedList<E>) ImmutableArrayList.EMPTY;
        }
        Object[] copy = toArray();
        return FixedList.fromArray(copy.length, copy);
    }

    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes the elements in iteration order from index 0 and returns how many it wrote. dest must
     * hold at least size() slots, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public int copyInto(Object[] dest) {
        int i = 0;
        ElementIterator<E> iter = createIterator();
        while (iter.hasNext()) {
            dest[i] = iter.next();
            i++;
        }
        return i;
    }

    /**
     * Null means there is no backing array. A subclass that returns an array must also override
     * getStartIndex and getEndIndex, which throw by default.
     */
    public Object[] internalArray() {
        return null;
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<E> iterator() {
        return createIterator();
    }

    @Override
    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object obj);

    @Override
    public final Object[] toArray() {
        // With a zero-length array, a non-empty collection gets a new exact-size array. An empty
        // collection gets EMPTY_ELEMENTS itself back, because 0 equals size and copyInto writes
        // nothing.
        return toArray(EMPTY_ELEMENTS);
    }

    @Override
    public final <T> T[] toArray(T[] dest) {
        Objects.requireNonNull(dest);
        int size = size();
        if (dest.length < size) {
            Object[] element = internalArray();
            if (element != null) {
                // The slice has length getEndIndex() minus getStartIndex(), which must equal
                // size() for the result to be complete.
                return (T[]) Arrays.copyOfRange(element, getStartIndex(), getEndIndex(), dest.getClass());
            }
            dest = (T[]) Array.newInstance(dest.getClass().getComponentType(), size);
        } else if (dest.length > size) {
            // When the array is larger, a null marks the end. For size 3 and length 5, slots 0 to
            // 2 are filled, slot 3 becomes null and slot 4 is left as it was.
            dest[size] = null;
        }
        copyInto(dest);
        return dest;
    }

    public abstract boolean isPartial();

    public static abstract class CapacityHelper<E> {
        public static int newCapacity(int oldCapacity, int minCapacity) {
            // A negative minimum means size + 1 overflowed int.
            if (minCapacity < 0) {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
            // Grows by about one and a half plus one, so 4 becomes 7. If that is still short, the
            // minimum is rounded up to a power of two: a minimum of 20 gives highestOneBit(19) <<
            // 1 = 32, and 16 stays 16.
            int newCapacity = (oldCapacity + (oldCapacity >> 1)) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // If the growth arithmetic overflows to a negative value, the capacity is clamped to
            // Integer.MAX_VALUE.
            if (newCapacity < 0) {
                return Integer.MAX_VALUE;
            }
            return newCapacity;
        }
    }

    public static abstract class ArrayBuilder<E> extends CapacityHelper<E> {
        public Object[] elements;
        public boolean copyOnWrite;
        public int size;

        public ArrayBuilder() {
            Checks.checkNonNegative(4, "initialCapacity");
            this.elements = new Object[4];
            this.size = 0;
        }

        public final void append(Object e) {
            Objects.requireNonNull(e);
            int newSize = this.size + 1;
            // Growing through copyOf already produces a private array, so the copy-on-write flag
            // can be cleared without cloning.
            if (this.elements.length < newSize) {
                this.elements = Arrays.copyOf(this.elements, newCapacity(this.elements.length, newSize));
                this.copyOnWrite = false;
            } else if (this.copyOnWrite) {
                // When copyOnWrite is set, the array is cloned before writing, so whoever holds
                // the old array doesn't see the new element.
                this.elements = this.elements.clone();
                this.copyOnWrite = false;
            }
            Object[] objArr = this.elements;
            // The element is stored at the old size, and size then grows by one.
            int i = this.size;
            this.size = i + 1;
            objArr[i] = e;
        }
    }
}
