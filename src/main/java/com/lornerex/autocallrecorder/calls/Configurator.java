package com.lornerex.autocallrecorder.calls;

/**
 * Marks a builder that encoders are registered on for values of type T.
 */
public interface Configurator<T> {
}
