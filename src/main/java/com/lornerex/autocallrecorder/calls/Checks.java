package com.lornerex.autocallrecorder.calls;

import com.lornerex.autocallrecorder.R;

public final class Checks {

    /**
     * material's MaterialCalendar attributes in the order material publishes them (its R.txt), so
     * that the positions CalendarStyles reads by stay the same whatever ids aapt gives them here.
     */
    public static final int[] materialCalendarAttrs = {
            android.R.attr.windowFullscreen, R.attr.dayInvalidStyle, R.attr.daySelectedStyle,
            R.attr.dayStyle, R.attr.dayTodayStyle, R.attr.nestedScrollable, R.attr.rangeFillColor,
            R.attr.yearSelectedStyle, R.attr.yearStyle, R.attr.yearTodayStyle};

    // An index is valid from 0 up to size - 1; anything else throws IndexOutOfBoundsException.
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
    }

    // A negative value throws IllegalArgumentException naming the value.
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
