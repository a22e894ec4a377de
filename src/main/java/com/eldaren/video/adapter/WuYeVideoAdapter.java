/*
 * Feeds a RecyclerView with WuYeVideo items; each row shows an image and a title. A tap turns the
 * item's link into an absolute URL on one fixed host and opens it in the platform browser, and
 * opens it in WebActivity when that call throws. setData makes the caller's list the backing list
 * and addData appends to whichever list is current; both refresh the whole view.
 */
package com.eldaren.video.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaren.video.R;
import com.eldaren.video.activity.WebActivity;
import com.eldaren.video.entity.WuYeVideo;
import com.eldaren.video.utils.DisplayImageOptionsUtils;

import java.util.ArrayList;
import java.util.List;

public class WuYeVideoAdapter extends RecyclerView.Adapter<WuYeVideoAdapter.MasonryView> {

    /**
     * Starts empty, so the list shows no rows until data arrives.
     */
    private List<WuYeVideo> products = new ArrayList<>();
    private Activity activity;

    public WuYeVideoAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<WuYeVideo> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void addData(List<WuYeVideo> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = activity.getLayoutInflater().inflate(R.layout.wu_ye_video_item, null, false);
        return new MasonryView(root);
    }

    @Override
    public void onBindViewHolder(MasonryView holder, int position) {
        final WuYeVideo recommendList = products.get(position);
        DisplayImageOptionsUtils.loadImage(holder.imagePic, recommendList.getImage(), DisplayImageOptionsUtils.defOptions());
        holder.textName.setText(recommendList.getTitle());
        holder.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = null;
                // The link is joined to the host with exactly one slash, so "/a/1.html" and
                // "a/1.html" both give the host followed by "/a/1.html".
                if (recommendList.getLink().startsWith("/")) {
                    url = "http://www.liaocao.com" + recommendList.getLink();
                } else {
                    url = "http://www.liaocao.com/" + recommendList.getLink();
                }
                Intent intent = new Intent();
                try {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This targets the platform browser component explicitly; if that component is
                    // missing, startActivity throws and the catch block takes over.
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // no stock browser available, open the page in the built-in WebActivity
                    intent.putExtra("url", url);
                    // The same intent is reused, so its action, data and NEW_TASK flag carry over.
                    // setClass replaces the browser component, and WebActivity reads the "url"
                    // extra.
                    intent.setClass(activity, WebActivity.class);
                    activity.startActivity(intent);
                }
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
        TextView textDate;
        LinearLayout linearItem;

        public MasonryView(View itemView) {
            super(itemView);
            imagePic = itemView.findViewById(R.id.imagePic);
            textName = itemView.findViewById(R.id.textName);
            textDate = itemView.findViewById(R.id.textDate);
            linearItem = itemView.findViewById(R.id.linearItem);
        }
    }
}
