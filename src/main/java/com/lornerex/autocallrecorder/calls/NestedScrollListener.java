/*
 * Extends NestedScrollHandler with a nested-scroll callback that also takes the scroll type and a
 * consumed array.
 */
package com.lornerex.autocallrecorder.calls;

import android.view.View;

public interface NestedScrollListener extends NestedScrollHandler {
   void onNestedScroll(View target, int consumedX, int consumedY, int unconsumedX, int unconsumedY, int type, int[] consumed);
}
