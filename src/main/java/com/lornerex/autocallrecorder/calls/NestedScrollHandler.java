package com.lornerex.autocallrecorder.calls;

import android.view.View;

/**
 * Told how far a nested scroll moved target and how much of it was left over, for an input type
 * (touch or fling).
 */
public interface NestedScrollHandler {
    void onNestedScroll(View target, int consumedX, int consumedY, int unconsumedX, int unconsumedY, int type);
}
