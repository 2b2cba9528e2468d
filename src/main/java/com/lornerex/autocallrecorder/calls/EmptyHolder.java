/*
 * Holds a nested marker class; neither class has fields or methods.
 */
package com.lornerex.autocallrecorder.calls;

public final class EmptyHolder {
    public static final class ResultMarker{}
}
