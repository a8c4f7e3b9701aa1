package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the app list from AppConfig.appListUrl and shows it on the app list page.
 */
final class AppLoadTask extends AsyncTask<Void, Void, ArrayList<AppInfo>> {
    private Elite_StartActivity activity;

    AppLoadTask(Elite_StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Any failure gives null.
     */
    @Override
    protected final ArrayList<AppInfo> doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppConfig.appListUrl).openConnection();
            Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            try {
                return new Gson().fromJson(reader, new AppListTypeToken().getType());
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A fetched list is saved under both keys. Without one, the last saved main list is shown, if
     * any.
     */
    @Override
    protected final void onPostExecute(ArrayList<AppInfo> result) {
        ArrayList<AppInfo> list = result;
        if (list != null) {
            Elite_StartActivity.saveApps(activity, Elite_StartActivity.mainListKey, list);
            Elite_StartActivity.saveApps(activity, Elite_StartActivity.backListKey, list);
        } else {
            list = Elite_StartActivity.loadApps(activity, Elite_StartActivity.mainListKey);
        }
        // The adapter keeps the apps list object itself, so it is filled in place.
        if (list != null) {
            Elite_StartActivity.apps.clear();
            Elite_StartActivity.apps.addAll(list);
        }
        StartPageFragment.refreshAdapter();
    }
}
