// Stand-in for the PinLockView library's IndicatorDots (not served here): a row of filled dots,
// one per digit entered, kept up to date by PinLockView; count is how many it shows.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorDots extends View {
    public int count;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
    }

    /** Every type looks the same here. */
    public void setIndicatorType(int type) {
    }

    void updateDot(int length) {
        count = length;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(radius * (2 + 3 * i), getHeight() / 2f, radius, paint);
        }
    }
}
