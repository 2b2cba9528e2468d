package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The colour and drawable look-ups the PIN screens make, handed on to androidx's ContextCompat.
 */
public final class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    public static final class DrawableCompat {
        public static Drawable getDrawable(Context context, int id) {
            return androidx.core.content.ContextCompat.getDrawable(context, id);
        }
    }
}
