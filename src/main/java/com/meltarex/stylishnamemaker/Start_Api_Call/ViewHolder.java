package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * view holder for app list items
**/
final class ViewHolder {
    ImageView icon;
    TextView title;
    LinearLayout container;

}
