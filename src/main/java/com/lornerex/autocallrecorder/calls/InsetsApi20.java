package com.lornerex.autocallrecorder.calls;

import android.view.WindowInsetsController;

/**
 * Clears the light appearance of the bars: the masked bit is set to 0, the others are kept.
 */
public final class InsetsApi20 {
    public static void clearLightStatusBar(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightNavigationBar(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
