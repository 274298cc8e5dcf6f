/*
 * Registers the notification channel that push notifications are posted to.
 */
package push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import kr.co.ralvenex.R;

/**
 * creates the push notification channel.
 */
public final class PushInitializer
{
    public static final String CHANNEL_ID = "push";

    public static void initialize(Context context)
    {
        // Channels exist only from API 26; on older devices nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel with an existing id does not reset an importance the user has
            // changed.
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
