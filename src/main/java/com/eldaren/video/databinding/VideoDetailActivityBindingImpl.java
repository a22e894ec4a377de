/*
 * Fills the detail binding by id lookups in the root and writes a VideoDetail's title into
 * textTitle.
 */
package com.eldaren.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.eldaren.video.R;
import com.eldaren.video.entity.VideoDetail;

public class VideoDetailActivityBindingImpl extends VideoDetailActivityBinding {

    public VideoDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each findViewById result is typed by the constructor parameter in the same position, so
        // the ids must stay in this order.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btnPlay),
                root.findViewById(R.id.imagePic),
                root.findViewById(R.id.linearAd),
                root.findViewById(R.id.mListView),
                root.findViewById(R.id.textSource),
                root.findViewById(R.id.textTitle));
    }

    /**
     * Shows the detail's title; a null detail clears it.
     */
    @Override
    public void setVideoDetail(VideoDetail videoDetail) {
        textTitle.setText(videoDetail == null ? null : videoDetail.getTitle());
    }
}
