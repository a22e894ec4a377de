/*
 * Plays the video at the "path" extra full screen, with a standard MediaController attached, and
 * starts playback as soon as the activity is created.
 */
package com.eldaren.video.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.MediaController;

import com.eldaren.video.R;
import com.eldaren.video.view.FullScreenVideoView;

public class VideoPlayerActivity extends AppCompatActivity {

    private FullScreenVideoView mVideoView = null;
    private MediaController mediaController;
    private String path = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.setContentView(R.layout.video_player_activity);
        // The intent must carry extras, or getExtras() returns null and this throws.
        path = getIntent().getExtras().getString("path");
        mVideoView = findViewById(R.id.mVideoView);
        mediaController = new MediaController(this);
        mVideoView.setVideoPath(path);
        mVideoView.setMediaController(mediaController);
        // The controller is linked both ways, so its buttons drive the view and it can show the
        // view's progress.
        mediaController.setMediaPlayer(mVideoView);
        mVideoView.requestFocus();
        mVideoView.start();

    }

}
