/*
 * Turns a MaterialCalendarItem style resource into a plain value object. create reads four insets,
 * three colour lists and a stroke width in one pass over the styled attributes, then releases the
 * array. Colours go through ColorResolver, so both colour selectors and plain colour values
 * resolve.
 */
package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.lornerex.autocallrecorder.R;

/**
 * How one kind of calendar item (a day, a year, the selected one, today) is drawn: insets,
 * fill, text and stroke colours, and stroke width, read from its material calendar item style.
 */
public final class CalendarStyleSpec {
    public final Rect insets;
    public final ColorStateList fillColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    public CalendarStyleSpec(Rect insets, ColorStateList fillColor, ColorStateList textColor,
                             ColorStateList strokeColor, int strokeWidth) {
        this.insets = insets;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public static CalendarStyleSpec create(Context context, int styleResId) {
        // Attributes are read from the given style resource, and any the style leaves out get the
        // defaults passed below.
        TypedArray a = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // Offsets truncate to whole pixels, and a side the style does not set gets 0.
        Rect insets = new Rect(
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        // A colour the style leaves unset comes back null. The stroke width is rounded to whole
        // pixels, is at least 1 when it is non-zero, and is 0 when unset.
        CalendarStyleSpec spec = new CalendarStyleSpec(insets,
                ColorResolver.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemFillColor),
                ColorResolver.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemTextColor),
                ColorResolver.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemStrokeColor),
                a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0));
        // Every read must come before recycle, because the TypedArray may not be used afterwards.
        a.recycle();
        return spec;
    }
}
