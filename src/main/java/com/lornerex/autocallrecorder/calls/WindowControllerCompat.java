package com.lornerex.autocallrecorder.calls;

/**
 * Turns the light (dark-icon) look of the system bars on and off for one window.
 */
public abstract class WindowControllerCompat {
    public abstract void setLightStatusBar(boolean light);

    public abstract void setLightNavigationBar(boolean light);
}
