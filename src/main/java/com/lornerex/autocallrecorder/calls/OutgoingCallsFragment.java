/*
 * Supplies the Outgoing tab's list adapter, while loading the rows is left to CallsPageFragment.
 */
package com.lornerex.autocallrecorder.calls;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The Outgoing tab: the outgoingCalls rows in a CallLogAdapter.
 */
public final class OutgoingCallsFragment extends CallsPageFragment {

    public OutgoingCallsFragment() {
        // The outgoingCalls name is handed to the base class.
        super("outgoingCalls");
    }

    @Override
    public RecyclerView.Adapter<?> newAdapter(ArrayList<Object> items) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return new CallLogAdapter(getContext(), items, requireActivity());
    }
}
