package com.lornerex.autocallrecorder.calls;

public final class ArraySearch {

    /**
     * Binary search over array[0, size), which must be sorted ascending. Returns the key's index,
     * or the bitwise complement of the index where it would be inserted, e.g. {2, 5} and 3 give ~1.
     */
    public static int binarySearch(long[] array, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midVal = array[mid];
            if (midVal < key) {
                low = mid + 1;
            } else if (midVal > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
