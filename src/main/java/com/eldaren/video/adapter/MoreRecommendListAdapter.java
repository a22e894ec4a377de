/*
 * Backs a ListView with a list of VideoList items, showing each one's poster and title in a row
 * layout.
 */
package com.eldaren.video.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldaren.video.R;
import com.eldaren.video.entity.VideoList;
import com.eldaren.video.utils.DisplayImageOptionsUtils;

import java.util.List;

/**
 * ListView adapter for recommended videos: the poster and the title of each.
 */
public class MoreRecommendListAdapter extends BaseAdapter {

    private List<VideoList> list;
    private Activity activity;

    public MoreRecommendListAdapter(List<VideoList> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; only a new row is inflated, against the parent
            // but not attached to it.
            convertView = activity.getLayoutInflater().inflate(R.layout.video_list_item, parent, false);
        }
        // The views are looked up again on every call, since no holder is stored on the row.
        ImageView imagePic = convertView.findViewById(R.id.imagePic);
        TextView textName = convertView.findViewById(R.id.textName);
        VideoList videoList = list.get(position);
        DisplayImageOptionsUtils.loadImage(imagePic, videoList.getImageLink(), DisplayImageOptionsUtils.defOptions());
        textName.setText(videoList.getTitle());
        return convertView;
    }
}
