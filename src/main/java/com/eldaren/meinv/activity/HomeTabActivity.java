/*
 * Hosts two fragments in one container, switched by two clickable layouts, and schedules a
 * reward-video ad 3500 ms after creation. Each click builds one transaction that hides every
 * fragment created so far, then adds the chosen one on first use or shows it afterwards, and
 * recolours the two labels. The ad runnable goes through one Handler: onPause removes it, and
 * onResume does not post it again, so leaving within 3500 ms means no ad for this creation. When
 * the worker reports a load, the listener shows the ad, and onDestroy recycles the worker.
 */
package com.eldaren.meinv.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;
import com.eldaren.meinv.R;
import com.eldaren.meinv.fragment.WallpaperFragment;

/**
 * @description : 分类界面
 */
public class HomeTabActivity extends AppCompatActivity {

    /**
     * The two layouts are the switch targets; text1 and text2 are their labels, white when
     * selected and gray (#808080) otherwise.
     */
    private LinearLayout linearCategory1;
    private LinearLayout linearCategory2;
    private TextView text1;
    private TextView text2;
    private FragmentManager fManager;

    //美女界面
    private MainActivity mainFragment;

    //壁纸
    private WallpaperFragment wallpaperFragment = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.home_tab_activity);
        initViews();
        showInsertAd();
    }

    private void initViews() {
        linearCategory1 = findViewById(R.id.linearCategory1);
        linearCategory2 = findViewById(R.id.linearCategory2);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        linearCategory1.setOnClickListener(switchListener);
        linearCategory2.setOnClickListener(switchListener);
        fManager = getSupportFragmentManager();
        // Runs switchListener once, so the first fragment is added and highlighted at start. It
        // must follow the fManager assignment and the listener setup, since onClick uses both.
        linearCategory1.performClick();
    }

    /**
     * fragment切换
     */
    View.OnClickListener switchListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            FragmentTransaction transaction = fManager.beginTransaction();
            // Hiding first leaves only the chosen fragment visible after commit. The other stays
            // added and keeps its state.
            hideAllFragment(transaction);
            if (v.getId() == R.id.linearCategory1) {
                // The fragment is created once; later clicks only show it, so it is never added to
                // the container twice.
                if (mainFragment == null) {
                    mainFragment = new MainActivity();
                    transaction.add(R.id.ly_content, mainFragment);
                } else {
                    transaction.show(mainFragment);
                }
                text1.setTextColor(Color.WHITE);
                text2.setTextColor(Color.parseColor("#808080"));
            } else if (v.getId() == R.id.linearCategory2) {
                if (wallpaperFragment == null) {
                    wallpaperFragment = new WallpaperFragment();
                    transaction.add(R.id.ly_content, wallpaperFragment);
                } else {
                    transaction.show(wallpaperFragment);
                }
                text2.setTextColor(Color.WHITE);
                text1.setTextColor(Color.parseColor("#808080"));
            }
            // The hide, add and show steps take effect together when the committed transaction
            // runs.
            transaction.commit();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void showInsertAd() {
        handler.removeCallbacks(runnable);
        // Removing before posting keeps at most one pending ad request, so the delay always counts
        // from the last call.
        handler.postDelayed(runnable, 3500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // If the runnable never ran, the worker is still null; the resulting exception is
            // caught here and ignored.
            mLandscapeVideoAdWorker.recycle();
        } catch (Exception e) {
        }
    }

    private IRewardVideoAdWorker mLandscapeVideoAdWorker;
    /**
     * The Handler is created with the activity on the main thread, so the runnable runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //使用MIMOAdSdk对应的AdWorkerFactory创建激励视频组件
            try {
                mLandscapeVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(getApplicationContext(), "YOUR_MIMO_REWARD_VIDEO_AD_ID", AdType.AD_REWARDED_VIDEO);
                //设置广告监听
                mLandscapeVideoAdWorker.setListener(mMimoRewardVideoListener);

                mLandscapeVideoAdWorker.recycle();
                // Loading starts only when no ad is ready; the result comes back through
                // onAdLoaded, which shows it.
                if (!mLandscapeVideoAdWorker.isReady()) {
                    mLandscapeVideoAdWorker.load();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //广告回调监听
    MimoRewardVideoListener mMimoRewardVideoListener = new MimoRewardVideoListener() {

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void onAdFailed(String message) {

        }

        @Override
        public void onAdLoaded(int size) {
            try {
                // The ad is shown as soon as it loads, with no user action; failures are only
                // printed.
                mLandscapeVideoAdWorker.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdPresent() {
        }

        @Override
        public void onStimulateSuccess() {

        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoStart() {
        }

    };

    /**
     * 隐藏全部Fragment
     *
     * @param transaction 当前的Fragment事务
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // Both fragments are created lazily, so one that was never opened is still null and is
        // skipped.
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (wallpaperFragment != null) {
            transaction.hide(wallpaperFragment);
        }
    }
}
