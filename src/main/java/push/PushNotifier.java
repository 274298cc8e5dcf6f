/*
 * Posts notifications that open MainActivity at a URL, each under a fresh id; context and manager
 * must be set before show is called.
 */
package push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kr.co.ralvenex.ui.MainActivity;

/**
 * shows push notifications; context and manager set by CMApplication.
 */
public final class PushNotifier
{
    public static Context context;

    public static NotificationManagerCompat manager;

    private static int nextId;

    // tap opens MainActivity at url.
    public static void show(String title, String content, String url)
    {
        // The id serves as both notification id and request code, so each notification keeps its
        // own PendingIntent and URL instead of FLAG_UPDATE_CURRENT overwriting an earlier one.
        int id = nextId++;
        Intent intent = MainActivity.IntentBuilder.createIntent(context, url);
        // Reuses a running MainActivity instead of stacking a new copy on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Posts on the channel that PushInitializer creates; auto-cancel removes the notification
        // once it is tapped.
        manager.notify(id, new NotificationCompat.Builder(context, PushInitializer.CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }
}
