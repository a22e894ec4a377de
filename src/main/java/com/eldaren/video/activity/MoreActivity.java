package com.eldaren.video.activity;

import aidl.xiaowu.com.publishlib.AdManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.common.pojo.AdType;
import com.eldaren.video.R;
import com.eldaren.video.application.MyApplication;

public class MoreActivity extends AppCompatActivity {

    private AdManage mBannerAd = null;

    private LinearLayout   linearAd;
    private LinearLayout   linearMyVideo;
    private LinearLayout   linearSearch;
    private LinearLayout   linearLocal;
    private TextView       textSearch;
    private LinearLayout   linearRecommend;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.more_activity);

        initViews();
        initBanner();
    }



    private void initViews()
    {

        textSearch = findViewById(R.id.textSearch);
        linearAd = findViewById(R.id.linearAd);
        linearMyVideo = findViewById(R.id.linearMyVideo);
        linearSearch = findViewById(R.id.linearSearch);
        linearLocal = findViewById(R.id.linearLocal);
        linearRecommend = findViewById(R.id.linearRecommend);

        linearLocal.setOnClickListener(onClickListener);
        linearSearch.setOnClickListener(onClickListener);
        linearMyVideo.setOnClickListener(onClickListener);
        linearRecommend.setOnClickListener(onClickListener);

        // With ads turned off, the search entry gets a different label.
        if (!MyApplication.getInstance().isShowAd())
            textSearch.setText("影视搜索");
    }


    /**
     * The banner is placed inside linearAd, so initViews must run first.
     */
    private void initBanner() {

        mBannerAd = new AdManage(this, linearAd, AdType.AD_BANNER);
        // 加载广告
        mBannerAd.show("YOUR_BANNER_AD_ID");
    }

    /**
     * One listener serves all four entries and dispatches on view id. linearAd is given no
     * listener.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if (v.getId() == R.id.linearMyVideo)
            {
                intent.setClass(MoreActivity.this, MyVideoActivity.class);
                startActivity(intent);
            }else if (v.getId() == R.id.linearLocal)
            {
                // Result code 1 is for the local entry and 2 is for the recommend entry. Both
                // finish this screen so the caller can act on the code.
                setResult(1);
                finish();
            }else if (v.getId() == R.id.linearSearch)
            {
                intent.setClass(MoreActivity.this, SearchActivity.class);
                startActivity(intent);
            }else if (v.getId() == R.id.linearRecommend)
            {
                setResult(2);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mBannerAd is only set by initBanner in onCreate, and is released here.
        mBannerAd.destroy();
    }
}
