/*
 * Lets the user choose a pattern lock or a PIN lock, opening PatternLockActivity1 or
 * PinLockViewActivity1 from the two click handlers. Back must be pressed twice to close the app:
 * the first press shows a toast and the second calls finishAffinity.
 */
package com.lornerex.autocallrecorder.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lornerex.autocallrecorder.R;

public class LockerActivity extends AppCompatActivity {
    public void moveToPatternActivity(View view) {
        startActivity(new Intent(this, PatternLockActivity1.class));
    }

    public void moveToPinLockActivity(View view) {
        startActivity(new Intent(this, PinLockViewActivity1.class));
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onBackPressed() {
        if (backPressCount == 0) {
            Toast.makeText(this, "Back Press Again To Exit", Toast.LENGTH_SHORT).show();
            backPressCount++;
        } else {
            finishAffinity();
        }

    }

    /**
     * Counts back presses. It is never reset, so after the first toast any later press exits at
     * once.
     */
    public int backPressCount = 0;

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



    }
}
