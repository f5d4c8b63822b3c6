/*
 * Draws a bordered buy/sell queue panel: the four characters 买卖队列 stacked down the centre, bid
 * values in a grid to its left and ask values in a grid to its right. Callers assign the public
 * name and value arrays directly, then trigger a redraw. onDraw reads the size stored by
 * onSizeChanged, the row count set through setLine, and the colours picked by applyTheme. Each
 * grid has four columns and lineCount rows.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.util.CanvasUtil;
import com.android.dazhihui.util.NumberUtil;
import com.app.resources.ResourceIds;

public class MinuteTradeCtrl extends View
{
	/**
	 * Only the value arrays are drawn; the name arrays are checked for null to decide whether a
	 * side is shown.
	 */
	public String bidNames[];
	public String bidValues[];
	public String askNames[];
	public String askValues[];
	private int viewWidth;
	private int viewHeight;
	private int textColor;
	private int largeFontSize;
	private int fontSize;
	/**
	 * 界面缩放的dm
	 */
	private DisplayMetrics displayMetrics;
	/**
	 * 队列显示的行数
	 */
	private int lineCount;
	private int borderColor;
	private int itemColor;
	private int padding;
	private int bgLineColor;

	/**
	 * Screen metrics are read here because onMeasure caps the size by screen width; font sizes and
	 * padding come from dimension resources before the theme colours are applied.
	 */
	public MinuteTradeCtrl(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		largeFontSize = 0;
		fontSize = 0;
		displayMetrics = null;
		lineCount = 4;
		borderColor = -10000537;

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		displayMetrics = metrics;
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		Resources res = context.getResources();
		largeFontSize = res.getDimensionPixelSize(ResourceIds.DimenRes.font_superest);
		fontSize = res.getDimensionPixelSize(ResourceIds.DimenRes.subMenuFontWidth);
		padding = res.getDimensionPixelSize(ResourceIds.DimenRes.dip5);
		bgLineColor = getResources().getColor(ResourceIds.Color2.minute_bg_line_color);
		applyTheme(AppConfig.getInstance().screenState);
	}
	public MinuteTradeCtrl(Context context) {
		this(context, null, 0);
	}
	public MinuteTradeCtrl(Context context, AttributeSet attributeset) {
		this(context, attributeset, 0);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.save();
		CanvasUtil.fillRect(0, 0, viewWidth, viewHeight, canvas); //填充背景
		CanvasUtil.rectPaint.setColor(borderColor);
		CanvasUtil.drawRect(2, 1, viewWidth - 2, viewHeight - 2, canvas);
		CanvasUtil.linePaint.setColor(-10000537);
		CanvasUtil.rectPaint.setColor(-14277082);
		Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		p1.setTextSize(largeFontSize);
		p1.setColor(-14079703);
		p1.setFakeBoldText(true);
		p1.setTextSize(fontSize);
		p1.setFakeBoldText(false);
		// Splits the height left over after four characters into five equal gaps, e.g. height 200
		// and font 20 give a gap of 24 and y positions 24, 68, 112, 156.
		int i = (viewHeight - fontSize * 4) / 5;
		CanvasUtil.textPaint.setTextSize(fontSize);
		CanvasUtil.textPaint.setColor(textColor);
		CanvasUtil.drawText("买", viewWidth / 2, i, android.graphics.Paint.Align.CENTER, canvas, CanvasUtil.textPaint);
		CanvasUtil.drawText("卖", viewWidth / 2, i * 2 + fontSize, android.graphics.Paint.Align.CENTER, canvas, CanvasUtil.textPaint);
		CanvasUtil.drawText("队",  viewWidth / 2, i * 3 + fontSize * 2, android.graphics.Paint.Align.CENTER, canvas, CanvasUtil.textPaint);
		CanvasUtil.drawText("列",  viewWidth / 2, i * 4 + fontSize * 3, android.graphics.Paint.Align.CENTER, canvas, CanvasUtil.textPaint);
		if(bidValues != null || askValues != null) {
			int j = CanvasUtil.getTextWidth("买", CanvasUtil.textPaint);
			// Column width is a quarter of the half-width left of the label minus two paddings,
			// e.g. width 400, label 20, padding 10 give (200-10-20)/4 = 42.
			int k = (viewWidth / 2 - j / 2 - padding * 2) / 4;
			// Row height divides the padded height by lineCount, so lineCount must be positive.
			int l = (viewHeight - padding * 2) / lineCount;
			int i1 = 0;
			int j1 = 0;
			// 卖方队列的纵向偏移沿用买方队列的设置
			int k1 = 0;
			if(bidNames != null && bidValues != null) {
				j1 = padding;
				k1 = padding;
				// Stops at four times lineCount cells or the array end, whichever comes first;
				// cell index n goes to column n%4 and row n/4.
				for(int j2 = 0; j2 < lineCount * 4 && j2 < bidValues.length; j2++) {
					// The extra k shifts the whole bid grid one column right, so its first value
					// sits at padding plus 42 in the example above.
					int j3 = j1 + (j2 % 4 * k + k) + i1;
					int j4 = k1 + (j2 / 4) % lineCount * l;
					CanvasUtil.textPaint.setColor(itemColor);
					
					// With four rows, the last of the 16 cells shows an ellipsis instead of its
					// value.
					if (lineCount == 4 && j2 == lineCount * 4 - 1){
						NumberUtil.drawText(canvas, "...", j3, j4, 8, fontSize);
					} else {
						NumberUtil.drawText(canvas, bidValues[j2], j3, j4, 8, fontSize);
					}
				}
			}

			// The ask grid starts just right of the label and reuses k1, which stays 0 when no bid
			// grid was drawn.
			if(askNames != null) {
				i1 = viewWidth / 2 + j / 2 + padding;
				if(askValues != null) {
					for(int k2 = 0; k2 < lineCount * 4 && k2 < askValues.length; k2++) {
						int k3 = i1 + (k2 % 4 * k);
						int k4 = k1 + (k2 / 4) % lineCount * l;
						CanvasUtil.textPaint.setColor(-44462);
						if (lineCount == 4 && k2 == lineCount * 4 - 1){
							NumberUtil.drawText(canvas, "...", k3, k4, 4, fontSize);
						} else {
							NumberUtil.drawText(canvas, askValues[k2], k3, k4, 4, fontSize);
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int szPreferWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int szWidth;
		// 0x40000000 is MeasureSpec.EXACTLY; any other mode takes the smaller of the spec size and
		// a fraction of the screen width.
		if (widthMode == 0x40000000)
		{
			szWidth = szPreferWidth;
		}
		else
		{
			szWidth = Math.min((int) (displayMetrics.widthPixels * 0.65), szPreferWidth);
		}
		
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int szPreferHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		int szHeight;
		if (heightMode == 0x40000000)
		{
			szHeight = szPreferHeight;
		}
		else
		{
			// The height cap is also based on screen width, at 60 percent.
			szHeight = Math.min((int) (displayMetrics.widthPixels * 0.6), szPreferHeight);
		}
		setMeasuredDimension(szWidth, szHeight);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}
	
    /**
     * Sets the number of grid rows and schedules a redraw; the value must be positive.
     */
    public void setLine(int i)
    {
        lineCount = i;
        postInvalidate();
    }
    
    /**
     * The BLACK state uses a white label and green bid values; any other state uses a dark label,
     * a lighter border and a resource blue for bid values.
     */
    public final void applyTheme(ScreenState screenstate)
    {
        if(screenstate == ScreenState.BLACK)
        {
            textColor = getResources().getColor(ResourceIds.Color2.white);
            borderColor = -10000537;
            itemColor = -16711936;
        } else
        {
            textColor = -14540254;
            borderColor = -2697514;
            itemColor = getResources().getColor(ResourceIds.Color2.minute_white_blue);
        }
        postInvalidate();
    }
}
