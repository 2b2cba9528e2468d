package com.lornerex.autocallrecorder.calls;

/**
 * Equality and hash of a response code; they agree, so equal codes hash alike.
 */
public final class ValueUtils {
    public static boolean valuesEqual(int first, int second) {
        return first == second;
    }

    public static int valueHash(int value) {
        return Integer.hashCode(value);
    }
}
