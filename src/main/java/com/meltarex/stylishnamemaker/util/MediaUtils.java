/*
 * Helpers that turn a content or file Uri into a filesystem path through the MediaStore _data
 * column, and that check storage-read permission and network state. getFilePathFromUri picks a
 * query by the Uri's form, and queryDataColumn runs it and closes the cursor.
 */
package com.meltarex.stylishnamemaker.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public final class MediaUtils {
    public static String helpUrl = "https://policy.example/view/app";
    public static int selectedFrameId;

    public static String getFilePathFromUri(Context context, Uri uri) {
        String path = null;
        Log.i("URI", uri + "");
        String uriString = uri + "";
        // Media document Uris end in type%3Aid; for example, a last segment of image%3A42 gives
        // type image and id 42, so the Images table is queried with _id=42. The segment must
        // contain %3A, or tmpSplit[1] throws ArrayIndexOutOfBoundsException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && uriString.contains("media.documents")) {
            String[] segments = uriString.split("/");
            String docId = segments[segments.length - 1];
            String[] tmpSplit = docId.split("%3A");
            String type = tmpSplit[0];
            Uri contentUri;
            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = null;
            }
            path = queryDataColumn(context, contentUri, "_id=?", new String[]{tmpSplit[1]});
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    private static String queryDataColumn(Context context, Uri imageUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(imageUri, projection, selection, selectionArgs, null);
            // A null cursor or no rows yields null; getColumnIndexOrThrow throws
            // IllegalArgumentException if the provider lacks _data.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            // finally closes the cursor on every path, including the early null return and a
            // thrown exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean hasStoragePermission(Context context) {
        // Only READ_EXTERNAL_STORAGE is checked, not write access.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network; a network that is still
        // connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
