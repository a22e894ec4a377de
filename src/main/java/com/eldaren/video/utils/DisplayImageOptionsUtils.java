/*
 * Builds display options that show def_image while loading and on failure and cache in both memory
 * and disk. loadImage hands a URL, a view and options to the ImageLoader singleton.
 */
package com.eldaren.video.utils;

import android.widget.ImageView;

import com.eldaren.video.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Image loading for both the video and the pictures part, through Universal Image Loader.
 */
public class DisplayImageOptionsUtils {

    public static DisplayImageOptions defOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.def_image)
                .showImageOnFail(R.mipmap.def_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void loadImage(ImageView imageView, String url, DisplayImageOptions options) {
        // The library takes the URL before the view, so the arguments swap places here.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
