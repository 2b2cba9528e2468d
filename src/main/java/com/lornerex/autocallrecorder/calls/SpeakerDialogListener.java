package com.lornerex.autocallrecorder.calls;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lornerex.autocallrecorder.activity.DrawerActivity;

/**
 * The speaker dialog's button: closes the dialog and opens this app's settings page, where the
 * user allows what recording needs. The return comes to onActivityResult as request 10.
 */
public final class SpeakerDialogListener implements View.OnClickListener {
    public final DrawerActivity activity;
    public final AlertDialog dialog;

    public SpeakerDialogListener(DrawerActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())), 10);
    }
}
