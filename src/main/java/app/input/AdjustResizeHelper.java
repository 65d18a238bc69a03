/*
 * Shrinks the activity's content child while the soft keyboard covers more than a quarter of the
 * root view, and restores its first measured height when the keyboard hides. The constructor takes
 * the first child of android.R.id.content, registers a global-layout listener on it and caches its
 * FrameLayout params. On every layout pass the listener calls adjustLayout, which reads the
 * visible height from computeVisibleHeight and rewrites layoutParams.height. Only the first pass
 * records the child's height into keyboardHeight, because adjustEnabled is cleared right after.
 */
package app.input;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** 键盘弹出时调整内容布局高度 */
public class AdjustResizeHelper {

    /** 第一次创建渲染根布局的高度 */
    public int keyboardHeight;
    /** 上一次 View 高度 */
    public int lastVisibleHeight;
    /** 渲染根布局 */
    public View contentView;
    public Activity activity;
    /** 是否需要校正 */
    public boolean adjustEnabled = true;
    /** 键盘弹出时追加的高度，未赋值时为 0 */
    public int statusBarHeight;
    public FrameLayout.LayoutParams layoutParams;

    /**
     * The helper is not returned; it stays reachable through the listener it registers on the view
     * tree.
     */
    public static void assistActivity(Activity activity) {
        new AdjustResizeHelper(activity);
    }

    public AdjustResizeHelper(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adjustEnabled) {
                    keyboardHeight = contentView.getHeight();
                    adjustEnabled = false;
                }
                adjustLayout();
            }
        });
        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /** 计算当前高度 */
    public final int computeVisibleHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) { // 1.5
            // 顶部状态栏的高度
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // rect.top is the status bar offset. On KitKat and later it is added back, so a frame
            // from 72 to 1100 gives 1100 rather than 1028.
            int stateBar = rect.top;
            // 计算差值得到当前实际高度
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4
                return r.bottom - r.top + stateBar;
            }
            return r.bottom - r.top;
        }
        return 0;
    }

    /**
     * 调整布局
     */
    public final void adjustLayout() {
        int visibleHeight = computeVisibleHeight(activity);
        // Work is skipped when the height matches the previous pass; lastVisibleHeight starts at
        // 0.
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            // 键盘高度
            int heightDiff = rootViewHeight - visibleHeight;
            // 1/4高度
            int dm = rootViewHeight / 4;
            boolean flag = false;
            // With a 1920 root and a visible height of 1100, heightDiff is 820, above the 480
            // quarter, so the keyboard counts as shown and the height becomes 1100 plus
            // statusBarHeight (0 unless set). A visible height of 1900 gives 20, which restores
            // keyboardHeight.
            if (heightDiff > dm) {
                flag = true;
            }
            if (flag) {
                // Keyboard is showing
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    layoutParams.height = rootViewHeight - heightDiff + statusBarHeight;
                } else {
                    layoutParams.height = rootViewHeight - heightDiff;
                }
            } else {
                // Keyboard is hiding or gone
                layoutParams.height = keyboardHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
