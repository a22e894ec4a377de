/*
 * Fetches the recommended videos once per view creation, fills the ListView through
 * MoreRecommendListAdapter, and opens VideoDetailActivity on a tap; the host activity must be
 * MainActivity, which receives this view's Toolbar. videoList is the list both the adapter and the
 * click listener read, so a row position always finds its item.
 */
package com.eldaren.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.eldaren.video.R;
import com.eldaren.video.activity.MainActivity;
import com.eldaren.video.activity.VideoDetailActivity;
import com.eldaren.video.adapter.MoreRecommendListAdapter;
import com.eldaren.video.entity.VideoList;
import com.eldaren.video.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Page 0 of the video MainActivity: its Toolbar and the recommended videos.
 */
public class HomeFragment extends Fragment {

    private ListView mListView;
    private List<VideoList> videoList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.home_fragment, container, false);
        ((MainActivity) getActivity()).setActionBar((Toolbar) mView.findViewById(R.id.toolbar));
        mListView = mView.findViewById(R.id.mListView);
        mListView.setOnItemClickListener(onItemClickListener);
        // The request starts before any adapter is set, so the list is empty and no click can
        // happen until data arrives.
        getData();
        return mView;
    }

    private void getData() {
        new FinalHttp().get(HttpUtils.VIDEO_RECOMMEND, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The body is a JSON object whose "data" field holds the array of videos.
                    List<VideoList> list = JSON.parseArray(new JSONObject(s).getString("data"), VideoList.class);
                    // The callback can arrive after the fragment has detached, when getActivity()
                    // is null, so nothing is set then.
                    if (list != null && getActivity() != null) {
                        videoList = list;
                        mListView.setAdapter(new MoreRecommendListAdapter(videoList, getActivity()));
                    }
                } catch (Exception e) {
                    // Errors are only printed; the list keeps its earlier contents or stays empty,
                    // and no failure callback is overridden.
                    e.printStackTrace();
                }
            }
        });
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
            // Passes the tapped video's id and poster link, with false and the tapped row view, to
            // VideoDetailActivity.start.
            VideoDetailActivity.start(videoList.get(position).getId(), videoList.get(position).getImageLink(), false, getActivity(), view);
        }
    };
}
