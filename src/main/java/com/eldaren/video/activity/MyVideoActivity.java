package com.eldaren.video.activity;

import aidl.xiaowu.com.publishlib.AdManage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.xiaomi.ad.common.pojo.AdType;
import com.eldaren.video.R;

public class MyVideoActivity extends AppCompatActivity {

    private AdManage mBannerAd = null;

    private LinearLayout   linearAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.my_video_activity);

        // Home-as-up shows the back arrow. A tap on it arrives as android.R.id.home and finishes
        // this screen.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("我的种子");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        linearAd = findViewById(R.id.linearAd);

        initBanner();
    }

    private void initBanner() {

        // The banner goes into linearAd, which must be looked up first.
        mBannerAd = new AdManage(this, linearAd, AdType.AD_BANNER);
        // 加载广告
        mBannerAd.show("YOUR_BANNER_AD_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the banner created in onCreate.
        mBannerAd.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home://菜单项的id，这里是固定的home
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
