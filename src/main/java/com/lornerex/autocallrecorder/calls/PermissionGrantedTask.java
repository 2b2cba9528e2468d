package com.lornerex.autocallrecorder.calls;

import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.activity.DrawerActivity;

/**
 * Runs once the permission request is answered: shows the pager's current page through
 * DrawerActivity.selectTab, which marks its tab and hides the loading indicator.
 */
public final class PermissionGrantedTask implements Runnable {
    public final DrawerActivity activity;

    public PermissionGrantedTask(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.selectTab(activity.tabLayout.getTabAt(DrawerActivity.mainPager.getCurrentItem()), activity.findViewById(R.id.loading));
    }
}
