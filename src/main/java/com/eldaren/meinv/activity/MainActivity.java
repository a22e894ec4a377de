/*
 * A Fragment that shows five category tabs, each backed by a PageFragment in a ViewPager. setData
 * fills the shared list with each category's title, id and start page; isShow chooses which
 * titles, ids and page numbers go in. onCreateView builds the tabs and the adapter from that list.
 * Each page selection restarts a 2500 ms delayed runnable.
 */
package com.eldaren.meinv.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldaren.meinv.R;
import com.eldaren.meinv.application.MeiNvApplication;
import com.eldaren.meinv.entity.FragmentEntity;
import com.eldaren.meinv.fragment.PageFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Fragment {


    /**
     * One list feeds the tab titles, the adapter count and each page's arguments; index i in the
     * list is tab and page i.
     */
    private List<FragmentEntity> list = new ArrayList<FragmentEntity>();

    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.meinv_activity_main, null, false);
        // Must run before the tab loop and the adapter, because both read the list it fills.
        setData();
        ViewPager mViewPager = mView.findViewById(R.id.mViewPager);
        TabLayout mTabLayout = mView.findViewById(R.id.mTabLayout);
        // MODE_FIXED gives the tabs equal widths with no horizontal scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < list.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(list.get(i).getTitle()));
        }
        // The child fragment manager nests the page fragments inside this fragment's lifecycle.
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getActivity());
        mViewPager.setAdapter(simpleFragmentPagerAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter, so the titles shown come from
        // getPageTitle, which reads the same list.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        return mView;
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Remove-then-post restarts the wait on each selection, so fast swiping runs the
            // runnable once. For example, selecting at 0 s and 1 s runs it at 3.5 s.
            handler.removeCallbacks(adRunnable);
            handler.postDelayed(adRunnable, 2500);
        }
    };

    Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            MeiNvApplication.getInstance().isShow();
        }
    };

    /**
     * 初始化分类数据
     */
    private void setData() {
        // The branches differ in titles, ids and start pages. For example, the second tab gets id
        // "2" when true and id "5" when false, with start page 5 in both cases.
        if (MeiNvApplication.getInstance().isShow()) {
            FragmentEntity fagEntity1 = new FragmentEntity();
            fagEntity1.setTitle("性感美女");
            fagEntity1.setId("1");
            fagEntity1.setPager(1);
            list.add(fagEntity1);

            FragmentEntity fagEntity2 = new FragmentEntity();
            fagEntity2.setTitle("日韩美女");
            fagEntity2.setPager(5);
            fagEntity2.setId("2");
            list.add(fagEntity2);

            FragmentEntity fagEntity3 = new FragmentEntity();
            fagEntity3.setTitle("丝袜美腿");
            fagEntity3.setPager(10);
            fagEntity3.setId("3");
            list.add(fagEntity3);

            FragmentEntity fagEntity4 = new FragmentEntity();
            fagEntity4.setTitle("性感车模");
            fagEntity4.setId("7");
            fagEntity4.setPager(15);
            list.add(fagEntity4);

            FragmentEntity fagEntity5 = new FragmentEntity();
            fagEntity5.setTitle("清纯美女");
            fagEntity5.setId("6");
            fagEntity5.setPager(20);

            list.add(fagEntity5);
        } else {
            FragmentEntity fagEntity1 = new FragmentEntity();
            fagEntity1.setTitle("性感美女");
            fagEntity1.setId("1");
            fagEntity1.setPager(1);
            list.add(fagEntity1);

            FragmentEntity fagEntity2 = new FragmentEntity();
            fagEntity2.setTitle("日韩");
            fagEntity2.setId("5");
            fagEntity2.setPager(5);
            list.add(fagEntity2);

            FragmentEntity fagEntity3 = new FragmentEntity();
            fagEntity3.setTitle("丝袜");
            fagEntity3.setPager(10);
            fagEntity3.setId("10");
            list.add(fagEntity3);

            FragmentEntity fagEntity4 = new FragmentEntity();
            fagEntity4.setTitle("车模");
            fagEntity4.setId("15");
            fagEntity4.setPager(14);
            list.add(fagEntity4);

            FragmentEntity fagEntity5 = new FragmentEntity();
            fagEntity5.setTitle("性感");
            fagEntity5.setPager(18);
            fagEntity5.setId("20");

            list.add(fagEntity5);
        }
    }

    /**
     * @description : Fragment adapter
     */
    class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        private Context context;


        public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
         */
        @Override
        public Fragment getItem(int i) {
            // The position, title, category id and start page go into the arguments, which the
            // framework keeps when the fragment is recreated.
            PageFragment fragment = new PageFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("title", list.get(i).getTitle());
            bundle.putString("id", list.get(i).getId());
            bundle.putInt("pager", list.get(i).getPager());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Always five, since both branches of setData add five entries.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getTitle();
        }

        /**
         * Not calling super skips the detach step, so every page fragment created stays attached
         * with its view when swiped away.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
