package com.eldaren.meinv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.eldaren.meinv.R;
import com.eldaren.meinv.adapter.WallpaperAdapter;
import com.eldaren.meinv.entity.WallpaperList;
import com.eldaren.video.view.SpaceItemDecoration;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class WallpaperListActivity extends AppCompatActivity {

    //适配数据
    private XRecyclerView mRecyclerView = null;
    private WallpaperAdapter adapter = null;
    /**
     * The first %s takes key and the second takes the page number. For example, page 3 ends the
     * path with "/3.json".
     */
    private final String WallpaperUrl = "http://setup.3533.com/json/new/pic/2880x2560/%s/%s.json";
    /**
     * Pages are counted from 1, and a refresh resets the count to 1.
     */
    private int pager = 1;
    private String key;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.wallpaper_list_activity);
        initViews();
    }

    private void initViews() {
        // The "key" extra must be present. It fills the first slot of WallpaperUrl.
        key = getIntent().getExtras().getString("key");
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // A two-column vertical staggered grid.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(16));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Shows the refresh indicator for the first request, made at the end of this method.
        mRecyclerView.setRefreshing(true);
        adapter = new WallpaperAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(loadingListener);
        requestHttp(false);
    }

    /**
     * 刷新监听
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            requestHttp(false);
        }

        @Override
        public void onLoadMore() {
            requestHttp(true);
        }
    };

    /**
     * 请求服务器
     *
     * @param isLoadMore 是否加载下一页
     */
    private void requestHttp(final boolean isLoadMore) {
        // The counter moves before the request is sent, and back when it fails. For example,
        // after pages 1 and 2 a load-more asks for page 3.
        if (isLoadMore) {
            pager++;
        } else {
            pager = 1;
        }
        FinalHttp fh = new FinalHttp();
        AjaxParams params = new AjaxParams();
        fh.get(String.format(WallpaperUrl, key,String.valueOf(pager)), params, new AjaxCallBack() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // The indicator ends, and the page that did not arrive is asked for again next time.
                if (isLoadMore) {
                    pager--;
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                try {
                    String str = (String) obj;
                    JSONObject jsonObject = new JSONObject(str);
                    // The response must hold a "data" array. When that parse fails, it ends as a
                    // failed request does.
                    List<WallpaperList> lists = JSON.parseArray(jsonObject.getString("data"), WallpaperList.class);
                    if (lists != null) {
                        // isLoadMore picks append or replace, and which indicator to stop.
                        if (isLoadMore) {
                            adapter.addData(lists);
                            mRecyclerView.loadMoreComplete();
                        } else {
                            adapter.setData(lists);
                            mRecyclerView.refreshComplete();
                        }
                    }
                } catch (Exception e) {
                    System.out.print(e);
                    onFailure(e, 0, e.getMessage());
                }

            }

            @Override
            public void onStart() {
                super.onStart();

            }
        });
    }
}
