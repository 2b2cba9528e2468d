/*
 * Turns on the light appearance, with dark icons, for the status bar or the navigation bar, one
 * bar per method.
 */
package com.lornerex.autocallrecorder.calls;

import android.view.WindowInsetsController;

/**
 * Sets the light appearance of the bars through WindowInsetsController (API 30 and up).
 */
public final class InsetsApi30 {
    public static void applyLightStatusBar(WindowInsetsController controller) {
        // setSystemBarsAppearance changes only the bits named in the mask (the second argument) to
        // their values in the first argument. Passing the same flag twice therefore sets that flag
        // and leaves the other bar as it was.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void applyLightNavigationBar(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
