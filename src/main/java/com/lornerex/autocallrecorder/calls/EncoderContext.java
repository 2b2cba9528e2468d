package com.lornerex.autocallrecorder.calls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Handed to each encoder while one object is encoded. Strings go to output as UTF-8 bytes, and
 * add(value) encodes a nested value with the encoder registered for its class.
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
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        output.write(bytes, 0, bytes.length);
    }

    /**
     * A simple value's serializer comes first, then an object encoder; a class with neither goes
     * to fallbackEncoder. A null value writes nothing.
     */
    public void add(Object value) throws IOException {
        if (value == null) {
            return;
        }
        Serializer<?> serializer = primitiveEncoders.get(value.getClass());
        ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
        if (serializer != null) {
            serializer.writeValue(value, this);
        } else if (encoder != null) {
            encoder.encode(value, this);
        } else {
            fallbackEncoder.encode(value, this);
        }
    }
}
