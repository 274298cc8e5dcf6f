/*
 * Process-wide logger that writes errors to Logcat under a single tag.
 */
package com.kakao.ad.log;

import android.util.Log;

public final class AdLogger {
    public static final AdLogger instance = new AdLogger();

    public void error(String message, Throwable t) {
        Log.e("KakaoAd", message, t);
    }
}
