package com.lornerex.autocallrecorder.calls;

/**
 * Receives every change of the search text; an empty string means the field was cleared.
 */
public interface SearchListener {
    void applySearchFilter(String searchTerm);
}
