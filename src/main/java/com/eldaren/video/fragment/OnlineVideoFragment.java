/*
 * Fills a two-column pull-to-refresh grid with the site's videos of one type, fetched page by page
 * from the WU_YE_VIDEO address. onCreateViewLazy reads the type argument, wires the grid, adapter
 * and loading listener, then starts a refresh. Both listener callbacks go through getData, which
 * moves the shared pager counter before each request and steps it back when a load-more fails. A
 * refresh replaces the adapter's rows and a load-more appends to them, and each ends its own
 * indicator on success or failure.
 */
package com.eldaren.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.eldaren.video.R;
import com.eldaren.video.adapter.WuYeVideoAdapter;
import com.eldaren.video.entity.WuYeVideo;
import com.eldaren.video.http.HttpUtils;
import com.eldaren.video.utils.DensityUtil;
import com.eldaren.video.view.SpaceItemDecoration;
import com.example.bt.fragment.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * The site's videos of the "type" argument (0 or none for every type), page by page.
 */
public class OnlineVideoFragment extends BaseFragment {

    private XRecyclerView mRecyclerView;
    private WuYeVideoAdapter adapter;
    /**
     * Sent as the first %s of WU_YE_VIDEO; it stays 0 when the fragment was created without
     * arguments.
     */
    private int type;
    /**
     * The last page asked for, counted from 1; getData moves it before every request, and
     * onFailure takes back a load-more's step.
     */
    private int pager = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.online_video_fragment);
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), 8)));
        adapter = new WuYeVideoAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(loadingListener);
        // Turning the refresh indicator on is what starts the first load of page 1 through the
        // listener, so the listener has to be set on the line before.
        mRecyclerView.setRefreshing(true);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData(false);
        }

        @Override
        public void onLoadMore() {
            getData(true);
        }
    };

    private void getData(final boolean more) {
        // A refresh always goes back to page 1, while a load-more asks for the page after the last
        // one, for example 2 after 1.
        pager = more ? pager + 1 : 1;
        new FinalHttp().get(String.format(HttpUtils.WU_YE_VIDEO, type, pager), new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The body must be a JSON object whose "data" field holds the array; a body
                    // without that field throws here and takes the failure path below.
                    List<WuYeVideo> list = JSON.parseArray(new JSONObject(s).getString("data"), WuYeVideo.class);
                    if (list != null) {
                        if (more) {
                            mRecyclerView.loadMoreComplete();
                            adapter.addData(list);
                        } else {
                            mRecyclerView.refreshComplete();
                            adapter.setData(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error is handled exactly like a network error, so the indicator
                    // still ends and a load-more's page is taken back.
                    onFailure(e, 0, e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // The indicator ends, and the page that did not arrive is asked for again next time.
                if (more) {
                    // For example, a load-more for page 3 fails, pager returns to 2, and the next
                    // load-more asks for 3 again.
                    pager--;
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }
}
