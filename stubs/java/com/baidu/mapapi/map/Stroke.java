/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): an outline, its
 * width in pixels and its colour. */
package com.baidu.mapapi.map;

public final class Stroke {
    public final int strokeWidth;
    public final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
