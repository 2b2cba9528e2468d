// Stand-in for the PatternLockView library's view (not served here): a working 3x3 pattern view,
// written from how the pattern screens use it. Dot (row, column) has its centre at
// x = (2 * column + 1) * getWidth() / 6, y = (2 * row + 1) * getHeight() / 6; a touch within
// min(getWidth(), getHeight()) / 8 of a centre, or a move whose straight line passes that near,
// takes the dot. Touching down on a dot tells the listeners onStarted, each new dot onProgress,
// lifting the finger onComplete(dots in drawn order) and then onCleared.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lornerex.autocallrecorder.calls.PatternListener;

import java.util.ArrayList;

public class PatternLockView extends View {
    /** The listeners told of each drawing. */
    final ArrayList<PatternListener> listeners = new ArrayList<>();
    final ArrayList<Dot> pattern = new ArrayList<>();
    final Dot[] dots = new Dot[9];
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float lastX;
    float lastY;

    public void addPatternLockListener(PatternListener listener) {
        listeners.add(listener);
    }

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 9; i++) {
            dots[i] = new Dot(i / 3, i % 3);
        }
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(8);
    }

    float centreX(Dot dot) {
        return (2 * dot.column + 1) * getWidth() / 6f;
    }

    float centreY(Dot dot) {
        return (2 * dot.row + 1) * getHeight() / 6f;
    }

    /** Takes, in order, each unused dot near the line from the last touch point to (x, y). */
    void take(float x, float y) {
        float reach = Math.min(getWidth(), getHeight()) / 8f;
        for (int step = 0; step <= 8; step++) {
            float px = lastX + (x - lastX) * step / 8;
            float py = lastY + (y - lastY) * step / 8;
            for (Dot dot : dots) {
                if (!pattern.contains(dot) && Math.hypot(px - centreX(dot), py - centreY(dot)) <= reach) {
                    if (pattern.isEmpty()) {
                        for (PatternListener listener : listeners) listener.onStarted();
                    }
                    pattern.add(dot);
                    for (PatternListener listener : listeners) listener.onProgress();
                }
            }
        }
        lastX = x;
        lastY = y;
    }

    /** Wipes the drawing, telling the listeners if there was one. */
    void clear() {
        if (!pattern.isEmpty()) {
            pattern.clear();
            for (PatternListener listener : listeners) listener.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                take(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                take(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    ArrayList<Dot> drawn = new ArrayList<>(pattern);
                    for (PatternListener listener : listeners) listener.onComplete(drawn);
                }
                clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                clear();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 24f;
        for (Dot dot : dots) {
            canvas.drawCircle(centreX(dot), centreY(dot), pattern.contains(dot) ? radius * 2 : radius, paint);
        }
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centreX(from), centreY(from), centreX(to), centreY(to), paint);
        }
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centreX(last), centreY(last), lastX, lastY, paint);
        }
    }

    /** One dot of the 3x3 grid; its id counts row by row from 0 at the top left. */
    public static final class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * 3 + column;
        }
    }
}
