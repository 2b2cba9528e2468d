package com.lornerex.autocallrecorder.calls;

/**
 * One recorded call as the lists show it. callType ("incoming" or "outgoing") is set only for
 * favourites, where it picks the folder the recording is in.
 */
public final class CallRecord {
    public String name, number, date, time, callType;
}
