/*
 * Stand-in for the ad SDK, which is not served here: no ads are fetched or shown.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
