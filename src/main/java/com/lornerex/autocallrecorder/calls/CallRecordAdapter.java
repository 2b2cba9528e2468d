/*
 * Shows call recordings in a RecyclerView, with a date header row wherever a record's date differs
 * from the row above, and opens a playback screen when a row is tapped. Rows are CallRecord
 * objects in items. getItemViewType picks header (2) or plain (0), onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Name search goes through RecordingFilter, which
 * matches against a snapshot and writes its results back into items. The adapter also loads an
 * interstitial ad on construction, retries failed loads with growing delays, and tries to show the
 * ad after each playback start.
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

public final class CallRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, MaxAdListener {

    /**
     * Per the Filter contract, performFiltering runs on a worker thread and publishResults on the
     * UI thread. sourceItems is the snapshot and is never modified here, so clearing the query
     * brings back the full list.
     */
    public static final class RecordingFilter extends Filter {
        public final CallRecordAdapter adapter;
        public final List<Object> sourceItems;
        public ArrayList matchedItems;

        public RecordingFilter(CallRecordAdapter adapter, ArrayList sourceItems) {
            this.adapter = adapter;
            this.sourceItems = sourceItems;
            this.matchedItems = new ArrayList();
        }

        @Override
        public final Filter.FilterResults performFiltering(CharSequence constraint) {
            // A new list on every run, so the one publishResults copies into items is not changed
            // meanwhile.
            ArrayList matched = this.matchedItems = new ArrayList();
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // An empty query copies the whole snapshot, including any entries that are not
            // CallRecords. Otherwise only CallRecords whose name contains the query are kept.
            if (constraint.length() == 0) {
                matched.addAll(sourceItems);
            } else {
                // The match is a case-insensitive substring test: " Ann " becomes "ann" and
                // matches "Joanna". Null names and non-CallRecord entries never match.
                String query = constraint.toString().toLowerCase().trim();
                for (int i = 0; i < sourceItems.size(); i++) {
                    if ((sourceItems.get(i) instanceof CallRecord) && ((CallRecord) sourceItems.get(i)).name != null
                            && ((CallRecord) sourceItems.get(i)).name.toLowerCase().contains(query)) {
                        matched.add(sourceItems.get(i));
                    }
                }
            }
            filterResults.values = matched;
            filterResults.count = matched.size();
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
            // Contents are replaced in place in the same list the constructor received, so the
            // caller's list changes too. notifyDataSetChanged then rebinds every row and
            // recomputes header rows against their new neighbours.
            adapter.items.clear();
            adapter.items.addAll((ArrayList) filterResults.values);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One holder type serves both layouts; any id missing from the inflated layout leaves that
     * field null, since findViewById returns null.
     */
    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final ImageView moreButton;
        public final TextView nameText;
        public final TextView numberText;
        public final RelativeLayout rowLayout;
        public final TextView timeText;

        public RecordViewHolder(View view) {
            super(view);
            this.dateText = view.findViewById(R.id.date1);
            this.nameText = view.findViewById(R.id.name1);
            this.numberText = view.findViewById(R.id.num);
            this.timeText = view.findViewById(R.id.time1);
            this.moreButton = view.findViewById(R.id.more);
            this.rowLayout = view.findViewById(R.id.rel_rec);
        }
    }

    public final Context context;
    /**
     * Snapshot of items taken on the first getFilter call; the filter searches this list, not
     * items.
     */
    public final ArrayList<Object> filterSource = new ArrayList<>();
    /**
     * The displayed list, held by reference rather than copied; publishing a filter result
     * overwrites its contents.
     */
    public final ArrayList<Object> items;
    public RecordingFilter recordingFilter;
    /**
     * Count of consecutive ad load failures; it sets the retry delay and returns to zero on a
     * successful load.
     */
    public int adFailureCount;
    /**
     * Path of the last recording opened; the value stays between calls.
     */
    public String filePath;
    public MaxInterstitialAd interstitialAd;

    public CallRecordAdapter(Context context, ArrayList items, androidx.fragment.app.FragmentActivity mainActivity) {
        this.context = context;
        this.items = items;
        this.interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", mainActivity);
        // The listener is attached before loadAd, so the first load's outcome reaches onAdLoaded
        // or onAdLoadFailed.
        this.interstitialAd.setListener(this);
        this.interstitialAd.loadAd();
    }

    /**
     * Builds the recording's file path from call type, date and time, then starts
     * MusicPlayerActivity with the path and contact details as extras. Example: time "10:15:30"
     * gives REC_101530.mp3 on Q and later, and REC_10-15-30.mp3 before that, under the incoming or
     * outgoing folder for that date. callType must be non-null because equals is called on it. Any
     * other type leaves filePath at its previous value, which is null on the first call.
     */
    public final void playRecording(CallRecord callRecord) {
        if (callRecord.callType.equals("incoming")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String time = callRecord.time.replace(":", "");
                // String.valueOf turns the returned File into its path text, or into "null" if the
                // call returns null.
                this.filePath = String.valueOf(context.getExternalFilesDir("/Call Recorder//incoming/" + callRecord.date + "/REC_" + time + ".mp3"));
            } else {
                String time = callRecord.time.replace(":", "-");
                this.filePath = String.valueOf(context.getExternalFilesDir("/Call Recorder//incoming/" + callRecord.date + "/REC_" + time + ".mp3"));
            }
        }
        if (callRecord.callType.equals("outgoing")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String time = callRecord.time.replace(":", "");
                this.filePath = String.valueOf(context.getExternalFilesDir("/Call Recorder//outgoing/" + callRecord.date + "/REC_" + time + ".mp3"));
            } else {
                String time = callRecord.time.replace(":", "-");
                this.filePath = String.valueOf(context.getExternalFilesDir("/Call Recorder//outgoing/" + callRecord.date + "/REC_" + time + ".mp3"));
            }
        }
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        intent.putExtra("path", this.filePath);
        intent.putExtra("contact_name", callRecord.name);
        intent.putExtra("contact_number", callRecord.number);
        intent.putExtra("date", callRecord.date);
        intent.putExtra("time", callRecord.time);
        context.startActivity(intent);
        // If no ad is ready, a load is requested and showAd is called straight after it.
        if (this.interstitialAd.isReady()) {
            this.interstitialAd.showAd();
        } else {
            this.interstitialAd.loadAd();
            this.interstitialAd.showAd();
        }
    }

    /**
     * The filter is created once. Its snapshot is taken at that moment, and later calls return the
     * same filter over the same snapshot, so records added to items afterwards are not searched.
     */
    @Override
    public final Filter getFilter() {
        if (this.recordingFilter == null) {
            this.filterSource.clear();
            this.filterSource.addAll(this.items);
            this.recordingFilter = new RecordingFilter(this, this.filterSource);
        }
        return this.recordingFilter;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns 2 (header) for position 0 or when the date differs, ignoring case, from the previous
     * row's date, and 0 otherwise. Dates "1-5", "1-5", "2-5" give 2, 0, 2. Any exception, such as
     * a non-CallRecord entry or a null date, also yields 2.
     */
    @Override
    public final int getItemViewType(int position) {
        try {
            if (position == 0 || !((CallRecord) items.get(position)).date.equalsIgnoreCase(((CallRecord) items.get(position - 1)).date)) {
                return 2;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A failed display starts a new load so a later playback has an ad to show.
        this.interstitialAd.loadAd();
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // Once the ad is closed a fresh one is loaded for the next playback.
        this.interstitialAd.loadAd();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        this.adFailureCount++;
        // The delay in seconds is 2 to the power min(6, failures): 2, 4, 8, 16, 32, then 64 from
        // the sixth failure on. The no-argument Handler binds to the calling thread's Looper, so
        // this callback must arrive on a looper thread.
        long delaySeconds = (long) Math.pow(2.0d, Math.min(6, this.adFailureCount));
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                CallRecordAdapter.this.interstitialAd.loadAd();
            }
        }, TimeUnit.SECONDS.toMillis(delaySeconds));
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // Success resets the backoff so the next failure waits only 2 seconds.
        this.adFailureCount = 0;
    }

    /**
     * Type 0 fills a plain row. Type 2 fills a header row that also shows the date and has a
     * working popup menu. getItemViewType returns no other values.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            final CallRecord callRecord = (CallRecord) items.get(position);
            String name = callRecord.name;
            // A null or empty name is shown as "private number" in red; real names are shown in
            // greyish.
            if (name == null || name.equals("")) {
                recordViewHolder.nameText.setText("private number");
                recordViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                recordViewHolder.nameText.setText(name);
                recordViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.greyish));
            }
            recordViewHolder.numberText.setText(((CallRecord) items.get(position)).number);
            recordViewHolder.timeText.setText(((CallRecord) items.get(position)).time);
            // The listener captures the record itself, so a tap plays the record bound here, not
            // whatever now sits at that position.
            recordViewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CallRecordAdapter.this.playRecording(callRecord);
                }
            });
            // The more button on plain rows is given a listener that does nothing.
            recordViewHolder.moreButton.setOnClickListener(new NoOpClickListener());
        } else if (itemViewType == 2) {
            RecordViewHolder dateViewHolder = (RecordViewHolder) holder;
            final CallRecord datedRecord = (CallRecord) items.get(position);
            String name = datedRecord.name;
            String date = datedRecord.date;
            dateViewHolder.dateText.setText(date);
            // On Q and later each "z" in the date is shown as "_"; the setText at 239 overwrites
            // the one at 235.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                date = date.replace("z", "_");
            }
            dateViewHolder.dateText.setText(date);
            if (name == null || name.equals("")) {
                dateViewHolder.nameText.setText("private number");
                dateViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                dateViewHolder.nameText.setText(name);
                dateViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.greyish));
            }
            dateViewHolder.numberText.setText(((CallRecord) items.get(position)).number);
            dateViewHolder.timeText.setText(((CallRecord) items.get(position)).time);
            dateViewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CallRecordAdapter.this.playRecording(datedRecord);
                }
            });
            // The header row's more button opens a themed popup menu anchored to the button.
            dateViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // The popup aligns to the anchor's end edge.
                    PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(CallRecordAdapter.this.context, R.style.MyPopupOtherStyle), view, Gravity.END);
                    popupMenu.getMenuInflater().inflate(R.menu.popup_menuf, popupMenu.getMenu());
                    popupMenu.show();
                    // Scans for the "mPopup" field; the match is not used further.
                    try {
                        Field[] declaredFields = popupMenu.getClass().getDeclaredFields();
                        int length = declaredFields.length;
                        int index = 0;
                        while (true) {
                            if (!(index < length)) {
                                break;
                            } else if ("mPopup".equals(declaredFields[index].getName())) {
                                break;
                            } else {
                                index++;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The menu listener gets the position as it was at bind time.
                    popupMenu.setOnMenuItemClickListener(new RecordMenuClickListener(CallRecordAdapter.this, position));
                }
            });
        }
    }

    /**
     * View type 2 inflates date_layout and every other type inflates record_list. Both use
     * RecordViewHolder, so record_list must hold the ids used for plain rows, and date_layout must
     * hold those plus date1.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType != 2) {
            return new RecordViewHolder(inflater.inflate(R.layout.record_list, parent, false));
        }
        return new RecordViewHolder(inflater.inflate(R.layout.date_layout, parent, false));
    }
}
