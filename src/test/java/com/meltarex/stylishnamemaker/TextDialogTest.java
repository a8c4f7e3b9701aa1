/*
 * Checks the editor's text dialog: the field's two-line limit, the font spinner, the colour
 * picker, and the done and cancel buttons that add or skip a BorderView on the editor's frame.
 * openDialog runs before each test, setting a logo bitmap, building the editor, tapping the text
 * button and keeping the dialog and its EditText in fields the tests share. After each action the
 * helpers idle the main looper, so posted selection and dialog work has run before the assertions.
 * Fonts are compared with typefaces loaded from the app's font assets.
 */
package com.meltarex.stylishnamemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltarex.stylishnamemaker.Start_Api_Call.AppConfig;
import com.meltarex.stylishnamemaker.sticker.BorderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {
    private Elite_EditFrameActivity act;
    private Dialog dlg;
    private EditText et;

    @Before
    public void openDialog() {
        AppConfig.logoBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        act = Robolectric.buildActivity(Elite_EditFrameActivity.class).setup().get();
        act.findViewById(R.id.iv_text).performClick();
        idle();
        dlg = ShadowDialog.getLatestDialog();
        et = (EditText) dlg.findViewById(R.id.et_text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Typeface asset(String file) {
        return Typeface.createFromAsset(act.getAssets(), "font/" + file);
    }

    private void font(int pos) {
        ((Spinner) dlg.findViewById(R.id.spinner_font)).setSelection(pos);
        idle();
    }

    /** Opens the picker; taps square `square` (-1: none) and presses ok or cancel; returns the colour tapped. */
    private int pick(int square, boolean ok) {
        dlg.findViewById(R.id.btn_color).performClick();
        idle();
        AlertDialog p = (AlertDialog) ShadowDialog.getLatestDialog();
        int c = 0;
        if (square >= 0) {
            // The picker's view is its grid of squares, so the child index chooses the square.
            View v = ((ViewGroup) shadowOf(p).getView()).getChildAt(square);
            c = (Integer) v.getTag();
            v.performClick();
        }
        p.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Both ok and cancel close the picker.
        assertFalse(p.isShowing());
        return c;
    }

    @Test
    public void textButtonOpensDialogAndCancelAddsNothing() {
        assertTrue(dlg.isShowing());
        assertEquals("", et.getText().toString());
        // Children counted before the cancel, so nothing added can be detected.
        int children = act.mainFrame.getChildCount();
        et.setText("Hi");
        dlg.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertFalse(dlg.isShowing());
        assertEquals(children, act.mainFrame.getChildCount());
        assertTrue(act.stickerIds.isEmpty());
    }

    @Test
    public void typingPastTwoLinesIsTrimmed() {
        // The field must be laid out, or its line count can't be read.
        assertNotNull("field not laid out", et.getLayout());
        InputConnection ic = et.onCreateInputConnection(new EditorInfo());
        // Typed one character at a time, the second newline is refused, so "third" joins the
        // second line.
        for (char c : "first\nsecond\nthird".toCharArray()) ic.commitText(String.valueOf(c), 1);
        assertEquals(2, et.getLayout().getLineCount());
        assertEquals("first\nsecondthird", et.getText().toString());
        // A paste of four lines is cut back to two.
        et.setText("");
        // A pasted four-line text keeps only its first two lines.
        ic.commitText("1\n2\n3\n4", 1);
        assertEquals("1\n2", et.getText().toString());
    }

    @Test
    public void fontFromSpinnerStylesFieldAndPlaceholderKeepsIt() {
        font(1); // Black Jar
        assertEquals(asset("a.ttf"), et.getTypeface());
        // Selecting the placeholder at position 0 leaves the font chosen before.
        font(0); // Select font
        assertEquals(asset("a.ttf"), et.getTypeface());
    }

    @Test
    public void colourOkColoursFieldAndSeedsNextPickerCancelKeepsIt() {
        int c = pick(3, true);
        assertEquals(c, et.getCurrentTextColor());
        pick(-1, true); // opens on c: ok without a tap keeps it
        assertEquals(c, et.getCurrentTextColor());
        // Tapping square 7 and then cancelling keeps colour c.
        pick(7, false);
        assertEquals(c, et.getCurrentTextColor());
    }

    @Test
    public void doneAddsStyledBorderViewToFrameAndCloses() {
        et.setText("Hello");
        font(13); // Font Style1
        // Font 13 then the placeholder: j.TTF stays on the field and so goes onto the sticker.
        font(0);
        int c = pick(12, true);
        int before = act.mainFrame.getChildCount();
        dlg.findViewById(R.id.btn_done).performClick();
        idle();
        assertFalse(dlg.isShowing());
        assertEquals(before + 1, act.mainFrame.getChildCount());
        BorderView b = (BorderView) act.mainFrame.getChildAt(before);
        assertEquals("Hello", b.getText().toString());
        assertEquals(c, b.getCurrentTextColor());
        assertEquals(asset("j.TTF"), b.getTypeface());
        // The sticker gets a positive id, recorded in stickerIds and findable in the frame.
        assertTrue(b.getId() > 0 && act.stickerIds.contains(b.getId()));
        assertSame(b, act.mainFrame.findViewById(b.getId()));
    }

    @Test
    public void everySpinnerFontShowsAndAppliesTheSameTypefaceOnFieldAndSticker() {
        Spinner s = (Spinner) dlg.findViewById(R.id.spinner_font);
        BorderView b = new BorderView(act);
        // Starts at 1 to skip the placeholder; the drop-down row, the field and a BorderView given
        // the same name must all show one typeface.
        for (int i = 1; i < s.getCount(); i++) {
            font(i);
            String name = (String) s.getItemAtPosition(i);
            TextView row = (TextView) s.getAdapter().getDropDownView(i, null, s);
            b.setFont(name);
            assertEquals(name, row.getTypeface(), et.getTypeface());
            assertEquals(name, et.getTypeface(), b.getTypeface());
        }
    }
}
