/*
 * Shows a list of CallRecord items and groups them under date header rows. getItemViewType
 * compares each record's date with the one above to choose a header row (type 2, date_layout) or a
 * plain row (type 0, record_list). Tapping a row builds the recording's file path from its date
 * and time and opens MusicPlayerActivity. The adapter also drives an interstitial ad that is
 * loaded at construction, reloaded after it is hidden or fails, and retried with backoff.
 * getFilter snapshots the list once, and RecordFilter replaces the shown items with the records
 * whose names match.
 */
package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows CallRecord items grouped by date and loads an interstitial that is shown when a recording
 * is opened.
 */
public final class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, MaxAdListener {

    /**
     * Holds the path built by the last startPlayback call; each tap overwrites it.
     */
    public String outputPath;
    public MaxInterstitialAd interstitialAd;
    /**
     * This is the caller's own list. publishResults clears and refills it, so the caller sees
     * filtered contents too.
     */
    public final ArrayList<Object> items;
    public final Context context;
    /**
     * Copy of items taken on the first getFilter call. Filtering always searches this copy, so a
     * narrowed list can widen again.
     */
    public final ArrayList<Object> filteredItems = new ArrayList<>();
    public RecordListAdapter.RecordFilter filter;
    /**
     * Counts consecutive failed loads. onAdLoaded resets it to 0, and onAdLoadFailed uses it to
     * size the retry delay.
     */
    public int retryCount;

    public RecordListAdapter(Context context, ArrayList items, FragmentActivity mActivity) {
        this.context = context;
        this.items = items;
        // Loading starts as soon as the adapter is built, so an ad may be ready by the first tap.
        this.interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", mActivity);
        this.interstitialAd.setListener(this);
        this.interstitialAd.loadAd();
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        this.retryCount = 0;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        this.retryCount++;
        // Retry with exponential backoff, capped at 64 seconds.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, this.retryCount)));
        // The no-argument Handler posts to the looper of the thread delivering this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecordListAdapter.this.interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // Starts loading the next ad once the shown one closes, so another is ready for the next
        // tap.
        this.interstitialAd.loadAd();
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A failed display also triggers a fresh load.
        this.interstitialAd.loadAd();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 2 rows inflate the date layout. Every other type uses the plain record row.
        if (viewType == 2) {
            return new RecordViewHolder(inflater.inflate(R.layout.date_layout, parent, false));
        } else {
            return new RecordViewHolder(inflater.inflate(R.layout.record_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from neighbouring dates here, not read from the holder.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            RecordListAdapter.RecordViewHolder myViewHolder = (RecordListAdapter.RecordViewHolder) holder;
            // Every item must be a CallRecord; the cast throws otherwise.
            final CallRecord record = (CallRecord) items.get(position);
            String name = record.name;
            // A null or empty name is shown as "private number" in red; real names are shown in
            // grey.
            if (name != null && !name.equals("")) {
                myViewHolder.nameView.setText(name);
                myViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.greyish));
            } else {
                myViewHolder.nameView.setText("private number");
                myViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.red));
            }
            myViewHolder.numberView.setText(((CallRecord) items.get(position)).number);
            myViewHolder.timeView.setText(((CallRecord) items.get(position)).time);
            // The final record captured here is what the click opens, not whatever sits at this
            // position later.
            myViewHolder.recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordListAdapter.this.startPlayback(record);
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    } else {
                        interstitialAd.loadAd();
                        interstitialAd.showAd();
                    }
                }
            });
            myViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (viewType == 2) {

            // A date row shows the date plus the same record fields. Its more button opens the
            // popup menu.
            final RecordViewHolder myViewHolder = (RecordViewHolder) holder;
            final CallRecord record = (CallRecord) items.get(position);
            String date = record.date;
            myViewHolder.dateView.setText(date);
            Log.d("gfdgdfgdf", "onBindViewHolder: " + date);

            // On Android 10 and later, each z in the date is replaced with an underscore. That
            // text then overrides the date set just above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                date = date.replace("z", "_");
            }
            myViewHolder.dateView.setText(date);
            String name = record.name;
            if (name == null || name.equals("")) {
                myViewHolder.nameView.setText("private number");
                myViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                myViewHolder.nameView.setText(name);
                myViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.greyish));
            }
            myViewHolder.numberView.setText(((CallRecord) items.get(position)).number);
            myViewHolder.timeView.setText(((CallRecord) items.get(position)).time);
            myViewHolder.recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordListAdapter.this.startPlayback(record);
                }
            });
            myViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored to the tapped more button, aligned to its end, and
                    // themed with MyPopupOtherStyle.
                    PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, R.style.MyPopupOtherStyle), v, Gravity.END);
                    popupMenu.getMenuInflater().inflate(R.menu.pop_up_menu, popupMenu.getMenu());
                    popupMenu.show();
                    try {
                        Field[] fields = popupMenu.getClass().getDeclaredFields();
                        for (Field field : fields) {
                            if ("mPopup".equals(field.getName())) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listener receives the adapter and the position captured when this row
                    // was bound.
                    popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(RecordListAdapter.this, position));
                }
            });
        }
    }

    /**
     * Builds a path under the app's external files directory, in the form /Call
     * Recorder//incoming/<date>/REC_<time>.mp3. For time 10:15:30 the file part is REC_101530.mp3
     * on Android 10 and later, and REC_10-15-30.mp3 below that. If getExternalFilesDir returns
     * null, String.valueOf turns the path into the text null.
     */
    public final void startPlayback(CallRecord record) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String time = record.time.replace(":", "");
            outputPath = String.valueOf(context.getExternalFilesDir("/Call Recorder/" + "/incoming/" + record.date + "/" + "REC_" + time + ".mp3"));
        } else {
            String time = record.time.replace(":", "-");
            outputPath = String.valueOf(context.getExternalFilesDir("/Call Recorder/" + "/incoming/" + record.date + "/" + "REC_" + time + ".mp3"));
        }

        // The player receives the path plus the name, number, date and time under the keys shown.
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

    // Type 2 starts a new date group, type 0 continues the previous one.
    @Override
    public final int getItemViewType(int position) {
        // Position 0 is always a header. A later row is a header only when its date differs,
        // ignoring case, from the row above; for example, dates A, a, B give types 2, 0, 2. A
        // non-CallRecord item or a null date on the current row throws, and the catch makes that
        // row a header.
        try {
            CallRecord currentItemObject = (CallRecord) items.get(position);
            if (position == 0)
                return 2;
            CallRecord previousItemObject = (CallRecord) items.get(position - 1);
            return currentItemObject.date.equalsIgnoreCase(previousItemObject.date) ? 0 : 2;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public final int getItemCount() {
        // The count follows items, which publishResults replaces.
        return items.size();
    }

    @Override
    public final Filter getFilter() {
        // The snapshot is taken only on the first call, so records added to items afterwards are
        // never searched.
        if (filter == null) {
            filteredItems.clear();
            filteredItems.addAll(items);
            filter = new RecordListAdapter.RecordFilter(this, filteredItems);
        }
        return filter;
    }

    /**
     * Matches records by name against the snapshot passed in and writes the matches back into the
     * adapter's items.
     */
    public static final class RecordFilter extends Filter {
        public final List<Object> source;
        public ArrayList results;
        public final RecordListAdapter adapter;

        public RecordFilter(RecordListAdapter adapter, ArrayList source) {
            this.adapter = adapter;
            this.source = source;
            this.results = new ArrayList();
        }

        @Override
        public final FilterResults performFiltering(CharSequence sequence) {
            // Each call fills a new list, so a pass never changes the list an earlier pass handed
            // out while it is still being published.
            this.results = new ArrayList();
            final FilterResults filterResults = new FilterResults();
            // An empty query copies every source item, date rows included.
            if (sequence.length() == 0) {
                this.results.addAll(this.source);
            } else {
                // The query is lowercased and trimmed, but names are only lowercased. For example,
                // " ANN " becomes ann and matches the name Joanna.
                String query = sequence.toString().toLowerCase().trim();

                for (int i = 0; i < this.source.size(); ++i) {
                    // Only CallRecords with a non-null name can match; all other items are
                    // dropped.
                    if (this.source.get(i) instanceof CallRecord && ((CallRecord) this.source.get(i)).name != null
                            && ((CallRecord) this.source.get(i)).name.toLowerCase().contains(query)) {
                        this.results.add(this.source.get(i));
                    }
                }
            }

            filterResults.values = this.results;
            filterResults.count = this.results.size();
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence sequence, FilterResults results) {
            // Clears the adapter's list and refills it with the matches. A full
            // notifyDataSetChanged then rebinds every row, which recomputes the date headers for
            // the new order.
            this.adapter.items.clear();
            this.adapter.items.addAll((ArrayList) results.values);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * One holder class serves both row types. findViewById returns null for any id the inflated
     * layout lacks.
     */
    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberView;
        public final TextView timeView;
        public final TextView nameView;
        public final TextView dateView;
        public final RelativeLayout recordLayout;
        public final ImageView moreButton;

        public RecordViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.name1);
            this.dateView = view.findViewById(R.id.date1);
            this.numberView = view.findViewById(R.id.num);
            this.timeView = view.findViewById(R.id.time1);
            this.moreButton = view.findViewById(R.id.more);
            this.recordLayout = view.findViewById(R.id.rel_rec);
        }
    }
}
