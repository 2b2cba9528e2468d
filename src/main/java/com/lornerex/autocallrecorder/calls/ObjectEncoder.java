package com.lornerex.autocallrecorder.calls;

import java.io.IOException;

/**
 * Writes one object of type T into the context's output.
 */
public interface ObjectEncoder<T> {
    void encode(T obj, EncoderContext context) throws IOException;
}
