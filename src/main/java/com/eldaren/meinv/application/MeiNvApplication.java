package com.eldaren.meinv.application;

import android.app.Application;

import com.eldaren.meinv.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the one instance and sets up the image loader. The full content shows once the release
 * date has passed.
 */
public class MeiNvApplication extends Application {

    private static final String RELEASE_DATE = "2018-12-01";

    protected static MeiNvApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MeiNvApplication getInstance() {
        return instance;
    }

    public boolean isShow() {
        return Utils.compare_date(RELEASE_DATE);
    }
}
