/*
 * Records a new pattern lock from the settings flow: the user draws a pattern, then draws it
 * again. Only when both strings from PatternHelper.patternToString match is the pattern written to
 * Paper under patternKey, the lock type saved as "pattern" and SettingActivity opened. Unlike
 * PatternLockActivity1, it never checks an existing pattern, so a match simply overwrites whatever
 * code was stored. Back always leads to DrawerActivity.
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

import com.andrognito.patternlockview.PatternLockView;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.AppPrefsHelper;
import com.lornerex.autocallrecorder.calls.PatternHelper;
import com.lornerex.autocallrecorder.calls.PatternListener;

import io.paperdb.Paper;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class PatternLockActivity2 extends AppCompatActivity {


    /**
     * Moves from 0 to 1 on the first drawing and stays there, so every later drawing is a
     * confirmation.
     */
    public int attempts = 0;

    public String firstPattern = "";

    /**
     * Using one key for reading and writing keeps this screen on the same "pattern_code" entry
     * that PatternLockActivity1 checks.
     */
    public final String patternKey = "pattern_code";

    public PatternLockView patternLockView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pattern2);

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        FrameLayout adaptive_banner = findViewById(R.id.adaptive_banner);
        adaptive_banner.setVisibility(View.VISIBLE);


        // Paper must be initialised before Paper.book() is used below.
        Paper.init(this);

        final String pattern = Paper.book().read(this.patternKey);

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
                if (attempts < 1) {
                    // A mismatched confirmation leaves this first drawing in place, so only the
                    // second one has to be redrawn.
                    firstPattern = PatternHelper.patternToString(patternLockView, list);
                    if (attempts == 0) {
                        Toast.makeText(PatternLockActivity2.this, "Draw Again", Toast.LENGTH_SHORT).show();
                    }

                    ++attempts;
                } else {
                    if (PatternHelper.patternToString(patternLockView, list).equals(firstPattern)) {
                        Paper.book().write(patternKey, firstPattern);
                        Toast.makeText(PatternLockActivity2.this, "Pattern Saved", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PatternLockActivity2.this, SettingActivity.class);

                        AppPrefsHelper.saveLockType(PatternLockActivity2.this, "pattern");

                        PatternLockActivity2.this.startActivity(intent);
                        PatternLockActivity2.this.finishAndRemoveTask();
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
    }

    @Override
    public final void onBackPressed() {
        // Back is replaced with an explicit jump to DrawerActivity, and finish drops this screen,
        // so leaving mid-setup saves nothing.
        this.startActivity(new Intent(this, DrawerActivity.class));
        this.finish();
    }


    public void moveback1(View v) {
        this.onBackPressed();
    }


}
