package com.lornerex.autocallrecorder.calls;

/**
 * The settings a Creator builds under.
 */
public final class Options {
}
