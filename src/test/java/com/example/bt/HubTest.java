/*
 * Checks the hub that leads into the video and picture parts: the launcher's delay, the home
 * screen's tiles and ads with ads on and off, FragmentGroupActivity's title and fragment, About,
 * and the two-press exit. tap clicks a view and returns the intent it started, and assertGroup
 * checks that intent against FragmentGroupActivity with a title and a type extra. The type picks
 * the group's fragment: type 1 gives LocalVideoFragment, while OnlineVideoActivity, which passes
 * no type, gets OnlineVideoFragment.
 */
package com.example.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.eldaren.video.fragment.LocalVideoFragment;
import com.eldaren.video.fragment.OnlineVideoFragment;
import com.example.bt.xiaowu.AboutActivity;
import com.example.bt.xiaowu.FragmentGroupActivity;
import com.example.bt.xiaowu.HomeActivity;
import com.example.bt.xiaowu.LvYouWebActivity;
import com.example.bt.xiaowu.OnlineVideoActivity;
import com.example.bt.xiaowu.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import api.ApiServer;
import testsupport.AdsOffApplication;
import testsupport.Async;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /**
     * JUnit runs this once for the class, before any activity is built; the online list in the
     * groups test loads from it.
     */
    @BeforeClass
    public static void startApi() throws Exception {
        ApiServer.start();
    }

    /** Taps the view and returns the screen it asks for. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The type defaults to -1 when missing, so a missing extra fails rather than matching a real
     * type.
     */
    private static void assertGroup(Intent intent, String title, int type) {
        assertEquals(FragmentGroupActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    /**
     * Nothing starts until looper time moves; 2000 ms of it launch HomeActivity and finish the
     * launcher.
     */
    @Test
    public void launcherOpensHomeAfterTwoSeconds() {
        ActivityController<com.eldaren.video.activity.StartActivity> controller =
                Robolectric.buildActivity(com.eldaren.video.activity.StartActivity.class).setup();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    /**
     * With ads on, tile 1 opens MainActivity, tiles 2 to 4 and tile 7 open groups of types 2, 3, 4
     * and 1, tile 5 opens the pictures' start screen and tile 6 opens OnlineVideoActivity.
     */
    @Test
    public void homeCategoriesWithAdsOn() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearCategory7).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLine).getVisibility());
        assertEquals("在线影视", ((TextView) activity.findViewById(R.id.textItem1)).getText().toString());
        assertTrue(Async.shows(activity.findViewById(R.id.linearAd), "YOUR_BANNER_AD_ID"));

        assertEquals(com.eldaren.video.activity.MainActivity.class.getName(),
                tap(activity, R.id.linearCategory1).getComponent().getClassName());
        assertGroup(tap(activity, R.id.linearCategory2), "3D视频", 2);
        assertGroup(tap(activity, R.id.linearCategory3), "电视直播", 3);
        assertGroup(tap(activity, R.id.linearCategory4), "虚拟旅游", 4);
        assertEquals(com.eldaren.meinv.activity.StartActivity.class.getName(),
                tap(activity, R.id.linearCategory5).getComponent().getClassName());
        assertEquals(OnlineVideoActivity.class.getName(), tap(activity, R.id.linearCategory6).getComponent().getClassName());
        assertGroup(tap(activity, R.id.linearCategory7), "本地视频", 1);
        // Each of the two ad images opens its own page in LvYouWebActivity through the url extra.
        Intent ad = tap(activity, R.id.imageAD1);
        assertEquals(LvYouWebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://www.quanjingke.com/jq/m/1394", ad.getStringExtra("url"));
        assertEquals("http://www.quanjingke.com/jq/m/1388", tap(activity, R.id.imageAD2).getStringExtra("url"));
        assertEquals(AboutActivity.class.getName(), tap(activity, R.id.imageLogo).getComponent().getClassName());
    }

    /**
     * With ads off, tile 7 and its line are hidden, no banner is added, and tiles 1 and 5 open
     * groups of types 1 and 5 instead of their own screens.
     */
    @Test
    @Config(application = AdsOffApplication.class)
    public void homeCategoriesWithAdsOff() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.linearCategory7).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLine).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.linearAd)).getChildCount());
        assertGroup(tap(activity, R.id.linearCategory1), "视频", 1);
        assertGroup(tap(activity, R.id.linearCategory5), "VR相册", 5);
    }

    @Test
    public void groupsShowTheirTitleAndFragment() throws Exception {
        FragmentGroupActivity local = Robolectric.buildActivity(FragmentGroupActivity.class,
                new Intent().putExtra("title", "本地视频").putExtra("type", 1)).setup().get();
        assertEquals("本地视频", local.getSupportActionBar().getTitle());
        assertTrue(local.getSupportFragmentManager().getFragments().get(0) instanceof LocalVideoFragment);
        shadowOf(local).clickMenuItem(android.R.id.home);
        assertTrue(local.isFinishing());

        // Clearing the log first makes the first two analytics entries belong to this fragment.
        ShadowLog.clear();
        ActivityController<OnlineVideoActivity> controller = Robolectric.buildActivity(OnlineVideoActivity.class).setup();
        OnlineVideoActivity online = controller.get();
        assertTrue(online.getSupportFragmentManager().getFragments().get(0) instanceof OnlineVideoFragment);
        final RecyclerView recycler = online.findViewById(R.id.mRecyclerView);
        Async.until(() -> recycler.getAdapter().getItemCount() == 2);
        // An idle scroll loads a second page of two, making four.
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Async.until(() -> recycler.getAdapter().getItemCount() == 4);
        assertTrue(Async.shows(online.findViewById(R.id.linearAd), "YOUR_BANNER_AD_ID"));
        // Pausing ends the fragment's page, so a start entry and then an end entry must be logged.
        controller.pause();
        assertEquals("onPageStart OnlineVideoFragment", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
        assertEquals("onPageEnd OnlineVideoFragment", ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Name and version are joined by one space.
        assertEquals("VR影视 1.0", ((TextView) activity.findViewById(R.id.textAbout)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        // The first back toasts and opens a two-second window; a back after the window has closed
        // toasts again, and a back inside it finishes.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // HomeActivity reads the wall clock, which Robolectric's looper does not move.
        Thread.sleep(2100);
        // Resetting makes sure the toast read next is a new one and not the first toast read
        // again.
        ShadowToast.reset();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // This press falls inside two seconds of the previous one, so the activity closes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
