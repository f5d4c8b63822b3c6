/*
 * Text view that reads a border color from styled attributes and draws a one-pixel outline around
 * its bounds on top of the normal text drawing.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;
import com.app.resources.ResourceIds;

public class BorderedTextView extends TextView {

    private int borderColor;

    public BorderedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.BorderedTextViewStyle);
        // Black is used when the attribute is not set.
        borderColor = typedArray.getColor(ResourceIds.Styleable.BorderedTextViewStyle_borderColor,Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        // The right and bottom lines sit at width-1 and height-1 so they fall on the last pixel
        // column and row. They are drawn after super.onDraw, so they appear over the text and
        // background.
        canvas.drawLine(0,0,getWidth(),0,paint);
        canvas.drawLine(0,0,0,getHeight()-1,paint);
        canvas.drawLine(getWidth()-1,0,getWidth()-1,getHeight()-1,paint);
        canvas.drawLine(0,getHeight()-1,getWidth(),getHeight()-1,paint);
    }
}
