/*
 * Counts clicks and fires a callback when the click that reaches the configured limit arrives,
 * with the count falling back to 1 after a 1500 ms pause while autoReset is on. start or configure
 * sets the callback, the limit and the auto-reset flag; tick advances the count; resetTask, posted
 * on a main-looper Handler, clears the count once a pause runs too long. observeLifecycle also
 * resets the gate whenever the owner goes inactive.
 */
package app.ui.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class ClickCountGate<T> {
    public ResultCallback<T> callback;
    public int count = 1;
    public int limit = Integer.MAX_VALUE;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean autoReset = true;
    /**
     * Runs on the main looper, the same thread observeLifecycle is marked for.
     */
    public Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            count = 1;
        }
    };

    @CallSuper
    public void reset() {
        handler.removeCallbacks(resetTask);
        count = 1;
    }

    @MainThread
    public void observeLifecycle(LifecycleOwner owner) {
        // The LiveData is used only for its onInactive callback, which fires when the owner stops
        // being active, so a half-finished click sequence is dropped. The observer exists only to
        // attach it to the owner.
        new MutableLiveData() {
            @Override
            public void onInactive() {
                super.onInactive();
                reset();
            }
        }.observe(owner, new Observer() {
            @Override
            public void onChanged(Object o) {
            }
        });
    }

    /**
     * 点击一次
     */
    public final void tick() {
        // With limit 3, the first tick moves count from 1 to 2, the second to 3, and the third
        // fires the callback and restarts the count at 1.
        if (count >= limit) {
            count = 1;
            if (callback != null) {
                // The callback always receives null, never a value of type T.
                callback.onResult(null);
            }
        } else {
            // 如果当前状态还没到达指定值，则在1500ms后重置count变量
            if (autoReset) {
                handler.removeCallbacks(resetTask);
                // Removing before posting keeps a single pending reset, so each click pushes the
                // 1500 ms deadline forward.
                handler.postDelayed(resetTask, 1500);
            }
            count++;
        }
    }

    /**
     * 添加监听
     */
    public final void start(ResultCallback<T> other, int clickCount, boolean autoReset) {
        this.configure(other, clickCount, autoReset, false);
    }

    public final void configure(ResultCallback<T> other, int clickCount, boolean autoReset, boolean keepCount) {
        // When keepCount is set or the same callback is passed again, both the current count and
        // any pending reset survive.
        if (!keepCount && callback != other) {
            count = 1;

            // Remove the message from delayed Handler queue
            handler.removeCallbacks(resetTask);
        }
        // A clickCount of 1 or less fires on every tick, because the count starts at 1.
        limit = clickCount;
        callback = other;
        this.autoReset = autoReset;
    }

    public interface ResultCallback<T> {
        void onResult(T data);
    }
}
