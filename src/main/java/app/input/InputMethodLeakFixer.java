/*
 * Clears View references that the InputMethodManager holds in its private fields, using
 * reflection, so that a closing context's views are no longer reachable from it. Each listed field
 * name is looked up on the manager's class. A field is set to null only when it holds a View whose
 * context is the given one. Lookup or access failures for one name are swallowed, and the loop
 * moves to the next name.
 */
package app.input;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 虚拟键盘兼容处理
 */
public final class InputMethodLeakFixer {

    /** 修复内存泄漏 */
    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.CUPCAKE) {
                return;
            }
            // 获取输入法焦点管理类
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 可能持有 View 引用的字段名
            String[] arr = new String[] {
                    // 当前获得焦点的View
                    "mCurRootView",
                    // 服务View1
                    "mServedView",
                    // 服务View2
                    "mNextServedView",
                    "mLastSrvView"
            };
            // 遍历字段，释放对 View 的引用
            for (String item : arr) {
                try {
                    Field field = inputMethodManager.getClass().getDeclaredField(item);
                    if (field != null) {
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }
                        Object obj = field.get(inputMethodManager);
                        if (obj != null && obj instanceof View) {
                            View view = (View) obj;
                            // A view from another context ends the whole method, so the remaining
                            // field names are not checked.
                            if (view.getContext() == context) {
                                // 对当前 Context 持有引用导致内存泄漏的情况做修复
                                field.set(inputMethodManager, null);
                            } else {
                                // 引用属于其他 Context，停止处理
                                return;
                            }
                        }
                    }
                }catch (Throwable throwable){}
            }
        }catch (Exception ex){}
    }
}
