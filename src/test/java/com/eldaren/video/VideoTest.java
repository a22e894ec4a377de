/*
 * Drives the video part's screens under Robolectric: the home list and its interstitial, the More
 * page and the result codes it hands back to MainActivity, search with paging and dropped answers,
 * the detail screen's source picker, My videos, and the data binding mapper. Each test builds its
 * activity through a controller and then reads started intents, result codes, toasts and dialogs
 * from the shadows, since Robolectric records a started activity instead of launching it. Tests
 * that wait on a server answer poll with Async.until rather than idling for a fixed time. Two
 * tests run under AdsOffApplication to check the labels and the layout that the ads switch
 * changes.
 */
package com.eldaren.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaren.video.activity.MainActivity;
import com.eldaren.video.activity.MoreActivity;
import com.eldaren.video.activity.MyVideoActivity;
import com.eldaren.video.activity.SearchActivity;
import com.eldaren.video.activity.VideoDetailActivity;
import com.eldaren.video.activity.VideoWebActivity;
import com.eldaren.video.databinding.SearchActivityBindingImpl;
import com.eldaren.video.fragment.HomeFragment;
import com.eldaren.video.fragment.LocalVideoFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import api.ApiServer;
import testsupport.AdsOffApplication;
import testsupport.Async;

/**
 * Robolectric runs the Android framework inside the JVM, so the activities and their layouts work
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * JUnit runs this once, before the first test builds an activity, so the loads that activities
     * fire during setup have a server to answer them.
     */
    @BeforeClass
    public static void startApi() throws Exception {
        ApiServer.start();
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * views exist and its first loads have been sent when the test gets it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Supplies the two extras the detail screen reads: the video id and a cover address built from
     * it, so id v1 ends in v1.jpg.
     */
    private static Intent detailIntent(String id) {
        return new Intent().putExtra("id", id).putExtra("imageUrl", "http://img.114la.com/" + id + ".jpg");
    }

    /**
     * Row 1 of the five recommendations is v2, and its intent carries search false, where the
     * search screen sends true.
     */
    @Test
    public void homeShowsRecommendationsAndOpensDetail() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        final ListView list = activity.findViewById(R.id.mListView);
        // Waits until the adapter is set and holds five rows; asserting straight after setup would
        // race the load.
        Async.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("VR影视", toolbar.getTitle());
        // Menu item 1 is the one that opens More, as the next test shows by clicking it.
        assertEquals("种子大片搜索", toolbar.getMenu().findItem(1).getTitle());

        // performItemClick takes the row's view, its position and its id; the view comes from the
        // adapter because the list is never laid out here.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v2", detail.getStringExtra("id"));
        assertFalse(detail.getBooleanExtra("search", true));

        // The interstitial shows on each resume after the first, 2900 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Idling 3000 ms after the first resume shows nothing, so no timer was armed for that
        // resume.
        assertFalse(Async.shows(activity.getWindow().getDecorView(), "YOUR_INTERSTITIAL_AD_ID"));
        // Pausing and resuming makes the second resume, and idling exactly 2900 ms after it must
        // be enough for the ad to appear.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(Async.shows(activity.getWindow().getDecorView(), "YOUR_INTERSTITIAL_AD_ID"));
    }

    /**
     * Result code 1 from More swaps MainActivity's one fragment for LocalVideoFragment, and code 2
     * swaps it back to HomeFragment; the size checks show the old fragment is replaced and not
     * stacked.
     */
    @Test
    public void moreAnswersSwitchThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(1);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());

        // receiveResult calls onActivityResult with the request code of the recorded intent,
        // result code 1 and no data.
        shadowOf(activity).receiveResult(more, 1, null);
        // The fragment transaction commits on the main looper, so it has to run before the manager
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof LocalVideoFragment);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // Refused for good, the storage permission is offered through the app's settings.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Answers the last permission request with a denial, under that request's own code so the
        // handler accepts it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请求读取SD卡视频文件权限!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(activity).clickMenuItem(1);
        // Answers the second More with code 2 straight away, without a click on the More page.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 2, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Each entry of More either starts a screen or finishes with a result code for MainActivity:
     * local gives 1 and recommend gives 2.
     */
    @Test
    public void moreOpensItsEntriesAndAnswersForTheOthers() {
        MoreActivity activity = start(MoreActivity.class, new Intent());
        assertEquals("种子搜索", ((TextView) activity.findViewById(R.id.textSearch)).getText().toString());
        // With the default application ads are on, so the banner is placed in linearAd.
        assertTrue(Async.shows(activity.findViewById(R.id.linearAd), "YOUR_BANNER_AD_ID"));
        activity.findViewById(R.id.linearMyVideo).performClick();
        assertEquals(MyVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linearSearch).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linearLocal).performClick();
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // The first activity has already finished with code 1, so a fresh one is needed to read
        // code 2.
        activity = start(MoreActivity.class, new Intent());
        activity.findViewById(R.id.linearRecommend).performClick();
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    /**
     * Under AdsOffApplication the search entry takes its other label.
     */
    @Test
    @Config(application = AdsOffApplication.class)
    public void moreLabelsSearchPlainlyWithAdsOff() {
        MoreActivity activity = start(MoreActivity.class, new Intent());
        assertEquals("影视搜索", ((TextView) activity.findViewById(R.id.textSearch)).getText().toString());
    }

    /**
     * Typing starts a search, an idle scroll loads the next page, and an answer is applied only
     * while the text still matches the query it was sent for.
     */
    @Test
    public void searchLoadsPagesAndClears() throws Exception {
        SearchActivity activity = start(SearchActivity.class, new Intent());
        final XRecyclerView recycler = activity.findViewById(R.id.mRecyclerView);
        final RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        assertEquals("种子搜索", activity.getSupportActionBar().getTitle());
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());

        ((EditText) activity.findViewById(R.id.editSearch)).setText("star");
        // The first page for star holds two results.
        Async.until(() -> adapter.getItemCount() == 2);
        // A load-more that fails ends, and the next one asks for the same page again.
        Async.offline(() -> recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE));
        // The retried page 2 brings one item, making three.
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Async.until(() -> adapter.getItemCount() == 3);

        // Position 2 is the item from the second page, v5, and its intent carries search true.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("v5", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("search", false));

        // An answer to text edited since is dropped.
        ((EditText) activity.findViewById(R.id.editSearch)).setText("star");
        ((EditText) activity.findViewById(R.id.editSearch)).setText("  ");
        // Blank text empties the list at once.
        assertEquals(0, adapter.getItemCount());
        // The star answer arrives in real time and not through the paused looper, so the test
        // sleeps before idling; the count must stay 0 once it is delivered.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getItemCount());

        ((EditText) activity.findViewById(R.id.editSearch)).setText("titan");
        // A new query after the dropped one still loads, here one result.
        Async.until(() -> adapter.getItemCount() == 1);

        // A space, typed on the way to "star trek", goes into the URL path encoded.
        ((EditText) activity.findViewById(R.id.editSearch)).setText("star ");
        // Two results mean the request with the trailing space was answered.
        Async.until(() -> adapter.getItemCount() == 2);
    }

    /**
     * With ads off the results take one column instead of three, and the title changes.
     */
    @Test
    @Config(application = AdsOffApplication.class)
    public void searchIsOneColumnWithAdsOff() {
        SearchActivity activity = start(SearchActivity.class, new Intent());
        XRecyclerView recycler = activity.findViewById(R.id.mRecyclerView);
        assertEquals("影视搜索", activity.getSupportActionBar().getTitle());
        assertEquals(1, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    }

    /**
     * The first source is preselected once the detail loads; picking item 2 makes play only toast
     * an error, and picking item 1 starts VideoWebActivity with that source's address.
     */
    @Test
    public void detailPicksASourceAndPlaysIt() throws Exception {
        final VideoDetailActivity activity = start(VideoDetailActivity.class, detailIntent("v1"));
        final TextView source = activity.findViewById(R.id.textSource);
        // The source row turns visible only after the detail answer is applied, so it is the
        // signal to wait on.
        Async.until(() -> source.getVisibility() == View.VISIBLE);
        assertEquals("Star Trek", activity.getSupportActionBar().getTitle());
        assertEquals("Star Trek", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("来源：优酷", source.getText().toString());

        source.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("来源：乐视", source.getText().toString());
        activity.findViewById(R.id.btnPlay).performClick();
        assertEquals("获取播放源出错", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        source.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        activity.findViewById(R.id.btnPlay).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoWebActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://www.iqiyi.com/v1.html", play.getStringExtra("url"));

        ListView recommendations = activity.findViewById(R.id.mListView);
        // The recommendations come from the same detail answer, and row 0 is v2.
        recommendations.performItemClick(recommendations.getAdapter().getView(0, null, recommendations), 0, 0);
        assertEquals("v2", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    /**
     * The up button in the action bar finishes the activity.
     */
    @Test
    public void myVideosShowsTitleAndBannerAndClosesOnUp() {
        MyVideoActivity activity = start(MyVideoActivity.class, new Intent());
        assertEquals("我的种子", activity.getSupportActionBar().getTitle());
        assertTrue(Async.shows(activity.findViewById(R.id.linearAd), "YOUR_BANNER_AD_ID"));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    /**
     * The mapper finds a binding by layout id but checks the root's tag first: a layout without a
     * binding gives null, a root tagged for another layout throws IllegalArgumentException, and an
     * untagged root throws a RuntimeException.
     */
    @Test
    public void mapperBindsTaggedRootsAndRejectsOthers() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        View search = inflater.inflate(R.layout.search_activity, null);
        SearchActivityBindingImpl binding = (SearchActivityBindingImpl) mapper.getDataBinder(null, search, R.layout.search_activity);
        // Compares identity, so the binding must hold the very EditText of the inflated tree.
        assertTrue(binding.editSearch == search.findViewById(R.id.editSearch));
        // A tag key of the form layout/name_0 maps back to that layout's id.
        assertEquals(R.layout.video_detail_activity, mapper.getLayoutId("layout/video_detail_activity_0"));
        assertEquals("videoDetail", mapper.convertBrIdToString(1));
        // more_activity has no binding, so the answer is null even though the root carries a valid
        // search tag.
        assertNull(mapper.getDataBinder(null, search, R.layout.more_activity));

        View detail = inflater.inflate(R.layout.video_detail_activity, null);
        try {
            mapper.getDataBinder(null, detail, R.layout.search_activity);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for search_activity is invalid. Received: layout/video_detail_activity_0", expected.getMessage());
        }
        // Clearing the tag makes an untagged root for the last case.
        detail.setTag(null);
        try {
            mapper.getDataBinder(null, detail, R.layout.video_detail_activity);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
    }
}
