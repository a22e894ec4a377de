package com.eldaren.video.application;

import com.eldaren.meinv.application.MeiNvApplication;

/**
 * The app's one Application. Ads follow the same release-date check as the pictures' content.
 */
public class MyApplication extends MeiNvApplication {

    public static MyApplication getInstance() {
        return (MyApplication) instance;
    }

    public boolean isShowAd() {
        return isShow();
    }
}
