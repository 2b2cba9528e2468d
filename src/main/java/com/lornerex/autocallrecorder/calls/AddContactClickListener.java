package com.lornerex.autocallrecorder.calls;

import android.app.Activity;
import android.view.View;

import com.lornerex.autocallrecorder.activity.IgnoreListActivity;
import com.lornerex.autocallrecorder.activity.SelectedListActivity;

/**
 * The add-contact card of both contact lists: opens the contact picker through the list screen
 * it was made for.
 */
public final class AddContactClickListener implements View.OnClickListener {
    public final Activity activity;

    public AddContactClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity instanceof SelectedListActivity) {
            ((SelectedListActivity) activity).onAddContactClicked(view);
        } else {
            ((IgnoreListActivity) activity).onPickContactClick(view);
        }
    }
}
