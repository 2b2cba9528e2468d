package com.lornerex.autocallrecorder.calls;

public final class ResponseCodes {

    /**
     * 1 is OK and 2 BAD_CONFIG; any other code is printed as its number.
     */
    public static String nameOf(int code) {
        switch (code) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            default:
                return String.valueOf(code);
        }
    }
}
