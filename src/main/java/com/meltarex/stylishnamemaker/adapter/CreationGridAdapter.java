/*
 * Shows image files, given as path strings, in a grid and deletes them on request. getView decodes
 * each cell's file from disk into a recycled ImageView, and remove drops a path from the list
 * shared with the ArrayAdapter base, deletes the file, then refreshes the grid.
 */
package com.meltarex.stylishnamemaker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.meltarex.stylishnamemaker.R;

import java.io.File;
import java.util.List;

public final class CreationGridAdapter extends ArrayAdapter {
    private String currentPath;
    private LayoutInflater inflater;
    private List<String> paths;

    public CreationGridAdapter(Context context, int useless, List listPath) {
        super(context, R.layout.elite_grid_mycreation_gridadpater, listPath);
        // The same list object is handed to super, so removing from paths also changes what the
        // base adapter counts and returns.
        this.paths = listPath;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.elite_grid_mycreation_gridadpater, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.myImage);
            this.currentPath = this.paths.get(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled cells alike, since a recycled cell still shows another
        // position's image; decodeFile returns null for an unreadable file, which leaves the cell
        // blank.
        viewHolder.image.setImageBitmap(BitmapFactory.decodeFile(this.paths.get(position)));
        return convertView;
    }

    @Override
    public final void remove(Object object) {
        String filePath = (String) object;
        this.paths.remove(filePath);
        new File(filePath).delete();
        notifyDataSetChanged();
    }
}
