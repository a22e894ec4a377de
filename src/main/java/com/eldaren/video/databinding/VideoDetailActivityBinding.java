/*
 * Abstract binding for the video detail layout: six views as final fields, set once through the
 * constructor, plus setVideoDetail, which subclasses implement to push a VideoDetail into those
 * views.
 */
package com.eldaren.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaren.video.entity.VideoDetail;

public abstract class VideoDetailActivityBinding extends ViewDataBinding {

    public final Button btnPlay;
    public final ImageView imagePic;
    public final LinearLayout linearAd;
    public final ListView mListView;
    public final TextView textSource;
    public final TextView textTitle;

    /**
     * Views arrive in the same order as the fields: btnPlay, imagePic, linearAd, mListView,
     * textSource, textTitle; a subclass must pass its lookups in that order.
     */
    protected VideoDetailActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         Button btnPlay, ImageView imagePic, LinearLayout linearAd,
                                         ListView mListView, TextView textSource, TextView textTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnPlay = btnPlay;
        this.imagePic = imagePic;
        this.linearAd = linearAd;
        this.mListView = mListView;
        this.textSource = textSource;
        this.textTitle = textTitle;
    }

    public abstract void setVideoDetail(VideoDetail videoDetail);
}
