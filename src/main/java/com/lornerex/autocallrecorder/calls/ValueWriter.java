package com.lornerex.autocallrecorder.calls;

/**
 * The output a Serializer writes simple values to.
 */
public interface ValueWriter {
    void writeString(String value);
}
