package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class ColorResolver {

    /**
     * A colour resource is loaded through AppCompat, which also resolves theme attributes inside
     * colour selectors; a plain colour value is read from the array. Null when index has no value.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int resourceId = attributes.getResourceId(index, 0);
        if (resourceId != 0) {
            ColorStateList colors = AppCompatResources.getColorStateList(context, resourceId);
            if (colors != null) {
                return colors;
            }
        }
        return attributes.getColorStateList(index);
    }
}
