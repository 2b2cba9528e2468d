/*
 * Resolves the Material calendar theme from the context and turns its style resources into day and
 * year style specs, plus a paint for filling date ranges. All values are read in the constructor
 * from a single TypedArray, which is recycled at the end. The fields are final, so a new instance
 * is needed after a theme change.
 */
package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.lornerex.autocallrecorder.R;

public final class CalendarStyles {

    public final CalendarStyleSpec dayStyle;
    public final CalendarStyleSpec selectedDayStyle;
    public final CalendarStyleSpec invalidDayStyle;
    public final CalendarStyleSpec todayStyle;
    public final CalendarStyleSpec yearStyle;
    public final CalendarStyleSpec selectedYearStyle;
    public final CalendarStyleSpec todayYearStyle;
    public final Paint rangeFillPaint;




    public CalendarStyles( Context context) {
        int calendarTheme = ThemeResolver.resolveAttribute(
                context,
                R.attr.materialCalendarStyle,
                com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName());
        // The indices used below refer to positions in Checks.materialCalendarAttrs, so reordering
        // that array changes which style each field receives.
        TypedArray a =
                context.obtainStyledAttributes(calendarTheme, Checks.materialCalendarAttrs);
        // getResourceId returns 0 when an index holds no resource, and that 0 is passed on to
        // CalendarStyleSpec.create unchanged.
        dayStyle = CalendarStyleSpec.create(context, a.getResourceId(3, 0));
        selectedDayStyle = CalendarStyleSpec.create(context, a.getResourceId(2, 0));
        invalidDayStyle = CalendarStyleSpec.create(context, a.getResourceId(1, 0));
        todayStyle = CalendarStyleSpec.create(context, a.getResourceId(4, 0));
        ColorStateList rangeFillColor = ColorResolver.getColorStateList(context, a, 6);
        yearStyle = CalendarStyleSpec.create(context, a.getResourceId(8, 0));
        selectedYearStyle = CalendarStyleSpec.create(context, a.getResourceId(7, 0));
        todayYearStyle = CalendarStyleSpec.create(context, a.getResourceId(9, 0));
        Paint paint = new Paint();
        this.rangeFillPaint = paint;
        // Only the default colour of the state list is kept, so any state-specific range colours
        // never reach this paint.
        paint.setColor(rangeFillColor.getDefaultColor());
        // The array is recycled only after every index has been read, because a TypedArray must
        // not be used once it is recycled.
        a.recycle();
    }
}
