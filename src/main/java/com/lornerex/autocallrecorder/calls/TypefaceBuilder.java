package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Builds a typeface from the provider's font files, through androidx.core.
 */
public final class TypefaceBuilder {
    public static final TypefaceBuilder impl = new TypefaceBuilder();

    // Null when no typeface can be built from the files.
    public Typeface createFromFontInfo(Context context, FontFile[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            infos[i] = fonts[i].info;
        }
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
