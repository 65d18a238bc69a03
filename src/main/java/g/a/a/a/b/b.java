package g.a.a.a.b;

import android.os.Handler;
import android.os.Looper;

import g.a.a.b.l_2;

import java.util.concurrent.Callable;

public final class b {

  /**
   * Computed once when this class initializes, so a.a_4 only affects it if set before then.
   */
  public static final l_2 a_4 = g.a.a.a.a.a.d(new Callable<l_2>() {
    @Override public l_2 call() throws Exception {
      return a.a;
    }
  });

  public static l_2 b() {
    return g.a.a.a.a.a.e(a_4);
  }

  /**
   * Holder class: the main-looper Handler is built only when a.a is first read.
   */
  public static final class a {
    public static final l_2 a = new c_2(new Handler(Looper.getMainLooper()), true);
  }
}
