/*
 * Integer rectangle given by origin and size, with a point-in-rectangle test and a reference to
 * another HitRect.
 */
package com.android.dazhihui.ui.widget;

public final class HitRect {

    public HitRect next = null;

    public int x;

    public int y;

    public int w;

    public int h;

    public HitRect() {
        this(0, 0, 0, 0);
    }

    public HitRect(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public final boolean contains(int px, int py) {
        if ((this.w | this.h) < 0) {
            return false;
        }
        if (px < this.x || py < this.y) {
            return false;
        }
        // Right and bottom edges; the "< x"/"< y" checks cover integer overflow
        int right = this.w + this.x;
        int bottom = this.h + this.y;
        // Edges are half-open: with x=0 and w=10, px 9 is inside but 10 is not, and a zero width
        // or height contains no point.
        if ((right < this.x || right > px) && (bottom < this.y || bottom > py)) {
            return true;
        }
        return false;
    }
}
