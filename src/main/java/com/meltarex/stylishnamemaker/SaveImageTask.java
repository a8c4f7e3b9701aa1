/*
 * Saves the edited canvas as a JPEG on external storage on a background thread, then opens the
 * result screen. onPreExecute shows a progress dialog on the UI thread. doInBackground runs
 * saveBitmap, which trims the canvas into activity.bitmap, writes a timestamp-named file and sets
 * activity.imagePath. onPostExecute hides the dialog and reads activity.imagePath to choose
 * between a failure toast and starting Elite_ImageSaveFinalFrameActivity. The task and the
 * activity share the bitmap and imagePath fields, and imagePath carries the outcome from the
 * background step to the UI step.
 */
package com.meltarex.stylishnamemaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.meltarex.stylishnamemaker.util.FontHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SaveImageTask extends AsyncTask {
    private Elite_EditFrameActivity activity;

    SaveImageTask(Elite_EditFrameActivity activity) {
        this.activity = activity;
    }

    private Void saveBitmap() {
        // The trimmed bitmap is stored on the activity, so it replaces whatever activity.bitmap
        // held before.
        activity.bitmap = Elite_EditFrameActivity.getTrimmedBitmap(activity);
        File path = Environment
                .getExternalStorageDirectory();
        File dir = new File(path.getAbsolutePath() + "/"
                + FontHelper.appName);
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws and the catch clears imagePath.
        dir.mkdirs();
        // Names have one-second resolution, so two saves within the same second produce the same
        // file name and the later one overwrites the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        File file = new File(dir, timeStamp + ".jpeg");
        activity.imagePath = "file://" + path.getAbsolutePath() + "/" + FontHelper.appName + "/" + timeStamp
                + ".jpeg";
        Log.d("cache uri=", activity.imagePath);
        // A failed write clears imagePath, so no result screen opens for a missing file.
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            // A quality of 100 is the highest JPEG quality; a false return means nothing usable
            // was written.
            if (!activity.bitmap
                    .compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                activity.imagePath = null;
            }
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            activity.imagePath = null;
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return saveBitmap();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        FontHelper.dismissProgress();
        if (activity.imagePath == null) {
            Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity,
                Elite_ImageSaveFinalFrameActivity.class);
        intent.putExtra("_url", activity.imagePath);
        // Request code 20 identifies this screen's result when it returns to the activity.
        activity.startActivityForResult(intent, 20);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        FontHelper.showProgress(activity, "saving image..");
    }
}
