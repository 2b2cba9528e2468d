package com.lornerex.autocallrecorder.calls;

import com.lornerex.autocallrecorder.activity.DrawerActivity;

/**
 * Runs after the speaker settings screen (request 10) returns, the last step of the set-up: like
 * the permission step, it ends by showing the pager's current page.
 */
public final class ShareSpeakerTask implements Runnable {
    public final DrawerActivity activity;

    public ShareSpeakerTask(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new PermissionGrantedTask(activity).run();
    }
}
