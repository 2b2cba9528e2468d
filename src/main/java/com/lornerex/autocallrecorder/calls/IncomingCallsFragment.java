/*
 * Lists the rows of the incomingCalls table as call records, with one native ad shown in its own
 * slot. onAttach stores the host context and registers this fragment as a search listener; the
 * host must implement FragmentListener, and onDetach unregisters it. onCreateView binds the views,
 * starts a shimmer placeholder and requests the ad, and either ad callback swaps the placeholder
 * for the list. Each onResume rereads the whole table, shows the rows in reverse cursor order,
 * builds a new adapter and reapplies any search term from the fragment arguments.
 */
package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.activity.DrawerActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;

public class IncomingCallsFragment extends Fragment implements SearchListener {
    public Context context;
    public RecordListAdapter adapter;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public FrameLayout nativeAdLayout;
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;
    public FragmentListener listener = null;
    public String searchTerm = null;
    /**
     * Static, so it is shared by every instance and holds the context of whichever instance
     * attached last.
     */
    public static Context appContext = null;

    public TextView adsLoadingText, noDataView;
    public ArrayList<Object> items;

    @Override
    public final void applySearchFilter(String searchTerm) {
        adapter.getFilter().filter(searchTerm);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_incoming, container, false);

        ((AppCompatActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Must be created here because onResume, which always runs after onCreateView, calls
        // items.size() and would otherwise throw a NullPointerException.
        items = new ArrayList<>();

        recyclerView = view.findViewById(R.id.recyclerView);
        noDataView = view.findViewById(R.id.noData);
        // The list won't drive nested scrolling, and a fixed size lets RecyclerView skip relayout
        // of itself when the adapter contents change.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        shimmerView = view.findViewById(R.id.shimmer_view_container);
        shimmerView.startShimmer();

        adsLoadingText = view.findViewById(R.id.ads_loading_txt);

        // Find container for native ad
        nativeAdLayout = view.findViewById(R.id.native_ad_layout);

        //applovin native ad
        nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_AD_UNIT_ID", requireActivity());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // Cleanup any pre-existing native ad to prevent memory leaks.
                if (nativeAd != null) {
                    // Only one ad is kept at a time, so the previous ad is destroyed before the
                    // new one replaces it in nativeAd.
                    nativeAdLoader.destroy(nativeAd);
                }

                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                nativeAdLayout.removeAllViews();
                // removeAllViews on the line above keeps the slot holding exactly one ad view,
                // even after repeated loads.
                nativeAdLayout.addView(nativeAdView);
                nativeAdLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                shimmerView.setVisibility(View.GONE);
                shimmerView.stopShimmer();

            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                // On failure the ad slot and the loading text are hidden, so the list is still
                // shown with no ad.
                nativeAdLayout.setVisibility(View.GONE);
                shimmerView.setVisibility(View.GONE);
                shimmerView.stopShimmer();
                adsLoadingText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
            }
        });
        nativeAdLoader.loadAd();

        return view;
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        appContext = context;
        // The cast throws a ClassCastException if the host doesn't implement FragmentListener.
        // Registration lets the host push search terms into applySearchFilter.
        this.listener = (FragmentListener) context;
        this.listener.addSearchListener(this);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The null check covers the case where onAttach threw before listener was set.
        if (this.listener != null) {
            this.listener.removeSearchListener(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing first stops the records from being added twice when the fragment resumes again.
        if(items.size()>0){
            items.clear();
        }

        CallDatabaseHelper myDB = new CallDatabaseHelper(context);
        SQLiteDatabase db = myDB.getReadableDatabase();
        ArrayList<CallRecord> records = new ArrayList<>();

        // There is no ORDER BY, so the rows come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery("SELECT * FROM incomingCalls",null);
        if (cursor.moveToFirst()) {
            do {
                CallRecord callRecord = new CallRecord();

                // Columns are read by position: 0 is read and discarded, then number, date, time
                // and name. Reordering the table columns breaks this mapping.
                cursor.getInt(0);
                callRecord.number =  cursor.getString(1);
                callRecord.date = cursor.getString(2);
                callRecord.time = cursor.getString(3);
                callRecord.name = cursor.getString(4);
                records.add(callRecord);

                } while (cursor.moveToNext());
            }

        cursor.close();
        myDB.close();
        // Reversing means the row the cursor returned last is shown first. For rows A, B, C the
        // list shows C, B, A.
        Collections.reverse(records);
        if(records.isEmpty()){
            noDataView.setVisibility(View.VISIBLE);
        }
        else{
            // INVISIBLE rather than GONE keeps the empty-state view's space in the layout.
            noDataView.setVisibility(View.INVISIBLE);}

        items.addAll(records);

        // A fresh adapter is built on every resume, so any filter applied to the previous adapter
        // is lost. It has to be reapplied below.
        adapter = new RecordListAdapter(context,items,requireActivity());
        recyclerView.setAdapter(adapter);

        DrawerActivity activity = (DrawerActivity)getActivity();
        if(getArguments()!=null){
            // If there are arguments but no search_term key, this yields null and no filter is
            // applied.
            searchTerm = (String) getArguments().get("search_term");
        }
        if (searchTerm != null) {
            applySearchFilter(searchTerm);

        }
    }
}
