package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.graphics.Bitmap;

/**
 * shared app settings and state
 */
public final class AppConfig {
    /**
     * The cropped image handed from the start screen to the edit screen.
     */
    public static Bitmap logoBitmap;
    /**
     * Address of the app list, a JSON array of AppInfo objects.
     */
    public static String appListUrl = "http://127.0.0.1:8765/apps.json";
}
