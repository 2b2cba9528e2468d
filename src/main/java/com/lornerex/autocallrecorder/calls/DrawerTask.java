package com.lornerex.autocallrecorder.calls;

import android.os.Build;

import com.lornerex.autocallrecorder.activity.DrawerActivity;

public final class DrawerTask implements Runnable {
    public final DrawerActivity activity;

    public DrawerTask(DrawerActivity drawerActivity) {
        this.activity = drawerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = Build.VERSION.SDK_INT;
        DrawerActivity drawerActivity = this.activity;
        // The speaker dialog is shown only on API 23 and above. On older releases run does
        // nothing.
        if (i >= 23) {
            drawerActivity.showSpeakerDialog();
        }
    }
}
