package com.lornerex.autocallrecorder.calls;

public final class StringUtils {

    /**
     * Appends the value's text to the prefix, e.g. "0" and 5 give "05".
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
