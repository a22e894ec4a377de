/*
 * Stand-in for the MIMO ad SDK's reward-video listener (an ad service, not rebuilt here).
 */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener {
    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdLoaded(int size);

    void onAdPresent();

    void onStimulateSuccess();

    void onVideoComplete();

    void onVideoPause();

    void onVideoStart();
}
