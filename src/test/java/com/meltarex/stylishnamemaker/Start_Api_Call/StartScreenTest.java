/*
 * Checks the start screen: its two-page pager, the app list fetched from a URL, the options menu,
 * back-press handling and the pick, crop and edit path. A local HttpServer on a free port serves a
 * JSON list of two apps and AppConfig.appListUrl is pointed at it; without it, launch sets a URL
 * that can't be fetched. reset runs before and after every test to stop the server and clear
 * static state that outlives one activity: the apps list, the fragment's adapter, the logo bitmap,
 * the URL and the default shared preferences. launch waits for the list load by queuing an empty
 * task behind it on the serial AsyncTask executor and then idling the main looper.
 */
package com.meltarex.stylishnamemaker.Start_Api_Call;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltarex.stylishnamemaker.Elite_EditFrameActivity;
import com.meltarex.stylishnamemaker.R;
import com.meltarex.stylishnamemaker.util.MediaUtils;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The configured URL is kept here so reset can put it back after serve or launch changes it.
     */
    private static final String LIST_URL = AppConfig.appListUrl;
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    @After
    public void reset() {
        // server is null until serve has run in this test.
        if (server != null) {
            server.stop(0);
        }
        Elite_StartActivity.apps.clear();
        StartPageFragment.adapter = null;
        AppConfig.logoBitmap = null;
        AppConfig.appListUrl = LIST_URL;
        // commit writes synchronously, so the preferences are empty before the next step runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
    }

    /** Serves Alpha (with moreUrl) and Beta as the app list. */
    private void serve() throws Exception {
        // Alpha carries a moreUrl and Beta does not; the menu's more-apps link comes from Alpha.
        byte[] body = ("[{\"appName\":\"Alpha\",\"moreUrl\":\"https://more.example/dev\",\"storeUrl\":\"https://store.example/a\"},"
                + "{\"appName\":\"Beta\",\"storeUrl\":\"https://store.example/b\"}]").getBytes("UTF-8");
        // Port 0 lets the system choose a free port, read back below from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps.json", ex -> {
            // The content length is sent as the body's byte count before the body is written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        AppConfig.appListUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.json";
    }

    /** Launches the start screen and waits for its list load; without serve() the fetch fails. */
    private Elite_StartActivity launch() throws Exception {
        if (server == null) {
            // Without a server the list fetch is made to fail, which exercises the fallback path.
            AppConfig.appListUrl = "bad://address";
        }
        // The package's launcher intent starts the screen as the home screen would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Elite_StartActivity a = Robolectric.buildActivity(Elite_StartActivity.class, launcher).setup().get();
        FutureTask<Void> loaded = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded); // runs after the load task
        // Waits up to 10 seconds for the empty task, which the serial executor runs only after the
        // load.
        loaded.get(10, TimeUnit.SECONDS);
        // 100 ms of main-looper time lets the load's result reach the list on screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /**
     * Reads only the laid-out child rows, so it gives the names actually on screen, not the whole
     * adapter.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtAppname)).getText().toString());
        }
        return names;
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private static void swipe(View v, float x, float y) {
        for (int i = 0; i <= 11; i++) {
            // Twelve events: DOWN at i = 0, MOVE for 1..10 and UP at 11.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is 10 ms later and 25 px further left, so the gesture covers 275 px
            // leftward in 110 ms.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, action, x - 25 * i, y, 0));
        }
        // One second of main-looper time lets any fling or settle animation finish before the
        // checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void launchShowsPageZeroOfTwoAndSwipesDoNotMoveThePager() throws Exception {
        Elite_StartActivity a = launch();
        ViewPager pager = a.findViewById(R.id.viewpagerSpash);
        // Both pages are created at launch.
        assertEquals(2, pager.getChildCount());
        assertNotNull(a.findViewById(R.id.lvApps));
        // The app list exists on the second page but is off screen while page 0 shows.
        assertFalse(a.findViewById(R.id.lvApps).getGlobalVisibleRect(new Rect()));
        swipe(pager, pager.getWidth() - 5, 5);
        // After the leftward swipe the pager is still on page 0 with no scroll offset, so swipes
        // don't move it.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, pager.getScrollX());
        assertTrue(a.findViewById(R.id.btnStart).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void appListFromServerIsShownOpensStoreAndIsKeptWhenAFetchFails() throws Exception {
        serve();
        Elite_StartActivity a = launch();
        ListView list = a.findViewById(R.id.lvApps);
        assertEquals(Arrays.asList("Alpha", "Beta"), rows(list));
        // Tapping the second row opens Beta's storeUrl.
        list.getChildAt(1).performClick();
        assertView("https://store.example/b", shadowOf(a).getNextStartedActivity());

        // With the server gone and the in-memory list cleared, a new launch still shows Alpha and
        // Beta, restored from what the first fetch stored.
        server.stop(0); // server gone
        Elite_StartActivity.apps.clear();
        assertEquals(Arrays.asList("Alpha", "Beta"), rows((ListView) launch().findViewById(R.id.lvApps)));
    }

    @Test
    public void menuOpensMoreAppsRatePrivacyAndShare() throws Exception {
        serve();
        ShadowActivity s = shadowOf(launch());
        s.clickMenuItem(R.id.menu_more);
        // The more-apps item opens Alpha's moreUrl.
        assertView("https://more.example/dev", s.getNextStartedActivity());
        s.clickMenuItem(R.id.menu_rate);
        // The rate item opens the market page for the app's package id.
        String market = "market://details?id=com.meltarex.stylishnamemaker";
        assertView(market, s.getNextStartedActivity());
        s.clickMenuItem(R.id.menu_privacy);
        Intent privacy = s.getNextStartedActivity();
        assertEquals(Elite_WebActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen's WebView is the first child of the content frame.
        ViewGroup web = Robolectric.buildActivity(Elite_WebActivity.class, privacy).setup().get().findViewById(android.R.id.content);
        assertEquals(MediaUtils.helpUrl, shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        s.clickMenuItem(R.id.menu_share);
        Intent chooser = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share sends the market link as text and attaches a stream.
        assertEquals(market, send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Once offline, the more-apps item starts nothing and shows a toast instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        s.clickMenuItem(R.id.menu_more);
        assertNull(s.getNextStartedActivity());
        assertEquals("No Internet Connection..", getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        Elite_StartActivity a = launch();
        // The first press only shows the exit toast.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("Please click BACK again to exit", getTextOfLatestToast());
        // After two seconds the window has passed, so the next press counts as a first press
        // again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // The third press comes 1.9 seconds after the second, within the window, so the screen
        // finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withASavedBackListBackGoesToTheAppListFirstAndHomeReturns() throws Exception {
        // serve gives the screen an app list, so back has a list page to go to.
        serve();
        Elite_StartActivity a = launch();
        ViewPager pager = a.findViewById(R.id.viewpagerSpash);
        ShadowActivity s = shadowOf(a);
        // Home on page 0 leaves the pager there.
        s.clickMenuItem(android.R.id.home);
        assertEquals(0, pager.getCurrentItem());
        // Back on page 0 moves to the app list page instead of showing the exit toast.
        a.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        // Home returns from the list to page 0.
        s.clickMenuItem(android.R.id.home);
        assertEquals(0, pager.getCurrentItem());
        // The first press goes to the list again and the second, on the list page, shows the exit
        // toast.
        a.onBackPressed();
        a.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(a.isFinishing());
        assertEquals("Please click BACK again to exit", getTextOfLatestToast());
        // A third press within the window finishes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void startPicksAndCropsAnImageAndOpensTheEditorWithIt() throws Exception {
        Elite_StartActivity a = launch();
        ShadowActivity s = shadowOf(a);
        View start = a.findViewById(R.id.btnStart);
        start.performClick(); // no permission: asked for (request 1), no pick
        // The permission request is recorded as a started-for-result call with request code 1, and
        // nothing else follows it.
        assertEquals(1, s.getNextStartedActivityForResult().requestCode);
        assertNull(s.getNextStartedActivityForResult());
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, s.getLastRequestedPermission().requestedPermissions);

        // With the permission granted, the same button opens the image picker.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        start.performClick();
        IntentForResult pick = s.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        // The file need not exist: the crop intent only carries this URI.
        Uri picked = Uri.fromFile(new File(a.getCacheDir(), "picked.jpg"));
        s.receiveResult(pick.intent, RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = s.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(picked, crop.intent.getData());
        // The crop's output goes to "Cropped" in the cache folder.
        assertEquals(Uri.fromFile(new File(a.getCacheDir(), "Cropped")), Crop.getOutput(crop.intent));

        s.clearNextStartedActivities();
        // A cancelled crop does nothing; an error shows its exception's message as a toast.
        s.receiveResult(crop.intent, RESULT_CANCELED, null);
        s.receiveResult(crop.intent, Crop.RESULT_ERROR, new Intent().putExtra("error", new Exception("Crop failed")));
        assertEquals("Crop failed", getTextOfLatestToast());
        assertNull(s.getNextStartedActivity());
        // Neither result opens the editor or sets the logo.
        assertNull(AppConfig.logoBitmap);

        // A real 30 x 20 PNG, so decoding it gives a known size.
        File out = new File(a.getCacheDir(), "out.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The output URI is sent under MediaStore.EXTRA_OUTPUT, the key Crop.getOutput reads.
        s.receiveResult(crop.intent, RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out)));
        assertEquals(Elite_EditFrameActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        // The logo is decoded from that file at 30 x 20 before the editor opens.
        assertEquals(30, AppConfig.logoBitmap.getWidth());
        assertEquals(20, AppConfig.logoBitmap.getHeight());
    }
}
