/*
 * AutoValue value type holding a title and start and end times as long millisecond values. The
 * generated subclass supplies the fields, equals, hashCode and toString.
 */
package com.lornerex.autocallrecorder.calls;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RecordingInfo {

    public abstract String title();

    public abstract long startMillis();

    public abstract long endMillis();
}
