/*
 * Opens settings the way a user would, through launcher, splash, main screen and home button, then
 * checks that switches and radios persist to "settings_pref". It also covers the selected-calls
 * and ignore lists: they pick contacts through the Contacts stub provider, refuse duplicates and
 * contacts with no number, store the list as JSON in their own preferences, and return a result
 * that makes settings keep or drop the filter. pick drives the add card and the picker reply, and
 * open checks a started intent's target before building that screen.
 */
package com.lornerex.autocallrecorder.activity;

import static com.lornerex.autocallrecorder.activity.MainScreensTest.idle;
import static com.lornerex.autocallrecorder.activity.MainScreensTest.openMain;
import static com.lornerex.autocallrecorder.activity.MainScreensTest.prefs;
import static com.lornerex.autocallrecorder.activity.MainScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.lornerex.autocallrecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen from the main screen's home button, and its two contact lists. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The phone's contacts: contact 1 "Ann Lee" and 3 "Cy" have a number and an email, contact 2 "Bob" none. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            // A query without a selection looks a contact up by the picked URI's last segment.
            // With a selection, the id is the selection's last character, so only one-digit ids
            // work; a selection ending in "3" gives id "3".
            String id = sel == null ? uri.getLastPathSegment() : sel.substring(sel.length() - 1);
            boolean bob = id.equals("2");
            // Contact rows carry _id, display_name and has_phone_number, while phone and email
            // rows carry only data1.
            MatrixCursor c = new MatrixCursor(sel == null ? new String[] {"_id", "display_name", "has_phone_number"} : new String[] {"data1"});
            // Bob is marked with has_phone_number "0", and the others with "1".
            if (sel == null) c.addRow(new Object[] {id, bob ? "Bob" : id.equals("1") ? "Ann Lee" : "Cy", bob ? "0" : "1"});
            else if (!bob) c.addRow(new Object[] {uri.getPath().contains("phones") ? "555 010" + id : "ann@mail.test"});
            return c;
        }
        /**
         * Writes are not supported: insert returns null and delete and update change no rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Asserting the class first makes a wrong screen fail with the expected and actual names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the app as the launcher does and opens settings from the main screen's home button. */
    static SettingActivity settings() {
        DrawerActivity main = openMain(true).get();
        // Drops the intents the main screen had already queued, so the next one read is the home
        // button's.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(android.R.id.home);
        return open(shadowOf(main).getNextStartedActivity(), SettingActivity.class);
    }

    /** Taps the list's add card and answers the contact picker with the given contact. */
    static void pick(Activity list, String id) {
        list.findViewById(R.id.add_contacts).performClick();
        Intent picker = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picker's reply carries the contact's content URI, whose last segment is the id the
        // stub reads.
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
        // Gives the list 100 ms of looper time to handle the picked contact.
        idle(100);
    }

    @Test
    public void switchesAndFiltersAreStoredAndShownAgain() {
        SettingActivity s = settings();
        // Default state: all calls, incoming on and pattern lock checked, and the other filters
        // off.
        assertTrue(s.allCallsRadio.isChecked() && s.incomingCallSwitch.isChecked() && s.patternRadio.isChecked());
        assertFalse(s.selectedCallsRadio.isChecked() || s.ignoreContactRadio.isChecked() || s.unknownContactRadio.isChecked());
        s.incomingCallSwitch.performClick();
        s.unknownContactRadio.performClick();

        // A new settings screen shows what the clicks stored, not the defaults.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.incomingCallSwitch.isChecked());
        assertTrue(again.outgoingCallSwitch.isChecked() && again.unknownContactRadio.isChecked());
        // Choosing unknown contacts also stores "allCalls" as false.
        assertFalse(again.allCallsRadio.isChecked() || prefs().getBoolean("allCalls", true));
        // The master switch off turns both directions off and locks them; on again frees them.
        again.allCallSwitch.performClick();
        // Turned off by the master switch, outgoing is both unchecked and not clickable, and its
        // stored preference is false.
        assertFalse(again.outgoingCallSwitch.isChecked() || again.outgoingCallSwitch.isClickable());
        assertFalse(prefs().getBoolean("prefsOutgoingCalls", true));
        again.allCallSwitch.performClick();
        again.outgoingCallSwitch.performClick();
        // Once the master switch is back on, outgoing can be turned on again and the preference
        // follows it.
        assertTrue(prefs().getBoolean("prefsOutgoingCalls", false));
    }

    @Test
    public void selectedContactsArePickedOnceSavedDeletedAndAnEmptyListFallsBack() {
        // Registers Contacts under the contacts authority, so the app's queries reach the stub.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        SettingActivity s = settings();
        s.selectedCallsRadio.performClick();
        Intent opened = shadowOf(s).getNextStartedActivity();
        SelectedListActivity list = open(opened, SelectedListActivity.class);
        pick(list, "1");
        pick(list, "1");
        // A second pick of the same contact is refused because its number is already listed.
        assertEquals("Number Already Exist", ShadowToast.getTextOfLatestToast());
        pick(list, "2");
        // Bob has no number and is refused; the list still holds one row.
        assertEquals("No Number Found", ShadowToast.getTextOfLatestToast());
        assertEquals(list.getString(R.string.email_contact) + "ann@mail.test", list.emailText.getText().toString());
        View row = list.contactsList.getChildAt(0);
        assertEquals(1, list.contactsList.getChildCount());
        // The stub's "555 0101" is shown and stored without the space, as "5550101".
        assertEquals("5550101", text(row, R.id.contact_number));
        SharedPreferences saved = list.getSharedPreferences("USER", 0);
        // The list is saved as a JSON array of name and phone objects under "Set" in "USER", and a
        // new list screen reloads it.
        assertEquals("[{\"name\":\"Ann Lee\",\"phone\":\"5550101\"}]", saved.getString("Set", ""));
        assertEquals("Ann Lee", Robolectric.buildActivity(SelectedListActivity.class).setup().get().contacts.get(0).name);

        pick(list, "3");
        list.contactsList.getChildAt(0).findViewById(R.id.delete_contact).performClick();
        // With Cy added, deleting row 0 removes Ann Lee and leaves only Cy stored.
        assertEquals("[{\"name\":\"Cy\",\"phone\":\"5550103\"}]", saved.getString("Set", ""));
        // Lets the removal settle so Cy's row sits at adapter position 0 before its delete is
        // tapped.
        idle(1000);
        // The row left moved up to position 0; its delete removes its own contact.
        list.contactsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_contact).performClick();
        assertEquals("[]", saved.getString("Set", ""));
        // An empty list stores "[]" and shows the no-data view.
        assertEquals(View.VISIBLE, list.noDataView.getVisibility());
        list.findViewById(R.id.cardView).performClick();
        assertTrue(list.isFinishing());
        // The list's result is handed back to settings as the system would deliver it.
        shadowOf(s).receiveResult(opened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("Please add at least one contact", ShadowToast.getTextOfLatestToast());
        // With no contacts, settings shows a toast and falls back to all calls, storing the
        // matching preferences.
        assertTrue(s.allCallsRadio.isChecked() && prefs().getBoolean("allCalls", false));
        assertFalse(s.selectedCallsRadio.isChecked() || prefs().getBoolean("selectedCalls", true));
    }

    @Test
    public void ignoreListTakesANumberOnceAndKeepsItsFilter() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        SettingActivity s = settings();
        s.ignoreContactRadio.performClick();
        Intent opened = shadowOf(s).getNextStartedActivity();
        IgnoreListActivity list = open(opened, IgnoreListActivity.class);
        pick(list, "1");
        pick(list, "1");
        assertEquals("Number Already Exist", ShadowToast.getTextOfLatestToast());
        // The ignore list keeps its contacts under "Setting" in "USER2", separate from the
        // selected-calls list.
        assertEquals("[{\"name\":\"Ann Lee\",\"phone\":\"5550101\"}]", list.getSharedPreferences("USER2", 0).getString("Setting", ""));

        // Reopened from the same intent, the list reloads its stored contact after 100 ms.
        IgnoreListActivity again = open(opened, IgnoreListActivity.class);
        idle(100);
        View row = again.contactsList.getChildAt(0);
        assertEquals("Ann Lee", text(row, R.id.contact_name));
        // Rows in this list show no delete button.
        assertEquals(View.GONE, row.findViewById(R.id.delete_contact).getVisibility());
        again.findViewById(R.id.cardView).performClick();
        shadowOf(s).receiveResult(opened, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // With a contact listed, settings keeps the ignore filter and stores "allCalls" as false.
        assertTrue(s.ignoreContactRadio.isChecked() && prefs().getBoolean("ignoreContacts", false));
        assertFalse(s.allCallsRadio.isChecked() || prefs().getBoolean("allCalls", true));
    }
}
