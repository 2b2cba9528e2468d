package com.lornerex.autocallrecorder.calls;

/**
 * Implemented by the host activity, so each list page can register for search text changes.
 */
public interface FragmentListener {
    void addSearchListener(SearchListener searchListener);

    void removeSearchListener(SearchListener searchListener);
}
