package com.lornerex.autocallrecorder.calls;

import java.io.IOException;

/**
 * Thrown when an object cannot be encoded, e.g. no encoder is registered for its class.
 */
public final class EncodingException extends IOException {
    public EncodingException(String message) {
        super(message);
    }
}
