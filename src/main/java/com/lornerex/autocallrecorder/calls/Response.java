package com.lornerex.autocallrecorder.calls;

/**
 * What a Creator builds.
 */
public final class Response {
}
