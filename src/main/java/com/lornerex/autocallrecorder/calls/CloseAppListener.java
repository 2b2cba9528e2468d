package com.lornerex.autocallrecorder.calls;

import android.view.View;

import com.lornerex.autocallrecorder.activity.DrawerActivity;

/**
 * The reject dialog's Close button: leaves the app as DrawerActivity.onCloseAppClick does.
 */
public final class CloseAppListener implements View.OnClickListener {
    public final DrawerActivity activity;

    public CloseAppListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCloseAppClick(view);
    }
}
