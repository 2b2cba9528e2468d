/*
 * Shows call records in a RecyclerView, grouped by date. A record whose date differs from the
 * record before it gets the date-header layout, and every other record gets the plain row layout.
 * A Filter narrows the shown list by contact name. It searches a copy taken the first time
 * getFilter is called and publishes into the same items list the adapter reads. Tapping a row
 * starts MusicPlayerActivity with the recording path and contact details. An interstitial ad
 * starts loading in the constructor, is reloaded after it is hidden or fails to display, and is
 * retried with growing delays when loading fails.
 */
package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.activity.MusicPlayerActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CallLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, MaxAdListener {
    public final Context context;
    public MaxInterstitialAd interstitialAd;
    public RecordFilter recordFilter;
    /**
     * This is the list shown on screen, and it is the same object the caller passed in. The filter
     * clears and refills it in place, so the caller sees filtered contents too.
     */
    public final ArrayList<Object> items;
    /**
     * Snapshot of items taken once, in getFilter. Filtering always searches this snapshot, so
     * records added to items afterwards are never matched.
     */
    public final ArrayList<Object> itemsCopy;
    /**
     * Counts consecutive failed ad loads. It is reset to 0 when a load succeeds and sets the
     * length of the next retry delay.
     */
    public int retryCount;
    /**
     * Holds the path of the last recording opened, and is kept after openRecording returns.
     */
    public String outputPath;

    /**
     * Matches names against a fixed source list, ignoring case. Entries that are not CallRecord,
     * or that have a null name, never match a non-empty query.
     */
    public static final class RecordFilter extends Filter {
        public final List<Object> source;
        public ArrayList filtered;
        public final CallLogAdapter adapter;

        public RecordFilter(CallLogAdapter adapter, ArrayList source) {
            this.adapter = adapter;
            this.source = source;
            filtered = new ArrayList<>();
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // A new list on every run, so results.values is never changed while it is published.
            filtered = new ArrayList<>();
            FilterResults results = new FilterResults();
            // An empty query restores the whole source list.
            if (constraint.length() == 0) {
                filtered.addAll(source);
            } else {
                // The query is lowercased and trimmed, while names are only lowercased. For
                // example, "Ann " becomes "ann", which matches "Joanne" through "joanne".
                String query = constraint.toString().toLowerCase().trim();
                for (int i = 0; i < source.size(); i++) {
                    if (((source.get(i)) instanceof CallRecord) && (((CallRecord) source.get(i)).name != null)
                            && (((CallRecord) source.get(i)).name.toLowerCase().contains(query))) {
                        filtered.add(source.get(i));
                    }

                }
            }
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. It refills the adapter's existing list rather than replacing
            // it, because both the adapter and its caller hold that reference.
            adapter.items.clear();
            adapter.items.addAll((ArrayList) results.values);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One holder type serves both layouts, so each layout must contain the views its bind method
     * uses. dateView is read only when binding header rows.
     */
    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView, dateView, numberView, timeView;
        public final RelativeLayout recordLayout;
        public final ImageView moreButton;

        public RecordViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name1);
            dateView = view.findViewById(R.id.date1);
            numberView = view.findViewById(R.id.num);
            timeView = view.findViewById(R.id.time1);
            moreButton = view.findViewById(R.id.more);
            recordLayout = view.findViewById(R.id.rel_rec);
        }
    }


    public CallLogAdapter(Context context, ArrayList items, FragmentActivity activity) {
        itemsCopy = new ArrayList<>();
        this.context = context;
        this.items = items;
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", activity);
        interstitialAd.setListener(this);
        // Loading starts as soon as the adapter is built, so an ad can be ready by the time the
        // first recording is opened.
        interstitialAd.loadAd();
    }

    /**
     * Builds the recording's location from its date and time, then passes it with the contact
     * name, number, date and time to the player activity.
     */
    public void openRecording(final CallRecord record) {
        // On Android 10 (Q) and above, colons in the time are removed; below that, they become
        // dashes. For a time of 12:30:45, the name ends REC_123045.mp3 or REC_12-30-45.mp3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String time = record.time.replace(":", "");
            // String.valueOf turns a null result from getExternalFilesDir into the text "null"
            // instead of throwing.
            outputPath = String.valueOf(context.getExternalFilesDir("/Call Recorder//outgoing/" + record.date + "/REC_" + time + ".mp3"));
        } else {
            String time = record.time.replace(":", "-");
            outputPath = String.valueOf(context.getExternalFilesDir("/Call Recorder//outgoing/" + record.date + "/REC_" + time + ".mp3"));
        }
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        intent.putExtra("path", outputPath);
        intent.putExtra("contact_name", record.name);
        intent.putExtra("contact_number", record.number);
        intent.putExtra("date", record.date);
        intent.putExtra("time", record.time);
        context.startActivity(intent);
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            interstitialAd.loadAd();
            interstitialAd.showAd();
        }
    }

    /**
     * Inflates the overflow menu, themed with MyPopupOtherStyle and anchored at the end of the
     * given view. The item listener receives the position passed in here.
     */
    public void showPopupMenu(final int position, View anchor) {
        Context wrappedContext = new ContextThemeWrapper(context, R.style.MyPopupOtherStyle);
        PopupMenu popupMenu = new PopupMenu(wrappedContext, anchor, Gravity.END);
        popupMenu.getMenuInflater().inflate(R.menu.pop_up_menu, popupMenu.getMenu());
        popupMenu.show();
        // Force the popup helper to show menu icons via reflection.
        try {
            // If the field is absent or any reflective call fails, the exception is printed and
            // the menu is shown without icons.
            for (Field field : popupMenu.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached after show(), which still works because item clicks can only
        // arrive later.
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this, position));
    }

    @Override
    public Filter getFilter() {
        // The filter and its source copy are created only once, and later calls reuse them. The
        // copy therefore reflects items as they were at the first call.
        if (recordFilter == null) {
            itemsCopy.clear();
            itemsCopy.addAll(items);
            recordFilter = new RecordFilter(this, itemsCopy);
        }
        return recordFilter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is a date header: the first row, or any row whose date differs from the previous
        // row's, ignoring case. Type 0 is a plain row. For example, dates A, A, B give types 2, 0,
        // 2.
        try {
            CallRecord current = (CallRecord) items.get(position);
            if (position != 0) {
                CallRecord previous = (CallRecord) items.get(position - 1);
                if (current.date.equalsIgnoreCase(previous.date)) {
                    return 0;
                }
            }
            return 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Loads again after a failed display, so an ad can be ready for the next recording opened.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Loads the next ad once the current one is dismissed, because an interstitial is shown
        // only once.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The delay is 2^min(6, retryCount) seconds: 2s after the first failure, then 4s and 8s,
        // capped at 64s from the sixth failure on.
        retryCount++;
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        // Handler() binds to the looper of the thread receiving this callback, so the retry runs
        // on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retryCount = 0;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder,
            final int position) {
        // The type is recomputed from the position rather than read from the holder. Type 2 binds
        // a header row and type 0 a plain row.
        int itemViewType = getItemViewType(position);
        if (itemViewType != 0) {
            if (itemViewType == 2) {
                bindDateView((RecordViewHolder) viewHolder, position);
            }
        } else {
            bindRecordListView((RecordViewHolder) viewHolder, position);
        }
    }

    /**
     * A header row shows the record's date in addition to the same name, number and time fields as
     * a plain row.
     */
    private void bindDateView(RecordViewHolder holder, int position) {
        CallRecord item = (CallRecord) items.get(position);
        String name = item.name;
        String date = item.date;
        // On Android 10 and above, every "z" in the date is shown as "_".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            date = date.replace("z", "_");
            holder.dateView.setText(date);
        }
        holder.dateView.setText(date);

        TextView nameView = holder.nameView;
        // A null or empty name is shown as "private number" in red; any other name is shown in the
        // greyish colour.
        if (name == null || name.equals("")) {
            nameView.setText("private number");
            nameView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            nameView.setText(name);
            nameView.setTextColor(context.getResources().getColor(R.color.greyish));
        }
        String number = ((CallRecord) items.get(position)).number;
        holder.numberView.setText(number);
        String time = ((CallRecord) items.get(position)).time;
        holder.timeView.setText(time);
        // Fresh listeners are attached on every bind, replacing those from the holder's previous
        // record, so a recycled view opens its current record.
        holder.recordLayout.setOnClickListener(new RecordClickListener(this, item));
        holder.moreButton.setOnClickListener(new MoreClickListener(this, holder));
    }

    private void bindRecordListView(RecordViewHolder holder, int position) {
        CallRecord item = (CallRecord) items.get(position);
        String name = item.name;
        if (name == null || name.equals("")) {
            holder.nameView.setText("private number");
            holder.nameView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.nameView.setText(name);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.greyish));
        }
        String number = ((CallRecord) items.get(position)).number;
        holder.numberView.setText(number);
        String time = ((CallRecord) items.get(position)).time;
        holder.timeView.setText(time);
        holder.recordLayout.setOnClickListener(new RecordClickListener(this, item));
        holder.moreButton.setOnClickListener(new MoreClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than 2 gets the plain row layout.
        if (viewType != 2) {
            return new RecordViewHolder(inflater.inflate(R.layout.record_list, parent, false));
        }
        return new RecordViewHolder(inflater.inflate(R.layout.date_layout, parent, false));
    }


}
