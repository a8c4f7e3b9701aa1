package com.meltarex.stylishnamemaker.adapter;

import android.widget.ImageView;

/**
 * Holds one grid cell's ImageView; the adapter argument is not stored.
 */
class ViewHolder {
    ImageView image;

    private ViewHolder(CreationGridAdapter creationGridAdapter) {
    }

    ViewHolder(CreationGridAdapter adapter, byte b) {
        this(adapter);
    }
}
