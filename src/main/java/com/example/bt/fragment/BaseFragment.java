/*
 * Base fragment that reports page start and end to analytics under the subclass's simple name on
 * lazy resume and pause. Once the view is created, it fills a banner ad into that view's ad
 * container, if the layout has one and the app has ads enabled. It releases the ad when the lazy
 * view is destroyed.
 */
package com.example.bt.fragment;

import aidl.xiaowu.com.publishlib.AdManage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.example.bt.eldaren.R;
import com.shizhefei.fragment.LazyFragment;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.common.pojo.AdType;
import com.eldaren.video.application.MyApplication;

public class BaseFragment extends LazyFragment {
    /**
     * Stays null when no banner was created, so teardown must check it.
     */
    private AdManage adManage = null;
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBannerAd(view);
    }
    public void showBannerAd(View view) {
        LinearLayout linearLayout = view.findViewById(R.id.linearAd);
        // Layouts without a linearAd view, or with ads turned off, get no banner.
        if (null != linearLayout && MyApplication.getInstance().isShowAd()) {
            adManage = new AdManage(getActivity(), linearLayout, AdType.AD_BANNER);
            adManage.show("YOUR_BANNER_AD_ID");
        }
    }
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Skips fragments whose view never showed an ad.
        if (adManage != null){
            adManage.destroy();
        }
    }
}
