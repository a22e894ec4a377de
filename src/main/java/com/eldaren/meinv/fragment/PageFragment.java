/*
 * Loads one category's galleries page by page from a web API into a two-column grid. Pulling to
 * refresh restarts at the start page and replaces the data, while scrolling to the end asks for
 * the next page and appends it. Both paths share requestHttp, whose callback fills imageLists, the
 * list the adapter reads, and stops the matching XRecyclerView indicator.
 */
package com.eldaren.meinv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.eldaren.meinv.R;
import com.eldaren.meinv.activity.ImageDetailActivity;
import com.eldaren.meinv.entity.ImageList;
import com.eldaren.video.utils.DensityUtil;
import com.eldaren.video.utils.DisplayImageOptionsUtils;
import com.eldaren.video.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * The galleries of one category (the "id" argument), from its start page (the "pager" argument)
 * on. A tap opens ImageDetailActivity.
 */
public class PageFragment extends Fragment {

    private static final String HTTP_IMAGE_LIST = "http://www.tngou.net/tnfs/api/list";
    private XRecyclerView mRecyclerView;
    /**
     * Shared by the request callback, which fills it, and the adapter, which reads it; it is also
     * sent whole to the detail screen.
     */
    private ArrayList<ImageList> imageLists = new ArrayList<>();
    private String id;
    private int startPager;
    /**
     * The page last asked for; it moves forward on load-more and back when that load fails.
     */
    private int pager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.page_fragment, container, false);
        // The fragment needs arguments carrying "id" and "pager"; without any arguments
        // getArguments() is null here.
        id = getArguments().getString("id");
        startPager = getArguments().getInt("pager");
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(16));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(loadingListener);
        // The loading listener is set before this call, so the refresh it starts can reach
        // onRefresh and fetch the first page.
        mRecyclerView.setRefreshing(true);
        return mView;
    }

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

    private void requestHttp(final boolean more) {
        // With start page 3: a refresh asks for 3, two load-mores ask for 4 and 5, and if 5 fails
        // onFailure steps back to 4 so the next load-more asks for 5 again.
        pager = more ? pager + 1 : startPager;
        AjaxParams params = new AjaxParams();
        params.put("id", id);
        params.put("page", String.valueOf(pager));
        new FinalHttp().get(HTTP_IMAGE_LIST, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The body is a JSON object whose "tngou" field holds the array of galleries,
                    // turned into ImageList objects by fastjson.
                    List<ImageList> lists = JSON.parseArray(new JSONObject(s).getString("tngou"), ImageList.class);
                    if (lists != null) {
                        if (more) {
                            mRecyclerView.loadMoreComplete();
                        } else {
                            mRecyclerView.refreshComplete();
                            // A refresh clears the old galleries before adding, while a load-more
                            // keeps them and appends the new page.
                            imageLists.clear();
                        }
                        imageLists.addAll(lists);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed body takes the failure path, so the indicator still ends and a
                    // load-more page number is rolled back.
                    onFailure(e, 0, e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // The indicator ends, and the page that did not arrive is asked for again next time.
                if (more) {
                    pager--;
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(parent.getContext(), 200)));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // The cover address comes from getImageUrl, and the gallery title becomes the image's
            // content description.
            DisplayImageOptionsUtils.loadImage(imageView, imageLists.get(position).getImageUrl(), DisplayImageOptionsUtils.defOptions());
            imageView.setContentDescription(imageLists.get(position).getTitle());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                    // The tapped gallery, its position and the whole list travel as Serializable
                    // extras, which works because ArrayList and ImageList both implement
                    // Serializable.
                    intent.putExtra("imageList", imageLists.get(position));
                    intent.putExtra("pager", position);
                    intent.putExtra("imageDetailLists", imageLists);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return imageLists.size();
        }
    };
}
