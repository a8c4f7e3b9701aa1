/*
 * Feeds a list of drawable resource ids to an adapter view, one ImageView cell per id, inflated
 * from elite_frame_item. The caller's list is kept rather than copied, so the caller must notify
 * the view after changing it.
 */
package com.meltarex.stylishnamemaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltarex.stylishnamemaker.R;

import java.util.ArrayList;

public final class FrameAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Integer> resIds;

    public FrameAdapter(Context context, ArrayList<Integer> listImg) {
        this.context = context;
        this.resIds = listImg;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.resIds.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.resIds.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView img;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.elite_frame_item, null);
            img = (ImageView) convertView.findViewById(R.id.img_editing);
        } else {
            img = (ImageView) convertView.findViewById(R.id.img_editing);
        }
        // Set on every call because a recycled cell still holds the image of the position it
        // showed before.
        img.setImageResource(this.resIds.get(position));
        return convertView;
    }
}
