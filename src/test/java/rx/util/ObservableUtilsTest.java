/*
 * Checks ObservableUtils. callScheduler returns the supplier's scheduler, throws
 * NullPointerException when the supplier gives null, and rethrows a checked exception wrapped in a
 * RuntimeException; requireRunnable rejects null. reportError goes to the current thread's
 * uncaught-exception handler, which the test swaps in and restores in finally so later tests keep
 * the old handler.
 */
package rx.util;

import static org.junit.Assert.*;
import static rx.util.ObservableUtils.*;

import io.reactivex.exceptions.*;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObservableUtilsTest {
    @Test
    public void callSchedulerAndRequireRunnable() {
        assertSame(Schedulers.io(), callScheduler(Schedulers::io));
        assertThrows(NullPointerException.class, () -> callScheduler(() -> null));
        var io = new IOException();
        assertSame(io, assertThrows(RuntimeException.class, () -> callScheduler(() -> { throw io; })).getCause());
        assertThrows(NullPointerException.class, () -> requireRunnable(null));
    }

    @Test
    public void reportErrorToThreadHandler() {
        var got = new ArrayList<Throwable>();
        var thread = Thread.currentThread();
        var old = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> got.add(e));
        // A known RxJava error reaches the handler unchanged and another error arrives wrapped in
        // UndeliverableException. Null arrives as a NullPointerException instead of being thrown.
        var known = new MissingBackpressureException();
        var other = new IOException();
        try {
            reportError(known);
            reportError(other);
            reportError(null);
        } finally {
            thread.setUncaughtExceptionHandler(old);
        }
        assertSame(known, got.get(0));
        assertTrue(got.get(1) instanceof UndeliverableException);
        assertSame(other, got.get(1).getCause());
        assertTrue(got.get(2) instanceof NullPointerException);
    }
}
