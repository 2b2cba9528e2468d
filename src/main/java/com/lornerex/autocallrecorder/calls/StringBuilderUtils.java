package com.lornerex.autocallrecorder.calls;

public final class StringBuilderUtils {

    /**
     * Appends the parts to the builder in order and returns the whole text, e.g. "/a/", "b", ".mp3"
     * after "x" give "x/a/b.mp3".
     */
    public static String appendToString(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
