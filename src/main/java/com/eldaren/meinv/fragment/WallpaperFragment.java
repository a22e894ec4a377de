/*
 * Lists the wallpaper categories by title and, on a tap, starts WallpaperListActivity with the key
 * of the same row.
 */
package com.eldaren.meinv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldaren.meinv.R;
import com.eldaren.meinv.activity.WallpaperListActivity;

/**
 * The wallpaper categories. A tap opens WallpaperListActivity with that category's key.
 */
public class WallpaperFragment extends Fragment {

    /**
     * TITLES and KEYS are parallel: row i shows TITLES[i] and sends KEYS[i], so a new category
     * must go into both arrays at the same index.
     */
    private static final String[] TITLES = {"美女", "风景", "动漫"};
    private static final String[] KEYS = {"meinv", "fengjing", "dongman"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.wallpaper_fragment, container, false);
        ListView mListView = mView.findViewById(R.id.mListView);
        // The built-in one-line item layout shows each title as plain text.
        mListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, TITLES));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
                Intent intent = new Intent(getActivity(), WallpaperListActivity.class);
                // The row position indexes KEYS directly; tapping the second row sends KEYS[1].
                intent.putExtra("key", KEYS[position]);
                startActivity(intent);
            }
        });
        return mView;
    }
}
