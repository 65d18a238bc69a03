package app.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The main tool for asynchronous operations.
 *
 * @see #executeInBackground(Runnable) Thread execution tasks
 * @see #runOnMainThread(Runnable) Main thread
 */
public class ThreadUtils {

  /**
   * Shared pool, created lazily by getExecutor() and reused by every executeNamed call.
   */
  public static ThreadPoolExecutor executor;

  /**
   * Perform tasks in the background on a thread named "app background work thread".
   *
   * @param runnable The Runnable to execute.
   */
  public static void executeInBackground(Runnable runnable) {
    executeNamed(runnable, "app background work thread");
  }

  /**
   * Executes the specified Runnable on a thread pool thread and with the supplied thread name.
   *
   * @param runnable             The Runnable to execute.
   * @param debugName An useful thread name for debugging purposes (eg. for stack-traces).
   */
  public static void executeNamed(final Runnable runnable, final String debugName) {

    ThreadFactory threadFactory = new ThreadFactory() {
      @Override
      public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, debugName);
      }
    };

    ThreadPoolExecutor executor = getExecutor();
    // The factory is swapped on every call but applies only to threads created afterwards; a
    // reused idle thread keeps its earlier name.
    executor.setThreadFactory(threadFactory);
    executor.execute(runnable);
  }

  /**
   * Posts the Runnable to the current process's main thread.
   *
   * @param runnable The Runnable to execute.
   */
  public static void runOnMainThread(Runnable runnable) {
    // The Runnable is queued, so it runs later even when this is called on the main thread.
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  /**
   * Other names callers use for {@link #executeInBackground(Runnable)}.
   */
  public static void runInBackground(Runnable runnable) { executeInBackground(runnable); }

  public static void runOnBackground(Runnable runnable) { executeInBackground(runnable); }

  public static void runAsync(Runnable runnable) { executeInBackground(runnable); }

  public static void execute(Runnable runnable) { executeInBackground(runnable); }

  /**
   * Other names callers use for {@link #runOnMainThread(Runnable)}.
   */
  public static void runOnMain(Runnable runnable) { runOnMainThread(runnable); }

  public static void runOnUi(Runnable runnable) { runOnMainThread(runnable); }

  public static void runOnUiThread(Runnable runnable) { runOnMainThread(runnable); }

  /**
   * Handler belonging to the current process's main thread.
   *
   * @return Handler
   */
  public static Handler getMainHandler() {
    return new Handler(Looper.getMainLooper());
  }

  public static Handler getHandler() { return getMainHandler(); }

  /**
   * Each call starts a new HandlerThread, and nothing here quits it; getLooper() waits until its
   * looper exists.
   */
  public static Handler createHandlerThreadHandler() {
    // new thread
    HandlerThread handlerThread = new HandlerThread("");
    handlerThread.start();
    //obtain handler
    return new Handler(handlerThread.getLooper());
  }

  /**
   * Other names callers use for {@link #createHandlerThreadHandler()}.
   */
  public static Handler createHandler() { return createHandlerThreadHandler(); }

  public static Handler newHandler() { return createHandlerThreadHandler(); }

  /**
   * Returns the shared thread pool executor, creating it on first use.
   *
   * @return ThreadPoolExecutor
   **/
  public static ThreadPoolExecutor getExecutor() {
    if (executor == null) {
      ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
          return new Thread(r, "");
        }
      };

      // Core size 0 with a SynchronousQueue: each task goes to an idle thread or a new one, never
      // to a queue, and idle threads end after 60 seconds.
      executor = new ThreadPoolExecutor(
          0,
          Integer.MAX_VALUE,
          60,
          TimeUnit.SECONDS,
          new SynchronousQueue<Runnable>(),
          threadFactory
      );
    }
    return executor;
  }


  /**
   * Repeating countdown driven by a {@link Timer}.
   */
  public static class CountDownTimer {
    //Scheduling task
    public CountDownHelper task;
    // remaining count
    public volatile int window;
    //Delay
    public long delay;
    //Execution interval
    public long period;
    //Event callback
    public CountDownHelper.CountDownCallback listener;

    public CountDownTimer(int window, long delay, long period, CountDownHelper.CountDownCallback listener) {
      this.window = window;
      this.delay = delay;
      this.period = period;
      this.listener = listener;
    }

    public void cancelTask() {
      if (task != null) task.cancel();
    }

    public void cancel() {
      cancelTask();
    }

    /**
     * Each task decrements its own copy, so start always begins again from the configured window,
     * not from where the last task stopped.
     */
    public void start() {
      cancelTask();
      task = new CountDownHelper(window, listener);
      scheduleTimer(task, delay, period);
    }

    /**
     * Like start, this also restarts the count from window, only with the new delay.
     */
    public void reschedule(long delay) {
      this.delay = delay;
      cancelTask();
      task = new CountDownHelper(window, listener);
      scheduleTimer(task, this.delay, period);
    }
  }

  /**
   * Start a timer task.
   *
   * @param task   Scheduling task
   * @param delay  Delay
   * @param period Execution interval
   */
  public static void scheduleTimer(TimerTask task, long delay, long period) {
    // Each call creates its own Timer and thread; cancelling a task does not cancel this Timer.
    Timer timer = new Timer();
    timer.schedule(task, delay, period);
  }


}
