/*
 * Removes the contact at a fixed adapter position when clicked and updates the RecyclerView. It
 * shows the no-data view once the list is empty, then saves the remaining list as JSON under the
 * key "Set" in the private "USER" preferences.
 */
package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.activity.SelectedListActivity;
import com.google.gson.Gson;

import java.util.List;

public final class DeleteContactClickListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    public final int position;

    public DeleteContactClickListener(ContactsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View itemView) {
        List<ContactItem> multipleDeleteList = adapter.items;
        try {
            multipleDeleteList.remove(position);
            adapter.notifyItemRemoved(position);
            // Rebinds the rows after the removed one so their positions shift down. For example,
            // removing index 2 from 5 items rebinds 4 - 2 = 2 rows.
            adapter.notifyItemRangeChanged(position, multipleDeleteList.size() - position);
        } catch (IndexOutOfBoundsException e) {
            // nothing at that position
        }

        if (multipleDeleteList.isEmpty()) {
            // The adapter's context must be a SelectedListActivity, because the cast throws
            // otherwise.
            TextView dataNotFound = ((SelectedListActivity) adapter.context).findViewById(R.id.noData);
            dataNotFound.setVisibility(View.VISIBLE);
        }
        Context context = itemView.getContext();
        SharedPreferences preferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(multipleDeleteList);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Set", json);
        // apply commits to memory at once and writes to disk in the background.
        editor.apply();


    }
}
