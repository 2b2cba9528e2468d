package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeResolver {

    /**
     * Returns the value the context's theme gives attr, e.g. a style's resource id. A theme
     * without it throws IllegalArgumentException naming errorLabel and the attribute.
     */
    public static int resolveAttribute(Context context, int attr, String errorLabel) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(errorLabel + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value.data;
    }
}
