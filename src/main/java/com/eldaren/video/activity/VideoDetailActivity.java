/*
 * Shows the detail page for one video, identified by the "id" extra. It loads the cover from
 * "imageUrl" and fetches the detail JSON, which fills the title, the bound detail fields, the
 * recommendation list and the play-source label. A source dialog and the play button share
 * selectPlayItem: the dialog sets it, and play opens VideoWebActivity with the first link of that
 * source. Tapping a recommendation opens another detail page through start(), which also defines
 * the extras that init reads.
 */
package com.eldaren.video.activity;

import aidl.xiaowu.com.publishlib.AdManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xiaomi.ad.common.pojo.AdType;
import com.eldaren.video.R;
import com.eldaren.video.adapter.MoreRecommendListAdapter;
import com.eldaren.video.databinding.VideoDetailActivityBinding;
import com.eldaren.video.entity.VideoDetail;
import com.eldaren.video.entity.VideoList;
import com.eldaren.video.http.HttpUtils;
import com.eldaren.video.utils.DisplayImageOptionsUtils;
import com.eldaren.video.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class VideoDetailActivity extends AppCompatActivity {

    private ActionBar actionBar = null;
    private VideoDetailActivityBinding binding = null;
    /**
     * Replaced by the "tuijian" array on success; the item click listener indexes it by the tapped
     * row's position.
     */
    private List<VideoList> videoList = new ArrayList<>();
    /**
     * Stays null until the detail request succeeds, so anything that reads it before then must
     * check for null.
     */
    private VideoDetail mVideoDetail = null;
    private List<VideoDetail.ExtraBean> extra = null;
    private String id = null;
    /**
     * When true, the cover image is hidden, although it is still loaded.
     */
    private boolean search;
    private String imageUrl;
    /**
     * Index into extra; it starts at 0 and only the source dialog changes it.
     */
    private int selectPlayItem = 0;
    private AdManage mBannerAd = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.video_detail_activity, null, false);
        super.setContentView(binding.getRoot());
        init();
        initBanner();
        binding.btnPlay.setOnClickListener(playListener);
        binding.textSource.setOnClickListener(playSourceListener);
        binding.mListView.setOnItemClickListener(onItemClickListener);
    }

    private void initBanner(){
        mBannerAd = new AdManage(this, binding.linearAd,AdType.AD_BANNER);
        mBannerAd.show("YOUR_BANNER_AD_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBannerAd.destroy();
    }

    /**
     * getExtras() is dereferenced, so the launching intent must carry extras, as start() always
     * does.
     */
    private void init() {
        search = getIntent().getBooleanExtra("search", false);
        id = getIntent().getExtras().getString("id");
        imageUrl = getIntent().getExtras().getString("imageUrl");
        initActionBar();
        binding.imagePic.setVisibility(search ? View.GONE : View.VISIBLE);
        DisplayImageOptionsUtils.loadImage(binding.imagePic, imageUrl, DisplayImageOptionsUtils.defOptions());

        FinalHttp finalHttp = new FinalHttp();
        // The id fills the placeholder in the HttpUtils.VIDEO_DETAIL format.
        finalHttp.get(String.format(HttpUtils.VIDEO_DETAIL, id), new AjaxCallBack<String>() {
            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Any exception in this block ends it silently, and whatever steps already ran
                // stay applied on screen.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    mVideoDetail = JSON.parseObject(jsonObject.getString("data"), VideoDetail.class);
                    actionBar.setTitle(mVideoDetail.getTitle());
                    binding.setVideoDetail(mVideoDetail);
                    videoList = JSON.parseArray(jsonObject.getString("tuijian"), VideoList.class);

                    if (videoList != null) {
                        MoreRecommendListAdapter moreRecommendListAdapter = new MoreRecommendListAdapter(videoList, VideoDetailActivity.this);
                        binding.mListView.setAdapter(moreRecommendListAdapter);
                    }

                    extra = mVideoDetail.getExtra();
                    // The label appears only when at least one source exists, and it starts with
                    // the source at index 0.
                    if(extra!=null && extra.size()>0){
                        binding.textSource.setVisibility(View.VISIBLE);
                        binding.textSource.setText(getString(R.string.source)+extra.get(selectPlayItem).getWebName());
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    /**
     * Does nothing before the detail loads or when there are no sources. Any exception, such as a
     * source whose link list is empty so get(0) throws, shows a toast instead.
     */
    View.OnClickListener playListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if(mVideoDetail!=null){
                extra = mVideoDetail.getExtra();
                if(extra!=null && extra.size()>0){
                    try {
                        Intent intent = new Intent();
                        intent.setClass(VideoDetailActivity.this, VideoWebActivity.class);
                        intent.putExtra("url", extra.get(selectPlayItem).getPlayLink().get(0));
                        VideoDetailActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(VideoDetailActivity.this, "获取播放源出错", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }
    };

    /**
     * Example: with sources A, B and C, choosing B sets selectPlayItem to 1, relabels the view
     * with B, and makes play use extra.get(1).
     */
    View.OnClickListener playSourceListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            extra = mVideoDetail.getExtra();
            if(extra!=null && extra.size()>0){
                final String[] item = new String[extra.size()];
                for(int i=0;i<extra.size();i++){
                    item[i] = extra.get(i).getWebName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetailActivity.this);
                builder.setSingleChoiceItems(item, selectPlayItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        selectPlayItem = which;
                        binding.textSource.setText(getString(R.string.source)+item[which]);
                        dialogInterface.dismiss();
                    }
                });

                builder.show();
            }
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
            // Passes search=false so the next page shows its cover, and passes the tapped row as
            // the shared-element view.
            VideoDetailActivity.start(videoList.get(position).getId(), videoList.get(position).getImageLink(), false, VideoDetailActivity.this, view);
        }
    };

    private void initActionBar() {
        actionBar = getSupportActionBar();
        // The Up button this enables is handled in onOptionsItemSelected, which finishes the
        // activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys written here must match the ones init reads. On Lollipop or later, the launch
     * pairs view with the transition name "imageDetail"; on earlier versions it starts without an
     * animation.
     */
    public static void start(String id, String imageUrl, boolean search, Activity activity, View view) {
        Intent intent = new Intent();
        intent.setClass(activity, VideoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("search", search);

        if (Utils.isLolliPopOrLater()) {
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "imageDetail");
            activity.startActivity(intent, activityOptionsCompat.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

}
