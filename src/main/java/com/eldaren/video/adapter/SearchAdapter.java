/*
 * Feeds a RecyclerView with VideoList search results; each row shows a cover image and a title and
 * opens the detail screen when tapped. setData makes the caller's own list the backing list, while
 * addData and clear change whichever list is current in place, so a list passed to setData is
 * later changed by them. Each of these three methods refreshes the whole view. When the
 * application reports that ads are off, rows hide the cover and show a left-aligned, padded title
 * above a divider line.
 */
package com.eldaren.video.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaren.video.R;
import com.eldaren.video.activity.VideoDetailActivity;
import com.eldaren.video.application.MyApplication;
import com.eldaren.video.entity.VideoList;
import com.eldaren.video.utils.DisplayImageOptionsUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MasonryView> {

    /**
     * Starts empty, so getItemCount returns 0 before setData or addData is called.
     */
    private List<VideoList> products = new ArrayList<>();
    private Activity activity;

    public SearchAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<VideoList> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void addData(List<VideoList> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    public void clear() {
        this.products.clear();
        notifyDataSetChanged();
    }

    @Override
    public MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root's layout parameters from the XML are
        // not applied.
        View root = activity.getLayoutInflater().inflate(R.layout.video_list_item, null, false);
        return new MasonryView(root);
    }

    @Override
    public void onBindViewHolder(MasonryView holder, int position) {
        final VideoList recommendList = products.get(position);
        // The setting is read on every bind, so rows bound after it changes follow the new value.
        if (!MyApplication.getInstance().isShowAd()) {
            holder.imagePic.setVisibility(View.GONE);
            holder.textName.setGravity(Gravity.LEFT);
            holder.textName.setPadding(20, 0, 0, 0);
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        DisplayImageOptionsUtils.loadImage(holder.imagePic, recommendList.getImageLink(), DisplayImageOptionsUtils.defOptions());
        holder.textName.setText(recommendList.getTitle());
        holder.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is passed along together with the item's id, its image link and
                // the flag true.
                VideoDetailActivity.start(recommendList.getId(), recommendList.getImageLink(), true, activity, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView imagePic;
        TextView textName;
        LinearLayout linearItem;
        View viewLine;

        public MasonryView(View itemView) {
            super(itemView);
            viewLine = itemView.findViewById(R.id.viewLine);
            linearItem = itemView.findViewById(R.id.linearItem);
            imagePic = itemView.findViewById(R.id.imagePic);
            textName = itemView.findViewById(R.id.textName);
            // The title colour is set once for each holder, not on every bind.
            textName.setTextColor(Color.parseColor("#444444"));
        }
    }
}
