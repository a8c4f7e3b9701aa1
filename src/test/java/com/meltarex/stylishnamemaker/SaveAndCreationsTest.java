/*
 * Checks, on the JVM under Robolectric, the path from the editor's save menu to the result screen
 * and on to the saved-images gallery. Helpers write real red test bitmaps and JPEGs into one
 * folder under external storage, and each test reads the files or the screens back to check size,
 * colour and count. Background saving is awaited by queuing an empty FutureTask on AsyncTask's
 * serial executor, which runs tasks one at a time in order, and then draining the main looper so
 * the UI callbacks run. The Wallpapers shadow records the bitmap handed to the wallpaper manager,
 * so the set-wallpaper button can be checked without a real wallpaper service.
 */
package com.meltarex.stylishnamemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltarex.stylishnamemaker.Start_Api_Call.AppConfig;
import com.meltarex.stylishnamemaker.util.FontHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SaveAndCreationsTest {

    // Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and fails to load on SDK 35.
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Static so a test can read back the bitmap after the click without holding the shadow
         * instance; nothing here resets it between tests.
         */
        static Bitmap set;

        @Implementation
        protected int setBitmap(Bitmap b, Rect crop, boolean backup, int which) {
            set = b;
            return 1;
        }
    }

    private static File dir() {
        // The tests save into, list, empty and replace this folder, named by FontHelper.appName
        // under the external storage root.
        return new File(Environment.getExternalStorageDirectory(), FontHelper.appName);
    }

    // A w x h bitmap, red in columns left..right-1 and rows top..bottom-1, clear elsewhere.
    private static Bitmap red(int w, int h, int left, int top, int right, int bottom) {
        // ARGB_8888 bitmaps start fully transparent, so pixels outside the rectangle stay 0; for
        // example red(100, 100, 10, 20, 90, 60) gives an 80 x 40 red block at column 10, row 20.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = left; x < right; x++)
            for (int y = top; y < bottom; y++)
                b.setPixel(x, y, Color.RED);
        return b;
    }

    // A w x h JPEG, red left of column w/2 and black right of it.
    private static File jpeg(String name, int w, int h) throws Exception {
        // The folder may not exist yet, so it is created before the file is opened.
        dir().mkdirs();
        // JPEG has no alpha, so the clear right half decodes as black; for jpeg(name, 40, 20)
        // columns 0..19 are red.
        Bitmap b = red(w, h, 0, 0, w / 2, h);
        File f = new File(dir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 100 keeps the red close to pure so it still passes red(int) after lossy
            // compression.
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    private static boolean red(int c) {
        // Thresholds are loose because JPEG shifts channel values a little; a decoded pixel counts
        // as red with red above 200 and green and blue below 60.
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    private static String snackbar(Activity a) {
        // Runs posted work first so the snackbar is shown and its text view can be found.
        shadowOf(getMainLooper()).idle();
        String s = ((TextView) a.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
        // Ten seconds passes a long snackbar's display time, so it is dismissed before a later
        // call looks up the next one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        return s;
    }

    @Test
    public void saveMenuWritesTrimmedJpegOpensFinalScreenAndDoneClosesEditor() throws Exception {
        // The static logo bitmap is set before the editor is built; a blank 8 x 8 one is enough
        // here.
        AppConfig.logoBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Elite_EditFrameActivity a = Robolectric.buildActivity(Elite_EditFrameActivity.class).setup().get();
        // Robolectric's default graphics draw no pixels: the frame's picture is given here,
        // content in columns 10..89 and rows 20..59 of 100 x 100.
        final Bitmap picture = red(100, 100, 10, 20, 90, 60);
        // Swaps the activity's mainFrame field for a frame whose drawing cache is the prepared
        // picture, so the save reads known pixels.
        a.mainFrame = new FrameLayout(a) {
            @Override
            public Bitmap getDrawingCache() {
                return picture;
            }
        };

        shadowOf(a).clickMenuItem(R.id.menu_save);
        // An empty task queued behind the save on the serial executor; waiting up to 60 seconds
        // for it means the save's background work has ended.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(60, TimeUnit.SECONDS);
        // Then the main looper runs what the save posted back, such as starting the result screen.
        shadowOf(getMainLooper()).idle();

        File[] files = dir().listFiles();
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // The saved image is trimmed to the red content: columns 10..89 give width 80 and rows
        // 20..59 give height 40, so the transparent margins are gone.
        assertEquals(80, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // Opposite corners both red show that no clear border was left on any side.
        assertTrue(red(saved.getPixel(0, 0)) && red(saved.getPixel(79, 39)));
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(20, next.requestCode);
        assertEquals(Elite_ImageSaveFinalFrameActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("file://" + files[0].getPath(), next.intent.getStringExtra("_url"));

        // Built from the same intent, so it opens the file just saved.
        Elite_ImageSaveFinalFrameActivity f = Robolectric.buildActivity(Elite_ImageSaveFinalFrameActivity.class, next.intent).setup().get();
        // save_final closes the result screen with RESULT_OK and a true "ToHome" extra.
        shadowOf(f).clickMenuItem(R.id.save_final);
        assertTrue(f.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        assertTrue(shadowOf(f).getResultIntent().getBooleanExtra("ToHome", false));
        // Handing that result back to the editor makes the editor finish as well.
        shadowOf(a).receiveResult(next.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        assertTrue(a.isFinishing());

        // A folder that can't be written: no result screen opens for a file never saved
        for (File old : dir().listFiles()) old.delete();
        // Deleting the folder and putting a plain file at its path means the folder can't be
        // created, so the next save fails.
        dir().delete();
        dir().createNewFile();
        shadowOf(a).clickMenuItem(R.id.menu_save);
        AsyncTask.SERIAL_EXECUTOR.execute(after = new FutureTask<>(() -> null));
        after.get(60, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // On failure a toast is the only outcome; no result screen is started.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    private static Elite_ImageSaveFinalFrameActivity show(File f, int orientation) throws Exception {
        // The orientation is written into the file's EXIF before the screen is launched, so the
        // screen reads it when it loads the image.
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
        exif.saveAttributes();
        return Robolectric.buildActivity(Elite_ImageSaveFinalFrameActivity.class,
                new Intent().putExtra("_url", "file://" + f.getPath())).setup().get();
    }

    private static Bitmap shown(Activity a) {
        // The bitmap behind iv_holder's drawable; the cast expects the screen to show a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_holder)).getDrawable()).getBitmap();
    }

    @Test
    @Config(shadows = Wallpapers.class)
    public void finalScreenShowsTurnedImageAndItsButtonsWork() throws Exception {
        File file = jpeg("a.jpeg", 40, 20);
        Uri uri = Uri.fromFile(file);
        Elite_ImageSaveFinalFrameActivity a = show(file, ExifInterface.ORIENTATION_ROTATE_90);
        Bitmap shown = shown(a);
        // A 90-degree turn swaps the sides: the 40 x 20 file is shown as 20 x 40.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());

        a.findViewById(R.id.tv_set).performClick();
        // assertSame shows that the very bitmap on screen is the one passed to the wallpaper
        // manager.
        assertSame(shown, Wallpapers.set);
        assertEquals("Wallpaper Set", snackbar(a));

        a.findViewById(R.id.tv_save).performClick();
        // Saving sends exactly one media-scan broadcast for the same file URI.
        List<Intent> sent = shadowOf(a).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(0).getAction());
        assertEquals(uri, sent.get(0).getData());
        assertEquals("Image Saved", snackbar(a));

        a.findViewById(R.id.tv_save1).performClick();
        // tv_save1 opens a chooser for ACTION_ATTACH_DATA on the file, started for result with
        // request code 200.
        IntentForResult setAs = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(200, setAs.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, setAs.intent.getAction());
        Intent inner = setAs.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, inner.getAction());
        assertEquals(uri, inner.getData());
        // Set-as sends a second media-scan broadcast, making two in all.
        assertEquals(2, shadowOf(a).getBroadcastIntents().size());

        a.findViewById(R.id.tv_share).performClick();
        // Share is started without a request code, as a chooser around ACTION_SEND carrying the
        // file in EXTRA_STREAM.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertEquals(uri, inner.getParcelableExtra(Intent.EXTRA_STREAM));

        a.findViewById(R.id.delete_img).performClick();
        // Delete removes the file from disk and opens the gallery screen.
        assertFalse(file.exists());
        assertEquals(Elite_MyStoredActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After clearing the started list, a second delete on the missing file starts nothing.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.delete_img).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void myCreationsListsSavedFilesAndOpensTappedOne() throws Exception {
        Elite_MyStoredActivity a = Robolectric.buildActivity(Elite_MyStoredActivity.class).setup().get();
        // With no saved files the empty label shows and the grid has no items.
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtEmpty).getVisibility());
        assertEquals(0, ((GridView) a.findViewById(R.id.grv_mycreation)).getCount());

        File one = jpeg("1.jpeg", 20, 20), two = jpeg("2.jpeg", 20, 20);
        // A subfolder beside the two JPEGs; the later count of 2 shows that folders are not
        // listed.
        new File(dir(), "sub").mkdir();
        Robolectric.buildActivity(Elite_MyStoredActivity.class).setup(); // savedPaths is static: no double listing
        a = Robolectric.buildActivity(Elite_MyStoredActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.txtEmpty).getVisibility());
        GridView grid = (GridView) a.findViewById(R.id.grv_mycreation);
        assertEquals(2, grid.getCount());
        // Compared as sets because the folder's listing order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(one.getPath(), two.getPath())),
                new HashSet<>(Arrays.asList(grid.getItemAtPosition(0), grid.getItemAtPosition(1))));
        // Child views exist only because setup has laid out the grid.
        View cell = grid.getChildAt(1);
        assertNotNull(((ImageView) cell.findViewById(R.id.myImage)).getDrawable());

        grid.performItemClick(cell, 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Elite_ImageSaveFinalFrameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("file://" + grid.getItemAtPosition(1), open.getStringExtra("_url"));

        LinearLayout ad = (LinearLayout) a.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The native ad container is visible and holds one view.
        assertEquals(1, ad.getChildCount());
    }

    @Test
    public void finalScreenTurnsOnlyForExif90And270() throws Exception {
        // ROTATE_270 also swaps the sides, to width 20, while ORIENTATION_NORMAL keeps width 40.
        assertEquals(20, shown(show(jpeg("b.jpeg", 40, 20), ExifInterface.ORIENTATION_ROTATE_270)).getWidth());
        assertEquals(40, shown(show(jpeg("c.jpeg", 40, 20), ExifInterface.ORIENTATION_NORMAL)).getWidth());
    }

    @Test
    public void finalScreenAndMyCreationsWorkOffline() throws Exception {
        // With no active network info the app sees itself as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity a = show(jpeg("o.jpeg", 40, 20), ExifInterface.ORIENTATION_NORMAL);
        // Offline, the banner is hidden but the image is still shown.
        assertEquals(View.GONE, a.findViewById(R.id.gBanner).getVisibility());
        assertNotNull(shown(a));
        Elite_MyStoredActivity m = Robolectric.buildActivity(Elite_MyStoredActivity.class).setup().get();
        assertNull(m.interstitialAd);
        // Only o.jpeg is in the folder in this test, so the grid has one cell and no interstitial
        // ad is made.
        assertEquals(1, ((GridView) m.findViewById(R.id.grv_mycreation)).getCount());
    }
}
