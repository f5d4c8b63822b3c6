/*
 * Draws a transparent crosshair overlay for a candlestick chart, with all data and sizes read from
 * the KChartContainer given through setHolder, which onDraw uses without a null check, so it must
 * be set before the first draw. A vertical line through the selected bar's center runs down the
 * candle area and the indicator area, and also the DDE area in portrait when the period value is
 * 7. A horizontal line marks the selected bar's value at column 4.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.ui.model.stock.StockVo;
import com.app.resources.ResourceIds;

public class KChartMoveLineView extends View {
    /**
     * Top band reserved above the candle area (20dp by default); the vertical line starts below it
     * and the horizontal mapping is offset by it.
     */
    private int averageViewHeight;
    private KChartContainer container;
    private int bottomMargin;// 底边线距离View底部的距离（5dp）
    private int smallGap;  // 5dp的基准间距
    protected Paint paint;
    /**
     * Width left blank at the right edge (80dp by default), where the horizontal line stops.
     */
    private int rightDistance;

    public KChartMoveLineView(Context context) {
        super(context);
        initView();
    }

    public KChartMoveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KChartMoveLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(2.0f);
        this.averageViewHeight = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip20);
        this.smallGap = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip5);
        this.bottomMargin = smallGap;
        this.rightDistance = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip80);

        // 把Kchart上的十字光标的背景设置成透明
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        this.paint.setColor(this.container.getMoveLineColor());
        StockVo stockVo = this.container.getDataModel();
        int[][] kData = stockVo.getKData();
        int kPreOffset = stockVo.getKLineOffset();
        // A value of -1 means nothing is selected, so nothing is drawn.
        int index = this.container.getScreenIndex();
        int xPoint = this.container.getKLineWidth();
        long[][] averageData = this.container.getAvgPrice();
        int KChartStartX = getPaddingLeft();
        int userTopNotUseHeight = getPaddingTop() + averageViewHeight;
        int userBottomNotUseHeight = getPaddingBottom() + bottomMargin;
        long kMaxValue = this.container.getKLineViewMaxValue();
        long kMinValue = this.container.getKLineViewMinValue();
        int KChartHeight = this.container.getKLineViewHeight() - userTopNotUseHeight - userBottomNotUseHeight;
        if (index != -1 && averageData != null && kData != null) {
            // Bar center: with padding 10, bar width 8 and index 3, startX is 10 + 24 + 4 = 38;
            // xPoint / 2 is integer division, so width 7 adds 3.
            float startX = (float) (KChartStartX + (xPoint * index));
            startX += (float) (xPoint / 2);

            // 画十字光标在K线图上的竖线
            canvas.drawLine(startX, (float) averageViewHeight, startX, (float) this.container.getKLineViewHeight(), this.paint);

            // 十字光标的竖线延伸到指标图
            int Chart_MACD_RSI_WRHeight = this.container.getKLineViewHeight() + this.container.getMiddleLayoutHeight();
            // The indicator segment starts below the candle area and the middle layout, and spans
            // the params view height.
            canvas.drawLine(startX, (float) Chart_MACD_RSI_WRHeight, startX,
                    (float) Chart_MACD_RSI_WRHeight + this.container.getParamsViewHeight(), this.paint);

            // 竖屏且周期值为7时，十字光标的竖线延伸到DDE图
            if(this.container.getKLinePeriodValue() == 7
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                // The DDE segment starts one 5dp gap below the indicator area.
                int WR_DDE_Height = Chart_MACD_RSI_WRHeight + this.container.getParamsViewHeight() + smallGap;
                canvas.drawLine(startX, (float) WR_DDE_Height, startX,
                        (float) WR_DDE_Height + this.container.getDDEViewHeight(), this.paint);
            }

            // 画一条横贯K线图的十字光标横线
            int selectIndex = index + kPreOffset;
            // The screen index plus the data offset is clamped to the last average entry, then
            // checked against kData.
            if (selectIndex > averageData.length - 1) {
                selectIndex = averageData.length - 1;
            }
            if (selectIndex < 0 || selectIndex >= kData.length) {
                return;
            }
            // Maps the value linearly so the maximum lands at the top and the minimum at the
            // bottom. With height 201, range 100 to 300 and value 200, the result is 200 -
            // 100*200/200 = 100, plus the top offset.
            int centerHorizontalLineY = (int) (((KChartHeight - 1) - (((kData[selectIndex][4] - kMinValue) * ((long) (KChartHeight - 1))) / (kMaxValue - kMinValue))) + ((long) userTopNotUseHeight));
            // The line spans from 1px inside the left padding to 1px before the right blank area.
            canvas.drawLine((float) (KChartStartX + 1), (float) centerHorizontalLineY, (float) ((getWidth() - this.rightDistance) - 1), (float) centerHorizontalLineY, this.paint);
        }
        canvas.restore();
    }

    public void setHolder(KChartContainer container) {
        this.container = container;
    }

    /**
     * The new value only applies on the next onDraw.
     */
    public void setAverageViewHeight(int height) {
        this.averageViewHeight = height;
    }

    public void setRightDistance(int distance) {
        this.rightDistance = distance;
    }
}
