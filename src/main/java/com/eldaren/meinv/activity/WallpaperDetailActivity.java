/*
 * Pages through the wallpaper URLs in the "imageDetailLists" extra, starting at the "pager" index.
 * Each page is an ImageView loaded through FinalBitmap, with a placeholder shown while loading.
 * The button sets the current page's image as the system wallpaper. It takes that bitmap from
 * FinalBitmap's memory cache under the same URL.
 */
package com.eldaren.meinv.activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldaren.meinv.R;
import com.eldaren.meinv.adapter.ImageDetailAdapter;
import com.eldaren.meinv.application.MeiNvApplication;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * @description : 壁纸详情
 */
public class WallpaperDetailActivity extends AppCompatActivity {

    private ArrayList<String> imageLists = new ArrayList<String>();
    private List<View> imageListView = new ArrayList<View>();
    private ViewPager mViewPager = null;
    private FinalBitmap fb;

    private int pager = 0;
    private LinearLayout linearAd;

    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.wallpaper_detail_activity);
        // The same fb instance displays the images and later answers the cache lookup in the click
        // handler.
        fb = FinalBitmap.create(this);
        fb.configLoadingImage(R.mipmap.def_image);
        Button btnSetting = findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(onClickListener);
        imageLists = getIntent().getStringArrayListExtra("imageDetailLists");
        // getExtras() is dereferenced directly, so the intent must carry extras; pager is a
        // zero-based page index.
        pager = getIntent().getExtras().getInt("pager");
        getIntent().removeExtra("imageDetailLists");
        linearAd = findViewById(R.id.linearAd);
        mViewPager = findViewById(R.id.mViewPager);
        if (imageLists != null && imageLists.size() > 0) {
            for (String data : imageLists) {
                ImageView image = new ImageView(this);
                fb.display(image, data);
                imageListView.add(image);
            }
            mViewPager.setAdapter(new ImageDetailAdapter(imageListView));
            mViewPager.setCurrentItem(pager);
        }
        initBanner();
    }

    private void initBanner(){
        MeiNvApplication.getInstance().isShow();
    }

    /**
     * 设置壁纸点击事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are built in list order, so page index i maps to imageLists.get(i). For
            // example, page 2 sets the third URL's image.
            if (!imageListView.isEmpty() && imageListView.get(mViewPager.getCurrentItem()) instanceof ImageView) {
                try {
                    WallpaperManager mWallpaperManager = WallpaperManager.getInstance(WallpaperDetailActivity.this);
                    Bitmap bitmap = fb.getBitmapFromMemoryCache(imageLists.get(mViewPager.getCurrentItem()));
                    // The bitmap is null while the image is not in the memory cache, for example
                    // while it is still loading; the click then does nothing. Errors from
                    // setBitmap are caught and printed.
                    if (bitmap != null) {
                        mWallpaperManager.setBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
