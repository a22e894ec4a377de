/*
 * Shows a set of images in a ViewPager, one ImageView page per image. The application's isShow
 * flag chooses the source. When it is true, the detail list is fetched from the server using the
 * id of the "imageList" extra. When it is false, the pages are built from the "imageDetailLists"
 * extra and the pager opens at the "pager" index. The list extras are removed from the intent once
 * read.
 */
package com.eldaren.meinv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.eldaren.meinv.R;
import com.eldaren.meinv.adapter.ImageDetailAdapter;
import com.eldaren.meinv.application.MeiNvApplication;
import com.eldaren.meinv.entity.ImageDetail;
import com.eldaren.meinv.entity.ImageList;
import com.eldaren.video.utils.DisplayImageOptionsUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * @description : 图片列表浏览界面
 */
public class ImageDetailActivity extends AppCompatActivity {

    private static final String HTTP_IMAGE_DETAIL = "http://www.tngou.net/tnfs/api/show";
    private LinearLayout linearAd;
    private List<ImageDetail> lists = new ArrayList<ImageDetail>();
    private ArrayList<ImageList> imageLists = null;
    private ImageList imageList = null;
    private List<View> imageListView = new ArrayList<View>();
    private ViewPager mViewPager = null;
    private int pager = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.image_detail_activity);
        // After removal, a later getIntent() no longer carries the object. The object is read in
        // both modes but is only used by requestHttp.
        imageList = (ImageList) getIntent().getSerializableExtra("imageList");
        getIntent().removeExtra("imageList");
        if (!MeiNvApplication.getInstance().isShow()){
            // getExtras() is dereferenced directly, so this mode needs the intent to carry extras.
            pager = getIntent().getExtras().getInt("pager");
            imageLists = (ArrayList<ImageList>) getIntent().getExtras().getSerializable("imageDetailLists");
            getIntent().removeExtra("imageDetailLists");
        }
        linearAd = findViewById(R.id.linearAd);
        mViewPager = findViewById(R.id.mViewPager);
        if (MeiNvApplication.getInstance().isShow()){
            requestHttp();
        }else{
            // A missing or empty list leaves the pager without an adapter, so the screen stays
            // blank.
            if (imageLists != null && imageLists.size() > 0) {
                for (ImageList data : imageLists) {
                    ImageView image = new ImageView(this);
                    DisplayImageOptionsUtils.loadImage(image, data.getImageUrl(), DisplayImageOptionsUtils.defOptions());
                    imageListView.add(image);
                }
                mViewPager.setAdapter(new ImageDetailAdapter(imageListView));
                // Set after the adapter so the index refers to real pages. For example, pager 3
                // opens the fourth image.
                mViewPager.setCurrentItem(pager);
            }
        }
        initBanner();
    }

    private void initBanner(){
        MeiNvApplication.getInstance().isShow();
    }



    /**
     * 请求 美女图片详情
     */
    private void requestHttp() {
        FinalHttp http = new FinalHttp();
        AjaxParams params = new AjaxParams();
        // imageList must be non-null here; its id goes out as the "id" query parameter.
        params.put("id", String.valueOf(imageList.getId()));
        http.get(HTTP_IMAGE_DETAIL, params, new AjaxCallBack() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failure only reaches the base class, so the pager stays empty.
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object obj) {
                try {
                    String str = (String) obj;
                    JSONObject jsonObject = new JSONObject(str);
                    // Expects a "list" field holding a JSON array. A parse error is caught below
                    // and leaves the pager empty.
                    lists = JSON.parseArray(jsonObject.getString("list"), ImageDetail.class);
                    if (lists != null && lists.size() > 0) {
                        for (ImageDetail data : lists) {
                            ImageView image = new ImageView(ImageDetailActivity.this);
                            // Each src is a path that is appended to a fixed image host prefix.
                            DisplayImageOptionsUtils.loadImage(image, "http://tnfs.tngou.net/image" + data.getSrc(), DisplayImageOptionsUtils.defOptions());
                            imageListView.add(image);
                        }
                        // No setCurrentItem follows, so this mode always opens on the first image.
                        mViewPager.setAdapter(new ImageDetailAdapter(imageListView));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }
}
