package com.lornerex.autocallrecorder.calls;

import java.io.IOException;

/**
 * Writes a simple value of type T through writer, which is the EncoderContext in use.
 */
public interface Serializer<T> {
    void writeValue(Object value, Object writer) throws IOException;
}
