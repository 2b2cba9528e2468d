package com.lornerex.autocallrecorder.calls;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lornerex.autocallrecorder.activity.DrawerActivity;

/**
 * Closes the disclaimer, then makes the requests a later launch makes at once: the permissions
 * (request 200), then the role or overlay permission (request 5 or 7).
 */
public final class DisclaimerAcceptListener implements View.OnClickListener {
    public final DrawerActivity activity;
    public final AlertDialog dialog;

    public DisclaimerAcceptListener(DrawerActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.requestAppPermissions();
        activity.requestOverlayPermission();
    }
}
