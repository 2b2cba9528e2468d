/*
 * Either sets up or checks the app's pattern lock, chosen once in onCreate by whether Paper holds
 * a "pattern_code" entry. With no entry, or the literal string "null", it shows the setup layout.
 * There the first completed pattern is held in firstPattern, and a second drawing must equal it
 * before the pattern is written back, the lock type is recorded as "pattern" and DrawerActivity
 * opens. With a stored code it shows the unlock layout and compares every drawn pattern against
 * it, opening DrawerActivity on a match. Patterns are compared as the strings
 * PatternHelper.patternToString produces, so stored and drawn values must come from that same
 * conversion.
 */
package com.lornerex.autocallrecorder.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.andrognito.patternlockview.PatternLockView;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.AppPrefsHelper;
import com.lornerex.autocallrecorder.calls.PatternBackClickListener;
import com.lornerex.autocallrecorder.calls.PatternHelper;
import com.lornerex.autocallrecorder.calls.PatternListener;

import io.paperdb.Paper;

import java.util.ArrayList;

public class PatternLockActivity1 extends AppCompatActivity {


    /**
     * Counts completed drawings in setup mode; it moves from 0 to 1 on the first drawing and is
     * never raised again, so every later drawing is treated as a confirmation.
     */
    public int attempts = 0;
    /**
     * In setup it keeps the first drawing across a failed confirmation, so the user redraws only
     * the second pattern; in unlock mode it is reused to hold the latest drawing.
     */
    public String firstPattern = "";
    public PatternLockView patternLockView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Paper must be initialised before the book is read on the next line.
        Paper.init(this);

        // Held in a final local so the unlock listener can compare against it without reading
        // storage again.
        final String patternCode = Paper.book().read("pattern_code");

        if (patternCode == null || patternCode.equals("null")) {
            this.setContentView(R.layout.activity_pattern);

            FrameLayout adaptive_banner = findViewById(R.id.adaptive_banner);
            adaptive_banner.setVisibility(View.VISIBLE);

            this.patternLockView = this.findViewById(R.id.patter_lock_view);

            PatternListener patternLockViewListener = new PatternListener() {
                @Override
                public final void onStarted() {
                }

                @Override
                public final void onProgress() {
                }

                @Override
                public final void onComplete(ArrayList list) {
                    // Example: a first drawing at attempts 0 stores its string, shows "Draw Again"
                    // and sets attempts to 1; a second drawing that differs shows "Not Match, Draw
                    // Again" and leaves firstPattern unchanged.
                    if (attempts < 1) {
                        firstPattern = PatternHelper.patternToString(patternLockView, list);
                        if (attempts == 0) {
                            Toast.makeText(PatternLockActivity1.this, "Draw Again", Toast.LENGTH_SHORT).show();
                        }

                        ++attempts;
                    } else {
                        if (PatternHelper.patternToString(patternLockView, list).equals(firstPattern)) {
                            // The code is written before switching screens, so later launches of
                            // this screen find it and take the unlock branch.
                            Paper.book().write("pattern_code", firstPattern);
                            Toast.makeText(PatternLockActivity1.this, "Pattern Saved", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PatternLockActivity1.this, DrawerActivity.class);

                            AppPrefsHelper.saveLockType(PatternLockActivity1.this, "pattern");
                            PatternLockActivity1.this.startActivity(intent);
                            // Finishing removes the setup screen, so going back from
                            // DrawerActivity does not return to it.
                            PatternLockActivity1.this.finishAfterTransition();
                        } else {
                            Toast.makeText(getApplicationContext(), "Not Match, Draw Again", Toast.LENGTH_SHORT).show();
                        }

                    }

                }

                @Override
                public final void onCleared() {
                }
            };

            this.patternLockView.addPatternLockListener(patternLockViewListener);

            CardView back = findViewById(R.id.back);
            back.setOnClickListener(new PatternBackClickListener(this));
        } else {
            this.setContentView(R.layout.pattern_screen);

            FrameLayout adaptive_banner = findViewById(R.id.adaptive_banner1);
            adaptive_banner.setVisibility(View.VISIBLE);

            this.patternLockView = this.findViewById(R.id.patter_unlock_view);

            PatternListener patternLockViewListener = new PatternListener() {
                @Override
                public final void onStarted() {
                }

                @Override
                public final void onProgress() {
                }

                @Override
                @SuppressLint("WrongConstant")
                public final void onComplete(ArrayList list) {
                    // Each drawing is checked on its own; failed attempts are neither counted nor
                    // limited here.
                    firstPattern = PatternHelper.patternToString(patternLockView, list);

                    if (firstPattern.equals(patternCode)) {
                        Toast.makeText(PatternLockActivity1.this, "Auth Successful", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(PatternLockActivity1.this, DrawerActivity.class);
                        startActivity(intent);
                        finishAfterTransition();
                    } else {
                        Toast.makeText(PatternLockActivity1.this, "Auth Failed", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public final void onCleared() {
                }
            };


            this.patternLockView.addPatternLockListener(patternLockViewListener);

        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }


    public void onBackClick(View v) {
        this.onBackPressed();
    }


}
