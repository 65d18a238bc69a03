/* Stand-in for the Baidu map SDK's map view (not served: a map renderer and Baidu's servers). A
 * FrameLayout that gives its BaiduMap, draws the map's overlays as plain shapes on a blank ground
 * (no tiles), shows info windows as child views, and turns a tap into a marker or map click and a
 * drag into a camera move. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final MapController controller = new MapController(map);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public final MapController getController() {
        return controller;
    }

    /**
     * Empty in this stub, as are onResume and onPause, whereas in the SDK these calls drive the
     * map view's own lifecycle.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * In this stub it only removes the overlays, while the SDK's onDestroy also releases the map
     * view itself.
     */
    public void onDestroy() {
        map.clear();
    }

    /** No zoom buttons and no scale bar are drawn. */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    /** Meters that the scale bar (getScaleControlViewWidth pixels) stands for at the map's center. */
    public int getMapLevel() {
        double latitude = map.getMapStatus().target.latitude;
        float equatorPixels = map.getProjection().metersToEquatorPixels(1);
        return (int) Math.round(getScaleControlViewWidth() * Math.cos(Math.toRadians(latitude)) / equatorPixels);
    }

    public int getScaleControlViewWidth() {
        // A fixed 100 pixels in this stub, where the SDK reports the laid-out width of its scale
        // control.
        return 100;
    }

    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    void addInfoWindow(InfoWindow infoWindow) {
        post(() -> addView(infoWindow.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)));
    }

    void removeInfoWindow(InfoWindow infoWindow) {
        post(() -> removeView(infoWindow.view));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        map.sized();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Projection projection = map.getProjection();
        for (InfoWindow infoWindow : map.infoWindows) {
            View view = infoWindow.view;
            Point point = projection.toScreenLocation(infoWindow.position);
            view.setTranslationX(point.x - view.getMeasuredWidth() / 2f);
            view.setTranslationY(point.y + infoWindow.yOffset - view.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE9EEF2);
        Projection projection = map.getProjection();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay.isVisible()) {
                overlay.draw(canvas, projection, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only one-finger drags and taps are handled here, so unlike the SDK's view there
                // is no pinch or double-tap zoom.
                dragging |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                int dx = Math.round(lastX - x), dy = Math.round(lastY - y);
                if (dragging && (dx != 0 || dy != 0)) {
                    controller.scrollBy(dx, dy);
                    lastX -= dx;
                    lastY -= dy;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    map.tap(new Point(Math.round(x), Math.round(y)));
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
