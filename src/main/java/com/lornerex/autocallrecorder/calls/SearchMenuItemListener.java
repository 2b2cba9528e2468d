package com.lornerex.autocallrecorder.calls;

import android.view.MenuItem;

import com.lornerex.autocallrecorder.activity.DrawerActivity;

/**
 * Returns false, so the click is not consumed and the search item expands its SearchView as
 * usual; the typed text reaches DrawerActivity.onQueryTextChange.
 */
public final class SearchMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final DrawerActivity activity;

    public SearchMenuItemListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
