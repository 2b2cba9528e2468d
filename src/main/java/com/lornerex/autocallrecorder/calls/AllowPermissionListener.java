package com.lornerex.autocallrecorder.calls;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lornerex.autocallrecorder.activity.DrawerActivity;

/**
 * The reject dialog's Allow button: closes the dialog and asks for the permissions again
 * (request 200).
 */
public final class AllowPermissionListener implements View.OnClickListener {
    public final DrawerActivity activity;
    public final AlertDialog dialog;

    public AllowPermissionListener(DrawerActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.requestAppPermissions();
    }
}
