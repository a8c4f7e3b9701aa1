/*
 * Application subclass whose onCreate adds nothing beyond the framework's own.
 */
package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.app.Application;

/**
 * main controller class
 */
public class AppController extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

    }
}
