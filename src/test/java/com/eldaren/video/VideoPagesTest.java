/*
 * Tests the video part through Robolectric against the same local API server. It covers the two
 * web screens and their link handling, the local video list with its storage permission, text and
 * thumbnails, and the online list's paging and opening. A fake MediaStore provider supplies two
 * device videos. Robolectric shadows of WebView, MediaMetadataRetriever, the package manager and
 * VideoView take the platform's place, so loads, alerts, started intents and playback state can be
 * read back.
 */
package com.eldaren.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.eldaren.video.activity.VideoPlayerActivity;
import com.eldaren.video.activity.VideoWebActivity;
import com.eldaren.video.activity.WebActivity;
import com.example.bt.xiaowu.FragmentGroupActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiServer;
import testsupport.Async;

@RunWith(RobolectricTestRunner.class)
public class VideoPagesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startApi() throws Exception {
        ApiServer.start();
    }

    /** The device's videos: one file that exists and one that is gone. */
    public static class Media extends ContentProvider {
        /**
         * Path of the clip that exists, set by the test before the provider is registered; static
         * because Robolectric creates the provider instance itself.
         */
        static String existing;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The values are laid out as path, name and duration in ms, so the caller's projection
            // must list those three columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{existing, "clip.part1.mp4", 65000L});
            // This file does not exist, and 3725000 ms is 1 h 2 min 5 s, which the list shows as
            // 01:02:05.
            cursor.addRow(new Object[]{"/sdcard/gone.mp4", "gone.mp4", 3725000L});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static WebView platformWebView(Activity activity) {
        // The layout's view is the SDK WebView; getView's result is cast to the platform WebView
        // so its shadow can report loads and clients.
        return (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.mWebView)).getView();
    }

    @Test
    public void webPagesShowTheUrlTakeTitlesAndKeepLinks() {
        // The video page loads the URL extra and shows the page title in the action bar. It also
        // loads links in place: shouldOverrideUrlLoading loads the new URL itself and returns
        // true.
        VideoWebActivity video = Robolectric.buildActivity(VideoWebActivity.class,
                new Intent().putExtra("url", "http://v.qq.com/v2.html")).setup().get();
        WebView view = platformWebView(video);
        assertEquals("http://v.qq.com/v2.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Star Wars");
        assertEquals("Star Wars", video.getSupportActionBar().getTitle());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://v.qq.com/next.html"));
        assertEquals("http://v.qq.com/next.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(video).clickMenuItem(android.R.id.home);
        assertTrue(video.isFinishing());

        // WebActivity treats magnet links differently: with no player installed it shows an alert
        // and leaves the current page loaded.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://www.liaocao.com/v/2_1.html")).setup().get();
        view = platformWebView(web);
        assertEquals("http://www.liaocao.com/v/2_1.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "3D");
        assertEquals("3D", web.getSupportActionBar().getTitle());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "magnet:?xt=urn:btih:1");
        assertEquals("请安装影音先锋或吉吉影音!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("http://www.liaocao.com/v/2_1.html", shadowOf(view).getLastLoadedUrl());

        // Registering a launcher activity for the player package sends the same magnet link out as
        // an ACTION_VIEW intent carrying the URI.
        ComponentName player = new ComponentName("com.xfplay.play", "com.xfplay.play.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, launcher);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "magnet:?xt=urn:btih:1");
        Intent sent = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("magnet:?xt=urn:btih:1", sent.getDataString());
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
    }

    @Test
    public void localVideosAskForStorageListAndPlay() throws Exception {
        // The name has an extra dot, and the list shows only the text before the first dot,
        // "clip".
        File clip = folder.newFile("clip.part1.mp4");
        Media.existing = clip.getPath();
        // Metadata for this path and one 8x8 frame let the thumbnail loader produce a bitmap for
        // the clip.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Registered under MediaStore's authority, so the fragment's media query reaches Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Type 1 makes FragmentGroupActivity host the local list.
        Activity activity = Robolectric.buildActivity(FragmentGroupActivity.class,
                new Intent().putExtra("title", "视频").putExtra("type", 1)).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        // The fragment asks for read access to storage first and leaves the list without an
        // adapter until access is granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(null, list.getAdapter());

        // Granting the permission and passing the result back fills the list, including the row
        // whose file is gone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, list.getAdapter().getCount());
        // A view made for row 0 is reused for row 1 at once, so a thumbnail load started for the
        // clip must not end up on it.
        ImageView late = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list).findViewById(R.id.imagePic);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("clip", ((TextView) first.findViewById(R.id.textName)).getText().toString());
        String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date(clip.lastModified()));
        // The row shows the duration, two spaces, then the file's modification date as yyyy/MM/dd;
        // 65000 ms is shown as 01:05.
        assertEquals("01:05  " + date, ((TextView) first.findViewById(R.id.textDuration)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("01:02:05", ((TextView) second.findViewById(R.id.textDuration)).getText().toString());

        // Tapping row 0 starts the player with the clip's path, and the player is already playing
        // once setup returns.
        list.performItemClick(first, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(clip.getPath(), play.getStringExtra("path"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.mVideoView);
        assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // A row bound to the other video drops the clip's thumbnail, and one made late is not set on it.
        Async.until(() -> ((ImageView) first.findViewById(R.id.imagePic)).getDrawable() != null);
        // Checked only after row 0's thumbnail has arrived, so the reused row had time to receive
        // it and did not.
        assertNull(late.getDrawable());
        // Binding the first view again, this time as row 1, clears the clip's thumbnail from it.
        list.getAdapter().getView(1, first, list);
        assertNull(((ImageView) first.findViewById(R.id.imagePic)).getDrawable());
    }

    @Test
    public void onlineVideosOfATypePageAndOpen() throws Exception {
        // Type 2 makes the host show the online list for that type.
        Activity activity = Robolectric.buildActivity(FragmentGroupActivity.class,
                new Intent().putExtra("title", "3D视频").putExtra("type", 2)).setup().get();
        final RecyclerView recycler = activity.findViewById(R.id.mRecyclerView);
        // The first page holds 2 videos; after a failed offline load-more, the retry adds the
        // third.
        Async.until(() -> recycler.getAdapter().getItemCount() == 2);
        // A load-more that fails ends, and the next one asks for the same page again.
        Async.offline(() -> recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE));
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Async.until(() -> recycler.getAdapter().getItemCount() == 3);
        // The third row's name is the text the server sent for that video.
        assertEquals("3D视频 3", ((TextView) recycler.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.textName)).getText().toString());

        // With no stock browser installed the page opens in WebActivity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Tapping the first video opens WebActivity, and the video's page URL reaches its "url"
        // extra unchanged.
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.liaocao.com/v/2_1.html", page.getStringExtra("url"));
    }
}
