/*
 * Shows a splash layout for 2000 ms, then opens the home activity in a new task and finishes
 * itself, unless the splash is destroyed first.
 */
package com.eldaren.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.eldaren.video.R;

public class StartActivity extends AppCompatActivity {

    /**
     * Created on the main thread while the activity is constructed, so the delayed Runnable runs
     * on the UI thread.
     */
    private Handler handler = new Handler();
    private LinearLayout linearAd = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.start_activity);
        linearAd = findViewById(R.id.linearAd);

        // The splash moves on by itself after 2000 ms, with ads on or off.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startHome();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the 2000 ms, the splash opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The class name is resolved inside this app's own package; if no such activity is declared,
     * startActivity throws ActivityNotFoundException.
     */
    private void startHome(){
        Intent intent = new Intent();
        intent.setClassName(this,"com.example.bt.xiaowu.HomeActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing keeps the splash out of the back stack, so Back from home does not return to
        // it.
        finish();
    }
}
