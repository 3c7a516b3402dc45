/*
 * Main screen hosting a navigation drawer whose menu swaps the fragment in the frame layout,
 * logging an analytics event for each known item. onCreate records the screen size and bumps the
 * stored launch counter. It opens RemindersFragment when a pill notification has set the shared
 * flag, which it then clears, and WeekByWeekFragment otherwise, and it schedules activation once a
 * due date exists. Back presses close the drawer first and may then be consumed by the rate
 * dialog, whose timing depends on that launch counter. showTutorialAt places a tap-target tutorial
 * at a screen point and stores its completion.
 */
package com.fenrenex.UI.Controller;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;

import com.fenrenex.Infrastructure.CoreLib;
import com.fenrenex.R;
import com.fenrenex.UI.Controller.Fragments.Intro.DueDateFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.ip;
import unnamed.ir;
import unnamed.RequestKeys;
import unnamed.ScreenSize;
import unnamed.BabyGenderFragment;
import unnamed.BabyNamesFragment;
import unnamed.BloodTypeFragment;
import unnamed.ContractionsFragment;
import unnamed.EyeColorFragment;
import unnamed.KickCounterFragment;
import unnamed.RateDialog;
import unnamed.RemindersFragment;
import unnamed.BabyGearFragment;
import unnamed.MaternityBagFragment;
import unnamed.WeekByWeekFragment;
import unnamed.ZodiacFragment;
import unnamed.ActivationScheduler;
import unnamed.Analytics;
import unnamed.ScreenUtils;
import unnamed.zi;
import unnamed.zj;

public class HomeActivity extends ir {

    public static String testChannelId = "test_channel_01";

    private FirebaseAnalytics analytics;

    // UI element
    private DrawerLayout       drawerLayout;
    private NavigationView     navigationView;
    private Toolbar            toolbar;
    private CoordinatorLayout coordinatorLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coroordinatorLayout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Copied into ScreenSize's static fields so other code can read the window-manager display
        // size without a Context.
        ScreenSize.width = displayMetrics.widthPixels;
        ScreenSize.height = displayMetrics.heightPixels;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a( toolbar );

        ip mActionBar = g();
        mActionBar.a(true);

        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

        // Find UI elements for later use
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        setupNavigation(navigationView);

        // Add menu icon
        ip actionBar = g();
        actionBar.a(R.drawable.ic_menu);
        actionBar.a(true);

        // Counts every onCreate, so recreating the activity also adds a launch;
        // maybeShowRateDialog reads this counter and RateActivity resets it.
        long launches = CoreLib.preferences.getLong( RequestKeys.KEY_NUMBER_OF_APP_LAUNCHES, (long) 0 );
        launches = launches + 1;

        CoreLib.preferences.putLong( RequestKeys.KEY_NUMBER_OF_APP_LAUNCHES, launches );

        Class fragmentClass = WeekByWeekFragment.class;
        // Set by PillNotificationReceiver when it posts and cleared right below, so only the first
        // creation after a pill notification opens reminders.
        if( CoreLib.preferences.getBoolean( "run activity from notification on widget" )) {
            fragmentClass = RemindersFragment.class;
        }
        CoreLib.preferences.putBoolean( "run activity from notification on widget", false );

        Fragment fragment = null;
        // newInstance needs a public no-argument constructor; if it fails, the stack trace is
        // printed and fragment stays null.
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Insert initial fragment
        f()
                .a()
                .b( R.id.frameLayout, fragment )
                .c();

        drawerLayout.b();

        onFirstLaunch();

        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Schedules activation at most once while the marker persists: only with a nonzero due date
     * and while the scheduled marker is still 0. The value stored afterwards only needs to be
     * nonzero to stop later runs.
     */
    private void onFirstLaunch() {

        long dueDate = CoreLib.preferences.getLong( RequestKeys.KEY_DUE_DATE, (long) 0 );

        if( dueDate != 0 ) {
            long wasActivationScheduled = CoreLib.preferences.getLong( RequestKeys.KEY_IS_ACTIVATION_SCHEDULED, (long) 0 );
            if( wasActivationScheduled == 0 ) {
                ActivationScheduler activationManager = new ActivationScheduler();
                activationManager.schedule();

                CoreLib.preferences.putLong( RequestKeys.KEY_IS_ACTIVATION_SCHEDULED, (long) (403938) );
            }
        }
    }

    /**
     * Decides whether a back press becomes a rate prompt. It tests the stored counter plus one,
     * which is not saved back. After the fourth onCreate the counter is 4 and the test value is 5,
     * and 5 % 5 == 0 shows the dialog. After "remind later", RateActivity resets the counter to 0,
     * and the every-tenth test fires once the stored count reaches 9. Returns true only when the
     * dialog was shown.
     */
    private boolean maybeShowRateDialog() {
        boolean bShowRateDialog = false;
        boolean bRateDisabled = CoreLib.preferences.getBoolean( RequestKeys.KEY_RATE_DISABLED );
        // Once rating is disabled through "no thanks", everything is skipped and false is
        // returned.
        if (bRateDisabled == false) {
            long launches = CoreLib.preferences.getLong( RequestKeys.KEY_NUMBER_OF_APP_LAUNCHES, (long) 0 );
            launches = launches + 1;

            RateDialog rateDialog = new RateDialog(this);
            boolean bShowRemindLater = CoreLib.preferences.getBoolean( RequestKeys.KEY_RATE_LATER);
            if (bShowRemindLater) {
                if (launches % 10 == 0) {
                    rateDialog.show();
                    bShowRateDialog = true;
                }
            } else {
                if (launches % 5 == 0) {
                    rateDialog.show();
                    bShowRateDialog = true;
                }
            }
        }

        return bShowRateDialog;
    }

    /**
     * android.R.id.home is the toolbar's navigation icon, here the menu icon set in onCreate. It
     * is handed to the drawer layout and reported as handled, while other items go to the
     * superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean bHandled = false;

        //Checking if the desired item was selected
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.e(Gravity.START);
                bHandled = true;
                break;
            default:
                bHandled = super.onOptionsItemSelected(item);
        }

        return bHandled;
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Helper method to setup navigation with an NavigationView.
     * @param navigationView specified view
     */
    private void setupNavigation(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                selectMenuItem(menuItem);
                return true;
            }
        });
    }

    /**
     * Helper method to setup toolbar item and insert a selected fragment.
     * @param menuItem is selected item
     */
    public void selectMenuItem(MenuItem menuItem) {
        // Must be assigned on every branch to satisfy Java's definite-assignment rule, which is
        // why the feedback and rate-us cases set a class they never instantiate.
        Class fragmentClass;
        boolean bChangeFragment = true;

        switch (menuItem.getItemId()) {
            case R.id.menuScreenBabyGear :
                Analytics.logEvent("MENU Gear");
                fragmentClass = BabyGearFragment.class;
                break;
            case R.id.menuScreenBabyGender :
                Analytics.logEvent("MENU Baby Gender");
                fragmentClass = BabyGenderFragment.class;
                break;
            case R.id.menuScreenBabyNames :
                Analytics.logEvent("MENU BabyName");
                fragmentClass = BabyNamesFragment.class;
                break;
            case R.id.menuScreenBloodType :
                Analytics.logEvent("MENU Blood");
                fragmentClass = BloodTypeFragment.class;
                break;
            case R.id.menuScreenContractions :
                Analytics.logEvent("Menu Contraction");
                fragmentClass = ContractionsFragment.class;
                break;
            case R.id.menuScreenDueDate :
                Analytics.logEvent("MENU DueDate");
                fragmentClass = DueDateFragment.class;
                break;
            case R.id.menuScreenEyeColor :
                Analytics.logEvent("MENU Eye Color");
                fragmentClass = EyeColorFragment.class;
                break;
            case R.id.menuScreenFeedback :{
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the body
                // is prefilled with the device manufacturer, model and SDK level.
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "feedback@app.example", null));
                i.putExtra(Intent.EXTRA_SUBJECT, "What could be improved in the Fetal Pregnancy Tracker?");
                i.putExtra(Intent.EXTRA_TEXT, Build.MANUFACTURER + " " + Build.MODEL + "\n android: " + Build.VERSION.SDK_INT);
                startActivity(Intent.createChooser(i, "Send email..."));
                Analytics.logEvent("MENU Feedback");
                bChangeFragment = false;
                fragmentClass = RemindersFragment.class;
                break;
            }
            case R.id.menuScreenKickCounter :
                Analytics.logEvent("MENU KickCounter");
                fragmentClass = KickCounterFragment.class;
                break;
            case R.id.menuScreenMaternityBag :
                Analytics.logEvent("MENU Maternity");
                fragmentClass = MaternityBagFragment.class;
                break;
            case R.id.menuScreenRateUs : {
                // Opens the store app by package through a market: URI; like feedback, it leaves
                // the current fragment in place.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenrenex"));
                startActivity(intent);
                Analytics.logEvent("MENU RateUs");
                bChangeFragment = false;
                fragmentClass = RemindersFragment.class;
                break;
            }
            case R.id.menuScreenReminders :
                Analytics.logEvent("MENU Reminder");
                fragmentClass = RemindersFragment.class;
                break;
            case R.id.menuScreenWeekByWeek :
                Analytics.logEvent("MENU WeekByWeek");
                fragmentClass = WeekByWeekFragment.class;
                break;
            case R.id.menuScreenZodiacCalculator :
                Analytics.logEvent("MENU Zodiac");
                fragmentClass = ZodiacFragment.class;
                break;
            default :
                fragmentClass = WeekByWeekFragment.class;
                break;
        }

        if (bChangeFragment) {

            // Same reflective creation as in onCreate: a failure prints the stack trace and leaves
            // fragment null.
            Fragment fragment = null;
            try {
                fragment = (Fragment) fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Insert the fragment by replacing any existing fragment
            f()
                    .a()
                    .b(R.id.frameLayout, fragment)
                    .a( fragmentClass.getSimpleName() )

                    .c();
        }

        // Highlight the selected item, update the title, and close the drawer
        menuItem.setChecked(true);
        // Runs for every item, the external feedback and rate-us actions included.
        setTitle(menuItem.getTitle());
        drawerLayout.b();
    }

    /**
     * Order matters: an open drawer takes the press first, then the rate dialog, and only if
     * neither acts does the superclass's back handling run.
     */
    @Override public void onBackPressed() {

        // Close drawer when back button is pressed
        if (drawerLayout.g(Gravity.START))
            drawerLayout.f(Gravity.START);
        else
        if (!maybeShowRateDialog())
            super.onBackPressed();
    }

    /**
     * Mutates the caller's Point in place: y grows by twice the absolute content-top offset plus
     * ScreenUtils.dpToPx(20). For example, before layout the content top is 0 and a 63 px status
     * bar gives an offset of -63, so y 400 becomes 400 + 126 + whatever dpToPx(20) returns.
     */
    public void showTutorialAt( Point p ) {
        int offset = 20;

        p.y = (int)( p.y + ( Math.abs(getContentTopOffset()) + Math.abs(getContentTopOffset() ) + ScreenUtils.dpToPx( offset ) ) );

        // add paddings as we will draw rect to point
        Rect rect = new Rect( p.x, p.y, p.x + 10, p.y + 10 );

        zi target = zi
                .a( rect, "Navigate through weeks", "Just Click & Drag the Circle")
                        .a(R.color.secondary_color)
                        .a(0.7f)
                        .b(R.color.white)
                        .f( 25 )
                        .d(R.color.secondary_text)
                        .g( 25 )
                        .e(R.color.secondary_text)
                        .c( R.color.secondary_text )
                        .a(Typeface.SANS_SERIF)
                        .h(R.color.secondary_color)
                        .b( true )
                        .c( false )
                        .d( true )
                        .a( true )
                        .i( Gravity.BOTTOM );

        zj.a(this,
                target,
                new zj.a() {
                    @Override
                    public void a(zj tapTargetView) {
                        super.a( tapTargetView );

                        // Stored after the base callback runs, marking the equicircle tutorial
                        // complete in the shared preferences.
                        CoreLib.preferences.putBoolean( RequestKeys.KEY_EQUICIRCLE_TUTORIAL_COMPLETE, true );
                    }
                });
    }

    /**
     * Looks up the platform dimen status_bar_height by name; getIdentifier returns 0 when it is
     * absent, which leaves the height at 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Content view top minus status bar height. This is negative when the content starts at 0, for
     * example before layout or when drawing under the status bar, and showTutorialAt takes its
     * absolute value.
     */
    public int getContentTopOffset() {
        return getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() - getStatusBarHeight();
    }


}
