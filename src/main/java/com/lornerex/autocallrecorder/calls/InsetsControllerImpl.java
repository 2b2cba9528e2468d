/*
 * Switches a Window's status and navigation bars between light and dark appearance. Each setter
 * first updates the decor view's system UI flags. It then hands the cached WindowInsetsController
 * to a static helper: InsetsApi30 when turning the light look on, InsetsApi20 when turning it off.
 */
package com.lornerex.autocallrecorder.calls;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsControllerImpl extends WindowControllerCompat {
    public final WindowInsetsController controller;
    public final Window window;

    /**
     * window must be non-null here because getInsetsController is called on it; the controller is
     * cached for every later call.
     */
    public InsetsControllerImpl(Window window) {
        this.controller = window.getInsetsController();
        this.window = window;
    }

    /**
     * Turning on ORs SYSTEM_UI_FLAG_LIGHT_STATUS_BAR into the decor view's visibility. Turning off
     * ANDs with its complement, so all other bits are kept.
     */
    @Override
    public final void setLightStatusBar(boolean light) {
        WindowInsetsController windowInsetsController = this.controller;
        Window window = this.window;
        if (light) {
            // A null window skips only the flag update; the controller helper still runs.
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            InsetsApi30.applyLightStatusBar(windowInsetsController);
            // Returning early means the clearing code below runs only when light is false.
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        InsetsApi20.clearLightStatusBar(windowInsetsController);
    }

    /**
     * Same pattern with SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.
     */
    @Override
    public final void setLightNavigationBar(boolean light) {
        WindowInsetsController windowInsetsController = this.controller;
        Window window = this.window;
        if (light) {
            // As with the status bar, a null window skips the flag but still reaches the
            // controller helper.
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            InsetsApi30.applyLightNavigationBar(windowInsetsController);
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        InsetsApi20.clearLightNavigationBar(windowInsetsController);
    }
}
