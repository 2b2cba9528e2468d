/*
 * Shows the activity_popup layout and nothing more; no views are looked up and no listeners are
 * registered.
 */
package com.lornerex.autocallrecorder.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lornerex.autocallrecorder.R;

public class PopupActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_popup );

    }
}
