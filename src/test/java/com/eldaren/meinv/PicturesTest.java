/*
 * Tests the pictures part through Robolectric against a local API server started once for the
 * class. They cover splash timing, the tab host and its fragments, category lists with paging and
 * retry, the gallery detail screens, and setting a wallpaper. Each test builds its activity and
 * waits with Async.until for changes that come from the network, while Async.offline makes one
 * request fail. Two tests run under AdsOffApplication instead of the default application.
 */
package com.eldaren.meinv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaren.meinv.activity.HomeTabActivity;
import com.eldaren.meinv.activity.ImageDetailActivity;
import com.eldaren.meinv.activity.MainActivity;
import com.eldaren.meinv.activity.StartActivity;
import com.eldaren.meinv.activity.WallpaperDetailActivity;
import com.eldaren.meinv.activity.WallpaperListActivity;
import com.eldaren.meinv.entity.ImageList;
import com.eldaren.meinv.fragment.WallpaperFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

import api.ApiServer;
import testsupport.AdsOffApplication;
import testsupport.Async;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // Started before any test, because every activity built below loads its lists over HTTP.
        ApiServer.start();
    }

    private static ImageList gallery(int id, String img) {
        // Sets only the id and image path, which are the fields the detail screens read in these
        // tests.
        ImageList imageList = new ImageList();
        imageList.setId(id);
        imageList.setImg(img);
        return imageList;
    }

    @Test
    public void splashOpensTheTabsAfterOneAndAHalfSeconds() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // setup runs the activity through create, start and resume, and nothing may be started
        // until the delayed task has run.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing the main looper by exactly 1500 ms fires the delayed start of the tab screen,
        // and the splash then finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(HomeTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsAddEachFragmentOnceAndAskForTheRewardVideo() {
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        HomeTabActivity activity = controller.get();
        TextView text1 = activity.findViewById(R.id.text1);
        TextView text2 = activity.findViewById(R.id.text2);
        // Fragment 0 is the pictures tab, and its label starts out white as the selected one.
        Fragment pictures = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(pictures instanceof MainActivity);
        assertEquals(Color.WHITE, text1.getCurrentTextColor());

        // Tapping the second category adds WallpaperFragment at index 1, hides the first fragment,
        // turns text2 white and turns text1 grey.
        activity.findViewById(R.id.linearCategory2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof WallpaperFragment);
        assertTrue(pictures.isHidden());
        assertEquals(Color.WHITE, text2.getCurrentTextColor());
        assertEquals(Color.parseColor("#808080"), text1.getCurrentTextColor());
        // Going back must reuse the first fragment: the count stays 2 and index 0 is the same
        // object, so each tab is added once and afterwards only shown or hidden.
        activity.findViewById(R.id.linearCategory1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertSame(pictures, activity.getSupportFragmentManager().getFragments().get(0));

        // By 3500 ms the reward-video request has been logged exactly once under AdWorkerFactory.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, ShadowLog.getLogsForTag("AdWorkerFactory").size());
        // A second home screen that is paused before its delay passes must not ask as well: after
        // another 5000 ms the count is still 1.
        controller = Robolectric.buildActivity(HomeTabActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, ShadowLog.getLogsForTag("AdWorkerFactory").size());
    }

    @Test
    public void categoriesListTheirGalleriesFromTheirStartPage() throws Exception {
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        // With the default application there are five tabs, and tab 1 carries the longer label;
        // the ads-off test below expects a shorter one.
        assertEquals(5, tabs.getTabCount());
        assertEquals("日韩美女", tabs.getTabAt(1).getText().toString());
        final ViewPager pager = activity.findViewById(R.id.mViewPager);
        // The ViewPager holds the first category's page as child 0, and its list starts with the 2
        // items of the first load.
        final RecyclerView first = (RecyclerView) pager.getChildAt(0).findViewById(R.id.mRecyclerView);
        Async.until(() -> first.getAdapter().getItemCount() == 2);
        // A load-more that fails ends, and the next one asks for the same page again.
        Async.offline(() -> first.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE));
        // The retry after the offline attempt brings 2 items to 4, which shows the failed page was
        // asked for again and not skipped.
        first.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Async.until(() -> first.getAdapter().getItemCount() == 4);

        // Position 3 is the fourth gallery, id 104; the intent carries that gallery and the list's
        // page counter, which is 3 after its loads.
        first.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, ((ImageList) detail.getSerializableExtra("imageList")).getId());
        assertEquals(3, detail.getIntExtra("pager", 0));

        // Moving to tab 1 builds that category's page, which loads its own 2 items independently
        // of the first list.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView second = (RecyclerView) pager.getChildAt(1).findViewById(R.id.mRecyclerView);
        Async.until(() -> second.getAdapter().getItemCount() == 2);
        // The first row's content description joins the tab label and a number.
        assertEquals("日韩美女 9", second.findViewHolderForAdapterPosition(0).itemView.getContentDescription());
    }

    @Test
    @Config(application = AdsOffApplication.class)
    public void categoriesFollowTheDateCheck() {
        // Under AdsOffApplication there are still five tabs, and only the label of tab 1 differs.
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("日韩", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void imageDetailFetchesTheGalleryFromItsFirstImage() throws Exception {
        // Only the gallery is passed, without a list, so the screen fetches the gallery's images
        // itself and sets the adapter when that fetch returns.
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent().putExtra("imageList", gallery(102, "/ext/1/2.jpg"))).setup().get();
        final ViewPager pager = activity.findViewById(R.id.mViewPager);
        Async.until(() -> pager.getAdapter() != null);
        // The fetched gallery has 3 images, and the pager opens on the first one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    @Config(application = AdsOffApplication.class)
    public void imageDetailPagesTheCallersListFromTheTappedOne() {
        // Passing a list of three galleries means nothing is fetched, so the adapter is already
        // set when setup returns.
        ArrayList<ImageList> lists = new ArrayList<>();
        lists.add(gallery(101, "/ext/1/1.jpg"));
        lists.add(gallery(102, "/ext/1/2.jpg"));
        lists.add(gallery(103, "/ext/1/3.jpg"));
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent().putExtra("imageList", lists.get(2)).putExtra("pager", 2)
                        .putExtra("imageDetailLists", lists)).setup().get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Opens on index 2, where both the tapped gallery and the "pager" extra point.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void wallpapersPageAndSetTheShownOne() throws Exception {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // Opening the wallpaper tab shows its category list; the first category's intent carries
        // the key "meinv".
        home.findViewById(R.id.linearCategory2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView categories = home.findViewById(R.id.mListView);
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("meinv", open.getStringExtra("key"));

        // The list screen is built from the exact intent the tap produced.
        WallpaperListActivity list = Robolectric.buildActivity(WallpaperListActivity.class, open).setup().get();
        final RecyclerView recycler = list.findViewById(R.id.mRecyclerView);
        Async.until(() -> recycler.getAdapter().getItemCount() == 2);
        // A load-more that fails ends, and the next one asks for the same page again.
        Async.offline(() -> recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE));
        // After the failed offline load-more, the retry takes the list from 2 items to 3.
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Async.until(() -> recycler.getAdapter().getItemCount() == 3);
        ((XRecyclerView) recycler).setRefreshing(true);
        Async.until(() -> recycler.getAdapter().getItemCount() == 2);
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Async.until(() -> recycler.getAdapter().getItemCount() == 3);
        // Tapping the third row passes all 3 image addresses as a string list, along with index 2.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(3, detail.getStringArrayListExtra("imageDetailLists").size());
        assertEquals(2, detail.getIntExtra("pager", 0));

        final WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, detail).setup().get();
        final ViewPager pager = activity.findViewById(R.id.mViewPager);
        // The detail screen opens on the passed index.
        assertEquals(2, pager.getCurrentItem());
        final WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // The button sets the wallpaper once the shown image has been fetched and cached.
        Async.until(() -> {
            // The click sits inside the polled condition so it is retried until one lands after
            // the image is ready; success is read from the shadow's system wallpaper bitmap.
            activity.findViewById(R.id.btnSetting).performClick();
            return shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null;
        });
    }
}
