package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the settings screen's choices in the "settings_pref" preferences, the file
 * SettingActivity also reads "lock", "prefIncomingCalls" and "prefsOutgoingCalls" from itself.
 */
public final class AppPrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * All calls is the filter in force until another one is chosen, so it reads true when nothing
     * is stored yet (the settings screen then shows it as the one checked filter).
     */
    public static boolean isAllCalls(Context context) {
        return prefs(context).getBoolean("allCalls", true);
    }

    public static void setAllCalls(Context context, boolean value) {
        putBoolean(context, "allCalls", value);
    }

    public static boolean isSelectedCalls(Context context) {
        return prefs(context).getBoolean("selectedCalls", false);
    }

    public static void setSelectedCalls(Context context, boolean value) {
        putBoolean(context, "selectedCalls", value);
    }

    public static boolean isIgnoreContacts(Context context) {
        return prefs(context).getBoolean("ignoreContacts", false);
    }

    public static void setIgnoreContacts(Context context, boolean value) {
        putBoolean(context, "ignoreContacts", value);
    }

    public static boolean isUnknownContacts(Context context) {
        return prefs(context).getBoolean("unknownContacts", false);
    }

    public static void setUnknownContacts(Context context, boolean value) {
        putBoolean(context, "unknownContacts", value);
    }

    /**
     * The filter ("all", "sel", "uns" or "unk") to fall back to when a contact list comes back
     * empty.
     */
    public static String getLastFilter(Context context) {
        return prefs(context).getString("lastFilter", "all");
    }

    public static void setLastFilter(Context context, String filter) {
        prefs(context).edit().putString("lastFilter", filter).apply();
    }

    /**
     * Stores "pin" or "pattern" under "lock", which SettingActivity reads to check its lock radio.
     */
    public static void saveLockType(Context context, String lockType) {
        prefs(context).edit().putString("lock", lockType).apply();
    }

    public static void setIncomingCalls(Context context, boolean value) {
        putBoolean(context, "prefIncomingCalls", value);
    }

    public static void setOutgoingCalls(Context context, boolean value) {
        putBoolean(context, "prefsOutgoingCalls", value);
    }
}
