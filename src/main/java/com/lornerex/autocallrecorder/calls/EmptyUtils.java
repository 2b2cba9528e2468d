/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.lornerex.autocallrecorder.calls;

public final class EmptyUtils {
}
