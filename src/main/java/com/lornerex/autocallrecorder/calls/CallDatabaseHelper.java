package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The call tables the lists read. The readers use SELECT * and read by position, so the column
 * order is fixed: the key, then number, date, time and name; favouriteCalls adds the type.
 */
public final class CallDatabaseHelper extends SQLiteOpenHelper {

    public CallDatabaseHelper(Context context) {
        super(context, "callRecorder.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String columns = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date TEXT, time TEXT, name TEXT";
        db.execSQL("CREATE TABLE incomingCalls " + columns + ")");
        db.execSQL("CREATE TABLE outgoingCalls " + columns + ")");
        db.execSQL("CREATE TABLE favouriteCalls " + columns + ", type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only version 1, so there is nothing to upgrade.
    }
}
