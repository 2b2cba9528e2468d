package com.lornerex.autocallrecorder.calls;

import java.util.ArrayList;

/**
 * What PatternLockView tells the listeners in its list r while a pattern is drawn; onComplete gets
 * the drawn dots in order.
 */
public interface PatternListener {
    void onStarted();

    void onProgress();

    void onComplete(ArrayList list);

    void onCleared();
}
