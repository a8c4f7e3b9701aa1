package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltarex.stylishnamemaker.Elite_MyStoredActivity;
import com.meltarex.stylishnamemaker.R;
import com.meltarex.stylishnamemaker.util.MediaUtils;
import com.soundcloud.android.crop.Crop;

/**
 * One page of the start screen: page 0 has the start and my creations buttons, page 1 lists
 * Elite_StartActivity.apps.
 */
public class StartPageFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_POSITION = "position";
    /**
     * Adapter of the app list page last created, null until then.
     */
    static AppListAdapter2 adapter;

    static StartPageFragment newInstance(int position) {
        StartPageFragment fragment = new StartPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the apps now in Elite_StartActivity.apps.
     */
    static void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments().getInt(ARG_POSITION) == 0) {
            View v = inflater.inflate(R.layout.elite_start_page, container, false);
            v.findViewById(R.id.btnStart).setOnClickListener(this);
            v.findViewById(R.id.btnMyCreation).setOnClickListener(this);
            return v;
        }
        View v = inflater.inflate(R.layout.elite_app_list_page, container, false);
        adapter = new AppListAdapter2(getActivity(), Elite_StartActivity.apps);
        ((ListView) v.findViewById(R.id.lvApps)).setAdapter(adapter);
        return v;
    }

    /**
     * Start picks an image for the activity to crop, asking for storage permission first when it
     * is missing. My creations opens the saved images.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnStart) {
            if (MediaUtils.hasStoragePermission(getActivity())) {
                Crop.pickImage(getActivity());
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else if (v.getId() == R.id.btnMyCreation) {
            startActivity(new Intent(getActivity(), Elite_MyStoredActivity.class));
        }
    }
}
