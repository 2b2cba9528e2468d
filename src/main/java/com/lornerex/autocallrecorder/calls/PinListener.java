package com.lornerex.autocallrecorder.calls;

/**
 * What PinLockView tells its listener: a full PIN entered, a digit added or removed, the entry
 * cleared.
 */
public interface PinListener {
    void onComplete(String pin);

    void onPinChange();

    void onPinEmpty();
}
