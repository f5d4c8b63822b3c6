/*
 * Loads a drawable resource either with a solid tint applied through an SRC_IN color filter, which
 * keeps the drawable's shape but paints it in the given color, or with any color filter cleared.
 */
package com.android.dazhihui.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableTinter {
    public static Drawable getTintedDrawable(Context context, int drawableResId, int tintColor) {
        // mutate() gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(drawableResId).mutate();
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static Drawable getUntintedDrawable(Context context, int drawableResId) {
        Drawable drawable = context.getResources().getDrawable(drawableResId);
        drawable.clearColorFilter();
        return drawable;
    }
}
