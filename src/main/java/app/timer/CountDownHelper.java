package app.timer;

import java.util.TimerTask;

/**
 * Timer task that counts down and reports each tick to a callback.
 *
 * @see ThreadUtils.CountDownTimer#CountDownTimer(int, long, long, CountDownCallback)
 */
public class CountDownHelper extends TimerTask {

  /**
   * Written by the timer thread in run(), so volatile makes each new count visible to other
   * threads.
   */
  public volatile int window;
  public CountDownCallback listener;

  public CountDownHelper(int window, CountDownCallback listener) {
    this.window = window;
    this.listener = listener;
  }

  public interface CountDownCallback {
    void onTick(int window);

    void onFinish();
  }

  @Override
  public void run() {
    // The task cancels itself before reporting, so onFinish fires once and no later tick runs.
    if (window < 1) {
      this.cancel();
      if (listener != null) listener.onFinish();
    } else {
      if (listener != null) {
        listener.onTick(window);
        // The count drops after onTick sees it, so a start of 3 reports 3, 2, 1, then finishes.
        window--;
      }
    }
  }
}
