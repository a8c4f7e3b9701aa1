/*
 * Fills a list of other apps, one row per AppInfo, showing its name and an icon that Glide loads
 * from iconUrl. Tapping a row hands it to AppClickListener, which opens that entry's storeUrl.
 * Rows are recycled: the first inflation caches the child views in a ViewHolder stored as the
 * row's tag. The list passed in is kept by reference, so getCount and getView see its current
 * contents.
 */
package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltarex.stylishnamemaker.R;

import java.util.ArrayList;

public final class AppListAdapter2 extends BaseAdapter {
    Activity activity;
    ArrayList<AppInfo> apps;

    public AppListAdapter2(Activity activity, ArrayList<AppInfo> appList) {
        this.activity = activity;
        this.apps = appList;
    }

    @Override
    public final int getCount() {
        return apps.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = null;

        // A null convertView means a fresh row, which is inflated and has its views looked up
        // once; a recycled row reuses the holder from its tag.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(activity);
            v = vi.inflate(R.layout.item_app, parent, false);

            holder = new ViewHolder();

            holder.icon = (ImageView) v.findViewById(R.id.ivAppicon);

            holder.title = (TextView) v.findViewById(R.id.txtAppname);

            holder.container = (LinearLayout) v.findViewById(R.id.llApp);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }


        // A failure while setting the title is ignored, so the icon load and click binding below
        // still run.
        try {
            holder.title.setText(apps.get(position).appName);

        } catch (Exception e) {
        }

        Glide.with(activity).load(apps.get(position).iconUrl).into(holder.icon);

        System.gc();


        // A new listener is made on each bind and captures this row's current position, so a
        // recycled row opens the app it now shows, not the one it showed before.
        holder.container.setOnClickListener(new AppClickListener(this, position));

        return v;
    }

}
