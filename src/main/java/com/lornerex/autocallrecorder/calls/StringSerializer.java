/*
 * Serializes strings by casting the value to String and the writer to ValueWriter, then calling
 * writeString. Wrong types throw a ClassCastException.
 */
package com.lornerex.autocallrecorder.calls;

import java.io.IOException;

public final class StringSerializer implements Serializer {
    @Override
    public final void writeValue(Object value, Object writer) throws IOException {
        String string = (String) value;
        ((ValueWriter) writer).writeString(string);
    }
}
