/*
 * Lets the user set a four-digit PIN by entering it twice. PinEntryListener receives each
 * completed entry. The first entry is stored in the activity's pin field after a delay, and the
 * status text then asks for it again. A later matching entry writes pin_code to MyPreferences,
 * sets the lock type and the pinlocker flag, clears shareIntes in settings_pref, and opens
 * DrawerActivity. A mismatch keeps the first entry, so the next attempt is compared with it again.
 * Back always goes to DrawerActivity instead of the previous screen.
 */
package com.lornerex.autocallrecorder.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.AppPrefsHelper;
import com.lornerex.autocallrecorder.calls.PinListener;

public class PinLockViewActivity2 extends AppCompatActivity {
    public PinLockView pinLockView;
    public TextView statusText;

    public String pin;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    /**
     * One listener instance, bound to this activity, is registered with the PinLockView each time
     * setPinLockListener is called.
     */
    public final PinEntryListener pinListener = new PinEntryListener();
    public IndicatorDots indicatorDots;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, DrawerActivity.class);
        startActivity(intent);
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The layout must be set before any findViewById call below, or every lookup
                // returns null.
                this.setContentView(R.layout.activity_pin_lock_view2);


        FrameLayout adaptiveAdContainer = findViewById(R.id.adaptive_banner);
        adaptiveAdContainer.setVisibility(View.VISIBLE);
        statusText = findViewById( R.id.tv );
        pinLockView = findViewById( R.id.pin_lock_view );
        pinLockView.setPinLockListener( pinListener );

        // MyPreferences holds pin_code; the editor is created once here and reused by the confirm
        // step in PinEntryListener.
        preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        editor = preferences.edit();

        // indicatorDots is still null here; it is attached again once found below
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener( pinListener );

        indicatorDots = findViewById( R.id.indicator_dots );
        // The length of 4 matches the pinCode.length() == 4 check in onComplete, so a full entry
        // is processed.
        pinLockView.setPinLength(4);
        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.black));
        indicatorDots.setIndicatorType(2);

        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener( pinListener );


        pinLockView.setDeleteButtonDrawable(ContextCompat.getDrawable(this, R.drawable.cancel_black));

        // set pin length
        pinLockView.setPinLength(4);

        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.black));

        indicatorDots.setIndicatorType(2);

    }








    /**
     * Drives the set-and-confirm flow. The activity's pin field is its only state between entries:
     * it is null before the first entry and holds that entry afterwards.
     */
    public final class PinEntryListener implements PinListener {
        public final PinLockViewActivity2 activity = PinLockViewActivity2.this;

        @SuppressLint("WrongConstant")
        @Override
        public void onComplete(String pinCode) {


            final String enteredPin =pinCode;


            if (pinCode.length()==0){
                Toast.makeText(getActivity(), "yess", Toast.LENGTH_SHORT).show();
            }
            // Only a four-digit entry reaches the check; any other length falls through without
            // changes.
            if (pinCode.length() == 4) {
                // checking the pin

                pinLockView.setActivated(false);
                pinLockView.setClickable(false);
                pinLockView.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pinLockView.resetPinLockView();
                    }
                }, 700L);

                SharedPreferences preferences3 = getSharedPreferences("pinlocker", Context.MODE_PRIVATE);

                String pinlockers = preferences.getString("pin_code", "");
                boolean pinlocker = preferences3.getBoolean("pinlocker", false);


                // This reads the activity field, not a local, so it stays null until the 900 ms
                // runnable of the first entry has run.
                String pin = getActivity().pin;


                // First entry: after 900 ms it is held in pin. MyPreferences, with any old pin_code
                // and Attempts, is cleared only when the new PIN is confirmed.
                if (pin == null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            PinLockViewActivity2 activity = getActivity();
                            activity.pin = enteredPin;

                            // PinLockTwoDelayRunnable is posted 700 ms after the first PIN is
                            // stored, together with the prompt to re-enter.
                            new Handler().postDelayed(new PinLockTwoDelayRunnable(PinEntryListener.this), 700);
                            Toast.makeText(getActivity(), "Confirm your pin", Toast.LENGTH_SHORT).show();
                            statusText.setText("Re Enter your PIN");
                        }
                    }, 900);
                    return;

                } else if (pin.equals(enteredPin)) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            pinLockView.resetPinLockView();
                        }
                    }, 700);
                    // The digits are cleared at 700 ms and the PIN is saved at 1000 ms, so the
                    // reset happens before the activity finishes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PinLockViewActivity2 activity = getActivity();
                            // clear() drops every key in MyPreferences before pin_code is written.
                            // The clear, the new pin_code and the removal of Attempts are all
                            // written by the commit() on the next line.
                            activity.editor.clear().putString("pin_code", enteredPin);
                            activity.editor.remove("Attempts").commit();
                            activity.editor.commit();
                            Toast.makeText(activity, "Successfully Set", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(activity, DrawerActivity.class);
                            AppPrefsHelper.saveLockType(activity, "pin");
                            activity.startActivity(intent);
                            activity.finish();
                            // finish() does not stop this method, so these preference writes still
                            // run after the activity is marked as finishing.
                            activity.getSharedPreferences("pinlocker", Context.MODE_PRIVATE).edit().putBoolean("pinlocker", true).apply();
                            SharedPreferences.Editor settingsEditor = activity.getSharedPreferences("settings_pref", Context.MODE_PRIVATE).edit();
                            settingsEditor.putBoolean("shareIntes", false);
                            settingsEditor.apply();
                        }
                    }, 1000);


                } else {


                    // On a mismatch the pin field is not changed, so the user must match the first
                    // entry to finish setup.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            pinLockView.resetPinLockView();
                        }
                    }, 700);
                    Toast.makeText(getActivity(), "Wrong Password", Toast.LENGTH_SHORT).show();

                }

                return;


            }
        }

        @Override
        public void onPinEmpty() {
            // No use
        }

        @Override
        public void onPinChange() {
            pinLockView.getPinLength();
        }


        /**
         * Returns the enclosing activity; it is the same object as the activity field.
         */
        final PinLockViewActivity2 getActivity() {
            return PinLockViewActivity2.this;
        }

    }
}
