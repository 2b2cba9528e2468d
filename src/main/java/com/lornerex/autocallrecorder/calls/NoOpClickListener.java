/*
 * Click listener whose onClick ignores every click, so the view does nothing.
 */
package com.lornerex.autocallrecorder.calls;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
