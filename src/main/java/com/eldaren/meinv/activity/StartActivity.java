/*
 * Splash screen that waits 1500 ms, then opens HomeTabActivity and finishes itself.
 */
package com.eldaren.meinv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.eldaren.meinv.R;

/**
 * @description : 启动页面
 */
public class StartActivity extends AppCompatActivity {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.meinv_start_activity);
        // The delay runs on the main-thread Handler that onDestroy clears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(StartActivity.this, HomeTabActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the home screen
                // does not return here.
                StartActivity.this.finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the 1500 ms, the screen opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
