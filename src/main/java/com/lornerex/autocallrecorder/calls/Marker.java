/*
 * Declares no members; implementing it adds a type but no behavior.
 */
package com.lornerex.autocallrecorder.calls;

public interface Marker {
}
