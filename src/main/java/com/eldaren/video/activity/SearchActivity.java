/*
 * Runs a paged video search against a remote endpoint while the user types, and shows the results
 * in a pull-to-refresh grid with a banner ad below it. Each edit that leaves non-blank text, and
 * each pull-down, requests page 1 and replaces the results. Reaching the end of the list requests
 * the next page and appends it. Responses are parsed from their "data" field into VideoList items
 * and handed to the adapter, and a response whose query no longer matches the search box is
 * dropped. Both the callbacks and the listeners share the pager counter, and the show-ad flag
 * picks the title and the column count.
 */
package com.eldaren.video.activity;

import aidl.xiaowu.com.publishlib.AdManage;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xiaomi.ad.common.pojo.AdType;
import com.eldaren.video.R;
import com.eldaren.video.adapter.SearchAdapter;
import com.eldaren.video.application.MyApplication;
import com.eldaren.video.databinding.SearchActivityBinding;
import com.eldaren.video.entity.VideoList;
import com.eldaren.video.utils.DensityUtil;
import com.eldaren.video.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity{

    /**
     * The first %s takes the query text, encoded as a path segment, and the second takes the page
     * number as a string.
     */
    private final String SEARCH_URL = "http://v.app.114la.com/app/search_tips/%s/%s";

    /**
     * Set in onCreate before any other method runs; every view access goes through it, so nothing
     * may touch views before the inflate.
     */
    private SearchActivityBinding binding = null;
    private SearchAdapter adapter = null;
    /**
     * Holds only the most recently parsed page, because each success overwrites it; the adapter
     * keeps the accumulated rows through addData.
     */
    private List<VideoList> list = new ArrayList<>();
    /**
     * Page counter, starting at 1. Any non-append load resets it to 1, and each load-more
     * increments it before the request is sent and takes it back if the request fails.
     */
    private int pager = 1;
    /**
     * Created in initBanner and released in onDestroy, so onDestroy relies on onCreate having
     * reached initBanner.
     */
    private AdManage mBannerAd = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then passed to setContentView, so the binding exists before
        // initViews and initBanner read its views.
        binding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.search_activity,null,false);
        super.setContentView(binding.getRoot());
        initViews();
        initBanner();
    }

    private SearchActivityBinding getBinding(){
        return this.binding;
    }

    private void initViews(){
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar is dereferenced directly, so the activity's theme must provide an
        // action bar or this line throws.
        if(!MyApplication.getInstance().isShowAd()) {
            actionBar.setTitle("影视搜索");
        }else{
            actionBar.setTitle("种子搜索");
        }

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(R.mipmap.abc_ic_search_api_mtrl_alpha);
        actionBar.setDisplayShowHomeEnabled(true);

        // The watcher is registered before the adapter is created further down, which is why
        // afterTextChanged checks the adapter for null.
        getBinding().editSearch.addTextChangedListener(textWatcher);

        getBinding().mRecyclerView.setHasFixedSize(true);

        // The show-ad flag gives three columns when true and one column when false.
        if(MyApplication.getInstance().isShowAd()) {
             getBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        }else{
             getBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        }

         // The 8 dp gap is converted to pixels for the current screen density.
         getBinding().mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this,8)));
         getBinding().mRecyclerView.setRefreshProgressStyle(22);
         getBinding().mRecyclerView.setLoadingMoreProgressStyle(7);
         getBinding().mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
         getBinding().mRecyclerView.setRefreshing(true);

        adapter = new SearchAdapter(this);

         getBinding().mRecyclerView.setAdapter(this.adapter);
         // Pull-down leads to getData(false) and reaching the end leads to getData(true).
         getBinding().mRecyclerView.setLoadingListener(loadListener);
    }

    private void initBanner(){
        mBannerAd = new AdManage(this, getBinding().linearAd,AdType.AD_BANNER);
        mBannerAd.show("YOUR_BANNER_AD_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBannerAd.destroy();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming decides only whether to search: "  " trims to empty and clears the list,
            // but " ab" still searches with its spaces, because getData reads the untrimmed text.
            if(!TextUtils.isEmpty(s.toString().trim().toLowerCase())){
                getData(false);
            }else{
                if(adapter!=null){
                    // Clearing does not cancel a request already in flight; when it answers, its
                    // query no longer equals the now-empty box, so onSuccess drops it.
                    adapter.clear();
                }
            }
        }
    };

    XRecyclerView.LoadingListener loadListener = new XRecyclerView.LoadingListener(){
        @Override
        public void onRefresh() {
            getData(false);
        }

        @Override
        public void onLoadMore() {
            getData(true);
        }
    };

    /**
     * Example: with pager at 2, a load-more sends page 3, and a failure while the text is
     * unchanged brings pager back to 2. A non-append call always sends page 1.
     */
    private void getData(final boolean more){
        if(more){
            // The counter advances before the request goes out and goes back if the request fails.
            pager ++;
        }else{
            pager=1;
        }

        // Captured as final so both callbacks can compare the query they were sent for against the
        // box's text when the answer arrives.
        final String query = getBinding().editSearch.getText().toString();
        // A new client is made on each call and earlier requests are not cancelled; stale answers
        // are filtered by the query comparison instead.
        FinalHttp finalHttp = new FinalHttp();
        // Uri.encode escapes the query for the path: for "a b" on the first page, the formatted
        // URL ends in "/a%20b/1".
        finalHttp.get(String.format(SEARCH_URL,Uri.encode(query),String.valueOf(pager)), new AjaxCallBack<String>() {
            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // An answer to text that has been edited since is dropped; a load-more still ends.
                if(!query.equals(getBinding().editSearch.getText().toString())){
                    if(more){
                        getBinding().mRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                try{
                    // The body must be a JSON object with a "data" key; a malformed body or a
                    // missing key throws, and the throw goes to the catch below.
                    JSONObject jsonObject = new JSONObject(s);
                    list = JSON.parseArray(jsonObject.getString("data"),VideoList.class);
                    // When parsing yields null, the adapter is left untouched.
                    if(list!=null){
                        if(more){
                            getBinding().mRecyclerView.loadMoreComplete();
                            // addData appends the new page, while setData in the other branch
                            // replaces everything.
                            adapter.addData(list);
                        }else{
                            getBinding().mRecyclerView.refreshComplete();
                            adapter.setData(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    // Parse errors reuse the failure path with error number 0, so the indicator
                    // stops and a load-more page is taken back.
                    onFailure(e, 0, e.getMessage());
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // The indicator ends, and the page that did not arrive is asked for again next time,
                // unless the text has been edited since and the counter is the new text's.
                if(more){
                    // Example: if page 3 of "abc" fails while the box still says "abc", pager goes
                    // back to 2; if the box now says "abd", its own page-1 load has already set
                    // pager, so it is left alone.
                    if(query.equals(getBinding().editSearch.getText().toString())){
                        pager--;
                    }
                    getBinding().mRecyclerView.loadMoreComplete();
                }else{
                    getBinding().mRecyclerView.refreshComplete();
                }
            }
        });
    }

}
