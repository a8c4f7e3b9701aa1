/*
 * Displays the frame catalogue under an optional banner ad. onCreate checks the network once
 * through MediaUtils.isNetworkAvailable. If it is up, onCreate shows the banner container and
 * loads an AdView into it; otherwise it hides the container. Next, 70 frame drawable IDs are
 * loaded into a FrameAdapter, with this activity as the click listener. onDestroy releases the
 * AdView only if one was created.
 */
package com.meltarex.stylishnamemaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.meltarex.stylishnamemaker.adapter.FrameAdapter;
import com.meltarex.stylishnamemaker.util.MediaUtils;

import java.util.ArrayList;

/**
 * Frame picker: a tap returns the frame's drawable resource ID under the "Frame" extra and also
 * stores it in MediaUtils.selectedFrameId.
 */
public class Frame_List_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private GridView frameGrid;
    private FrameAdapter frameAdapter;
    private ArrayList<Integer> frameIds;
    /**
     * Stays null when no network was found at creation, which is why onDestroy checks it before
     * destroy.
     */
    private AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frame_layout);


        RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.Banner_fb);

        // The check runs only here; a connection that appears later does not show the banner until
        // the activity is recreated.
        if (MediaUtils.isNetworkAvailable(Frame_List_Activity.this)) {
            bannerContainer.setVisibility(View.VISIBLE);
            // The ad unit ID comes from the fb_banner string resource, and AdSize.BANNER_320_50
            // asks for a 320 by 50 banner.
            bannerAd = new AdView(Frame_List_Activity.this, Frame_List_Activity.this.getResources().getString(R.string.fb_banner), AdSize.BANNER_320_50);
            bannerContainer.addView(bannerAd);
            bannerAd.loadAd();

        } else {
            bannerContainer.setVisibility(View.GONE);
        }


        // Filled with 70 entries, frame_1 through frame_70 with no gaps, so grid position n yields
        // frame_(n+1). Position 0 gives frame_1 and position 69 gives frame_70.
        frameIds = new ArrayList<Integer>();
        frameIds.add(R.drawable.frame_1);
        frameIds.add(R.drawable.frame_2);
        frameIds.add(R.drawable.frame_3);
        frameIds.add(R.drawable.frame_4);
        frameIds.add(R.drawable.frame_5);
        frameIds.add(R.drawable.frame_6);
        frameIds.add(R.drawable.frame_7);
        frameIds.add(R.drawable.frame_8);
        frameIds.add(R.drawable.frame_9);
        frameIds.add(R.drawable.frame_10);
        frameIds.add(R.drawable.frame_11);
        frameIds.add(R.drawable.frame_12);
        frameIds.add(R.drawable.frame_13);
        frameIds.add(R.drawable.frame_14);
        frameIds.add(R.drawable.frame_15);
        frameIds.add(R.drawable.frame_16);
        frameIds.add(R.drawable.frame_17);
        frameIds.add(R.drawable.frame_18);
        frameIds.add(R.drawable.frame_19);
        frameIds.add(R.drawable.frame_20);
        frameIds.add(R.drawable.frame_21);
        frameIds.add(R.drawable.frame_22);
        frameIds.add(R.drawable.frame_23);
        frameIds.add(R.drawable.frame_24);
        frameIds.add(R.drawable.frame_25);
        frameIds.add(R.drawable.frame_26);
        frameIds.add(R.drawable.frame_27);
        frameIds.add(R.drawable.frame_28);
        frameIds.add(R.drawable.frame_29);
        frameIds.add(R.drawable.frame_30);
        frameIds.add(R.drawable.frame_31);
        frameIds.add(R.drawable.frame_32);
        frameIds.add(R.drawable.frame_33);
        frameIds.add(R.drawable.frame_34);
        frameIds.add(R.drawable.frame_35);
        frameIds.add(R.drawable.frame_36);
        frameIds.add(R.drawable.frame_37);
        frameIds.add(R.drawable.frame_38);
        frameIds.add(R.drawable.frame_39);
        frameIds.add(R.drawable.frame_40);
        frameIds.add(R.drawable.frame_41);
        frameIds.add(R.drawable.frame_42);
        frameIds.add(R.drawable.frame_43);
        frameIds.add(R.drawable.frame_44);
        frameIds.add(R.drawable.frame_45);
        frameIds.add(R.drawable.frame_46);
        frameIds.add(R.drawable.frame_47);
        frameIds.add(R.drawable.frame_48);
        frameIds.add(R.drawable.frame_49);
        frameIds.add(R.drawable.frame_50);
        frameIds.add(R.drawable.frame_51);
        frameIds.add(R.drawable.frame_52);
        frameIds.add(R.drawable.frame_53);
        frameIds.add(R.drawable.frame_54);
        frameIds.add(R.drawable.frame_55);
        frameIds.add(R.drawable.frame_56);
        frameIds.add(R.drawable.frame_57);
        frameIds.add(R.drawable.frame_58);
        frameIds.add(R.drawable.frame_59);
        frameIds.add(R.drawable.frame_60);
        frameIds.add(R.drawable.frame_61);
        frameIds.add(R.drawable.frame_62);
        frameIds.add(R.drawable.frame_63);
        frameIds.add(R.drawable.frame_64);
        frameIds.add(R.drawable.frame_65);
        frameIds.add(R.drawable.frame_66);
        frameIds.add(R.drawable.frame_67);
        frameIds.add(R.drawable.frame_68);
        frameIds.add(R.drawable.frame_69);
        frameIds.add(R.drawable.frame_70);




        // Bound after the list is complete, so the adapter starts with all 70 IDs.
        frameGrid = (GridView) findViewById(R.id.gallery_grid);
        frameAdapter = new FrameAdapter(this, frameIds);
        frameGrid.setAdapter(frameAdapter);
        frameGrid.setOnItemClickListener(this);


        // The Up button enabled here is handled by onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent returnIntent = new Intent();
        // A static field, so it keeps the latest pick after this activity finishes, until the next
        // pick overwrites it.
        MediaUtils.selectedFrameId = frameIds.get(position);
        returnIntent.putExtra("Frame", frameIds.get(position));
        // setResult precedes finish, so the caller receives RESULT_OK with the "Frame" extra.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // bannerAd is non-null only when a banner was created, so offline sessions skip this.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The ad view is destroyed before super.onDestroy, while the activity is still alive.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; only Up (home) acts, closing the picker without a result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
