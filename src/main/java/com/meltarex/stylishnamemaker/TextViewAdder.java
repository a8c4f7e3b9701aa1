package com.meltarex.stylishnamemaker;

import com.meltarex.stylishnamemaker.sticker.BorderView;

import java.util.Random;

/**
 * Text Art View adder
 */
final class TextViewAdder implements TextAddCallback {

    /**
     * The activity whose canvas receives new text views and whose viewId and stickerIds fields are
     * updated here.
     */
    private Elite_EditFrameActivity activity;


    TextViewAdder(Elite_EditFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void addTextView(String userText, int color, String font) {
        BorderView editText = new BorderView(activity);
        editText.setMessage(userText);
        activity.mainFrame.addView(editText);
        editText.setColor(color);

        editText.setFont(font);

        // A random id is drawn for each view, and a negative one is negated, so -5 becomes 5.
        Random random = new Random();
        activity.viewId = random.nextInt();
        if (activity.viewId < 0) {
            activity.viewId = -activity.viewId;
        }

        editText.setId(activity.viewId);
        // Every id given to a canvas text view is also recorded in the activity's stickerIds list.
        activity.stickerIds.add(activity.viewId);
    }
}
