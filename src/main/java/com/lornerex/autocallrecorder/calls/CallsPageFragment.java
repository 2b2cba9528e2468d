package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.autocallrecorder.R;

import java.util.ArrayList;

/**
 * A list page in IncomingCallsFragment's manner, for the Outgoing and Favorite tabs: on each resume
 * it reads its table newest first into a new adapter, and it takes the host's search terms. These
 * pages load no ad, so the layout's shimmer placeholder is hidden at once.
 */
public abstract class CallsPageFragment extends Fragment implements SearchListener {
    public final String table;
    public FragmentListener listener;
    public RecyclerView recyclerView;
    public TextView noDataView;
    public RecyclerView.Adapter<?> adapter;

    public CallsPageFragment(String table) {
        this.table = table;
    }

    /** The page's adapter over the rows read. */
    public abstract RecyclerView.Adapter<?> newAdapter(ArrayList<Object> items);

    @Override
    public final void applySearchFilter(String searchTerm) {
        ((Filterable) adapter).getFilter().filter(searchTerm);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        listener = (FragmentListener) context;
        listener.addSearchListener(this);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener.removeSearchListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_incoming, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataView = view.findViewById(R.id.noData);
        view.findViewById(R.id.shimmer_view_container).setVisibility(View.GONE);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ArrayList<Object> items = new ArrayList<>();
        // Read by position like IncomingCallsFragment: the key, number, date, time, name, and in
        // favouriteCalls the type.
        try (CallDatabaseHelper helper = new CallDatabaseHelper(getContext());
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM " + table + " ORDER BY _id DESC", null)) {
            while (cursor.moveToNext()) {
                CallRecord record = new CallRecord();
                record.number = cursor.getString(1);
                record.date = cursor.getString(2);
                record.time = cursor.getString(3);
                record.name = cursor.getString(4);
                if (cursor.getColumnCount() > 5) {
                    record.callType = cursor.getString(5);
                }
                items.add(record);
            }
        }
        noDataView.setVisibility(items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        adapter = newAdapter(items);
        recyclerView.setAdapter(adapter);
    }
}
