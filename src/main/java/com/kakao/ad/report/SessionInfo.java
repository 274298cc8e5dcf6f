/*
 * Holds a session's start time; the context argument is not kept.
 */
package com.kakao.ad.report;

import android.content.Context;
import android.text.format.Time;

public final class SessionInfo {
    public final Time startTime;

    public SessionInfo(Context context, Time startTime) {
        this.startTime = startTime;
    }
}
