/*
 * Drives the lock screens under Robolectric: the locker's pattern and PIN buttons, each set-up
 * with its confirm step, the later unlock checks, and switching the lock type from settings. The
 * helpers draw and enter turn dot ids and digit strings into touch events and key clicks, and next
 * reads the class name of the screen an activity started. Results are checked where they are kept:
 * Paper's "pattern_code" for the pattern, the "MyPreferences" and "pinlocker" preferences for the
 * PIN, and "lock" in "settings_pref" for which lock is active. The splash and settings screens
 * come from MainScreensTest and SettingsTest helpers.
 */
package com.lornerex.autocallrecorder.activity;

import static com.lornerex.autocallrecorder.activity.MainScreensTest.afterSplash;
import static com.lornerex.autocallrecorder.activity.SettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.lornerex.autocallrecorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;

import io.paperdb.Paper;

/** The locker's choices, pattern and PIN set-up and unlock, and their change from settings. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * The application context, used both to open Paper's storage and to read the preferences files
     * the screens write.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every test starts with no pattern stored in Paper.
     */
    @Before
    public void noStoredPattern() {
        // Paper must be initialised with a context before Paper.book() can be used.
        Paper.init(ctx);
        // Clearing the default book makes "pattern_code" read null; the settings test checks that
        // null after a single drawing.
        Paper.book().destroy();
    }

    /** Drags a finger across the given dots (ids 0-8, each a neighbour of the last) and lifts it. */
    static void draw(PatternLockView view, int... dots) {
        // Splitting width and height into sixths puts the 3x3 dot centres at odd sixths. For dot
        // 5: column 5 % 3 = 2 and row 5 / 3 = 1, so x = 5w and y = 3h, which is the right dot of
        // the middle row.
        float w = view.getWidth() / 6f, h = view.getHeight() / 6f;
        for (int i = 0; i < dots.length; i++) {
            // The first dot starts the gesture with ACTION_DOWN, and each later dot extends it
            // with ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (2 * (dots[i] % 3) + 1) * w, (2 * (dots[i] / 3) + 1) * h, 0));
        }
        // The lift at 0,0 ends the gesture; the dots were already collected by the moves before
        // it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Presses the digit keys, then lets the screens' delayed steps run. */
    static void enter(PinLockView view, String pin) {
        for (char digit : pin.toCharArray()) {
            // A fresh list for each digit, so index 0 is always this digit's key and not one left
            // from an earlier digit.
            ArrayList<View> keys = new ArrayList<>();
            view.findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_TEXT);
            // If no view shows the digit, get(0) throws IndexOutOfBoundsException and the test
            // fails there.
            keys.get(0).performClick();
        }
        // Advances the main looper by 2000 ms after the last key is pressed.
        MainScreensTest.idle(2000);
    }

    static String next(Activity screen) {
        // Robolectric removes the intent from the queue as it is read, so each call returns the
        // next start. With nothing started it throws NullPointerException, which is why the tests
        // use assertNull directly for that case.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    String lockType() {
        // With a null default, a null result means no lock type has been saved.
        return ctx.getSharedPreferences("settings_pref", 0).getString("lock", null);
    }

    @Test
    public void patternIsSetUpFromTheLockerThenUnlocks() {
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        // The locker's pattern button starts the set-up screen, and open checks that the intent
        // targets PatternLockActivity1.
        locker.findViewById(R.id.moveToPatternActivity).performClick();
        PatternLockActivity1 setUp = open(shadowOf(locker).getNextStartedActivity(), PatternLockActivity1.class);
        // The first drawing is held as the candidate, and the toast asks for it to be drawn again.
        draw(setUp.patternLockView, 0, 1, 2, 5);
        assertEquals("Draw Again", ShadowToast.getTextOfLatestToast());
        // A different second drawing is refused, and set-up keeps waiting for a match.
        draw(setUp.patternLockView, 0, 3, 6);
        assertEquals("Not Match, Draw Again", ShadowToast.getTextOfLatestToast());
        draw(setUp.patternLockView, 0, 1, 2, 5);
        // The stored code is the dot ids joined in order: 0, 1, 2, 5 becomes "0125".
        assertEquals("0125", Paper.book().read("pattern_code"));
        assertEquals("pattern", lockType());
        assertEquals(DrawerActivity.class.getName(), next(setUp));

        // A new PatternLockActivity1, built without the set-up intent, now checks drawings against
        // the stored code.
        PatternLockActivity1 unlock = Robolectric.buildActivity(PatternLockActivity1.class).setup().get();
        draw(unlock.patternLockView, 0, 3, 6);
        assertEquals("Auth Failed", ShadowToast.getTextOfLatestToast());
        // A failed check starts no screen.
        assertNull(shadowOf(unlock).getNextStartedActivity());
        draw(unlock.patternLockView, 0, 1, 2, 5);
        assertEquals("Auth Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawerActivity.class.getName(), next(unlock));
    }

    @Test
    public void pinIsSetUpFromTheLockerThenChecked() {
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        // The locker's PIN button opens PinLockViewActivity1 in set-up mode.
        locker.findViewById(R.id.moveToPinLockActivity).performClick();
        PinLockViewActivity1 setUp = open(shadowOf(locker).getNextStartedActivity(), PinLockViewActivity1.class);
        enter(setUp.pinLockView, "1234");
        assertEquals("Confirm your pin", ShadowToast.getTextOfLatestToast());
        enter(setUp.pinLockView, "9999");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        enter(setUp.pinLockView, "1234");
        // A confirmed PIN is written to three places: the digits, a "pinlocker" flag, and "pin" as
        // the lock type.
        assertEquals("1234", ctx.getSharedPreferences("MyPreferences", 0).getString("pin_code", null));
        assertTrue(ctx.getSharedPreferences("pinlocker", 0).getBoolean("pinlocker", false));
        assertEquals("pin", lockType());
        assertEquals(DrawerActivity.class.getName(), next(setUp));

        PinLockViewActivity1 check = Robolectric.buildActivity(PinLockViewActivity1.class).setup().get();
        // Once a PIN is stored, a new PinLockViewActivity1 checks entries; a wrong one shows a
        // toast and starts nothing.
        enter(check.pinLockView, "0000");
        assertEquals("Password Wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        enter(check.pinLockView, "1234");
        assertEquals(DrawerActivity.class.getName(), next(check));

        // Back once only warns; the second press leaves.
        locker.onBackPressed();
        // The first back press only warns and leaves the locker open.
        assertEquals("Back Press Again To Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(locker.isFinishing());
        locker.onBackPressed();
        assertTrue(locker.isFinishing());
    }

    @Test
    public void settingsChangeThePinThenThePatternWithTwoDrawings() {
        SettingActivity s = SettingsTest.settings();
        // Choosing the PIN radio finishes settings and opens PinLockViewActivity2 to enter a new
        // PIN.
        s.pinRadio.performClick();
        assertTrue(s.isFinishing());
        PinLockViewActivity2 pin = open(shadowOf(s).getNextStartedActivity(), PinLockViewActivity2.class);
        enter(pin.pinLockView, "4321");
        // A mismatched confirmation is refused, and the first entry, 4321, stays pending.
        enter(pin.pinLockView, "1111");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        enter(pin.pinLockView, "4321");
        assertEquals("4321", ctx.getSharedPreferences("MyPreferences", 0).getString("pin_code", null));
        assertEquals("pin", lockType());
        assertEquals(DrawerActivity.class.getName(), next(pin));
        // A new PIN entered once and left unconfirmed keeps the one set.
        SettingActivity change = Robolectric.buildActivity(SettingActivity.class).setup().get();
        change.pinRadio.performClick();
        PinLockViewActivity2 left = open(shadowOf(change).getNextStartedActivity(), PinLockViewActivity2.class);
        enter(left.pinLockView, "5555");
        // Backing out after one entry goes to the main screen without saving 5555.
        left.onBackPressed();
        assertEquals(DrawerActivity.class.getName(), next(left));
        // With "pin" stored, the splash opens the PIN check, and the earlier PIN 4321 still
        // matches.
        PinLockViewActivity1 asked = open(afterSplash(), PinLockViewActivity1.class);
        enter(asked.pinLockView, "4321");
        assertEquals("Password Matched", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawerActivity.class.getName(), next(asked));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The radios show the saved lock type, with PIN checked and pattern not.
        assertTrue(again.pinRadio.isChecked() && !again.patternRadio.isChecked());
        again.patternRadio.performClick();
        PatternLockActivity2 pattern = open(shadowOf(again).getNextStartedActivity(), PatternLockActivity2.class);
        // One drawing stores nothing and opens nothing while it waits for the confirming drawing.
        draw(pattern.patternLockView, 0, 1, 2);
        assertNull(Paper.book().read("pattern_code"));
        assertNull(shadowOf(pattern).getNextStartedActivity());
        draw(pattern.patternLockView, 0, 3, 6);
        assertEquals("Not Match, Draw Again", ShadowToast.getTextOfLatestToast());
        draw(pattern.patternLockView, 0, 1, 2);
        assertEquals("012", Paper.book().read("pattern_code"));
        assertEquals("pattern", lockType());
        // Unlike the locker's set-up, this one returns to settings, and it starts exactly one
        // screen.
        assertEquals(SettingActivity.class.getName(), next(pattern));
        assertNull(shadowOf(pattern).getNextStartedActivity());
        pattern.onBackPressed();
        // Back from this screen opens the main screen.
        assertEquals(DrawerActivity.class.getName(), next(pattern));
        // With "pattern" stored, the splash now opens the pattern check, and the new pattern "012"
        // unlocks it.
        PatternLockActivity1 drawn = open(afterSplash(), PatternLockActivity1.class);
        draw(drawn.patternLockView, 0, 1, 2);
        assertEquals("Auth Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawerActivity.class.getName(), next(drawn));
    }
}
