/*
 * Base activity that can place a banner ad in its layout and releases the ad manager when it is
 * destroyed. Subclasses call showBannerAd after setContentView, because it looks up linearAd in
 * the layout already set; before that, no banner is shown.
 */
package com.example.bt.xiaowu;

import aidl.xiaowu.com.publishlib.AdManage;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.eldaren.video.application.MyApplication;
import com.xiaomi.ad.common.pojo.AdType;

public class BaseActivity extends AppCompatActivity {

    private AdManage adManage = null;

    /**
     * Shows a banner in the layout's linearAd while ads are on; layouts without it show none.
     */
    public void showBannerAd() {
        LinearLayout linearLayout = findViewById(R.id.linearAd);
        if (null != linearLayout && MyApplication.getInstance().isShowAd()) {
            adManage = new AdManage(this, linearLayout, AdType.AD_BANNER);
            adManage.show("YOUR_BANNER_AD_ID");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is only created when a banner was shown, so it is still null otherwise.
        if (adManage != null) {
            adManage.destroy();
        }
    }
}
