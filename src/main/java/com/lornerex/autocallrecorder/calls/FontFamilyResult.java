package com.lornerex.autocallrecorder.calls;

/**
 * The provider's answer: statusCode 0 is OK, 1 wrong certificates, 2 unexpected data.
 */
public final class FontFamilyResult {
    public final int statusCode;
    public final FontFile[] fonts;

    public FontFamilyResult(int statusCode, FontFile[] fonts) {
        this.statusCode = statusCode;
        this.fonts = fonts;
    }
}
