/*
 * Checks the incoming, outgoing and favourite pages of DrawerActivity against rows written
 * straight into the app's database before the screen opens: ordering, date headers, private-number
 * rows, the recording path a row click opens, adding and removing favourites through popup menus,
 * and the toolbar search. The helpers build on each other: page switches the pager and finds the
 * fragment, list and rowView read its RecyclerView, and search types a query and waits for the
 * filters, which run off the main thread, to settle.
 */
package com.lornerex.autocallrecorder.calls;

import static com.lornerex.autocallrecorder.activity.MainScreensTest.openMain;
import static com.lornerex.autocallrecorder.activity.MainScreensTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.activity.DrawerActivity;
import com.lornerex.autocallrecorder.activity.MusicPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

/**
 * The three recording lists of the main screen, reached from the launcher as the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * The application context that the database helper and the expected file paths use.
     */
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Puts a row in with the app's own database helper (favourites with their type). */
    static void row(String table, String number, String date, String time, String name, String... type) {
        // Favourite rows need the type column, which later decides the recording folder; passing
        // e.g. "outgoing" adds a fifth column and a fifth bound placeholder.
        try (CallDatabaseHelper helper = new CallDatabaseHelper(ctx())) {
            helper.getWritableDatabase().execSQL("INSERT INTO " + table + " (number, date, time, name"
                    + (type.length > 0 ? ", type) VALUES (?, ?, ?, ?, ?)" : ") VALUES (?, ?, ?, ?)"),
                    type.length > 0 ? new Object[]{number, date, time, name, type[0]} : new Object[]{number, date, time, name});
        }
    }

    /** Switches the pager to the page and returns the page's fragment. */
    static <T extends Fragment> T page(DrawerActivity main, int index, Class<T> type) {
        // No smooth scroll, and idling the looper lets the pager attach the page's fragment before
        // the fragment list is searched.
        main.viewPager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // No attached fragment has the class; the error names it.
        throw new AssertionError(type);
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** Lays the page's list out, so its rows are bound, and returns the row's view. */
    static View rowView(Fragment page, int position) {
        RecyclerView list = list(page);
        // Without a fixed-size measure and layout the list has no bound holders; 480 by 800 holds
        // the few rows each test adds, since a row outside it has no holder and the next lines
        // would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int noData(Fragment page) {
        return page.getView().findViewById(R.id.noData).getVisibility();
    }

    @Test
    public void incomingListNewestFirstGroupedByDate() {
        // Rows are added out of order to show the sort: the newer date comes first, and within it
        // 11:30:00 before 09:00:00.
        row("incomingCalls", "111", "2024-01-01", "10:00:00", "Ann");
        row("incomingCalls", "222", "2024-01-02", "09:00:00", "Bob");
        row("incomingCalls", "333", "2024-01-02", "11:30:00", "");
        IncomingCallsFragment incoming = page(openMain(true).get(), 0, IncomingCallsFragment.class);
        assertEquals(3, list(incoming).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, noData(incoming));
        View first = rowView(incoming, 0);
        assertEquals("2024-01-02", text(first, R.id.date1));
        // An empty name shows as "private number" in red, while a named row is greyish.
        assertEquals("private number", text(first, R.id.name1));
        assertEquals(ctx().getColor(R.color.red), ((TextView) first.findViewById(R.id.name1)).getCurrentTextColor());
        assertEquals("333", text(first, R.id.num));
        assertEquals("11:30:00", text(first, R.id.time1));
        // Only the first row of a date carries the date header; row 1 shares its date with row 0.
        assertNull(rowView(incoming, 1).findViewById(R.id.date1));
        assertEquals("Bob", text(rowView(incoming, 1), R.id.name1));
        assertEquals(ctx().getColor(R.color.greyish), ((TextView) rowView(incoming, 1).findViewById(R.id.name1)).getCurrentTextColor());
        assertEquals("2024-01-01", text(rowView(incoming, 2), R.id.date1));
    }

    @Test
    public void outgoingAndFavouritePagesShowTheirTables() {
        row("outgoingCalls", "444", "2024-02-01", "08:00:00", "Carl");
        // A null name is shown like an empty one.
        row("outgoingCalls", "555", "2024-02-01", "09:15:00", null);
        row("favouriteCalls", "666", "2024-03-01", "07:00:00", "Dora", "outgoing");
        DrawerActivity main = openMain(true).get();
        // With no incoming rows the no-data view shows; pages that have rows hide it as INVISIBLE.
        assertEquals(View.VISIBLE, noData(page(main, 0, IncomingCallsFragment.class)));
        OutgoingCallsFragment outgoing = page(main, 1, OutgoingCallsFragment.class);
        assertEquals(View.INVISIBLE, noData(outgoing));
        // 09:15:00 sorts above 08:00:00, so the unnamed row is first and carries the header.
        assertEquals("2024-02-01", text(rowView(outgoing, 0), R.id.date1));
        assertEquals("private number", text(rowView(outgoing, 0), R.id.name1));
        assertEquals("Carl", text(rowView(outgoing, 1), R.id.name1));
        assertEquals("08:00:00", text(rowView(outgoing, 1), R.id.time1));
        FavouriteCallsFragment favourite = page(main, 2, FavouriteCallsFragment.class);
        assertEquals(1, list(favourite).getAdapter().getItemCount());
        assertEquals("Dora", text(rowView(favourite, 0), R.id.name1));
        assertEquals("666", text(rowView(favourite, 0), R.id.num));
        assertEquals("2024-03-01", text(rowView(favourite, 0), R.id.date1));
    }

    @Test
    public void rowClickOpensPlayerWithPathFromItsDateAndTime() {
        row("incomingCalls", "111", "2024-01-01", "10:00:00", "Ann");
        row("outgoingCalls", "444", "2024-02-01", "08:00:00", "Carl");
        // The favourite copy keeps type incoming, which picks its folder.
        row("favouriteCalls", "111", "2024-01-01", "10:00:00", "Ann", "incoming");
        DrawerActivity main = openMain(true).get();
        String dir = ctx().getExternalFilesDir(null).getPath();
        rowView(page(main, 0, IncomingCallsFragment.class), 0).findViewById(R.id.rel_rec).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), open.getComponent().getClassName());
        // The path is the external files dir, "/Call Recorder/", the direction, the date, and REC_
        // with the time's colons removed: 10:00:00 gives REC_100000.
        assertEquals(dir + "/Call Recorder/incoming/2024-01-01/REC_100000.mp3", open.getStringExtra("path"));
        assertEquals("Ann", open.getStringExtra("contact_name"));
        assertEquals("111", open.getStringExtra("contact_number"));
        rowView(page(main, 1, OutgoingCallsFragment.class), 0).findViewById(R.id.rel_rec).performClick();
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(dir + "/Call Recorder/outgoing/2024-02-01/REC_080000.mp3", open.getStringExtra("path"));
        assertEquals("Carl", open.getStringExtra("contact_name"));
        rowView(page(main, 2, FavouriteCallsFragment.class), 0).findViewById(R.id.rel_rec).performClick();
        open = shadowOf(main).getNextStartedActivity();
        // The favourite row opens the same file as its incoming original.
        assertEquals(dir + "/Call Recorder/incoming/2024-01-01/REC_100000.mp3", open.getStringExtra("path"));
        assertEquals("111", open.getStringExtra("contact_number"));
    }

    @Test
    public void popupMenusPutRowsIntoFavouritesAndTakeThemOut() throws InterruptedException {
        row("incomingCalls", "111", "2024-01-01", "10:00:00", "Ann");
        row("outgoingCalls", "444", "2024-02-01", "08:00:00", "Carl");
        ActivityController<DrawerActivity> controller = openMain(true);
        DrawerActivity main = controller.get();
        // The more button opens the row's popup; performIdentifierAction runs add_favourite as if
        // it were picked.
        rowView(page(main, 0, IncomingCallsFragment.class), 0).findViewById(R.id.more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.add_favourite, 0);
        rowView(page(main, 1, OutgoingCallsFragment.class), 0).findViewById(R.id.more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.add_favourite, 0);
        // The favourite page is read only after the activity has paused and resumed.
        controller.pause().resume();
        FavouriteCallsFragment favourite = page(main, 2, FavouriteCallsFragment.class);
        assertEquals(2, list(favourite).getAdapter().getItemCount());
        // The outgoing row's date is newer, so it is listed first.
        assertEquals("Carl", text(rowView(favourite, 0), R.id.name1));
        assertEquals("Ann", text(rowView(favourite, 1), R.id.name1));
        rowView(favourite, 0).findViewById(R.id.rel_rec).performClick();
        // That favourite kept type outgoing, so its file lies under the outgoing folder.
        assertEquals(ctx().getExternalFilesDir(null) + "/Call Recorder/outgoing/2024-02-01/REC_080000.mp3",
                shadowOf(main).getNextStartedActivity().getStringExtra("path"));
        // Ann is taken out while a search shows her alone; clearing the search brings only Carl back.
        search(searchView(main), "ann", new int[]{1}, favourite);
        // Row 0 of the filtered list is the one match, so its popup removes it.
        rowView(favourite, 0).findViewById(R.id.more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.remove_favourite, 0);
        search(searchView(main), "", new int[]{1}, favourite);
        assertEquals("Carl", text(rowView(favourite, 0), R.id.name1));
        // Only the outgoing favourite is left in the table, still typed outgoing.
        try (CallDatabaseHelper helper = new CallDatabaseHelper(ctx());
             Cursor left = helper.getReadableDatabase().rawQuery("SELECT number, type FROM favouriteCalls", null)) {
            left.moveToFirst();
            assertEquals(1, left.getCount());
            assertEquals("444", left.getString(0));
            assertEquals("outgoing", left.getString(1));
        }
    }

    /**
     * Item counts of each page's adapter, in the order the pages are given.
     */
    static int[] counts(Fragment... pages) {
        int[] counts = new int[pages.length];
        for (int i = 0; i < pages.length; i++) {
            counts[i] = list(pages[i]).getAdapter().getItemCount();
        }
        return counts;
    }

    /**
     * Types the query into the toolbar's SearchView; while the filters work on their own thread,
     * runs the main looper until the pages show the expected row counts (5 s at most).
     */
    static void search(SearchView searchView, String query, int[] expected, Fragment... pages) throws InterruptedException {
        // Not submitted: the text change alone drives the filters.
        searchView.setQuery(query, false);
        // 500 rounds of 10 ms give the 5 s limit; the loop ends early once the counts match.
        for (int i = 0; i < 500 && !Arrays.equals(expected, counts(pages)); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // After the limit a mismatch fails here, showing both arrays.
        assertArrayEquals(expected, counts(pages));
    }

    static SearchView searchView(DrawerActivity main) {
        return (SearchView) main.toolBar.getMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void searchFiltersEveryListByNameIgnoringCaseAndClearingRestores() throws Exception {
        // For the query " ANN", the names Ann, JoANNa and Hannah contain ann in some case; Bob,
        // Carl and the null name do not.
        row("incomingCalls", "111", "2024-01-01", "10:00:00", "Ann");
        row("incomingCalls", "222", "2024-01-01", "11:00:00", "Bob");
        row("incomingCalls", "333", "2024-01-01", "12:00:00", null);
        row("incomingCalls", "777", "2024-01-01", "13:00:00", "JoANNa");
        row("outgoingCalls", "444", "2024-02-01", "08:00:00", "Carl");
        row("outgoingCalls", "888", "2024-02-01", "09:00:00", "Hannah");
        row("favouriteCalls", "111", "2024-01-01", "10:00:00", "Ann", "incoming");
        row("favouriteCalls", "444", "2024-02-01", "08:00:00", "Carl", "outgoing");
        DrawerActivity main = openMain(true).get();
        // Ending on the middle page keeps all three pages' lists alive.
        IncomingCallsFragment incoming = page(main, 0, IncomingCallsFragment.class);
        FavouriteCallsFragment favourite = page(main, 2, FavouriteCallsFragment.class);
        OutgoingCallsFragment outgoing = page(main, 1, OutgoingCallsFragment.class);
        // The leading space does not stop Ann from matching and case is ignored, so the counts are
        // incoming 2, outgoing 1, favourite 1.
        search(searchView(main), " ANN", new int[]{2, 1, 1}, incoming, outgoing, favourite);
        // JoANNa at 13:00:00 is first in the filtered list and so heads its date.
        assertEquals("JoANNa", text(rowView(incoming, 0), R.id.name1));
        assertEquals("2024-01-01", text(rowView(incoming, 0), R.id.date1));
        assertEquals("Ann", text(rowView(incoming, 1), R.id.name1));
        assertEquals("Hannah", text(rowView(outgoing, 0), R.id.name1));
        assertEquals("Ann", text(rowView(favourite, 0), R.id.name1));
        // Clearing restores every row: 4, 2 and 2.
        search(searchView(main), "", new int[]{4, 2, 2}, incoming, outgoing, favourite);
        // Row 1 is the unnamed 12:00:00 call, between 13:00:00 and 11:00:00.
        assertEquals("private number", text(rowView(incoming, 1), R.id.name1));

        // A pass that starts while an earlier one is still being published leaves that one's rows.
        RecordListAdapter.RecordFilter filter = (RecordListAdapter.RecordFilter) incoming.adapter.getFilter();
        // Calling the filter's methods directly on the test thread fixes the order: bob is
        // computed, ann is started, then bob's result is published.
        var bob = filter.performFiltering("bob");
        filter.performFiltering("ann");
        filter.publishResults("bob", bob);
        // A single row is shown, bob's, although the ann pass began after it.
        assertEquals(1, incoming.adapter.getItemCount());
        assertEquals("Bob", ((CallRecord) incoming.adapter.items.get(0)).name);
    }
}
