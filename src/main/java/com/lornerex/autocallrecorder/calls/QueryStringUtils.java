package com.lornerex.autocallrecorder.calls;

/**
 * Joins a selection and its value, e.g. "contact_id = " and "7" give "contact_id = 7".
 */
public final class QueryStringUtils {
    public static String concat(String selection, String value) {
        return selection + value;
    }
}
