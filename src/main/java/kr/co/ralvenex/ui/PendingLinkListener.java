package kr.co.ralvenex.ui;

import android.net.Uri;

import i5.e_2;

/**
 * dynamic link found: opens the main screen at the link, or at the start page when there is none.
 */
public final class PendingLinkListener implements e_2
{
    public final SplashActivity target;

    public PendingLinkListener(SplashActivity target)
    {
        this.target = target;
    }

    @Override public void onSuccess(v7.b_2 data)
    {
        Uri link = data != null ? data.getLink() : null;
        String url = link != null ? link.toString() : "https://www.shop.example/m2/index.php";
        target.startActivity(MainActivity.IntentBuilder.createIntent(target, url));
        target.finish();
    }
}
