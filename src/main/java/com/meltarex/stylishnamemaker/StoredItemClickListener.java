package com.meltarex.stylishnamemaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a stored image on the final screen. The row position indexes the static savedPaths list.
 */
final class StoredItemClickListener implements AdapterView.OnItemClickListener {
    private Elite_MyStoredActivity activity;


    StoredItemClickListener(Elite_MyStoredActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent i = new Intent(activity.getApplicationContext(), Elite_ImageSaveFinalFrameActivity.class);
        // The decoded bitmap is stored on the activity as preview before the screen starts.
        activity.preview = BitmapFactory.decodeFile(Elite_MyStoredActivity.savedPaths.get(position));
        activity.selectedPath = "file://" + Elite_MyStoredActivity.savedPaths.get(position);
        i.putExtra("position", position);
        i.putExtra("_url", activity.selectedPath);
        activity.startActivity(i);
    }
}
