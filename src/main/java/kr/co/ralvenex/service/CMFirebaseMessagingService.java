/*
 * Turns incoming push messages into local notifications and stores refreshed tokens. A message
 * with data entries takes its title, content and target URL from the data map. A message with an
 * empty data map falls back to its notification payload, built on demand from message.a, and
 * always opens the default URL.
 */
package kr.co.ralvenex.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import i8.j_2;
import i8.k_2;

import java.util.Map;

import log.Logger;

import prefs.AppPreferences;

import push.PushNotifier;

// receive push message.
public final class CMFirebaseMessagingService extends FirebaseMessagingService
{
    @Override public final void f(k_2 message)
    {
        Logger.info("FCM onMessageReceived Data : " + message.l());

        String defaultUrl = "https://www.shop.example/m2/index.php";

        // data type message
        if (!message.l().isEmpty())
        {
            Map<String, String> data = message.l();
            String type = data.get("type");
            // The parsed value is discarded, but a non-numeric type throws NumberFormatException
            // here, so no notification is shown for that message.
            if (type != null) { Integer.parseInt(type); }
            String title = data.get("title");
            String content = data.get("content");
            String redirectTo = data.get("redirectTo");
            // A missing or empty redirectTo opens the shop index page instead.
            if (redirectTo == null || redirectTo.length() == 0) { redirectTo = defaultUrl; }
            PushNotifier.show(title, content, redirectTo);
        }

        // data empty, notification type message
        else
        {
            // The notification payload is cached in message.c on first use and built only when
            // j_2.l accepts message.a.
            if (message.c == null && j_2.l(message.a))
            {
                message.c = new k_2.a_2(new j_2(message.a));
            }

            // Stays null when message.a yields no payload, in which case nothing is shown.
            if (message.c != null)
            {
                Logger.info("FCM onMessageReceived Notification Body : " + message.c.b);

                PushNotifier.show(message.c.a, message.c.b, defaultUrl);
            }
        }
    }

    @Override public final void g(String token)
    {
        Logger.info("FCM Token refreshed");

        // store firebase token.
        AppPreferences.tokenDelegate.getValue().set(token);
    }
}
