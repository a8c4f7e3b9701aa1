/*
 * Start screen with a two-page ViewPager, an options menu, the pick-and-crop flow that leads into
 * the editor, and custom BACK handling. The app list is cached as JSON in default
 * SharedPreferences under mainListKey and backListKey through saveApps and loadApps. The static
 * apps list is shared with other classes: onResume starts AppLoadTask when it is empty and the
 * network is up, and otherwise refreshes StartPageFragment. A picked image goes through Crop into
 * a cache file, is decoded into AppConfig.logoBitmap and then opens Elite_EditFrameActivity.
 */
package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.meltarex.stylishnamemaker.Elite_EditFrameActivity;
import com.meltarex.stylishnamemaker.R;
import com.meltarex.stylishnamemaker.util.MediaUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * main activity
**/
public class Elite_StartActivity extends android.support.v7.app.AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Set by the first BACK press of the two-press exit; a second press while it is true leaves
     * the screen.
     */
    boolean exitPending = false;
    /**
     * Static, so every instance and other classes share it; the More menu reads its first entry
     * and onResume checks its size.
     */
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    public static ArrayList<AppInfo> cachedApps = new ArrayList<>();

    static ArrayList<AppInfo> fallbackApps = new ArrayList<>();

    ArrayList<AppInfo> appList = new ArrayList<>();
    ArrayList<AppInfo> otherAppList = new ArrayList<>();


    public static String mainListKey = "applistmain";
    /**
     * Whether anything is stored under this key decides which BACK behaviour onBackPressed uses.
     */
    public static String backListKey = "applistback";

    /**
     * load the app list
     *
    **/
    public static ArrayList<AppInfo> loadApps(Context c, String key) {
        // Returns null both when the key is absent and when saveApps stored a null list, because
        // Gson reads the JSON literal null as null.
        ArrayList<AppInfo> list;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = prefs.getString(key, null);
        // The type token carries the generic element type, so Gson builds an ArrayList of AppInfo
        // rather than a list of maps.
        Type type = new AppListTypeToken().getType();
        list = json != null ? gson.fromJson(new StringReader(json), type) : null;
        return list;
    }

    /**
     * save the app list
     *
     */
    static void saveApps(Context c, String key, ArrayList<AppInfo> applist) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = prefs.edit();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json;
        // A null list is saved as the JSON text null, which loadApps turns back into null.
        if (applist == null) {
            StringWriter writer = new StringWriter();
            gson.toJson(com.google.gson.JsonNull.INSTANCE, writer);
            json = writer.toString();
        } else {
            // The runtime class is a raw ArrayList, so Gson writes each element by its own runtime
            // class, giving an array of objects with AppInfo's field names that loadApps can read
            // back.
            Type type = applist.getClass();
            StringWriter writer = new StringWriter();
            gson.toJson(applist, type, writer);
            json = writer.toString();
        }
        editor.putString(key, json);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }


    /**
     * check if network available or not
     *
     */
    @SuppressWarnings("deprecation")
    private static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a network that is still connecting as available, so actions may go ahead before
        // the connection is usable.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Built during field initialisation with this activity and attached to the pager in onCreate.
     */
    private View.OnTouchListener touchListener = new ParentTouchListener(this);

    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // The cropped image always goes to the same cache file named Cropped, so each crop
            // overwrites the previous one.
            Crop.of(result.getData(),
                    Uri.fromFile(new File(this.getCacheDir(), "Cropped"))).start(this);
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // decodeFile gives null when the file cannot be decoded, and that null is stored
                // as the logo.
                AppConfig.logoBitmap = BitmapFactory.decodeFile(MediaUtils.getFilePathFromUri(getApplicationContext(), Crop.getOutput(result)));
                Intent i = new Intent(this, Elite_EditFrameActivity.class);
                // With CLEAR_TOP, an editor already in the task is brought forward and the
                // activities above it are removed, rather than a second editor being stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.push_down_in);

            } else if (resultCode == Crop.RESULT_ERROR) {
                // Only an error result shows a message; a cancelled crop falls through without any
                // action.
                Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // BACK uses a two-press exit when no list is cached under backListKey or when the pager is
        // on page 1. For example, on page 0 with a cached list, one press moves to page 1 and two
        // more presses within the delay exit. The list is read and parsed again from preferences
        // on every press.
        if (loadApps(this, backListKey) == null) {
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // ResetFlagRunnable is posted to run after 2000 ms.
                new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
            }
        } else if (viewPager.getCurrentItem() == 1) {
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
            }
        } else {
            viewPager.setCurrentItem(1);

        }

    }

    /**
     * the activity lifecycle functions
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elite_activity_start);

        // spash and app list overlay
        viewPager = (ViewPager) findViewById(R.id.viewpagerSpash);
        // The adapter gets a page count of 2, so the pager holds pages 0 and 1, and BACK and the
        // home button treat page 1 as the exit page.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), 2));
        viewPager.setOnTouchListener(touchListener);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_more: {

                // If apps is empty, get(0) throws and the catch below says so.
                if (isNetworkAvailable(this)) {
                    try {
                        // Only the first entry's moreUrl is used. The inner catch reports a
                        // missing handler for the intent, while the outer catch reports an empty
                        // list or a failed parse.
                        Uri uri = Uri.parse(apps.get(0).moreUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this,
                                    "You don't have Google Play installed",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "App list not loaded yet", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "No Internet Connection..",
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.menu_rate: {
                // The market scheme needs an installed store app; without one, startActivity
                // throws ActivityNotFoundException.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this,
                            "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
            break;
            case R.id.menu_privacy: {
                startActivity(new Intent(getApplicationContext(), Elite_WebActivity.class));

            }
            break;
            case R.id.menu_share: {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // Concatenating with an empty string turns the parsed Uri back into its text
                    // form for EXTRA_TEXT.
                    String shareText = Uri.parse("market://details?id="
                            + getPackageName()) + "";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    Bitmap icon = BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon);
                    // insertImage writes the icon into the media store and returns its content URI
                    // as text; a null return makes Uri.parse throw, which the catch reports as
                    // Unable to share.
                    String path = MediaStore.Images.Media.insertImage(
                            getContentResolver(), icon, null, null);
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            Uri.parse(path));
                    startActivity(Intent.createChooser(shareIntent,
                            "Share Image using"));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to share", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case android.R.id.home:
                // Home only moves from page 1 back to page 0; on page 0 it does nothing.
                if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(0);
                }
                break;

            default:
                break;
        }
        // Returns true for every item, including unmatched ones, so the framework treats every
        // selection as handled.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Nothing is loaded or refreshed while offline, so the static list keeps whatever it held
        // before.
        if (isNetworkAvailable(this)) {
            if (apps.size() <= 0) {
                if (isNetworkAvailable(this)) {
                    // no app list loaded yet
                    new AppLoadTask(this).execute();
                } else {
                    try {
                        StartPageFragment.refreshAdapter();
                    } catch (Exception e) {
                        // ignore
                    }

                }
            } else {
                // list already loaded, refresh the adapter
                try {
                    // Any exception from the static refresh is swallowed, so a resume before the
                    // fragment is ready does not crash.
                    StartPageFragment.refreshAdapter();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
}}
