/*
 * Lists the files saved in the app's folder on external storage as a grid, and loads ads for the
 * screen. onCreate first clears the shared static savedPaths and binds a CreationGridAdapter to
 * it. It then scans the folder and adds each plain file's absolute path through the adapter.
 * Finally it shows or hides the empty-state text according to whether savedPaths is empty. Taps go
 * to StoredItemClickListener. A native ad is requested on every creation, and an interstitial only
 * when a network connection is active.
 */
package com.meltarex.stylishnamemaker;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.meltarex.stylishnamemaker.adapter.CreationGridAdapter;
import com.meltarex.stylishnamemaker.util.FontHelper;

import java.io.File;
import java.util.ArrayList;

public class Elite_MyStoredActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity and any code in the app can read it; onCreate clears it
     * before refilling.
     */
    public static ArrayList<String> savedPaths=new ArrayList<>();
    Bitmap preview;
    private CreationGridAdapter creationAdapter;
    private GridView creationGrid;
    private TextView emptyView;
    String selectedPath;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.elite_activity_my_creation);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emptyView = ((TextView) findViewById(R.id.txtEmpty));



        // Cleared before the adapter is built and the folder is scanned, so reopening the screen
        // does not list each file a second time.
        savedPaths.clear();


        NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));

        nativeAd.setAdListener(new NativeAdListener(Elite_MyStoredActivity.this, nativeAd));

        nativeAd.loadAd();

        creationGrid = (GridView) findViewById(R.id.grv_mycreation);
        creationAdapter = new CreationGridAdapter(this, R.layout.elite_grid_mycreation_gridadpater, savedPaths);
        creationAdapter.notifyDataSetChanged();
        creationGrid.setAdapter(creationAdapter);
        creationGrid.setOnItemClickListener(new StoredItemClickListener(this));

        try {
            String Dir = Environment.getExternalStorageDirectory().toString();
            // mkdirs creates the app folder if it is missing, so a first run lists an empty
            // directory; on an existing folder it changes nothing.
            new File(Dir + "/" + FontHelper.appName).mkdirs();
            String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FontHelper.appName;
            File dir = new File(targetPath);
            // If the folder cannot be read, listFiles yields null and the loop throws. The empty
            // catch swallows that and any other error, leaving whatever entries were already
            // added.
            for (File f : dir.listFiles()) {
                if (!f.isDirectory()) {
                    creationAdapter.add(f.getAbsolutePath());
                }
            }
        } catch (Exception e) {
        }
        // The check reads savedPaths after the scan, so a folder holding only subdirectories still
        // shows the empty text.
        if (!savedPaths.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, hence the null check; a
        // network that is still connecting also counts.
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if (isConnected) {

            // Offline, this block is skipped and interstitialAd stays null.
            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_Interstitial));
            interstitialAd.setAdListener(new StoredAdListener(this));
            interstitialAd.loadAd();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true; only Up (home) has an effect,
        // closing the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
