/*
 * Handles both setting and checking a four-digit PIN, with every entry routed to
 * PinEntryListener.onComplete. A boolean "pinlocker" in the "pinlocker" preferences file picks the
 * mode. When it is true, the entry is compared with "pin_code" in "MyPreferences", and a match
 * opens DrawerActivity. When it is false, the first entry is kept in savedPin, and a second
 * matching entry is stored as "pin_code", the flag is set to true and the lock type saved as
 * "pin". Results take effect after 700 and 900 ms delays posted on Handlers, which reset the dots
 * and change state after the last digit shows.
 */
package com.lornerex.autocallrecorder.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.AppPrefsHelper;
import com.lornerex.autocallrecorder.calls.PinListener;

public class PinLockViewActivity1 extends AppCompatActivity {

    /**
     * Created with the activity, before onCreate runs, but it reads prefs, prefsEditor and the
     * views only when a PIN is completed, by which time onCreate has set them.
     */
    public final PinLockViewActivity1.PinEntryListener pinListener = new PinLockViewActivity1.PinEntryListener();
    public SharedPreferences prefs;
    public PinLockView pinLockView;
    /**
     * Holds the first setup entry in memory only; it is null until that entry is accepted, and a
     * recreated screen starts setup over.
     */
    public String savedPin;

    public TextView titleText;

    public IndicatorDots indicatorDots;
    public SharedPreferences.Editor prefsEditor;


    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_pin_lock_view);

        FrameLayout adaptive_banner = findViewById(R.id.adaptive_banner);
        adaptive_banner.setVisibility(View.VISIBLE);


        this.titleText = this.findViewById(R.id.tv);
        this.pinLockView = this.findViewById(R.id.pin_lock_view);
        this.pinLockView.setPinLockListener(this.pinListener);
        // "MyPreferences" holds the PIN itself, while the separate "pinlocker" file holds only the
        // flag saying a PIN exists.
        this.prefs = this.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.pinLockView.attachIndicatorDots(indicatorDots);
        this.pinLockView.setPinLockListener(this.pinListener);
        indicatorDots = this.findViewById(R.id.indicator_dots);
        // Four digits, matching the length check in onComplete.
        this.pinLockView.setPinLength(4);
        this.pinLockView.setTextColor(ContextCompat.getColor(this, R.color.black));
        this.indicatorDots.setIndicatorType(2);
        this.pinLockView.attachIndicatorDots(indicatorDots);
        this.pinLockView.setPinLockListener(this.pinListener);
        this.pinLockView.setDeleteButtonDrawable(ContextCompat.getDrawable(this, R.drawable.cancel_black));

        CardView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackClick(it);

            }

        });
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public void onBackClick(View v) {
        this.onBackPressed();
    }

    public final class PinEntryListener implements PinListener {
        public final PinLockViewActivity1 activity = PinLockViewActivity1.this;

        @Override
        @SuppressLint("WrongConstant")
        public final void onComplete(final String pin) {
            // Only four-digit entries proceed; the view is reset after 700 ms on every path, while
            // the disable calls just below take effect at once.
            if (pin.length() == 4) {
                new Handler().postDelayed(new Runnable() {
                    public final void run() {
                        pinLockView.resetPinLockView();
                    }
                }, 700);
                pinLockView.setActivated(false);
                pinLockView.setClickable(false);
                pinLockView.setEnabled(false);
                // Empty string when no PIN has been stored, so no four-digit entry matches it.
                final String password = prefs.getString("pin_code", "");

                final SharedPreferences sharedPreferences = getSharedPreferences("pinlocker", Context.MODE_PRIVATE);
                final boolean secureCheck = sharedPreferences.getBoolean("pinlocker", false);
                if (secureCheck) {
                    if (password.equals(pin)) {
                        Toast.makeText(PinLockViewActivity1.this, "Password Matched", Toast.LENGTH_SHORT).show();

                        // Drops any stored "Attempts" entry after a correct PIN.
                        prefsEditor.remove("Attempts").commit();

                        Intent intent = new Intent(PinLockViewActivity1.this,
                                DrawerActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {

                            public final void run() {
                                pinLockView.resetPinLockView();
                            }

                        }, 900);
                        Toast.makeText(PinLockViewActivity1.this, "Password Wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Example: entering 1234 waits 900 ms, clears MyPreferences, keeps "1234" and
                    // asks for it again; entering 1234 again saves it and opens DrawerActivity,
                    // while 5678 shows "Wrong Password".
                    if (savedPin == null) {

                        final Handler handler5 = new Handler();
                        handler5.postDelayed(new Runnable() {

                            public final void run() {
                                // Clearing the whole MyPreferences file removes any earlier
                                // "pin_code" before the new PIN is confirmed.
                                prefsEditor.clear().commit();
                                savedPin = pin;

                                final Handler handler3 = new Handler();
                                handler3.postDelayed(new PinLockOneDelayRunnable(PinEntryListener.this), 700);

                                Toast.makeText(PinLockViewActivity1.this, "Confirm your pin", Toast.LENGTH_SHORT).show();
                                titleText.setText("Re Enter your PIN");
                            }

                        }, 900);


                    } else if (savedPin.equals(pin)) {

                        // The reset at 700 ms comes before the save at 900 ms, so the dots are
                        // cleared before the screen changes.
                        new Handler().postDelayed(new Runnable() {

                            public final void run() {
                                pinLockView.resetPinLockView();
                            }

                        }, 700);
                        final Handler handler2 = new Handler();

                        handler2.postDelayed(new Runnable() {

                            public final void run() {
                                // The putString below stays pending until the
                                // remove("Attempts").commit() right after it, which writes both;
                                // the plain commit that follows has nothing left to write.
                                String pass = pin;

                                //stores the pin
                                prefsEditor.putString("pin_code", pass);

                                //removes attempts
                                prefsEditor.remove("Attempts").commit();

                                //saves it
                                prefsEditor.commit();


                                Toast.makeText(PinLockViewActivity1.this, "Successfully Set", Toast.LENGTH_SHORT).show();


                                Intent intent = new Intent(PinLockViewActivity1.this, DrawerActivity.class);
                                // start your next activity
                                AppPrefsHelper.saveLockType(PinLockViewActivity1.this, "pin");
                                startActivity(intent);
                                // finish only schedules the end of the screen, so the preference
                                // writes after it still run in this same call.
                                finish();

                                SharedPreferences sharedPreferences1 = getSharedPreferences("pinlocker", Context.MODE_PRIVATE);
                                // Setting this flag is what sends the next launch of this screen
                                // to the verify branch.
                                sharedPreferences1.edit().putBoolean("pinlocker", true).apply();

                                //get shared pref
                                SharedPreferences pref = getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
                                // Creating an Editor object to edit(write to the file)
                                SharedPreferences.Editor myEdit = pref.edit();
                                myEdit.putBoolean("shareIntes", true);
                                myEdit.apply();

                                SharedPreferences prefs = getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
                                Boolean booleanVal = prefs.getBoolean("shareIntes", false);
                                if (booleanVal == false) {


                                    //stores the pin
                                    prefsEditor.putString("pin_code", pass);

                                    //removes attempts
                                    prefsEditor.remove("Attempts").commit();

                                    //saves it
                                    prefsEditor.commit();


                                    Toast.makeText(PinLockViewActivity1.this, "Successfully Set", Toast.LENGTH_SHORT).show();


                                    Intent intent1 = new Intent(PinLockViewActivity1.this, DrawerActivity.class);
                                    // start your next activity
                                    AppPrefsHelper.saveLockType(PinLockViewActivity1.this, "pin");
                                    startActivity(intent1);
                                    finish();

                                    SharedPreferences sharedPreferences4 = getSharedPreferences("pinlocker", Context.MODE_PRIVATE);
                                    sharedPreferences4.edit().putBoolean("pinlocker", true).apply();

                                    //get shared pref
                                    SharedPreferences pref2 = getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
                                    // Creating an Editor object to edit(write to the file)
                                    SharedPreferences.Editor myEdit2 = pref2.edit();
                                    myEdit2.putBoolean("shareIntes", false);
                                    myEdit2.apply();
                                }

                            }
                        }, 900);
                    } else {
                        final Handler handler4 = new Handler();
                        handler4.postDelayed(new Runnable() {

                            public final void run() {
                                pinLockView.resetPinLockView();
                            }

                        }, 700);
                        // A mismatch keeps savedPin, so the user retries only the confirmation,
                        // not the first entry.
                        Toast.makeText(PinLockViewActivity1.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public final void onPinChange() {

        }

        @Override
        public final void onPinEmpty() {

        }

    }
}
