/*
 * Lists the device's videos once the read-storage permission is held and plays the tapped one in
 * VideoPlayerActivity. Without the permission it asks through EasyPermissions, and the result
 * comes back through onRequestPermissionsResult to onPermissionsGranted, which runs the same load.
 * list is shared by the adapter and the click listener, and the adapter's bitmaps are cleared when
 * the view goes away.
 */
package com.eldaren.video.fragment;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldaren.video.R;
import com.eldaren.video.activity.VideoPlayerActivity;
import com.eldaren.video.adapter.LocalVideoAdapter;
import com.eldaren.video.entity.LocalVideo;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The device's videos from MediaStore, once the storage permission is granted. A tap plays one.
 */
public class LocalVideoFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code tying the permission request to its result.
     */
    private static final int READ_CODE = 1;
    private ListView mListView;
    private LocalVideoAdapter adapter;
    private List<LocalVideo> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.local_video_fragment, container, false);
        mListView = mView.findViewById(R.id.mListView);
        mListView.setOnItemClickListener(onItemClickListener);
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadVideos();
        } else {
            EasyPermissions.requestPermissions(this, "请求读取SD卡视频文件权限!", READ_CODE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return mView;
    }

    private void loadVideos() {
        // A fresh list on each load, so a second load after the permission grant does not
        // duplicate rows.
        list = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION};
        // No selection filter: every video row under the external content URI is read, newest
        // modification first.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns 0, 1 and 2 follow the projection order: path, display name, duration.
                list.add(new LocalVideo(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
            // A null cursor skips the loop and leaves an empty list, which is still set on the
            // ListView.
            cursor.close();
        }
        adapter = new LocalVideoAdapter(getActivity(), list);
        mListView.setAdapter(adapter);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            // Reads the same list the adapter shows, so the position maps to the tapped video's
            // file path.
            intent.putExtra("path", list.get(position).getPath());
            startActivity(intent);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        loadVideos();
    }

    /**
     * A denial leaves the ListView without an adapter, and no new request is made.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter exists only once loadVideos has run; if the permission was never granted it
        // is still null.
        if (adapter != null) {
            adapter.clearBitmapMap();
        }
    }
}
