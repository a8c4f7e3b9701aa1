package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens an app's storeUrl when its row is tapped.
 */
final class AppClickListener implements View.OnClickListener {
    private AppListAdapter2 adapter;
    private int position;

    AppClickListener(AppListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Any failure, such as a stale position or no app to handle the URI, is told in a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.apps.get(position).storeUrl));
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(adapter.activity, "Unable to open the link", Toast.LENGTH_SHORT).show();
        }
    }
}
