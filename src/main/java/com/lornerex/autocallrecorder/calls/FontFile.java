package com.lornerex.autocallrecorder.calls;

import androidx.core.provider.FontsContractCompat;

/**
 * One font file the provider returned; resultCode 0 means the file can be used.
 */
public final class FontFile {
    public final FontsContractCompat.FontInfo info;
    public final int resultCode;

    public FontFile(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.resultCode = info.getResultCode();
    }
}
