package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Shows the ignore list in the same rows; nothing deletes from the ignore list, so the row's
 * delete icon is hidden.
 */
public final class ContactAdapter extends ContactsAdapter {

    public ContactAdapter(Context context, List<ContactItem> items) {
        super(context, items);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).name);
        holder.number.setText(items.get(position).phone);
        holder.delete.setVisibility(View.GONE);
    }
}
