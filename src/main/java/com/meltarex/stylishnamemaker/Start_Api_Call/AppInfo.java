package com.meltarex.stylishnamemaker.Start_Api_Call;

/**
 * individual apps data
 */
public final class AppInfo {
    /**
     * icon image url
     */
    String iconUrl;
    /**
     * name of the app
     */
    String appName;
    /**
     * url opened by the more apps menu
     */
    String moreUrl;
    /**
     * url opened when the app is clicked
     */
    String storeUrl;
}
