package com.dordavel.channel.plugin.android.action;

import android.net.Uri;

import i5.e_2;

import kr.co.ralvenex.ui.MainActivity;
import kr.co.ralvenex.ui.SplashActivity;

/**
 * dynamic link found: opens the main screen at the link, or at the start page when there is none.
 */
public final class a_2 implements e_2
{
    public final SplashActivity target;

    public final int kind;

    public a_2(SplashActivity target, int kind)
    {
        this.target = target;
        this.kind = kind;
    }

    @Override public void onSuccess(v7.b_2 data)
    {
        Uri link = data != null ? data.getLink() : null;
        String url = link != null ? link.toString() : "https://www.shop.example/m2/index.php";
        target.startActivity(MainActivity.IntentBuilder.createIntent(target, url));
        target.finish();
    }
}
