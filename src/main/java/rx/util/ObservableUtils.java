package rx.util;

import functions.ObjectHelper;

import java.util.concurrent.Callable;

import schedulers.Scheduler;

import exceptions.BackpressureException;
import exceptions.CheckedException;
import exceptions.WrappedThrowable;

import util.ThrowableUtils;

public final class ObservableUtils {
    public static void requireRunnable(Runnable obj) {
        if (obj == null) {
            throw new NullPointerException("run is null");
        }
    }

    public static Scheduler callScheduler(Callable<Scheduler> callable) {
        try {
            // A null result and any exception from the callable both go through
            // ThrowableUtils.wrap and are rethrown.
            Object scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can\'t be null");
            return (Scheduler) scheduler;
        } catch (Throwable throwable) {
            throw ThrowableUtils.wrap(throwable);
        }
    }

    // Errors not of a known bug type are wrapped before going to the thread's handler.
    public static void reportError(Throwable error) {
        // A null error becomes a NullPointerException, so the handler always receives a non-null
        // throwable.
        Throwable throwable = error == null ? (Throwable) new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.") :
                (!(error instanceof CheckedException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) &&
                        !(error instanceof BackpressureException) ? new WrappedThrowable(error) : error);
        // The trace is printed before the handler runs, so it appears even if the handler ends the
        // thread or process.
        throwable.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
