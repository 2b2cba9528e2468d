/*
 * Settings screen that keeps four exclusive recording filters (all calls, selected calls, ignored
 * contacts, unknown contacts), the incoming and outgoing switches and the lock-type radios in step
 * with stored preferences. onCreate binds the views, loads their saved states and attaches
 * listener objects built around this activity. Choosing selected or ignored contacts first stores
 * the filter in force as the last filter, then stores the new one and opens a contact list screen.
 * onActivityResult keeps the new filter or, when the list reports it is empty, goes back to the
 * last filter. A native ad loads into a frame while a shimmer placeholder runs.
 */
package com.lornerex.autocallrecorder.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.AllCallSwitchListener;
import com.lornerex.autocallrecorder.calls.AllCallsClickListener;
import com.lornerex.autocallrecorder.calls.AppPrefsHelper;
import com.lornerex.autocallrecorder.calls.IgnoreContactClickListener;
import com.lornerex.autocallrecorder.calls.IncomingCallCheckListener;
import com.lornerex.autocallrecorder.calls.NativeAdLoadListener;
import com.lornerex.autocallrecorder.calls.OutgoingCallCheckListener;
import com.lornerex.autocallrecorder.calls.SelectedCallsClickListener;
import com.lornerex.autocallrecorder.calls.UnknownContactClickListener;
import com.facebook.shimmer.ShimmerFrameLayout;

public class SettingActivity extends AppCompatActivity {
    /**
     * These only reflect the stored "lock" value, set by updateLockRadioButtons on every pause and
     * resume.
     */
    public RadioButton pinRadio, patternRadio;
    /**
     * Every filter click handler checks one of these and unchecks the other three, matching the
     * single filter it stores as true.
     */
    public RadioButton allCallsRadio, selectedCallsRadio, ignoreContactRadio, unknownContactRadio;
    public SwitchCompat allCallSwitch, incomingCallSwitch, outgoingCallSwitch;
    /**
     * Each flag flips between 0 and 1 on every click of its radio, and both branches of a handler
     * store the same filter, so the flag only picks between two orderings of the same steps; the
     * first-click branch also makes the other radios clickable.
     */
    public int allCallsToggled = 0, selectedCallsToggled = 0, ignoreContactToggled = 0, unknownContactToggled = 0;
    /**
     * The loader fetches the native ad, and its listener is handed the shimmer, loading text and
     * frame to update.
     */
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    public ShimmerFrameLayout shimmerView;
    public TextView adsLoadingText;
    public FrameLayout nativeAdLayout;

    /**
     * Starts DrawerActivity on top without finishing this screen, so this screen stays in the back
     * stack.
     */
    public void back1(View view) {
        startActivity(new Intent(this, DrawerActivity.class));
    }
    /**
     * Any stored value other than "pin" checks the pattern radio, including no value at all, which
     * reads as the default "anything"; for example "pattern" or an empty string both leave
     * pinRadio unchecked.
     */
    public final void updateLockRadioButtons() {
        SharedPreferences pref = getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
        String lockType = pref.getString("lock", "anything");
        if (lockType.equals("pin")) {
            pinRadio.setChecked(true);
            patternRadio.setChecked(false);
        } else {
            pinRadio.setChecked(false);
            patternRadio.setChecked(true);
        }
    }

    /**
     * Stores all calls as the only true filter and checks its radio; a second click ends in the
     * same state, only without re-enabling the other radios.
     */
    public void onAllCallsClick(View v) {
        if (allCallsToggled == 0) {
            selectedCallsRadio.setClickable(true);
            ignoreContactRadio.setClickable(true);
            unknownContactRadio.setClickable(true);
            AppPrefsHelper.setAllCalls(this, true);
            AppPrefsHelper.setSelectedCalls(this, false);
            AppPrefsHelper.setIgnoreContacts(this, false);
            AppPrefsHelper.setUnknownContacts(this,false);
            selectedCallsRadio.setChecked(false);
            ignoreContactRadio.setChecked(false);
            unknownContactRadio.setChecked(false);
            this.allCallsRadio.setChecked(true);
            this.allCallsToggled = 1;
        } else {
            this.allCallsToggled = 0;
            AppPrefsHelper.setAllCalls(this, true);
            AppPrefsHelper.setSelectedCalls(this, false);
            AppPrefsHelper.setIgnoreContacts(this, false);
            AppPrefsHelper.setUnknownContacts(this,false);
            allCallsRadio.setChecked(true);
            selectedCallsRadio.setChecked(false);
            ignoreContactRadio.setChecked(false);
            unknownContactRadio.setChecked(false);
        }
    }

    /**
     * Before overwriting, records the filter in force as the last filter: "all" for all calls,
     * "uns" for ignored contacts, otherwise "unk", which also covers selected calls already being
     * in force.
     */
    public void onSelectedCallsClick(View v) {
        if (selectedCallsToggled == 0) {
            if (AppPrefsHelper.isAllCalls(this)) {
                AppPrefsHelper.setLastFilter(this, "all");
            } else if (AppPrefsHelper.isIgnoreContacts(this)) {
                AppPrefsHelper.setLastFilter(this, "uns");
            } else {
                AppPrefsHelper.setLastFilter(this, "unk");
            }
            // Request code 1 routes the list screen's result to the first branch of
            // onActivityResult; that result arrives only after this method returns, so the filter
            // stored below is in place by then.
            startActivityForResult(new Intent(this, SelectedListActivity.class), 1);
            allCallsRadio.setClickable(true);
            ignoreContactRadio.setClickable(true);
            unknownContactRadio.setClickable(true);
            AppPrefsHelper.setAllCalls(this, false);
            AppPrefsHelper.setSelectedCalls(this, true);
            AppPrefsHelper.setIgnoreContacts(this, false);
            AppPrefsHelper.setUnknownContacts(this, false);
            allCallsRadio.setChecked(false);
            ignoreContactRadio.setChecked(false);
            unknownContactRadio.setChecked(false);
            this.selectedCallsRadio.setChecked(true);
            this.selectedCallsToggled = 1;
            return;
        }
        // Second click: the same last-filter record, stored filter and radios, then the list
        // screen opens again.
        if (AppPrefsHelper.isAllCalls(this)) {
            AppPrefsHelper.setLastFilter(this, "all");
        } else if (AppPrefsHelper.isIgnoreContacts(this)) {
            AppPrefsHelper.setLastFilter(this, "uns");
        } else {
            AppPrefsHelper.setLastFilter(this, "unk");
        }
        this.selectedCallsToggled = 0;
        selectedCallsRadio.setChecked(true);
        allCallsRadio.setChecked(false);
        ignoreContactRadio.setChecked(false);
        unknownContactRadio.setChecked(false);
        AppPrefsHelper.setAllCalls(this, false);
        AppPrefsHelper.setSelectedCalls(this, true);
        AppPrefsHelper.setIgnoreContacts(this, false);
        AppPrefsHelper.setUnknownContacts(this, false);
        startActivityForResult(new Intent(this, SelectedListActivity.class), 1);
    }

    /**
     * Records the last filter as "all", "sel" for selected calls, or "unk" otherwise (including
     * ignored contacts already in force), since this handler is about to overwrite the stored
     * filter.
     */
    public void onIgnoreContactClick(View v) {
        if (ignoreContactToggled == 0) {
            if (AppPrefsHelper.isAllCalls(this)) {
                AppPrefsHelper.setLastFilter(this, "all");
            } else if (AppPrefsHelper.isSelectedCalls(this)) {
                AppPrefsHelper.setLastFilter(this, "sel");
            } else {
                AppPrefsHelper.setLastFilter(this,"unk");
            }
            // Request code 2 routes the result to the ignore-list branch of onActivityResult.
            startActivityForResult(new Intent(this, IgnoreListActivity.class), 2);
            allCallsRadio.setClickable(true);
            selectedCallsRadio.setClickable(true);
            unknownContactRadio.setClickable(true);
            AppPrefsHelper.setAllCalls(this, false);
            AppPrefsHelper.setSelectedCalls(this, false);
            AppPrefsHelper.setIgnoreContacts(this, true);
            AppPrefsHelper.setUnknownContacts(this, false);
            allCallsRadio.setChecked(false);
            selectedCallsRadio.setChecked(false);
            unknownContactRadio.setChecked(false);
            this.ignoreContactRadio.setChecked(true);
            this.ignoreContactToggled = 1;
            return;
        }
        if (AppPrefsHelper.isAllCalls(this)) {
            AppPrefsHelper.setLastFilter(this, "all");
        } else if (AppPrefsHelper.isSelectedCalls(this)) {
            AppPrefsHelper.setLastFilter(this, "sel");
        } else {
            AppPrefsHelper.setLastFilter(this, "unk");
        }
        this.ignoreContactToggled = 0;
        ignoreContactRadio.setChecked(true);
        allCallsRadio.setChecked(false);
        selectedCallsRadio.setChecked(false);
        unknownContactRadio.setChecked(false);
        AppPrefsHelper.setAllCalls(this, false);
        AppPrefsHelper.setSelectedCalls(this, false);
        AppPrefsHelper.setIgnoreContacts(this, true);
        AppPrefsHelper.setUnknownContacts(this, false);
        startActivityForResult(new Intent(this, IgnoreListActivity.class), 2);
    }

    /**
     * Unlike the selected and ignore handlers, no last filter is recorded and no list screen
     * opens; both branches store unknown contacts as the only true filter.
     */
    public void onUnknownContactClick(View v) {
        if (this.unknownContactToggled == 0) {
            allCallsRadio.setClickable(true);
            selectedCallsRadio.setClickable(true);
            ignoreContactRadio.setClickable(true);
            AppPrefsHelper.setAllCalls(this, false);
            AppPrefsHelper.setSelectedCalls(this, false);
            AppPrefsHelper.setIgnoreContacts(this, false);
            AppPrefsHelper.setUnknownContacts(this, true);
            this.allCallsRadio.setChecked(false);
            this.selectedCallsRadio.setChecked(false);
            this.ignoreContactRadio.setChecked(false);
            this.unknownContactRadio.setChecked(true);
            this.unknownContactToggled = 1;
            return;
        }
        this.unknownContactToggled = 0;
        unknownContactRadio.setChecked(true);
        AppPrefsHelper.setAllCalls(this, false);
        AppPrefsHelper.setSelectedCalls(this, false);
        AppPrefsHelper.setIgnoreContacts(this, false);
        AppPrefsHelper.setUnknownContacts(this, true);
        allCallsRadio.setChecked(false);
        selectedCallsRadio.setChecked(false);
        ignoreContactRadio.setChecked(false);
    }

    /**
     * Finishing here means going back from the pattern screen does not return to this instance.
     */
    public void movietoPattenActivity(View v) {
        startActivity(new Intent(this, PatternLockActivity2.class));
        finish();
    }

    /**
     * Finishing here means going back from the pin screen does not return to this instance.
     */
    public void movietoPinActivity(View v) {
        startActivity(new Intent(this, PinLockViewActivity2.class));
        finish();
    }

    /**
     * Settles the filter after a contact list screen closes; a result other than RESULT_OK leaves
     * the filter stored at click time in place.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1) {
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The extra defaults to true, so an OK result without it counts as an empty list.
                // Example: last filter "uns" and a true result show the toast, check
                // ignoreContactRadio and store ignore contacts true and selected calls false; the
                // other two filters were already stored false by the click handler.
                if (data.getBooleanExtra("result", true)) {
                    Toast.makeText(this, "Please add at least one contact", Toast.LENGTH_SHORT).show();
                    if ((AppPrefsHelper.getLastFilter(this)).equals("all")) {
                        this.allCallsRadio.setChecked(true);
                        this.selectedCallsRadio.setChecked(false);
                        AppPrefsHelper.setAllCalls(this, true);
                        AppPrefsHelper.setSelectedCalls(this, false);
                    } else if ((AppPrefsHelper.getLastFilter(this)).equals("uns")) {
                        this.ignoreContactRadio.setChecked(true);
                        this.selectedCallsRadio.setChecked(false);
                        AppPrefsHelper.setIgnoreContacts(this, true);
                        AppPrefsHelper.setSelectedCalls(this, false);
                    } else {
                        // Any last filter besides "all" and "uns", "unk" included, falls back to
                        // unknown contacts.
                        this.unknownContactRadio.setChecked(true);
                        this.selectedCallsRadio.setChecked(false);
                        AppPrefsHelper.setUnknownContacts(this, true);
                        AppPrefsHelper.setSelectedCalls(this,false);
                    }
                } else {
                    // The list is not empty, so selected calls stays the stored filter with its
                    // radio checked.
                    this.allCallsRadio.setChecked(false);
                    this.selectedCallsRadio.setChecked(true);
                    AppPrefsHelper.setAllCalls(this, false);
                    AppPrefsHelper.setSelectedCalls(this, true);
                }
            }
            else  if (requestCode == 2 && resultCode == RESULT_OK) {
                // The same revert logic for the ignore list, read from "result2": "sel" restores
                // selected calls, and anything other than "all" or "sel" restores unknown
                // contacts.
                if (data.getBooleanExtra("result2", true)) {
                    Toast.makeText(this, "Please add at least one contact", Toast.LENGTH_SHORT).show();
                    if ((AppPrefsHelper.getLastFilter(this)).equals("all")) {
                        this.allCallsRadio.setChecked(true);
                        this.ignoreContactRadio.setChecked(false);
                        AppPrefsHelper.setAllCalls(this, true);
                        AppPrefsHelper.setIgnoreContacts(this, false);
                    } else if ((AppPrefsHelper.getLastFilter(this)).equals("sel")) {
                        this.selectedCallsRadio.setChecked(true);
                        this.ignoreContactRadio.setChecked(false);
                        AppPrefsHelper.setSelectedCalls(this, true);
                        AppPrefsHelper.setIgnoreContacts(this, false);
                    } else {
                        this.unknownContactRadio.setChecked(true);
                        this.ignoreContactRadio.setChecked(false);
                        AppPrefsHelper.setUnknownContacts(this, true);
                        AppPrefsHelper.setIgnoreContacts(this, false);
                    }
                } else {
                    // The ignore list is not empty, so ignored contacts stays the stored filter.
                    this.allCallsRadio.setChecked(false);
                    this.ignoreContactRadio.setChecked(true);
                    AppPrefsHelper.setAllCalls(this, false);
                    AppPrefsHelper.setIgnoreContacts(this, true);
                }
            }
    }

    /**
     * Both pause and resume re-read the lock type, so the radios match the stored value whenever
     * the screen comes back to the front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        updateLockRadioButtons();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateLockRadioButtons();
    }

    /**
     * The master switch: on, the incoming and outgoing switches can be used and store their state;
     * off, they are unchecked, locked and both directions are stored as off.
     */
    public final void onAllCallSwitch(boolean isChecked) {
        if (isChecked) {
            this.outgoingCallSwitch.setClickable(true);
            this.incomingCallSwitch.setClickable(true);
            // Each turn-on attaches fresh listener objects in place of earlier ones; they stay
            // attached when the master switch goes off, so the setChecked(false) calls below also
            // reach them for any switch that was on.
            this.outgoingCallSwitch.setOnCheckedChangeListener(new OutgoingCallCheckListener(this));
            this.incomingCallSwitch.setOnCheckedChangeListener(new IncomingCallCheckListener(this));
        } else {
            this.outgoingCallSwitch.setClickable(false);
            this.incomingCallSwitch.setClickable(false);
            this.outgoingCallSwitch.setChecked(false);
            this.incomingCallSwitch.setChecked(false);
            // Both directions are stored as off directly, whatever the switch listeners do.
            AppPrefsHelper.setOutgoingCalls(this, false);
            AppPrefsHelper.setIncomingCalls(this, false);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.allCallSwitch = findViewById(R.id.switch_enable_Allcall);
        this.incomingCallSwitch = findViewById(R.id.switch_enable_incoming);
        this.outgoingCallSwitch = findViewById(R.id.switch_enable_outgoing);
        this.pinRadio = findViewById(R.id.radiobtn_pin);
        this.patternRadio = findViewById(R.id.radiobtn_pattern);
        this.allCallsRadio = findViewById(R.id.radiobtn_allCalls);
        this.selectedCallsRadio = findViewById(R.id.radiobtn_selectedcalls);
        this.ignoreContactRadio = findViewById(R.id.radiobtn_ignoreContact);
        this.unknownContactRadio = findViewById(R.id.radiobtn_unknownContact);
        // The master switch always starts checked; its state is not read from preferences.
        this.allCallSwitch.setChecked(true);

        // Read straight from settings_pref with a default of true, so each direction starts on
        // until a false value is stored.
        this.outgoingCallSwitch.setChecked(getSharedPreferences("settings_pref", Context.MODE_PRIVATE).getBoolean("prefsOutgoingCalls", true));
        this.incomingCallSwitch.setChecked(getSharedPreferences("settings_pref", Context.MODE_PRIVATE).getBoolean("prefIncomingCalls", true));
        // Each filter radio mirrors its own stored flag; the flags are not reconciled here, so the
        // radios show whatever combination is stored.
        this.allCallsRadio.setChecked(AppPrefsHelper.isAllCalls(this));
        this.selectedCallsRadio.setChecked(AppPrefsHelper.isSelectedCalls(this));
        this.ignoreContactRadio.setChecked(AppPrefsHelper.isIgnoreContacts(this));
        this.unknownContactRadio.setChecked(AppPrefsHelper.isUnknownContacts(this));
        // Applied once by hand because the master switch's listener is attached only on the next
        // line; with the switch checked above, this always takes the enabling branch.
        onAllCallSwitch(this.allCallSwitch.isChecked());
        this.allCallSwitch.setOnCheckedChangeListener(new AllCallSwitchListener(this));
        // The click listeners are built around this activity, which exposes its views and toggle
        // flags as public fields.
        this.allCallsRadio.setOnClickListener(new AllCallsClickListener(this));
        this.selectedCallsRadio.setOnClickListener(new SelectedCallsClickListener(this));
        this.ignoreContactRadio.setOnClickListener(new IgnoreContactClickListener(this));
        this.unknownContactRadio.setOnClickListener(new UnknownContactClickListener(this));

        shimmerView = findViewById(R.id.shimmer_view_container);
        // The shimmer starts before the request so a placeholder shows while the ad loads.
        shimmerView.startShimmer();

        adsLoadingText = findViewById(R.id.ads_loading_txt);
        nativeAdLayout = findViewById(R.id.native_ad_layout);

        nativeAdLoader = new MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", this);  //with Applovin
        nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(nativeAdLoader, shimmerView, adsLoadingText, nativeAdLayout));

        // Starts the request; its outcome is handled only by the listener set above.
        nativeAdLoader.loadAd();
    }
}
