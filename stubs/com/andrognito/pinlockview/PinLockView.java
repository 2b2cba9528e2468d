// Stand-in for the PinLockView library's keypad (not served here): a working keypad, written from
// how the PIN screens use it. Its children are Buttons with the text "1".."9", a blank corner,
// "0", and an ImageButton with the content description "delete". A caller or test presses a key
// by clicking that child, found e.g. with
// findViewsWithText(list, "7", View.FIND_VIEWS_WITH_TEXT) or, for delete,
// findViewsWithText(list, "delete", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION), then performClick().
// The keys work whether or not the keypad itself is enabled, so resetPinLockView() readies it for
// the next entry.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.Space;

import com.lornerex.autocallrecorder.calls.PinListener;

import java.util.ArrayList;

public class PinLockView extends GridLayout {
    /** The indicator that shows how many digits are in; may be null. */
    IndicatorDots indicatorDots;
    PinListener listener;
    int pinLength = 4;
    String pin = "";
    final ArrayList<Button> keys = new ArrayList<>();
    final ImageButton deleteKey;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (int i = 1; i <= 10; i++) {
            if (i == 10) {
                addView(new Space(context));
            }
            final String digit = String.valueOf(i % 10);
            Button key = new Button(context);
            key.setText(digit);
            key.setOnClickListener(v -> append(digit));
            keys.add(key);
            addView(key);
        }
        deleteKey = new ImageButton(context);
        deleteKey.setContentDescription("delete");
        deleteKey.setOnClickListener(v -> delete());
        addView(deleteKey);
    }

    public void setPinLockListener(PinListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setTextColor(int color) {
        for (Button key : keys) key.setTextColor(color);
    }

    public void setDeleteButtonDrawable(Drawable drawable) {
        deleteKey.setImageDrawable(drawable);
    }

    /** Adds a digit while the PIN is short of its length; the one that fills it completes it. */
    void append(String digit) {
        if (pin.length() < pinLength) {
            pin += digit;
            show();
            listener.onPinChange();
            if (pin.length() == pinLength) {
                listener.onComplete(pin);
            }
        }
    }

    void delete() {
        if (!pin.isEmpty()) {
            pin = pin.substring(0, pin.length() - 1);
            show();
            if (pin.isEmpty()) {
                listener.onPinEmpty();
            } else {
                listener.onPinChange();
            }
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
    }

    /** Clears the PIN and its indicator. */
    public void resetPinLockView() {
        pin = "";
        show();
        listener.onPinEmpty();
    }

    void show() {
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
    }
}
