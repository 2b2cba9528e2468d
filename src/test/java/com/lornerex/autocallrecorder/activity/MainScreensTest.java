/*
 * Drives the app from its launcher intent. launchSplash builds the splash as a launcher starts it,
 * idle advances the main looper, afterSplash takes the intent the splash started after 3 s, and
 * openMain builds the main screen from that intent. The tests check the splash delay and backing
 * out of it, the app-open ad manager's process observer, and the first-launch disclaimer. They
 * also cover the chain of permission, role, overlay and speaker requests and their results, tab
 * and pager sync, back and home navigation, the rate screen's stars and buttons, and the popup
 * layout. LockTest and SettingsTest reuse these static helpers, and shared settings are read
 * through prefs.
 */
package com.lornerex.autocallrecorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.FavouriteCallsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Arrays;

/**
 * The splash, main, rate and popup screens, each reached from the launcher as the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    static SharedPreferences prefs() {
        // The same "settings_pref" file that LockTest.lockType reads for the lock type.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
    }

    /** The splash started as the launcher starts it. */
    public static ActivityController<SplashActivity> launchSplash() {
        Context ctx = RuntimeEnvironment.getApplication();
        // An ACTION_MAIN, CATEGORY_LAUNCHER intent aimed at the splash class, as a launcher would
        // send it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(ctx, SplashActivity.class.getName());
        // setup takes the activity through create, start and resume, so any delayed step the
        // splash posts is already queued.
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    public static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time and moves the clock
        // forward; idle(0) runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher start and the 3 s splash: the screen the splash opens. */
    static Intent afterSplash() {
        // Returns null if the splash started nothing within 3000 ms.
        SplashActivity splash = launchSplash().get();
        idle(3000);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The launcher start, the 3 s splash, then the main screen it opens; disclaimerSeen makes it a later launch. */
    public static ActivityController<DrawerActivity> openMain(boolean disclaimerSeen) {
        if (disclaimerSeen) {
            // commit writes synchronously, so the flag is in place before the main screen reads it
            // during setup. A false argument leaves any stored flag as it is.
            prefs().edit().putBoolean("disclaimer", true).commit();
        }
        return Robolectric.buildActivity(DrawerActivity.class, afterSplash()).setup();
    }

    public static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // not found in the view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int resId(Drawable drawable) {
        // Compares drawables by the resource id they were loaded from, because two loads of one
        // icon are different objects.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void splashOpensMainAfterThreeSecondsAndFinishes() {
        SplashActivity splash = launchSplash().get();
        // The splash layout is the first child of the content frame, and its own first child shows
        // the app name.
        ViewGroup shown = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), ((TextView) shown.getChildAt(0)).getText().toString());
        // Nothing opens at 2000 ms but the main screen opens by 3000 ms, so the delay falls
        // between the two.
        idle(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Back before the three seconds: nothing opens later.
        ActivityController<SplashActivity> left = launchSplash();
        left.get().onBackPressed();
        // Destroying the splash after the back press; 3000 ms later it has still started nothing.
        left.pause().stop().destroy();
        idle(3000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void appOpenManagerObservesProcessAndShowsNothingWhileSdkUninitialized() {
        // Setting up this provider makes ProcessLifecycleOwner follow the activities built below.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int observers = process.getObserverCount();
        ActivityController<SplashActivity> splash = launchSplash();
        // Launching the splash adds exactly one observer to the process lifecycle.
        assertEquals(observers + 1, process.getObserverCount());
        final int[] loadsAndShows = new int[1];
        // Replaces the static ad with one that only counts loadAd and showAd calls.
        ApplovinAppOpenManager.appOpenAd = new MaxAppOpenAd("unit", RuntimeEnvironment.getApplication()) {
            @Override
            public void loadAd() {
                loadsAndShows[0]++;
            }

            @Override
            public void showAd(String placement) {
                loadsAndShows[0]++;
            }
        };
        // The app goes to the background and comes back: a foreground start.
        splash.pause().stop();
        // ProcessLifecycleOwner reports a stop only after a delay, so the looper is advanced
        // before the state is checked.
        idle(1000);
        assertFalse(process.getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        splash.start();
        assertTrue(process.getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        // Coming back to the foreground with the SDK not initialised neither loads nor shows an
        // ad.
        assertEquals(0, loadsAndShows[0]);
        // Nothing is left for later tests: the process goes down again and the ad is dropped.
        splash.pause().stop().destroy();
        idle(1000);
        // Clears the static fields so later tests in the same JVM do not see this ad or context.
        ApplovinAppOpenManager.appOpenAd = null;
        ApplovinAppOpenManager.context = null;
    }

    @Test
    public void firstLaunchShowsDisclaimerOnceThenAcceptRequests() {
        DrawerActivity main = openMain(false).get();
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        // The flag is stored as soon as the disclaimer shows, before it is accepted, and no
        // permission has been asked yet.
        assertTrue(prefs().getBoolean("disclaimer", false));
        assertNull(shadowOf(main).getLastRequestedPermission());

        disclaimer.findViewById(R.id.accept).performClick();
        assertFalse(disclaimer.isShowing());
        // Accepting the disclaimer asks for permissions under code 200, with READ_CONTACTS first,
        // and starts the call-screening role request under code 5.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        ShadowActivity.IntentForResult role = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5, role.requestCode);
        assertEquals(RoleManager.ROLE_CALL_SCREENING, role.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));

        // The next launch shows no disclaimer and makes the requests at once.
        DrawerActivity later = openMain(false).get();
        // The latest dialog is still the old disclaimer, so no new dialog was shown.
        assertSame(disclaimer, ShadowDialog.getLatestDialog());
        assertEquals(200, shadowOf(later).getLastRequestedPermission().requestCode);
    }

    @Test
    public void laterLaunchResultsLeadToSpeakerDialogAndItsSettings() {
        // The below-Q denial branch (reject dialog) needs an older SDK than the one Robolectric has here.
        DrawerActivity main = openMain(true).get();
        ShadowActivity shadow = shadowOf(main);
        // Keeps the asked permissions and the role intent so results can be fed back to them.
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        ShadowActivity.IntentForResult role = shadow.getNextStartedActivityForResult();
        assertEquals(5, role.requestCode);
        View loading = main.findViewById(R.id.loading);

        // From Q on a denial goes on like a grant: PermissionGrantedTask shows the current page.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(200, asked, denied);
        // The loading view is still visible at 200 ms and hidden by 250 ms, after which the first
        // tab shows its "on" icon.
        idle(200);
        assertEquals(View.VISIBLE, loading.getVisibility());
        idle(50);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(R.drawable.incoming_on, resId(main.tabLayout.getTabAt(0).getIcon()));
        // Another request code asks for the permissions again.
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        // A result with any code other than 200, here 1 with no grants, makes a fresh request
        // under code 200.
        main.onRequestPermissionsResult(1, asked, new int[0]);
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertEquals(200, shadow.getLastRequestedPermission().requestCode);

        // The role result asks for the overlay (7); its result shows the speaker dialog after 500 ms.
        shadow.receiveResult(role.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult overlay = shadow.getNextStartedActivityForResult();
        assertEquals(7, overlay.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // Even a cancelled overlay result leads to the speaker dialog after 500 ms.
        shadow.receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        idle(500);
        Dialog speaker = ShadowDialog.getLatestDialog();
        assertTrue(speaker.isShowing());

        speaker.findViewById(R.id.permission).performClick();
        // The dialog's permission button closes it and opens the app's details settings under code
        // 10.
        assertFalse(speaker.isShowing());
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(10, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // "shareSpeakerState" is only set when the settings result arrives, and a cancelled result
        // also sets it.
        assertFalse(prefs().getBoolean("shareSpeakerState", false));
        // Forcing the loading view visible means that seeing it GONE later shows the page was
        // drawn again.
        loading.setVisibility(View.VISIBLE);
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(prefs().getBoolean("shareSpeakerState", false));
        idle(500); // ShareSpeakerTask: the current page is shown again.
        assertEquals(View.GONE, loading.getVisibility());

        // With the overlay already granted the role result goes straight on to the speaker dialog.
        ShadowSettings.setCanDrawOverlays(true);
        // Clearing the queue first means the null below proves no overlay request was started.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(role.intent, Activity.RESULT_OK, null);
        assertNull(shadow.getNextStartedActivityForResult());
        idle(500);
        // A new dialog instance is shown, not the dismissed one.
        assertNotSame(speaker, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tabsSwitchPageIndicatorsAndIcons() {
        DrawerActivity main = openMain(true).get();
        View[] indicators = {main.incomingView, main.outgoingView, main.favouriteView};
        int[] on = {R.drawable.incoming_on, R.drawable.outgoing_on, R.drawable.favourite_onn};
        int[] off = {R.drawable.incoming_off, R.drawable.outgoing_off, R.drawable.favourite_offf};

        main.tabLayout.getTabAt(1).select();
        // idle(0) runs the work the tab selection posted before the pager position is read.
        idle(0);
        assertEquals(1, main.viewPager.getCurrentItem());
        // Swiping the pager selects the tab too.
        main.viewPager.setCurrentItem(2);
        idle(0);
        assertEquals(2, main.tabLayout.getSelectedTabPosition());
        for (int i = 0; i < 3; i++) {
            // Only the selected page's indicator is VISIBLE; the others are INVISIBLE, not GONE.
            // Each tab shows its "on" icon only while selected.
            assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, indicators[i].getVisibility());
            assertEquals(i == 2 ? on[i] : off[i], resId(main.tabLayout.getTabAt(i).getIcon()));
        }
        boolean favouriteShown = false;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Some page that is a FavouriteCallsFragment must be resumed for the third tab to
            // count as shown.
            favouriteShown |= page instanceof FavouriteCallsFragment && page.isResumed();
        }
        assertTrue(favouriteShown);
    }

    @Test
    public void backOpensRateUsAndHomeOpensSettings() {
        DrawerActivity main = openMain(true).get();
        // Back starts RateUs instead of finishing the main screen, and the home menu item opens
        // settings.
        main.onBackPressed();
        assertEquals(RateUs.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateScreenStarsCloseRateExitAndBack() {
        DrawerActivity main = openMain(true).get();
        main.onBackPressed();
        // Built from the very intent the main screen started, so any extras it carries reach
        // RateUs.
        RateUs rate = Robolectric.buildActivity(RateUs.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(0);
        // The native ad fails to load: its placeholder, text and layout are hidden.
        assertEquals(View.GONE, rate.shimmerContainer.getVisibility());
        assertEquals(View.GONE, rate.adsLoadingText.getVisibility());
        assertEquals(View.GONE, rate.adContainer.getVisibility());

        // The ids run lowest star first, in the same order StarTouchListener fills them.
        int[] ids = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.stars5};
        // Touching from the top star down means each step must empty stars filled by the step
        // before. For example, touched = 2 fills star1 to star3 and empties star4 and stars5.
        for (int touched = 4; touched >= 0; touched--) {
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
            // The touch must be consumed, so dispatchTouchEvent returns true.
            assertTrue(rate.findViewById(ids[touched]).dispatchTouchEvent(down));
            for (int i = 0; i < 5; i++) {
                assertEquals(i <= touched ? R.drawable.star_filled : R.drawable.star_empty,
                        resId(((ImageView) rate.findViewById(ids[i])).getDrawable()));
            }
        }

        rate.findViewById(R.id.closerating).performClick();
        // The close button hides the rating container, and the rate button opens the app's store
        // page.
        assertEquals(View.GONE, rate.findViewById(R.id.ratingcontainer).getVisibility());
        rate.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.lornerex.autocallrecorder",
                store.getDataString());
        rate.findViewById(R.id.backSpaceExit).performClick();
        // The back arrow returns to the main screen, and exit finishes the rate screen.
        assertEquals(DrawerActivity.class.getName(),
                shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
        rate.findViewById(R.id.exit).performClick();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void popupShowsItsLayout() {
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class).setup().get();
        View shown = ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
        View layout = popup.getLayoutInflater().inflate(R.layout.activity_popup, null);
        // The shown view is matched to a freshly inflated copy of activity_popup by class and
        // child count, since the two can never be the same object.
        assertEquals(layout.getClass(), shown.getClass());
        assertEquals(((ViewGroup) layout).getChildCount(), ((ViewGroup) shown).getChildCount());
    }
}
