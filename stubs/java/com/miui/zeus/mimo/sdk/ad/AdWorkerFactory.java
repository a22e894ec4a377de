/*
 * Stand-in for the MIMO ad SDK's AdWorkerFactory (an ad service, not rebuilt here): its
 * reward-video worker never has an ad, and each load reports that to the listener.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    private static final String TAG = "AdWorkerFactory";

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, final String adId, AdType adType) {
        return new IRewardVideoAdWorker() {
            private MimoRewardVideoListener listener;

            @Override
            public void setListener(MimoRewardVideoListener listener) {
                this.listener = listener;
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void load() {
                Log.i(TAG, "load " + adId);
                if (listener != null) {
                    listener.onAdFailed("no ad");
                }
            }

            @Override
            public void show() {
            }

            @Override
            public void recycle() {
            }
        };
    }
}
