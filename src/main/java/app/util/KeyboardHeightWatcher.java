/*
 * Infers the soft keyboard showing and hiding from changes in the height of the window's visible
 * display frame, checked on every global layout pass of the decor view. The last height seen is
 * kept in lastHeight. A listener assigned through setKeyboardListener receives the size of each
 * change; until one is set, changes are only tracked.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardHeightWatcher {
    public View rootView;
    public int lastHeight;
    public KeyboardListener listener;

    public KeyboardHeightWatcher(Window window) {
        rootView = window.getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getRootView(KeyboardHeightWatcher.this).getWindowVisibleDisplayFrame(r);
                int currentHeight = r.height();
                // The first pass only records a baseline, since lastHeight starts at zero.
                if (lastHeight == 0) {
                    lastHeight = currentHeight;
                } else if (lastHeight == currentHeight) {
                    return;
                } else if (lastHeight - currentHeight > 200) {
                    // The visible frame got smaller: the keyboard opened.
                    if (getListener(KeyboardHeightWatcher.this) != null) {
                        getListener(KeyboardHeightWatcher.this).onKeyboardShown(lastHeight - currentHeight);
                    }
                    // lastHeight moves only after a change above 200; smaller shifts leave it
                    // alone, so they are compared with the old baseline. Example: 1800 then 1000
                    // reports shown with 800, and going back to 1800 reports hidden with 800.
                    lastHeight = currentHeight;
                } else if (currentHeight - lastHeight > 200) {
                    if (getListener(KeyboardHeightWatcher.this) != null) {
                        getListener(KeyboardHeightWatcher.this).onKeyboardHidden(currentHeight - lastHeight);
                    }
                    lastHeight = currentHeight;
                }
            }
        });
    }

    public void setKeyboardListener(KeyboardListener listener) {
        assignListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public final void assignListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static KeyboardListener getListener(KeyboardHeightWatcher target) {
        return target.listener;
    }

    public static View getRootView(KeyboardHeightWatcher target) {
        return target.rootView;
    }
}
