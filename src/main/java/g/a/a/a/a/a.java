/*
 * Holds two optional hook functions for schedulers and the helpers that apply them. d builds a
 * scheduler from a Callable, either through hook a_4 or by calling the Callable directly. e passes
 * an existing scheduler through hook b, or returns it unchanged when no hook is set. Both reject
 * null input and a null scheduler result. Each hook is read once into a local, so a concurrent
 * change to the volatile field cannot split one call between two hooks.
 */
package g.a.a.a.a;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

public final class a {

    public static volatile Function<Scheduler, Scheduler> b;

    public static volatile Function<Callable<Scheduler>, Scheduler> a_4;


    public static <T, R> R a(Function<T, R> f, T value) {
        // Any Throwable goes to Exceptions.propagate. The throw null after it raises a NullPointerException
        // if that call returns.
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            Exceptions.propagate(ex);
            throw null;
        }
    }

    /**
     * Used when a_4 is set. A hook that returns null fails here rather than later at the caller.
     */
    public static Scheduler b(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
        Scheduler scheduler = a(f, s);
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    public static Scheduler c(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();
            if (scheduler == null) {
                // This NullPointerException is caught below and rethrown unchanged by
                // Exceptions.propagate, because it is already unchecked.
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            Exceptions.propagate(ex);
            throw null;
        }
    }

    public static Scheduler d(Callable<Scheduler> s) {
        if (s == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = a_4;
        if (f == null) {
            return c(s);
        }
        return b(f, s);
    }


    public static Scheduler e(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // With b unset, the scheduler is returned as is, so this is a plain identity call by
        // default.
        Function<Scheduler, Scheduler> f = b;
        if (f == null) {
            return scheduler;
        }
        return (Scheduler) a(f, scheduler);
    }


}
