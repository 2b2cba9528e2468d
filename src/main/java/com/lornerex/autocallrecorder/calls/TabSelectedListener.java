package com.lornerex.autocallrecorder.calls;

import android.widget.ProgressBar;

import com.google.android.material.tabs.TabLayout;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.activity.DrawerActivity;

/**
 * A chosen tab is shown through DrawerActivity.selectTab, which sets its "on" icon; the tab left
 * gets its "off" icon back. Positions follow the order the tabs are added in.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final DrawerActivity activity;
    public final ProgressBar loading;

    public TabSelectedListener(DrawerActivity activity, ProgressBar loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.selectTab(tab, loading);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        int[] offIcons = {R.drawable.incoming_off, R.drawable.outgoing_off, R.drawable.favourite_offf};
        tab.setIcon(offIcons[tab.getPosition()]);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
