/*
 * Callback for a single destroy event, with no arguments.
 */
package lifecycle;

public interface LifecycleListener {

    /**
     * 监听销毁
     */
    public void onDestroy();
}
