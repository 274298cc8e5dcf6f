// Stands in for Firebase's push service base (intent -> message received / new token).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import i8.k_2;

public abstract class FirebaseMessagingService extends Service
{
    public static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void f(k_2 message) {}

    public void g(String token) {}

    /**
     * Runs on the caller's thread; Firebase dispatches these intents to a background executor.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (NEW_TOKEN.equals(intent.getAction())) { g(intent.getStringExtra("token")); }
        else { f(new k_2(intent.getExtras())); }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override public IBinder onBind(Intent intent) { return null; }
}
