// Stands in for the Kakao ad tracker SDK.
package com.kakao.ad.tracker;

import android.content.Context;

public final class KakaoAdTracker
{
    public static final KakaoAdTracker INSTANCE = new KakaoAdTracker();
    public static String trackId;

    public static boolean isInitialized() { return trackId != null; }

    public void init(Context context, String trackId) { KakaoAdTracker.trackId = trackId; }
}
