/*
 * Runs the app under Robolectric as a start command. It starts the local chat server and lets the
 * splash screen launch the main screen. It then prints the loaded URL and headers, and saves
 * screenshots of the main screen and of the chats screen that its second content view starts. Each
 * shot first pumps the main looper so that posted work has run.
 */
package kr.co.ralvenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.os.Looper;
import android.view.*;

import com.dordavel.channel.plugin.android.activity.chats.ChatsActivity;

import java.io.FileOutputStream;

import kr.co.ralvenex.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowWebView;

// The start command (README); not a test.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start
{
    @Test public void run() throws Exception
    {
        // Started first because it sets the channel.api.url system property to its local address.
        chatserver.ChatServer.start();
        Activity splash = pump(Robolectric.buildActivity(SplashActivity.class).setup().get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowWebView page = shadowOf(main.binding.webview);
        System.out.println("main screen loaded " + page.getLastLoadedUrl() + " headers " + page.getLastAdditionalHttpHeaders());
        // The shadow WebView fires no callbacks, so page-finished is called by hand to run the
        // app's post-load work.
        page.getWebViewClient().onPageFinished(main.binding.webview, page.getLastLoadedUrl());
        shot(main, "main");
        ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(1).performClick(); // the channel button
        shot(Robolectric.buildActivity(ChatsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get(), "chats");
    }

    static Activity pump(Activity activity) throws Exception
    {
        // Twenty rounds of a 100 ms sleep plus idle give about two seconds of real time for
        // delayed and background work to reach the main looper.
        for (int i = 0; i < 20; i++)
        {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static void shot(Activity activity, String name) throws Exception
    {
        View decor = pump(activity).getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
