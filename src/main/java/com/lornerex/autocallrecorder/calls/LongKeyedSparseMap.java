package com.lornerex.autocallrecorder.calls;

/**
 * Keys are kept sorted ascending and unique in keys[0, size), with values at the same index.
 * Lookups use binary search over that range.
 */
public final class LongKeyedSparseMap<E> implements Cloneable {

    // Marks a slot whose value was removed and may be reused.
    public static final Object deletedMarker = new Object();
    /**
     * Slots at and past size are spare capacity and are not read.
     */
    public long[] keys;
    public Object[] values;
    public int size;

    public boolean gcNeeded = false;

    /**
     * Creates a new LongKeyedSparseMap containing no mappings.
     */
    public LongKeyedSparseMap() {

        // Room for 10 long keys, rounded up to an ideal array size.
        int initialCapacity = 80;
        // Step through 2^n - 12 for n = 4, 5, 6 and so on until it reaches 80 bytes. n = 7 gives
        // 116, and 116 / 8 gives 14 slots.
        int n;
        for (n = 4; n < 32; ++n) {
            if (initialCapacity <= (1 << n) - 12) {
                initialCapacity = (1 << n) - 12;
                break;
            }
        }
        initialCapacity /= 8;
        this.keys = new long[initialCapacity];
        this.values = new Object[initialCapacity];
    }

    public final void put(long key, Long value) {
        int index;
        // A key above the last key is appended without a search, which keeps the array sorted. Any
        // other key goes through binary search.
        if (this.size != 0 && key <= this.keys[this.size - 1]) {
            index = ArraySearch.binarySearch(this.keys, this.size, key);
            if (index >= 0) {
                this.values[index] = value;
            } else {
                this.insert(key, (E) value);
            }
        } else {
            // Compacting first can free slots and make growth unnecessary.
            if (gcNeeded && this.size >= this.keys.length) {
                this.compact();
            }

            index = this.size;
            if (index >= this.keys.length) {
                // From 14 full slots, (14 + 1) * 8 = 120, which rounds to 244, and 244 / 8 gives
                // 30 slots.
                int n = (index + 1) * 8;
                int rounded = n;
                for (int i = 4; i < 32; ++i) {
                    if (n <= (1 << i) - 12) {
                        rounded = (1 << i) - 12;
                        break;
                    }
                }

                rounded /= 8;
                long[] nkeys = new long[rounded];
                Object[] nvalues = new Object[rounded];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            this.keys[index] = key;
            this.values[index] = value;
            this.size = index + 1;
        }

    }

    /**
     * Removes all key-value mappings from this LongKeyedSparseMap.
     */
    public void clear() {
        int n = this.size;
        Object[] values = this.values;

        for (int i = 0; i < n; ++i) {
            // Values are nulled so they can be collected. Keys are left in place but are not read,
            // since size is 0.
            values[i] = null;
        }

        this.size = 0;
        this.gcNeeded = false;
    }

    /**
     * Creates and returns a copy of this map. The keys and values are not
     * copied, only the references.
     */
    @SuppressWarnings("unchecked")
    @Override
    public LongKeyedSparseMap<E> clone() {
        LongKeyedSparseMap<E> clone = null;
        try {
            // The arrays are cloned so that inserting into the copy does not shift the original.
            // The stored values themselves are shared.
            clone = (LongKeyedSparseMap<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * Slides live entries down over deletedMarker slots and keeps their order, so keys stay
     * sorted. Vacated value slots are nulled.
     */
    public final void compact() {
        int n = this.size;
        long[] keys = this.keys;
        Object[] values = this.values;
        int o = 0;

        for (int i = 0; i < n; ++i) {
            Object val = values[i];
            if (val != deletedMarker) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                ++o;
            }
        }

        this.gcNeeded = false;
        this.size = o;
    }

    /**
     * Gets the Object mapped from the specified  long, or the specified Object if no such mapping has been made.
     */
    public final Object get(long key, Long valueIfKeyNotFound) {
        int index = ArraySearch.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            Object value = this.values[index];
            // A slot holding deletedMarker counts as absent.
            return value == deletedMarker ? valueIfKeyNotFound : value;
        } else {
            return valueIfKeyNotFound;
        }
    }

    public final void insert(long key, E value) {
        int index = ArraySearch.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
        } else {
            // A negative search result is the bitwise complement of the insertion point.
            index = ~index;
            Object value2;
            if (index < this.size) {
                value2 = this.values[index];
                // If the insertion point holds a removed entry, it is reused in place. Order is
                // still kept, because the key fits between its neighbours.
                if (value2 == deletedMarker) {
                    this.keys[index] = key;
                    this.values[index] = value;
                    return;
                }
            }

            if (gcNeeded && this.size >= this.keys.length) {
                compact();
                // Compaction moves entries, so the insertion point has to be found again.
                index = ~ArraySearch.binarySearch(this.keys, this.size, key);
            }

            int size;
            if (this.size >= this.keys.length) {
                size = (this.size + 1) * 8;
                int rounded = size;
                for (int i = 4; i < 32; ++i) {
                    if (size <= (1 << i) - 12) {
                        rounded = (1 << i) - 12;
                        break;
                    }
                }

                rounded /= 8;
                long[] nkeys = new long[rounded];
                value2 = new Object[rounded];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, value2, 0, this.values.length);
                this.keys = nkeys;
                this.values = (Object[]) value2;
            }

            size = this.size - index;
            if (size != 0) {
                // Shifts the tail right by one to open the slot at index.
                System.arraycopy(this.keys, index, this.keys, index + 1, size);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }

            this.keys[index] = key;
            this.values[index] = value;
            ++this.size;
        }

    }

    /**
     * Given an index in the range <code>0</code>...<code>size()-1</code>,
     * returns the value from the <code>index</code>th key-value mapping that this
     * LongKeyedSparseMap stores.
     *
     * @param index The index of the value to retrieve.
     * @return The value stored at the specified index.
     * @throws ArrayIndexOutOfBoundsException if the index for the value is outside the range <code>0</code>...<code>size()-1</code>
     */
    public final E valueAt(int index) {
        // Compacts first so that index counts only live entries.
        if (this.gcNeeded) {
            compact();
        }

        return (E) this.values[index];
    }

    /**
     * Returns a string containing a concise, human-readable description of this object.
     *
     * @return a printable representation of this object.
     */
    @Override
    public String toString() {
        if (this.gcNeeded) {
            compact();
        }

        if (this.size <= 0) {
            return "{}";
        } else {
            // Starts with about 28 characters per entry.
            StringBuilder builder = new StringBuilder(this.size * 28);
            builder.append('{');

            for (int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    builder.append(", ");
                }

                if (this.gcNeeded) {
                    compact();
                }

                long key = this.keys[i];
                builder.append(key);
                builder.append('=');
                E value = this.valueAt(i);
                // A map stored in itself prints as "(this Map)" rather than recursing.
                if (value != this) {
                    builder.append(value);
                } else {
                    builder.append("(this Map)");
                }
            }

            builder.append('}');
            return builder.toString();
        }
    }
}
