/*
 * Inflates a five-field layout into itself, and setData copies one record's time, buy, sell,
 * initial volume and current volume into their text views.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.model.stock.HHStkVo;
import com.android.dazhihui.R;

public class HHStkDataView extends RelativeLayout {
    private TextView buyText;
    private TextView curVolText;
    private TextView initVolText;
    private TextView sellText;
    private TextView timeText;

    public HHStkDataView(Context context) {
        this(context, null, 0);
    }

    public HHStkDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HHStkDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With this as the root, the returned view is this layout, so findViewById reaches the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.hh_stock_view, this);
        this.timeText = (TextView) view.findViewById(R.id.time);
        this.buyText = (TextView) view.findViewById(R.id.buy);
        this.sellText = (TextView) view.findViewById(R.id.sell);
        this.initVolText = (TextView) view.findViewById(R.id.initVol);
        this.curVolText = (TextView) view.findViewById(R.id.curVol);
    }

    /**
     * Every field is overwritten on each call, so one view can be reused for successive records;
     * data must be non-null because it is read without a check.
     */
    public void setData(HHStkVo data) {
        this.timeText.setText(data.time);
        this.buyText.setText(data.buy);
        this.sellText.setText(data.sell);
        this.initVolText.setText(data.initVol);
        this.curVolText.setText(data.curVol);
    }
}
