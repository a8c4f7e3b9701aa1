/*
 * Robolectric tests of the edit screen. setUp puts a small blank bitmap in AppConfig.logoBitmap
 * before building Elite_EditFrameActivity, since several tests expect the shown photo to be that
 * same object. Tests tap buttons, move seek bars or send touch events, then check the views that
 * change. Pickers are followed through their started intents: next checks the request code and
 * keeps the intent in sent, open builds the picker from it, and back delivers the picker's result
 * to the edit activity.
 */
package com.meltarex.stylishnamemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.meltarex.stylishnamemaker.Start_Api_Call.AppConfig;
import com.meltarex.stylishnamemaker.sticker.StickerView;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditScreenTest {
    private Elite_EditFrameActivity act;
    /**
     * Intent of the last started picker, set by next; back and the camera test deliver results
     * against it.
     */
    private Intent sent;

    @Before
    public void setUp() {
        // A 3x2 size differs from the 5x4 crop output, so the camera test can tell the new photo
        // by its width.
        AppConfig.logoBitmap = photo(3, 2);
        // setup() runs the whole create-to-resume sequence, so views and listeners exist before
        // each test.
        act = Robolectric.buildActivity(Elite_EditFrameActivity.class).setup().get();
    }

    private static Bitmap photo(int w, int h) {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    private void click(int id) {
        act.findViewById(id).performClick();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) act.imageView.getDrawable()).getBitmap();
    }

    /**
     * The shadow records the resource id a drawable was created from, which tells which frame or
     * sticker is displayed.
     */
    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private IntentForResult next(int request) {
        // Takes the oldest started-for-result intent not yet taken; when none is left this gives
        // null, which the camera test checks.
        IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(request, r.requestCode);
        sent = r.intent;
        return r;
    }

    // Taps the button and starts the picker it asks for
    private <T extends Activity> T open(int button, int request, Class<T> c) {
        click(button);
        // The target class is checked before the picker is built from the same intent, so its
        // extras reach it.
        assertEquals(c.getName(), next(request).intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, sent).setup().get();
    }

    private void back(Activity picker) {
        // The picker must have called finish; its result code and data then reach the edit
        // activity as the result for sent.
        assertTrue(picker.isFinishing());
        shadowOf(act).receiveResult(sent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Reads the 20 values of the photo's ColorMatrixColorFilter in row order; index 0 is the red
     * scale, index 4 the red offset.
     */
    private float[] imageMatrix() {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) act.imageView.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void toolButtonsOpenOnlyTheirPanelAndFrameTapHidesThem() {
        int[] buttons = {R.id.iv_contrast, R.id.iv_colorfilter, R.id.iv_colorfilter1, R.id.iv_opacity,
                R.id.iv_opacityimg, R.id.main_frm};
        int[] panels = {R.id.llSeek, R.id.llSeekColor, R.id.llSeekColorfilter, R.id.llSeekOpacity,
                R.id.llSeekOpacityimg, R.id.llSeekBright};
        // i = -1 checks the starting state, with no button tapped and every panel gone.
        for (int i = -1; i < buttons.length; i++) {
            if (i >= 0) click(buttons[i]);
            // Button i should show only panel i. The last button is the frame itself: its index 5
            // fails i < 5, so tapping it hides every panel, including the one opened just before.
            for (int j = 0; j < panels.length; j++)
                assertEquals("button " + i + " panel " + j, i == j && i < 5 ? View.VISIBLE : View.GONE,
                        act.findViewById(panels[j]).getVisibility());
        }
    }

    @Test
    public void flipMirrorsPhotoAndRotateAddsNinety() {
        click(R.id.iv_flip);
        // Robolectric's default graphics keep no pixels: the mirror is told by how it was made
        float[] m = new float[9];
        // getValues fills the 3x3 matrix in row order; an MSCALE_X of -1 means the shown bitmap
        // was made as a horizontal mirror of the original.
        shadowOf(shown()).getCreatedFromMatrix().getValues(m);
        assertSame(AppConfig.logoBitmap, shadowOf(shown()).getCreatedFromBitmap());
        assertEquals(-1f, m[Matrix.MSCALE_X], 0f);
        click(R.id.iv_flip);
        // A second flip gives back the original bitmap object itself, not a mirror of the mirror.
        assertSame(AppConfig.logoBitmap, shown());
        click(R.id.iv_rotate);
        // Each rotate tap adds 90 degrees to the view's rotation: 0, then 90, then 180.
        assertEquals(90f, act.imageView.getRotation(), 0f);
        click(R.id.iv_rotate);
        assertEquals(180f, act.imageView.getRotation(), 0f);
    }

    @Test
    public void adjustmentBarsChangeTheirViews() {
        ((SeekBar) act.findViewById(R.id.seekBarContrast)).setProgress(90);
        assertEquals("90", text(act.contrastText));
        // Progress 90 passes 90/180 = 0.5 to setContrast, and the first matrix entry is expected
        // to be 1.5.
        assertEquals(1.5f, imageMatrix()[0], 1e-4f);

        // Brightness shifts the colours by progress - 255; its label runs -50..50 around 250
        SeekBar bright = act.findViewById(R.id.seekBarBright);
        // "0" before any move means the bar starts in 250..254, where progress/5 truncates to 50.
        assertEquals("0", text(act.brightText));
        bright.setProgress(400);
        // 400/5 = 80, minus 50, gives the label 30.
        assertEquals("30", text(act.brightText));
        // Index 4 is the red offset: 400 - 255 = 145.
        assertEquals(145f, imageMatrix()[4], 0f);
        bright.setProgress(255);
        // At 255 the shift is zero, and the full identity shows the brightness filter replaced the
        // contrast filter set above instead of combining with it.
        assertArrayEquals(new ColorMatrix().getArray(), imageMatrix(), 0f);

        // Colour acts on the frame, colour filter on the photo; 0 clears them
        int[] bars = {R.id.seekBarColor, R.id.seekBarColorfilter};
        ImageView[] views = {act.frameView, act.imageView};
        // Index 0 pairs the colour bar with the frame view and index 1 the colour filter bar with
        // the photo view.
        for (int i = 0; i < 2; i++) {
            SeekBar bar = act.findViewById(bars[i]);
            bar.setProgress(40);
            assertTrue(views[i].getColorFilter() instanceof PorterDuffColorFilter);
            bar.setProgress(0);
            assertNull(views[i].getColorFilter());
        }

        ((SeekBar) act.findViewById(R.id.seekBarOpacity)).setProgress(100);
        // Frame opacity sets only the frame view's image alpha; the photo stays at full 255.
        assertEquals(100, act.frameView.getImageAlpha());
        assertEquals(255, act.imageView.getImageAlpha());
        ((SeekBar) act.findViewById(R.id.seekBarOpacityimg)).setProgress(60);
        // Photo opacity in turn leaves the frame at the 100 set above.
        assertEquals(60, act.imageView.getImageAlpha());
        assertEquals(100, act.frameView.getImageAlpha());
    }

    @Test
    public void photoMovesByTouch() {
        // Down at (10,10), then a move to (60,40): the translation follows the finger's delta, 50
        // across and 30 down.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 10, 10}, {MotionEvent.ACTION_MOVE, 60, 40},
                {MotionEvent.ACTION_UP, 60, 40}};
        for (int[] s : steps)
            act.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, s[0], s[1], s[2], 0));
        assertEquals(50f, act.imageView.getTranslationX(), 0.01f);
        assertEquals(30f, act.imageView.getTranslationY(), 0.01f);
    }

    @Test
    public void frameChosenInListIsShownOverPhoto() {
        // 5500 is the request code expected from the gallery button.
        Frame_List_Activity list = open(R.id.iv_gallery, 5500, Frame_List_Activity.class);
        ((GridView) list.findViewById(R.id.gallery_grid)).performItemClick(null, 4, 4);
        back(list);
        // Clicking grid position 4 is expected to put frame_5 over the photo.
        assertEquals(R.drawable.frame_5, resId(act.frameView));

        list = open(R.id.iv_gallery, 5500, Frame_List_Activity.class);
        // Leaving the list by the home arrow brings back no new frame, so frame_5 stays.
        shadowOf(list).clickMenuItem(android.R.id.home);
        back(list);
        assertEquals(R.drawable.frame_5, resId(act.frameView));
    }

    @Test
    public void stickerChosenInListIsAddedAndItsControlsFollowTaps() {
        StickerView[] s = new StickerView[2];
        for (int i = 0; i < 2; i++) {
            Elite_StickerListFrameActivity list = open(R.id.iv_sticker, 3, Elite_StickerListFrameActivity.class);
            ((GridView) list.findViewById(R.id.grid_sticker)).performItemClick(null, 17, 17);
            back(list);
            // Each chosen sticker is expected as the frame's last child, with its id stored in
            // stickerIds in the order the stickers were added.
            s[i] = (StickerView) act.mainFrame.getChildAt(act.mainFrame.getChildCount() - 1);
            assertEquals(R.drawable.sticker_19, resId(s[i]));
            assertSame(s[i], act.mainFrame.findViewById(act.stickerIds.get(i)));
        }
        click(R.id.main_frm);
        // Tapping the frame hides every sticker's border.
        assertTrue(s[0].isControlsHidden() && s[1].isControlsHidden());
        s[1].performClick();
        // Tapping a sticker shows its own border again.
        assertFalse(s[1].isControlsHidden());
        click(R.id.main_frm);
        assertTrue(s[1].isControlsHidden());
    }

    @Test
    public void cameraPhotoIsCroppedAndShown() throws Exception {
        Bitmap old = AppConfig.logoBitmap;
        click(R.id.iv_camera);
        // A cancelled camera result starts no crop and leaves the photo unchanged.
        shadowOf(act).receiveResult(next(9162).intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        assertSame(old, shown());

        click(R.id.iv_camera);
        shadowOf(act).receiveResult(next(9162).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // A picked photo goes to the cropper under request code 6709, and the crop intent carries
        // the output file in EXTRA_OUTPUT.
        assertEquals(CropImageActivity.class.getName(), next(6709).intent.getComponent().getClassName());
        Uri out = sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo(5, 4).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The test writes a 5x4 PNG to that file, as the cropper would, before sending its result.
        Files.write(new File(out.getPath()).toPath(), png.toByteArray());
        shadowOf(act).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // Width 5 tells the cropped bitmap apart from the 3x2 one set in setUp.
        assertEquals(5, AppConfig.logoBitmap.getWidth());
        assertSame(AppConfig.logoBitmap, shown());

        // An error result carries the exception under "error", and its message is expected as the
        // latest toast.
        shadowOf(act).receiveResult(sent, 404, new Intent().putExtra("error", new RuntimeException("crop failed")));
        assertEquals("crop failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShownOnlineAndHiddenOffline() {
        ViewGroup online = act.findViewById(R.id.gBanner);
        assertEquals(View.VISIBLE, online.getVisibility());
        assertTrue(online.getChildAt(0) instanceof AdView);

        // A second activity is built without setup, so its network can be cleared before onCreate;
        // null active network info means offline.
        ActivityController<Elite_EditFrameActivity> c = Robolectric.buildActivity(Elite_EditFrameActivity.class);
        shadowOf((ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The pause and resume cycle checks that the banner stays hidden and empty after resuming.
        ViewGroup offline = c.setup().pause().resume().get().findViewById(R.id.gBanner);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(0, offline.getChildCount());
    }
}
