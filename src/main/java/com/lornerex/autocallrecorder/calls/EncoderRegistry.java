/*
 * Encodes objects into a byte stream. It looks up an ObjectEncoder registered for the object's
 * exact class and passes it an EncoderContext that carries the output stream and all the encoder
 * maps. A null object writes nothing. A class with no entry in objectEncoders throws
 * EncodingException.
 */
package com.lornerex.autocallrecorder.calls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, Serializer<?>> primitiveEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public EncoderRegistry(
            HashMap objectEncoders,
            HashMap primitiveEncoders,
            DefaultObjectEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.primitiveEncoders = primitiveEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static final class Builder implements Configurator<Builder> {
        /**
         * The shared default encoder that callers can pass in as the fallback.
         */
        public static final DefaultObjectEncoder defaultEncoder = new DefaultObjectEncoder();
    }

    public void encode(Object obj, ByteArrayOutputStream output) throws IOException {
        EncoderContext context =
                new EncoderContext(output, objectEncoders, primitiveEncoders, fallbackEncoder);
        if (obj == null) {
            return;
        }
        // The lookup uses getClass(), so a subclass of a registered type is not found.
        ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());

        if (encoder != null) {
            encoder.encode(obj, context);
        } else {
            throw new EncodingException("No encoder for " + obj.getClass());
        }
    }
}
