package com.lornerex.autocallrecorder.calls;

/**
 * The fallback for a value whose class has no encoder: it always fails.
 */
public final class DefaultObjectEncoder implements ObjectEncoder<Object> {
    @Override
    public void encode(Object obj, EncoderContext context) throws EncodingException {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
