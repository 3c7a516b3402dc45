/*
 * Drives the home screen. On creation it prepares the picture folder and the database, records the
 * display size and schedules a weekly alarm once. It then builds a HomeView whose grid opens one
 * feature screen per tapped position. Four due-date values (date, days left, week and day,
 * trimester) are read from a DueDateRepository and pushed into the view in onCreate, in onResume
 * and when a screen started with request code 1 returns. When no due date is saved yet, onCreate
 * opens the due-date screen first. The options menu sends share, rating and social-page intents,
 * logging most taps as analytics events, and can reopen the due-date screen.
 */
package com.fenrenex.Controller;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Helper.StaticData;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.fenrenex.CoreLib;
import com.fenrenex.Model.IRepository.IDueDateCalculator;
import com.fenrenex.Model.Repository.DueDateRepository;
import com.fenrenex.R;
import com.fenrenex.SSetting;
import com.fenrenex.Util.AlarmManagerHelper;
import com.fenrenex.Util.RateUtil;
import com.fenrenex.Util.SheredPreferenceHelper;
import com.fenrenex.View.HomeView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HomeActivity extends BaseActivity {

    /**
     * Created in onCreate and read again by onResume and onActivityResult, which both rely on
     * onCreate having run first.
     */
    private IDueDateCalculator dueDateRep;
    /**
     * Replaces the layout inflated from R.layout.home as the content view; the due-date fields and
     * the menu grid belong to it.
     */
    private HomeView homeView;
    /**
     * Settings object taken from the CoreLib application in onCreate; the static SSetting fields
     * are written separately.
     */
    private SSetting st;

    /**
     * Logs a Base64 SHA digest of each signing certificate of package "com.fenrenex" under the tag
     * "KeyHash:". A 20-byte digest gives 28 characters plus the newline that Base64.DEFAULT
     * appends. If the package or algorithm is not found, the exception is caught and nothing is
     * logged.
     */
    private void GetHashCode() {

        // Add code to print out the key hash
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.fenrenex",
                    PackageManager.GET_SIGNATURES);
            // Logs one line per signing certificate, so a package signed with several keys
            // produces several hashes.
            for (Signature signature : info.signatures) {
                // A new digest for each signature keeps each hash independent of the ones before
                // it.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String str = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", str);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @Override
    public void onResume() {
        // Runs after onCreate on first start and again each time the screen comes back to the
        // foreground, so values changed on other screens are shown again.
        super.onResume();

        //Update all Due date data

        homeView.SetDueDate(dueDateRep.GetDuedateDate());

        homeView.SetDaysLeft(String.valueOf(dueDateRep.GetDueDateNumOfDaysLeft()));

        homeView.SetCurrentWeek(dueDateRep.GetCurrentWeekAndDay());

        homeView.SetCurrentTrimester(String.valueOf(dueDateRep.GetCurrentTrimester()));

    }

    private void PhotoInit() {

        File sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File pictureFileDir = new File(sdDir, "Fetal");

        // exists() is checked first, so mkdirs() runs only when the folder is missing; a failed
        // mkdirs only shows a toast and leaves pillCaputredImgPath as it was.
        if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
            Toast.makeText(CoreLib.Context(),
                    "Can't create directory to save image.",
                    Toast.LENGTH_LONG).show();
        } else {     // Setting up photo variables.
            // The path ends with the separator, so a file name can be appended directly, e.g.
            // <pictures dir>/Fetal/ followed by the image name.
            String filename = pictureFileDir.getPath() + File.separator;
            // Kept in a static field, so other screens can read it without a reference to this
            // activity.
            SSetting.pillCaputredImgPath = filename;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        // The title text is wrapped in an HTML font tag so Html.fromHtml renders it in white.
        getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + getResources().getString(R.string.title_home) + "</font>"));
        new AQuery(this);

        // Runs on every creation of the home screen, so the image path is set before any feature
        // screen is opened.
        PhotoInit(); // PHOTO           

        //*****************************************
        //Init DB
        SSetting sett = new SSetting(this);
        // The database is initialized before the DueDateRepository below is created and queried.
        sett.InitializeDB();


        //*****************************************
        //Check if due date enterd        
        long dueDate = SheredPreferenceHelper.getData(this, "dueDate", (long) 0);

        // A stored 0, the default passed to getData, means no due date yet. The due-date screen
        // opens with request code 1, so onActivityResult refreshes the fields when it closes.
        // onCreate keeps running meanwhile, so the view is first built with whatever the
        // repository returns when no date is set.
        if (dueDate == 0) {
            Intent intent = new Intent(getApplicationContext(), DueDateActivity.class);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }


        //*****************************************
        //Set weekly notification
        if (dueDate != 0) {
            // The alarm is scheduled only when a due date exists, so on the very first run it
            // waits until a later onCreate after the date has been saved.
            long weekNot = SheredPreferenceHelper.getData(this, "weekNotification", (long) 0);
            // The stored marker stops the repeating alarm from being scheduled again on every
            // launch; removing that preference makes it scheduled anew.
            if (weekNot == 0) {
                AlarmManagerHelper amHelper = new AlarmManagerHelper();
                amHelper.SetWeekRepeatAlarm();
                SheredPreferenceHelper.saveData(CoreLib.Context(), "weekNotification", (long) 403938); // any non-zero marker value
            }
        }

        //*****************************************
        //Get disply dim        
        CoreLib app = (CoreLib) getApplicationContext();
        st = app.getSettings();
        DisplayMetrics metrics = new DisplayMetrics();
        // The pixel size of the default display is measured once per onCreate.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The static fields last only as long as the process, while the saved preferences remain
        // across launches.
        SSetting.dispWidth = metrics.widthPixels;
        SSetting.dispHeight = metrics.heightPixels;
        SheredPreferenceHelper.saveData(CoreLib.Context(), "dispWidth", metrics.widthPixels);
        SheredPreferenceHelper.saveData(CoreLib.Context(), "dispHeight", metrics.heightPixels);

        homeView = new HomeView(this);
        // The programmatic HomeView replaces the R.layout.home content set earlier; the grid and
        // due-date fields below belong to it.
        setContentView(homeView);

        StaticData data = new StaticData();

        // The grid is filled from homeMenuData, whose order must match the position switch in
        // gvOnItemClickListener.
        homeView.setView(data.homeMenuData);
        homeView.gvHome.setOnItemClickListener(gvOnItemClickListener);// OnItemClickListener        

        // Update all Due date data
        dueDateRep = new DueDateRepository();
        // First fill of the due-date fields; onResume, which follows onCreate, sets the same
        // values again.
        homeView.SetDueDate(dueDateRep.GetDuedateDate());
        homeView.SetDaysLeft(String.valueOf(dueDateRep.GetDueDateNumOfDaysLeft()));
        homeView.SetCurrentWeek(dueDateRep.GetCurrentWeekAndDay());
        homeView.SetCurrentTrimester(String.valueOf(dueDateRep.GetCurrentTrimester()));


        //************************************
        //Set Gridview height
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) homeView.gvHome.getLayoutParams();
        // Held as a double so that tmp / 2 is not integer division and ceil can round up an odd
        // item count.
        double tmp = data.homeMenuData.length;
        // Each row of two items gets a third of the display height, plus 12 px. With 11 items on a
        // 1920 px display, ceil(5.5) = 6 rows, 1920 / 3 = 640, and 640 * 6 + 12 = 3852. The
        // integer division happens first, so a 1280 px display gives 426 per row, not 426.67.
        lp.height = SSetting.dispHeight / 3 * (int) Math.ceil(tmp / 2) + 12;
        homeView.gvHome.setLayoutParams(lp);

        //*********************************
        //Store review
        RateUtil rater = new RateUtil();
        // Hands this activity to RateUtil, which applies its own launch condition for the store
        // review.
        rater.LaunchCondition(this);
    }

    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data) {
        // Both the first-run prompt and the due-date menu item use request code 1. The result code
        // is not checked, so the fields are refreshed even when that screen is cancelled.
        switch (requestCode) {

            case 1:
                // Update all Due date data
                homeView.SetDueDate(dueDateRep.GetDuedateDate());
                homeView.SetDaysLeft(String.valueOf(dueDateRep.GetDueDateNumOfDaysLeft()));
                homeView.SetCurrentWeek(dueDateRep.GetCurrentWeekAndDay());
                homeView.SetCurrentTrimester(String.valueOf(dueDateRep.GetCurrentTrimester()));
                break;

            // Other request codes are ignored.
            default:

        }
    }

    /**
     * Positions follow the order of StaticData.homeMenuData; a position with no case does nothing.
     */
    public AdapterView.OnItemClickListener gvOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent , View view , int position , long id) {

            switch (position) {
                case 0:
                    Weeks();
                    break;
                case 1:
                    WeeksFood();
                    break;
                case 2:
                    PredictBaby();
                    break;
                case 3:
                    ShoppingBabyGear();
                    break;
                case 4:
                    PillRemainder();
                    break;
                case 5:
                    Contraction();
                    break;
                case 6:
                    Shopping();
                    break;
                case 7:
                    BabyNames();
                    break;
                case 8:
                    Notes();
                    break;
                case 9:
                    EyeColorPredict();
                    break;
                case 10:
                    BloodType();
                default:
                    break;
            }
        }
    };

    public void BloodType() {
        Intent intent = new Intent(getApplicationContext(), BloodTypeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void EyeColorPredict() {
        Intent intent = new Intent(getApplicationContext(), EyeColorActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void PregnancyPhoto() {
        Intent intent = new Intent(getApplicationContext(), PregnancyPhotoActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void Notes() {
        Intent intent = new Intent(getApplicationContext(), NoteActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void WeeksFood() {
        Intent intent = new Intent(getApplicationContext(), WeeksFoodActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void Weeks() {
        Intent intent = new Intent(getApplicationContext(), WeeksActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void PillRemainder() {
        Intent intent = new Intent(getApplicationContext(), PillActivity.class);
        startActivity(intent);
        // Uses the slide animations instead of the fade used by most other screens.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void PredictBaby() {
        Intent intent = new Intent(getApplicationContext(), ChineCalendarActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void Shopping() {
        // The category key goes in the cat extra and the localized label in catDesc; isMaternity
        // true sets this entry apart from ShoppingBabyGear, which passes false.
        String cat = StaticData.valMaternityClothers;
        String catDesc = getResources().getString(R.string.maternity_clothes);
        Intent i = new Intent(getApplicationContext(), ShoppingActivity.class);

        i.putExtra("cat", cat);
        i.putExtra("catDesc", catDesc);
        i.putExtra("isMaternity", true);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The event label uses the localized category text, so the same tap is logged under
        // different labels on devices set to different languages.
        EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());
        easyTracker.send(MapBuilder
                .createEvent("ui_action",     // Event category (required)
                        "button_press",  // Event action (required)
                        "Cat: " + catDesc,   // Event label
                        null)            // Event value
                .build());
    }

    public void ShoppingBabyGear() {
        // Same extras as Shopping, with the baby-gear key and isMaternity false.
        String cat = StaticData.valBabyGear;
        String catDesc = getResources().getString(R.string.baby_gear);

        Intent i = new Intent(getApplicationContext(), ShoppingActivity.class);
        i.putExtra("cat", cat);
        i.putExtra("catDesc", catDesc);
        i.putExtra("isMaternity", false);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());
        easyTracker.send(MapBuilder
                .createEvent("ui_action",     // Event category (required)
                        "button_press",  // Event action (required)
                        "Cat: " + catDesc,   // Event label
                        null)            // Event value
                .build());
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void Contraction() {
        Intent intent = new Intent(getApplicationContext(), ContractionActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void BabyNames() {
        Intent intent = new Intent(getApplicationContext(), BabyNameActivity.class);
        // No transition is overridden here, so the platform's default animation plays.
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getSupportMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every listed case consumes the tap; only unknown items go to the superclass.
        boolean retVal = true;
        // One tracker instance serves every menu case that logs an event.
        EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());
        switch (item.getItemId()) {
            case android.R.id.home: {

                Intent intent = new Intent(this, HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes every activity above an existing HomeActivity in
                // the task; without FLAG_ACTIVITY_SINGLE_TOP that instance is also recreated in
                // the standard launch mode.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }

            case R.id.menuShare: {

                // A plain-text ACTION_SEND with a subject and body goes through a chooser, so the
                // user picks the sharing app each time.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out Fetal - Pregnancy app");
                String sAux = "Amazing new educational pregnancy application for future moms! Check it out today!";
                sAux = sAux + " link.example/app";
                i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
                // The event is sent as soon as startActivity returns, without waiting for the
                // share to finish.
                easyTracker.send(MapBuilder
                        .createEvent("SHARE",     // Event category (required)
                                "button_press",  // Event action (required)
                                "Event Share",   // Event label
                                null)            // Event value
                        .build());
                break;
            }

            case R.id.menuRateUs:
                Intent rateUsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenrenex"));
                startActivity(rateUsIntent);
                // Rating and the social-page items share the SHARE category and differ only in
                // their labels.
                easyTracker.send(MapBuilder
                        .createEvent("SHARE",     // Event category (required)
                                "button_press",  // Event action (required)
                                "Event RatUs",   // Event label
                                null)            // Event value
                        .build());
                break;

            case R.id.menuGPlus:
                easyTracker.send(MapBuilder
                        .createEvent("SHARE",     // Event category (required)
                                "button_press",  // Event action (required)
                                "Event GPlus",   // Event label
                                null)            // Event value
                        .build());
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticData.gplusPage));
                startActivity(intent1);
                break;

            case R.id.menuFacebookLike:
                easyTracker.send(MapBuilder
                        .createEvent("SHARE",     // Event category (required)
                                "button_press",  // Event action (required)
                                "Event FB Web",   // Event label
                                null)            // Event value
                        .build());
                Intent intentFB = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticData.fbPage));
                startActivity(intentFB);
                break;

            case R.id.menuTwitterFollow:
                easyTracker.send(MapBuilder
                        .createEvent("SHARE",     // Event category (required)
                                "button_press",  // Event action (required)
                                "Event Twitter Web",   // Event label
                                null)            // Event value
                        .build());

                Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticData.twitterPage));
                startActivity(intentTwitter);
                break;

            case R.id.menuDueDate:
                Intent intent2 = new Intent(getApplicationContext(), DueDateActivity.class);
                // Uses request code 1, the same as the first-run prompt, so onActivityResult
                // refreshes the due-date fields after an edit.
                startActivityForResult(intent2, 1);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;

        }

        return retVal;
    }

}
