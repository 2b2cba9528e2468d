package com.lornerex.autocallrecorder.calls;

/**
 * What a Creator is asked to build from.
 */
public final class Request {
}
