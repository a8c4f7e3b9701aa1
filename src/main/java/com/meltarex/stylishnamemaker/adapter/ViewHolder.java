package com.meltarex.stylishnamemaker.adapter;

import android.widget.ImageView;

/**
 * Holds one grid cell's ImageView.
 */
class ViewHolder {
    ImageView image;
}
