package kr.co.ralvenex.ui;

import ab.i_2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import i5.t_2;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import kr.co.ralvenex.R;

import oa.j_2;

import u9.g_2;

import v9.c;

/**
 * entry activity.
 */
public final class SplashActivity extends AppCompatActivity
{
    public final w9.a_2 compositeDisposable = new w9.a_2(0);

    private final LinkedHashMap viewCache = new LinkedHashMap();

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        TimeUnit unit = TimeUnit.MILLISECONDS;
        g_2 computationScheduler = ma.a_2.a;
        if (unit == null)
        {
            throw new NullPointerException("unit is null");
        }
        if (computationScheduler == null)
        {
            throw new NullPointerException("scheduler is null");
        }
        ea.b_2 timer = new ea.b_2(unit, computationScheduler);
        c mainScheduler = v9.a_2.a;
        if (mainScheduler == null)
        {
            throw new NullPointerException("scheduler == null");
        }
        a7.a_2 task = new ea.a_2<>(timer, mainScheduler);

        // get dynamic link.
        final class DynamicLinkHandler extends i_2 implements za.l
        {
            public DynamicLinkHandler()
            {
                super(1);
            }

            @Override public final Object invoke(Object it)
            {
                Class<v7.a_2> linksClass;
                Class lockClass = linksClass = v7.a_2.class;
                v7.a_2 dynamicLinks;
                synchronized (linksClass)
                {
                    w6.c firebaseApp = w6.c.c();
                    synchronized (lockClass)
                    {
                        dynamicLinks = firebaseApp.b(linksClass);
                    }
                }

                t_2 pendingLinkTask = dynamicLinks.a(SplashActivity.this.getIntent());
                pendingLinkTask.p(SplashActivity.this, new com.dordavel.channel.plugin.android.action.a_2(SplashActivity.this, 13));
                pendingLinkTask.o(SplashActivity.this, new com.dordavel.channel.plugin.android.activity.base.a_2(SplashActivity.this, 7));
                return j_2.a;
            }
        }

        DynamicLinkHandler onSuccess = new DynamicLinkHandler();
        y9.c successConsumer = (Object) onSuccess == la.a_2.a_5 ? aa.a_2.d : new la.b_2(onSuccess);
        aa.a_2.e_2 errorConsumer = aa.a_2.e;
        ca.c observer = new ca.c<>(successConsumer, errorConsumer);
        task.j(observer);
        compositeDisposable.b(observer);
    }

    @Override public final void onPause()
    {
        super.onPause();

        // disable animation.
        overridePendingTransition(0, 0);
    }

    @Override public final void onDestroy()
    {
        super.onDestroy();

        overridePendingTransition(0, 0);

        // dispose only when not yet disposed.
        if (!compositeDisposable.b) { compositeDisposable.g(); }
    }
}
