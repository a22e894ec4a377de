package com.example.bt.xiaowu;

import android.content.Context;
import android.content.Intent;

import com.eldaren.video.activity.WebActivity;

/**
 * The travel pages of the home screen's ads, shown as WebActivity shows any page.
 */
public class LvYouWebActivity extends WebActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, LvYouWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
