/*
 * Slides a view into or out of its parent with a 300 ms translation animation. The slide is
 * vertical when the view and its parent overlap horizontally, and horizontal otherwise. Positions
 * are compared in screen coordinates after a post, so that layout has run first. slideWithBackKey
 * can add a back-key listener that slides the view out again once isFullyShown reports it inside
 * its parent.
 */
package app.ui.helper;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import app.log.writer.LogWriter;

public class ViewSlideUtil {

    /**
     * 对全屏view  滑动显示/关闭
     *
     * @param show       true 滑动显示 ， false 滑动消失
     * @param targetView 目标View
     */
    public static void slideView(final boolean show, final View targetView) {

        // ObjectAnimator needs Honeycomb or later, so older systems get no animation at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        //post非常有用 需要等UI布局完成后才能获取到view布局参数　
        if (targetView == null) {
            return;
        }

        // Posting defers the measurements until layout has run; reading them earlier could return
        // zero sizes.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    return;
                }

                int widthTemp = targetView.getWidth();
                int heightTemp = targetView.getHeight();
                float elevation = 0;
                // Elevation serves as a tolerance when deciding below whether the view sits above
                // its parent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    elevation = targetView.getElevation();
                }

                // Both variables hold the view's height, which becomes the distance of a vertical
                // slide.
                int screenWidth = heightTemp;
                int screenHeight = screenWidth;

                // The parent must be a View, or this cast throws.
                View targetParent = (View) targetView.getParent();
                int parentWidth = targetParent.getWidth();
                int parentHeight = targetParent.getHeight();

                int[] parentLocation = new int[2];
                targetParent.getLocationOnScreen(parentLocation);

                int[] viewLocation = new int[2];
                targetView.getLocationOnScreen(viewLocation);

                String properName;
                float startValue, endValue;

                //TODO 优先判断 上下滑动效果 再判断 左右滑动哦效果

                //说明是上下滑动
                if (viewLocation[0] + widthTemp > parentLocation[0] && viewLocation[0] < parentLocation[0] + parentWidth) {

                    if (show) {
                        // A view already inside the parent vertically is left alone.
                        if (viewLocation[1] >= parentLocation[1] && viewLocation[1] + heightTemp <= parentLocation[1] + parentHeight) {
                            LogWriter.print(">>>>>>view already show");
                            return;
                        }
                    } else {
                        // A view lying wholly above or wholly below the parent counts as already
                        // hidden.
                        if (viewLocation[1] + heightTemp <= parentLocation[1] || viewLocation[1] >= parentLocation[1] + parentHeight) {
                            LogWriter.print(">>>>>>view already close");
                            return;
                        }
                    }

                    boolean isFromTop;

                    if (show) {
                        // For example, a view at y -800 with height 800, a parent at y 0 and
                        // elevation 0 give -800 + 800 - 0 = 0, which is not above 0, so isFromTop
                        // is true.
                        isFromTop = !(viewLocation[1] + heightTemp - elevation > parentLocation[1]);
                    } else {
                        // When hiding, a view whose top is within elevation of the parent's top
                        // counts as coming from the top.
                        isFromTop = !(Math.abs(viewLocation[1] - parentLocation[1]) > elevation);
                    }

                    LogWriter.print("animator params isFromTop = " + isFromTop);

                    properName = "translationY";

                    if (show) {
                        startValue = 0;
                        // An explicit start value of 0 overwrites any translation the view already
                        // has before the animation begins.
                        endValue = isFromTop ? screenHeight : -screenHeight;
                    } else {
                        // Hiding reverses showing: the view starts one height away and returns to
                        // translation 0.
                        startValue = isFromTop ? screenHeight : -screenHeight;
                        endValue = 0;
                    }
                } else {
                    // The view's width becomes the distance of a horizontal slide.
                    screenWidth = widthTemp;
                    //说明是左右滑动
                    if (show) {
                        if (viewLocation[0] >= parentLocation[0] && viewLocation[0] + widthTemp <= parentLocation[0] + parentWidth) {
                            LogWriter.print(">>>>>>view already show");
                            return;
                        }
                    } else {
                        if (viewLocation[0] + widthTemp <= parentLocation[0] || viewLocation[0] >= parentLocation[0] + parentWidth) {
                            LogWriter.print(">>>>>>view already close");
                            return;
                        }
                    }

                    properName = "translationX";

                    if (show) {
                        startValue = 0;
                        // Horizontal slides always show by moving right and hide by coming back
                        // from the left, whichever side the view sits on.
                        endValue = screenWidth;
                    } else {
                        startValue = -screenWidth;
                        endValue = 0;
                    }
                }

                LogWriter.print("animator params properName = " + properName + " , startValue = " + startValue + " , endValue = " + endValue);

                //暂时选择长度为300
                ObjectAnimator.ofFloat(targetView, properName, startValue, endValue).setDuration(300).start();
            }
        });
    }


    public static void slideWithBackKey(boolean show, final View targetView, final boolean isUseBackKey) {
        // The animation is only posted, so the key listener below is in place before the slide
        // starts.
        slideView(show, targetView);
        if (show) {
            if (targetView != null) {
                if (!isUseBackKey) {
                    // Clears a listener left by an earlier call.
                    targetView.setOnKeyListener(null);
                } else {
                    // The view must hold focus to receive key events at all.
                    targetView.setFocusableInTouchMode(true);
                    targetView.requestFocus();
                    targetView.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Back is consumed only while the view is fully inside its parent;
                            // otherwise it passes on. Removing the listener first means one back
                            // press starts only one hide, and the matching key-up is not handled
                            // here.
                            if (keyCode == KeyEvent.KEYCODE_BACK && isFullyShown(v)) {
                                v.setOnKeyListener(null);
                                slideView(false, v);
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    public static boolean isFullyShown(View targetView) {
        int widthTemp = targetView.getWidth();
        int heightTemp = targetView.getHeight();
        float elevation = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = targetView.getElevation();
        }

        View targetParent = (View) targetView.getParent();
        int parentWidth = targetParent.getWidth();
        int parentHeight = targetParent.getHeight();

        int[] parentLocation = new int[2];
        targetParent.getLocationOnScreen(parentLocation);

        int[] viewLocation = new int[2];
        targetView.getLocationOnScreen(viewLocation);


        // All four edges must lie inside the parent; unlike slideView, elevation gives no
        // tolerance here.
        if (viewLocation[0] >= parentLocation[0] && viewLocation[0] + widthTemp <= parentLocation[0] + parentWidth
                && viewLocation[1] >= parentLocation[1] && viewLocation[1] + heightTemp <= parentLocation[1] + parentHeight) {
            LogWriter.print(">>>>>>view already show");
            return true;
        }
        return false;
    }
}
