package com.eldaren.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaren.video.R;
import com.eldaren.video.entity.VideoDetail;

public class VideoDetailActivityBindingImpl extends VideoDetailActivityBinding {

    public VideoDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (Button) root.findViewById(R.id.btnPlay),
                (ImageView) root.findViewById(R.id.imagePic),
                (LinearLayout) root.findViewById(R.id.linearAd),
                (ListView) root.findViewById(R.id.mListView),
                (TextView) root.findViewById(R.id.textSource),
                (TextView) root.findViewById(R.id.textTitle));
    }

    /**
     * Shows the detail's title; a null detail clears it.
     */
    @Override
    public void setVideoDetail(VideoDetail videoDetail) {
        textTitle.setText(videoDetail == null ? null : videoDetail.getTitle());
    }
}
