/*
 * Sets up process-wide services when the app starts: the chat plugin, a private preferences file
 * wrapped for reactive access, push handling, the notifier's static context and manager, the ad
 * tracker, then two SDK initializers. Anything that reads AppPreferences.rxPreferences or
 * PushNotifier's statics depends on this method having run first.
 */
package kr.co.ralvenex;

import android.content.Context;
import android.content.SharedPreferences;

import base.BaseApplication;

import com.kakao.ad.tracker.KakaoAdTracker;
import com.dordavel.channel.plugin.android.ChannelIO;

import prefs.AppPreferences;

import push.PushInitializer;
import push.PushNotifier;

import androidx.core.app.NotificationManagerCompat;

import w6.c;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import y2.p_2;

/**
 * platform app.
 */
public final class CMApplication extends BaseApplication
{
    /**
     * 어플리케이션이 실행시 가장 먼저 실행하는 메서드
     */
    @Override public final void onCreate()
    {
        super.onCreate();

        // init channel talk.
        ChannelIO.initialize(this);

        c.f(this);

        // init storage.
        SharedPreferences sharedPreferences = getSharedPreferences("kr.co.ralvenex.default", Context.MODE_PRIVATE);
        // Fails fast with a clear message rather than storing a wrapper around a null preferences
        // object.
        if (sharedPreferences == null)
        {
            throw new NullPointerException("preferences == null");
        }
        // Stored in a static field, so all later preference reads share this one instance.
        AppPreferences.rxPreferences = RxSharedPreferences.create(sharedPreferences);

        // init push.
        PushInitializer.initialize(this);

        // init notifier.
        PushNotifier.context = this;
        PushNotifier.manager = NotificationManagerCompat.from(this);

        // Skips init when the tracker already reports itself initialized, so it is set up at most
        // once.
        if (!KakaoAdTracker.isInitialized()) {
            KakaoAdTracker.INSTANCE.init(getApplicationContext(), getString(R.string.kakao_ad_track_id));
        }

        // init sdk.
        synchronized (p_2.class)
        {
            // Holds the p_2 class lock during this call.
            p_2.h(getApplicationContext());
        }

        z2.o_2.a(this, null);
    }
}
