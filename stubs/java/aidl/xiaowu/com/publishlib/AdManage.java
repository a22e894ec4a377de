/*
 * Stand-in for the publishing library's AdManage (an ad service, not rebuilt here): it shows no
 * real ad, only one plain placeholder labelled with the ad id in the container.
 */
package aidl.xiaowu.com.publishlib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.common.pojo.AdType;

public class AdManage {

    private final Activity activity;
    private final ViewGroup container;
    private TextView placeholder;

    public AdManage(Activity activity, ViewGroup container, AdType adType) {
        this.activity = activity;
        this.container = container;
    }

    public void show(String adId) {
        destroy();
        placeholder = new TextView(activity);
        placeholder.setText(adId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.parseColor("#FFE082"));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void destroy() {
        if (placeholder != null) {
            container.removeView(placeholder);
            placeholder = null;
        }
    }
}
