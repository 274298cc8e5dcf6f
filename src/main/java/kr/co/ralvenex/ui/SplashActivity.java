/*
 * Shows the splash layout, waits SPLASH_DELAY_MS on the computation scheduler, then on the main
 * thread reads the pending dynamic link from the launch intent. A successful lookup goes to
 * PendingLinkListener and a failed one to an ActionRouter. The timer subscription is kept in
 * compositeDisposable, which onDestroy disposes so a pending timer cannot fire after the activity
 * is gone. Transition animations are turned off on pause and destroy.
 */
package kr.co.ralvenex.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordavel.channel.plugin.android.activity.base.ActionRouter;

import i5.t_2;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleTimer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kr.co.ralvenex.R;

/**
 * entry activity.
 */
public final class SplashActivity extends AppCompatActivity
{
    /**
     * One second, in the milliseconds unit used below.
     */
    public static final long SPLASH_DELAY_MS = 1000;

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler computationScheduler = Schedulers.computation();
        if (unit == null)
        {
            throw new NullPointerException("unit is null");
        }
        if (computationScheduler == null)
        {
            throw new NullPointerException("scheduler is null");
        }
        // Emits a single value once the delay passes on the computation scheduler.
        SingleTimer timer = new SingleTimer(SPLASH_DELAY_MS, unit, computationScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        if (mainScheduler == null)
        {
            throw new NullPointerException("scheduler == null");
        }
        // Moves the emission to the main thread so the handler can use the activity and its
        // intent.
        Single<Long> task = new SingleObserveOn<>(timer, mainScheduler);

        // get dynamic link.
        final class DynamicLinkHandler extends Lambda implements Function1
        {
            /**
             * Arity 1: invoke takes the timer's value, which it ignores.
             */
            public DynamicLinkHandler()
            {
                super(1);
            }

            @Override public final Object invoke(Object it)
            {
                Class<v7.a_2> linksClass = v7.a_2.class;
                v7.a_2 dynamicLinks;
                // Both blocks lock the same class object; Java monitors are reentrant, so the
                // inner block does not wait on the outer.
                synchronized (linksClass)
                {
                    w6.c firebaseApp = w6.c.c();
                    synchronized (linksClass)
                    {
                        dynamicLinks = firebaseApp.b(linksClass);
                    }
                }

                // Looks up any pending link carried by the launch intent.
                t_2 pendingLinkTask = dynamicLinks.a(SplashActivity.this.getIntent());
                pendingLinkTask.p(SplashActivity.this, new PendingLinkListener(SplashActivity.this));
                pendingLinkTask.o(SplashActivity.this, new ActionRouter(SplashActivity.this, 7));
                // Function1 must return a value, so Unit is returned.
                return Unit.INSTANCE;
            }
        }

        DynamicLinkHandler onSuccess = new DynamicLinkHandler();
        Consumer<Object> successConsumer = onSuccess::invoke;
        // No error handler is supplied, so RxJava routes any error to its global error handler.
        Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver<Object> observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
        task.subscribe(observer);
        // Kept so onDestroy can cancel a timer still pending.
        compositeDisposable.add(observer);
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

        // Disposes the timer subscription only if it is still live.
        overridePendingTransition(0, 0);

        // dispose only when not yet disposed.
        if (!compositeDisposable.isDisposed()) { compositeDisposable.dispose(); }
    }
}
