/*
 * Shows wallpaper images in a RecyclerView, each in an ImageView built in code, and starts the
 * detail screen with every URL of the list and the tapped index. setData swaps in a new list and
 * addData appends to the current one; both redraw every row.
 */
package com.eldaren.meinv.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldaren.meinv.activity.WallpaperDetailActivity;
import com.eldaren.meinv.entity.WallpaperList;
import com.eldaren.video.utils.DensityUtil;
import com.eldaren.video.utils.DisplayImageOptionsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers of a category. A tap opens WallpaperDetailActivity at that wallpaper.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {

    private List<WallpaperList> list = new ArrayList<>();

    public void setData(List<WallpaperList> list) {
        // The passed list itself is kept, so a later addData appends into that same object.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<WallpaperList> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Full width and a fixed height from DensityUtil.dip2px with 200, so every row has the
        // same size whatever the image.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(parent.getContext(), 200)));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DisplayImageOptionsUtils.loadImage(holder.imageView, list.get(position).getUrl(), DisplayImageOptionsUtils.defOptions());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL list is rebuilt from the current list on every tap, so it includes
                // wallpapers added by addData after this row was bound.
                ArrayList<String> urls = new ArrayList<>();
                for (WallpaperList wallpaper : list) {
                    urls.add(wallpaper.getUrl());
                }
                Intent intent = new Intent(v.getContext(), WallpaperDetailActivity.class);
                intent.putStringArrayListExtra("imageDetailLists", urls);
                // The detail screen gets the bound position as its start page: tapping the third
                // row sends 2 along with all the URLs.
                intent.putExtra("pager", position);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
