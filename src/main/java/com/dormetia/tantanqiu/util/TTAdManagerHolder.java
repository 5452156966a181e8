/*
 * Holds one static TTAdManager for the whole app and provides playRewardVideo. That method builds
 * a single-ad slot, loads a reward video through the manager, and shows the video as soon as it
 * loads. A listener made for each video records whether the reward was verified, and the close
 * callback runs the caller's Runnable only in that case. Load errors are only logged.
 */
package com.dormetia.tantanqiu.util;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Hands out the ad SDK's manager, and plays one reward video for the screens that only wait for
 * its close.
 */
public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";

    /**
     * Created once when the class loads and shared by every caller of get.
     */
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager get() {
        return manager;
    }

    /**
     * Loads a reward video under codeId, shows it when loaded and runs afterClose, if any, when it
     * closes after a verified reward.
     */
    public static void playRewardVideo(final Activity activity, String codeId, final Runnable afterClose) {
        // One ad per request, under the caller's code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .build();
        get().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "rewardVideoAd error code--->" + code + "--->" + message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Each loaded video gets its own listener instance, so a verification from an
                    // earlier video never carries over to a later one.
                    private boolean rewardVerified;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // A skipped or unverified video closes without running afterClose, and a
                        // null afterClose turns the close into a no-op.
                        if (afterClose != null && rewardVerified) {
                            afterClose.run();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Overwritten on every call, so the last verification before the close
                        // decides.
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Shown straight from the load callback on the activity passed in, without waiting
                // for onRewardVideoCached.
                ttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "reward_video_ad");
            }
        });
    }
}
