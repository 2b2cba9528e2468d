package com.lornerex.autocallrecorder.calls;

/**
 * Maps one result to another.
 */
public interface ResultMapper {
    Object apply(Object obj);
}
