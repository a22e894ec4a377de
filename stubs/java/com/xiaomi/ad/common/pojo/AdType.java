/*
 * Stand-in for the Xiaomi ad SDK's AdType (an ad service, not rebuilt here): the kinds of ad the
 * app asks for.
 */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER,
    AD_INTERSTITIAL,
    AD_REWARDED_VIDEO
}
