package com.lornerex.autocallrecorder.calls;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The Favorite tab: the favouriteCalls rows, each with its direction, in a CallRecordAdapter.
 */
public final class FavouriteCallsFragment extends CallsPageFragment {

    public FavouriteCallsFragment() {
        super("favouriteCalls");
    }

    @Override
    public RecyclerView.Adapter<?> newAdapter(ArrayList<Object> items) {
        return new CallRecordAdapter(getContext(), items, requireActivity());
    }
}
