/*
 * Carries the output buffer and the encoder lookups through one encoding pass. Implementing
 * ValueWriter lets encoders write strings straight into the shared ByteArrayOutputStream.
 */
package com.lornerex.autocallrecorder.calls;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Handed to each encoder while one object is encoded, with the registry's encoders. Strings go to
 * output as UTF-8 bytes.
 */
public final class EncoderContext implements ValueWriter {
    public final ByteArrayOutputStream output;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, Serializer<?>> primitiveEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public EncoderContext(ByteArrayOutputStream output, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
                          Map<Class<?>, Serializer<?>> primitiveEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.primitiveEncoders = primitiveEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public void writeString(String value) {
        // The bytes get no length prefix or terminator, so "hé" adds exactly three bytes: 68 C3
        // A9.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // ByteArrayOutputStream's write cannot throw IOException, so writeString declares nothing.
        output.write(bytes, 0, bytes.length);
    }
}
