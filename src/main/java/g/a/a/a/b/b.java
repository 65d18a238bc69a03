package g.a.a.a.b;

import android.os.Looper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.Callable;

public final class b {

  /**
   * Computed once when this class initializes, so a.a_4 only affects it if set before then.
   */
  public static final Scheduler a_4 = g.a.a.a.a.a.d(new Callable<Scheduler>() {
    @Override public Scheduler call() throws Exception {
      return a.a;
    }
  });

  public static Scheduler b() {
    return g.a.a.a.a.a.e(a_4);
  }

  /**
   * Holder class: the main-looper scheduler is built only when a.a is first read.
   */
  public static final class a {
    public static final Scheduler a = AndroidSchedulers.from(Looper.getMainLooper(), true);
  }
}
