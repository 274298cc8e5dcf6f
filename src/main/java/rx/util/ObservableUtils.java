/*
 * Static helpers for rx plumbing: a null check for a Runnable, a guarded call that obtains a
 * Scheduler from a Callable, and a reporter that routes a stray error to the current thread's
 * uncaught-exception handler. The methods are independent and share no state.
 */
package rx.util;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import io.reactivex.internal.util.ExceptionHelper;

public final class ObservableUtils {
    public static void requireRunnable(Runnable run) {
        // Null is rejected immediately with a fixed message, and a non-null Runnable returns with
        // no effect.
        if (run == null) {
            throw new NullPointerException("run is null");
        }
    }

    public static Scheduler callScheduler(Callable<Scheduler> callable) {
        try {
            // A null result and any exception from the callable both go through
            // ExceptionHelper.wrapOrThrow and are rethrown.
            Scheduler scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can\'t be null");
            return scheduler;
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    // Errors not of a known bug type are wrapped before going to the thread's handler.
    public static void reportError(Throwable error) {
        // A null error is replaced by an explanatory NullPointerException; for example, an
        // IOException becomes an UndeliverableException wrapping it, while an
        // IllegalStateException passes through unchanged.
        Throwable throwable = error == null ? new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.") :
                (!(error instanceof OnErrorNotImplementedException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) &&
                        !(error instanceof MissingBackpressureException) ? new UndeliverableException(error) : error);
        throwable.printStackTrace();
        Thread thread = Thread.currentThread();
        // With no handler set on the thread, getUncaughtExceptionHandler returns the thread's
        // group, which then receives the error.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
