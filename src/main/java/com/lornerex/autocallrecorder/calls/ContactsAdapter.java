/*
 * Backs a RecyclerView with a contact list that belongs to the caller. onCreateViewHolder inflates
 * a contact_item row and caches its three views in Holder, and onBindViewHolder fills them by
 * position. The constructor keeps the caller's list itself rather than a copy, so removals made
 * through it show up once the adapter is notified.
 */
package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.autocallrecorder.R;

import java.util.List;

/**
 * Shows the selected contacts, one contact_item row each; a row's delete icon removes that
 * contact through DeleteContactClickListener, which reads context and items from here.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.Holder> {
    public final Context context;
    public final List<ContactItem> items;

    public ContactsAdapter(Context context, List<ContactItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it there.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).name);
        holder.number.setText(items.get(position).phone);
        // Each bind sets a fresh listener carrying this position, replacing the one a recycled row
        // had.
        holder.delete.setOnClickListener(new DeleteContactClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name, number;
        public final ImageView delete;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.contact_name);
            number = itemView.findViewById(R.id.contact_number);
            delete = itemView.findViewById(R.id.delete_contact);
        }
    }
}
