package com.lornerex.autocallrecorder.calls;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The main screen's three pages, in the order of its tabs: Incoming, Outgoing, Favorite. The
 * default behaviour resumes the shown page and its created neighbours, so each page's onResume
 * loads its list before it is shown or searched.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int position) {
        if (position == 0) {
            return new IncomingCallsFragment();
        } else if (position == 1) {
            return new OutgoingCallsFragment();
        }
        return new FavouriteCallsFragment();
    }

    @Override
    public final int getCount() {
        return 3;
    }
}
