/*
 * Static one-line wrappers around platform APIs: setting a window's display-cutout mode, setting a
 * job's required network, and reading a cutout's bottom safe inset.
 */
package com.lornerex.autocallrecorder.calls;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.DisplayCutout;
import android.view.WindowManager;

public final class CompatHelper {

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }

    public static void applyNetworkRequest(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }

    public static void readSafeBottomInset(DisplayCutout cutout) {
        cutout.getSafeInsetBottom();
    }
}
