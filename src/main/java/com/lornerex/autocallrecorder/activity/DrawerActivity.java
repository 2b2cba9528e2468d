/*
 * Hosts the main screen: a toolbar with search and three tabs (Incoming, Outgoing, Favorite) paged
 * by MainPagerAdapter, with view1 to view3 as the selected-tab markers. On the first launch
 * onCreate shows a disclaimer dialog. On later launches it asks for runtime permissions under
 * request code 200, then for role or overlay access under codes 5 and 7. Those results schedule
 * PermissionGrantedTask or DrawerTask on the main looper. Each change to the toolbar search text
 * is passed to every SearchListener registered through addSearchListener, and the pager is also
 * published in the static mainPager field.
 */
package com.lornerex.autocallrecorder.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.AllowPermissionListener;
import com.lornerex.autocallrecorder.calls.CloseAppListener;
import com.lornerex.autocallrecorder.calls.DisclaimerAcceptListener;
import com.lornerex.autocallrecorder.calls.DrawerTask;
import com.lornerex.autocallrecorder.calls.FragmentListener;
import com.lornerex.autocallrecorder.calls.MainPagerAdapter;
import com.lornerex.autocallrecorder.calls.PermissionGrantedTask;
import com.lornerex.autocallrecorder.calls.RoleIntentHelper;
import com.lornerex.autocallrecorder.calls.SearchListener;
import com.lornerex.autocallrecorder.calls.SearchMenuItemListener;
import com.lornerex.autocallrecorder.calls.ShareSpeakerTask;
import com.lornerex.autocallrecorder.calls.SpeakerDialogListener;
import com.lornerex.autocallrecorder.calls.TabSelectedListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("WrongConstant")
public class DrawerActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, FragmentListener {
    public Toolbar toolBar;
    /**
     * Static copy of viewPager, set in onCreate. It points at the pager of the most recently
     * created instance and is null before any instance has run onCreate.
     */
    public static ViewPager mainPager;
    /**
     * Marker views under the tabs, in tab order; selectTab makes one of them visible for positions
     * 0 to 2.
     */
    public View incomingView, outgoingView, favouriteView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    public int selectedTab = 0;
    /**
     * Filters told of each query change, in registration order. A listener must not add or remove
     * itself inside applySearchFilter, because the for-each loop in onQueryTextChange would then
     * throw ConcurrentModificationException. Adding the same listener twice makes it run twice.
     */
    public final ArrayList<SearchListener> queryListeners = new ArrayList<>();
    /**
     * Shared by all dialogs this activity builds; each dialog method replaces it with a fresh
     * builder.
     */
    public AlertDialog.Builder dialogBuilder;


    @Override
    public final void removeSearchListener(SearchListener searchListener) {
        // ArrayList.remove drops only the first matching entry and does nothing if the listener
        // was never added.
        queryListeners.remove(searchListener);
    }

    @Override
    public final void addSearchListener(SearchListener searchListener) {
        queryListeners.add(searchListener);
    }

    public void closeDrawer(View view) {
    }

    /**
     * Starts the request under code 200, whose answer arrives later in onRequestPermissionsResult.
     * The method does not wait for that answer and returns true in every case.
     */
    public final Boolean requestAppPermissions() {
        String[] PERMISSIONS = {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_NUMBERS,
        };

        // Below Android 6.0 permissions are granted at install, so no request is made.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, 200);
        }
        return true;
    }


    public final void requestOverlayPermission() {
        // On Android 10 and later the role request intent from RoleIntentHelper is started under
        // code 5, and the overlay check waits for its result. On 6.0 to 9 the overlay settings
        // screen opens directly under code 7, but only while overlay drawing is not yet allowed.
        // If it is already allowed, nothing is started and no DrawerTask is scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);

            Intent roleRequestIntent = RoleIntentHelper.createRoleRequest(roleManager);

            startActivityForResult(roleRequestIntent, 5);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 7);
        }
    }

    /**
     * The dialog cannot be closed by back or an outside tap. The permission button gets a
     * SpeakerDialogListener holding this activity and the dialog.
     */
    public final void showSpeakerDialog() {
        dialogBuilder = new AlertDialog.Builder(this);

        View layoutView = getLayoutInflater().inflate(R.layout.speaker_dailoge, null);

        dialogBuilder.setView(layoutView);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        dialog.show();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        Button accept = layoutView.findViewById(R.id.permission);
        accept.setOnClickListener(new SpeakerDialogListener(this, dialog));
    }

    public void onSpeakerDialogClick(View view) {
    }

    /**
     * Moves the pager to the tab's page, then shows that position's marker view, hides the other
     * two and sets the tab's highlighted icon. For example, position 1 shows view2, hides view1
     * and view3 and sets outgoing_on. Any other position only moves the pager. The loading bar is
     * hidden in every case.
     */
    public final void selectTab(TabLayout.Tab tab, ProgressBar loading) {
        viewPager.setCurrentItem(tab.getPosition());
        int tabPosition = tab.getPosition();
        if (tabPosition == 0) {
            incomingView.setVisibility(View.VISIBLE);
            outgoingView.setVisibility(View.INVISIBLE);
            favouriteView.setVisibility(View.INVISIBLE);

            tab.setIcon(R.drawable.incoming_on);
            tabLayout.selectTab(tab, true);
        } else if (tabPosition == 1) {
            outgoingView.setVisibility(View.VISIBLE);
            incomingView.setVisibility(View.INVISIBLE);
            favouriteView.setVisibility(View.INVISIBLE);

            tab.setIcon(R.drawable.outgoing_on);
            tabLayout.selectTab(tab, true);

        } else if (tabPosition == 2) {
            favouriteView.setVisibility(View.VISIBLE);
            incomingView.setVisibility(View.INVISIBLE);
            outgoingView.setVisibility(View.INVISIBLE);

            tab.setIcon(R.drawable.favourite_onn);
            tabLayout.selectTab(tab, true);
        }
        loading.setVisibility(View.GONE);
    }

    public void onCloseAppClick(View view) {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity.
        finishAffinity();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // resultCode is not checked, so a cancelled request takes the same path as an accepted
        // one.
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 answers the role request. On 6.0 and later the overlay permission is then
        // checked: if it is still missing, the settings screen opens under code 7; otherwise
        // DrawerTask runs after 500 ms.
        if (requestCode == 5) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                new Handler(Looper.myLooper()).postDelayed(new DrawerTask(this), 500);
            } else {
                if (!Settings.canDrawOverlays(this)) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 7);
                } else {
                    new Handler(Looper.myLooper()).postDelayed(new DrawerTask(this), 500);
                }
            }
        } else if (requestCode == 7) {
            // Code 7 returns from the overlay settings screen, and DrawerTask runs after 500 ms
            // whether or not drawing over apps was allowed.
            new Handler(Looper.myLooper()).postDelayed(new DrawerTask(this), 500);
        } else if (requestCode == 10) {
            // For code 10, ShareSpeakerTask runs after 500 ms and shareSpeakerState is saved as
            // true in settings_pref for any result.
            new Handler(Looper.myLooper()).postDelayed(new ShareSpeakerTask(this), 500);
            SharedPreferences sharedPreferences = getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("shareSpeakerState", true);
            editor.apply();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does not leave this screen. It opens RateUs on top, and this activity stays in the
        // stack beneath it.
        startActivity(new Intent(this, RateUs.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.app_name));
            // The home button is shown as Up, but onOptionsItemSelected sends it to
            // SettingActivity.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.show();
        }

        incomingView = findViewById(R.id.view1);
        outgoingView = findViewById(R.id.view2);
        favouriteView = findViewById(R.id.view3);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        mainPager = viewPager;
        final ProgressBar loading = findViewById(R.id.loading);


        TabLayout.Tab incomingTab = tabLayout.newTab();
        incomingTab.setText("Incoming");
        incomingTab.setIcon(R.drawable.incoming_off);
        tabLayout.addTab(incomingTab);

        TabLayout.Tab outgoingTab = tabLayout.newTab();
        outgoingTab.setText("Outgoing");
        outgoingTab.setIcon(R.drawable.outgoing_off);
        tabLayout.addTab(outgoingTab);

        TabLayout.Tab favouriteTab = tabLayout.newTab();
        favouriteTab.setText("Favorite");
        favouriteTab.setIcon(R.drawable.favourite_offf);
        tabLayout.addTab(favouriteTab);



        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);


        // Swipes move the tab selection through TabLayoutOnPageChangeListener. Tab taps go to
        // TabSelectedListener, which is given this activity and the loading bar that selectTab
        // hides.
        TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);
        TabSelectedListener tabSelectedListener = new TabSelectedListener(this, loading);
        this.tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // The disclaimer flag is saved as true as soon as the dialog is shown, so later launches
        // go straight to the permission requests whether or not accept was pressed. The first
        // launch requests no permissions here.
        boolean disclaimerState = getSharedPreferences("settings_pref", Context.MODE_PRIVATE).getBoolean("disclaimer", false);
        if (!disclaimerState) {
            dialogBuilder = new AlertDialog.Builder(this);

            View layoutView = getLayoutInflater().inflate(R.layout.disclaimer_dialoge, null);

            dialogBuilder.setView(layoutView);

            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            dialog.show();

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);


            Button accept = layoutView.findViewById(R.id.accept);
            accept.setOnClickListener(new DisclaimerAcceptListener(this, dialog));
            SharedPreferences sharedPreferences = getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("disclaimer", true);
            editor.apply();
        } else {
            // requestAppPermissions returns true, so the overlay or role request starts right
            // behind the permission prompt rather than after its answer.
            Boolean isPermissionsGranted = requestAppPermissions();
            if (isPermissionsGranted) {
                requestOverlayPermission();
            } else {
                requestAppPermissions();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // The search item gets a SearchView built on the action bar's themed context so it follows
        // the toolbar's styling. The collapse flag lets it expand over the bar when tapped.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setOnMenuItemClickListener(new SearchMenuItemListener(this));

        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if no support action bar exists; onCreate sets one from
        // toolBar.
        Objects.requireNonNull(actionBar);
        SearchView searchView = new SearchView(actionBar.getThemedContext());
        searchView.setQueryHint("Search");
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchItem.setActionView(searchView);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling with the
        // searchable info set in onCreateOptionsMenu. Filtering happens as the text changes.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newQuery) {
        // An empty string reaches the listeners like any other text. Returning true marks the
        // change as handled.
        for (SearchListener queryListener : queryListeners) {
            queryListener.applySearchFilter(newQuery);
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            try {
                // Only READ_CONTACTS, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO and READ_PHONE_STATE
                // are checked. A denial below Q shows a blocking dialog.
                // From Q onward a denial is handled the same as a grant.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED
                        || grantResults[2] != PackageManager.PERMISSION_GRANTED || grantResults[3] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        dialogBuilder = new AlertDialog.Builder(this);

                        View layoutView = getLayoutInflater().inflate(R.layout.reject_permission_dialoge, null);

                        dialogBuilder.setView(layoutView);

                        AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                        dialog.show();

                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);


                        Button allow = layoutView.findViewById(R.id.allow);
                        allow.setOnClickListener(new AllowPermissionListener(this, dialog));

                        Button closeApp = layoutView.findViewById(R.id.closeAppp);
                        closeApp.setOnClickListener(new CloseAppListener(this));
                    } else {
                        new Handler(Looper.myLooper()).postDelayed(new PermissionGrantedTask(this), 250);
                    }
                } else {
                    new Handler(Looper.myLooper()).postDelayed(new PermissionGrantedTask(this), 250);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // An interrupted request delivers empty arrays, so reading index 0 throws here.
                // The error is only logged, and no follow-up task is scheduled.
                e.printStackTrace();
            }
        } else {
            // Any other request code makes the full permission request again under code 200.
            requestAppPermissions();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
