package g.a.a.a.a;

import g.a.a.b.l_2;
import g.a.a.e.g_2;

import java.util.concurrent.Callable;

public final class a {

    public static volatile g_2<l_2, l_2> b;

    public static volatile g_2<Callable<l_2>, l_2> a_4;


    public static <T, R> R a(g_2<T, R> f, T value) {
        // Any Throwable goes to g.a.a.d.a.a. The throw null after it raises a NullPointerException
        // if that call returns.
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            g.a.a.d.a.a(ex);
            throw null;
        }
    }

    public static l_2 b(g_2<Callable<l_2>, l_2> f, Callable<l_2> s) {
        l_2 scheduler = a(f, s);
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    public static l_2 c(Callable<l_2> s) {
        try {
            l_2 scheduler = s.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            g.a.a.d.a.a(ex);
            throw null;
        }
    }

    /**
     * A null Callable is rejected first. A null result becomes a NullPointerException on either
     * path.
     */
    public static l_2 d(Callable<l_2> s) {
        if (s == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once so a concurrent change cannot split the null check from
        // its use.
        g_2<Callable<l_2>, l_2> f = a_4;
        if (f == null) {
            return c(s);
        }
        return b(f, s);
    }


    public static l_2 e(l_2 scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        g_2<l_2, l_2> f = b;
        // With no hook set in b, the argument is returned unchanged.
        if (f == null) {
            return scheduler;
        }
        return (l_2) a(f, scheduler);
    }


}
