/*
 * Runnable that asks the held DrawerActivity to show its speaker dialog, only on API 23 or later.
 */
package com.lornerex.autocallrecorder.calls;

import android.os.Build;

import com.lornerex.autocallrecorder.activity.DrawerActivity;

public final class DrawerTask implements Runnable {
    public final DrawerActivity activity;

    public DrawerTask(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.showSpeakerDialog();
        }
    }
}
