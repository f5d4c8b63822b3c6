/*
 * Draws a small quote panel for the current security: label and value pairs stacked in two or
 * three columns. The labels and values depend on the security's category (plate, index, fund, hot
 * or other) and on the show mode. On each draw, onDraw takes the StockVo from the
 * StockChartContainer given to setHolder, fills six value slots, then lays the text out column by
 * column. The show mode sets the font size, padding and left offset, and decides whether an arrow
 * or a border is drawn. applyTheme sets the colours and the arrow image, and static helpers
 * shorten long digit strings into 万, 亿 or 万亿 forms by cutting digits without rounding.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.Arrays;

public class StockChartDetaisView extends View {

	/**
	 * Mode values are compared in onDraw; any value other than MODE_BASIC or MODE_DETAIL takes the
	 * third branch, which draws a border and uses the price font.
	 */
	public static int MODE_BASIC = 0;
	public static int MODE_SIMPLE = 1;
	public static int MODE_DETAIL = 2;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect tempRect = new Rect();
	private int offset = 0;
	private int labelColor = 0xFF888888;
	private int valueColor;
	private Rect textBounds = new Rect();
	private StockChartContainer holder;
	StockVo dataModel;
	private int showMode = 0;
	/**
	 * Six value slots are refilled with "--" on every draw. Slots 0–3 fill the first two columns
	 * and slots 4–5 fill the third, which is drawn only when six items are shown.
	 */
	private String[] values = new String[6];
	
	private int tlineIncSize;
	private int tlineMinSize;
	private int textSize;
	private int tlinePriceSize;
	private int subMenuFontWidth;
	private int gapSmall;
	private int gapTiny;
	private int columnOffset;
	private int columnOffsetWide;
	private int[] data2939;
	private Drawable arrowDrawable;
	private Bitmap arrowBitmap;
	
	private String[] indexLabels;//指数列
	private String[] fundLabels; //基金
	private String[] plateLabels;//板块
	/**
	 * Every category branch in onDraw replaces this array before any text is drawn.
	 */
	private String[] labels;
	private String[] hotLabels;
	private String[] minuteLabels;
	private int lineGap;
	private String[] hkLabels;
	private String[] hkStockLabels;	//其他港股个股
	public StockChartDetaisView(Context context) {
		this(context, null);
	}

	public StockChartDetaisView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Reads the sizes and label arrays once. applyTheme runs last, so its theme-specific arrow
	 * replaces the drawable loaded above and its colours are in place before the first draw.
	 */
	public StockChartDetaisView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources resources = context.getResources();
		tlineIncSize = resources.getDimensionPixelSize(ResourceIds.DimenRes.tlineInc);
		tlineMinSize = resources.getDimensionPixelSize(ResourceIds.DimenRes.tlineMin);
		gapSmall = resources.getDimensionPixelOffset(ResourceIds.DimenRes.dip8);
		gapTiny = resources.getDimensionPixelOffset(ResourceIds.DimenRes.dip5);
		arrowDrawable = getResources().getDrawable(ResourceIds.Drawable2.minute_pop_arrow);
		arrowBitmap =  Bitmap.createBitmap(BitmapFactory.decodeResource(resources, ResourceIds.Drawable2.minute_pop_arrow));
		subMenuFontWidth = resources.getDimensionPixelSize(ResourceIds.DimenRes.subMenuFontWidth);
		tlinePriceSize = resources.getDimensionPixelSize(ResourceIds.DimenRes.tlinePrice);
		minuteLabels = resources.getStringArray(ResourceIds.Strings.minutectrl_label);
		lineGap = resources.getDimensionPixelSize(ResourceIds.DimenRes.dip1);
	
		hotLabels = resources.getStringArray(ResourceIds.Strings.stock_details_array_hot);
		plateLabels = resources.getStringArray(ResourceIds.Strings.minute_detail_array_plate);//板块列
		fundLabels = resources.getStringArray(ResourceIds.Strings.minute_detail_array_fund);//基金列
		indexLabels = resources.getStringArray(ResourceIds.Strings.minute_detail_array_index);//指数列
		labels = resources.getStringArray(ResourceIds.Strings.stock_details_array);
		hkLabels = resources.getStringArray(ResourceIds.Strings.stock_hk_details_array);
		hkStockLabels = resources.getStringArray(ResourceIds.Strings.stock_hk_stock_details_array);		//其他港股
		columnOffset = resources.getDimensionPixelSize(ResourceIds.DimenRes.dip18);
		columnOffsetWide = resources.getDimensionPixelSize(ResourceIds.DimenRes.dip25);
		applyTheme(AppConfig.getInstance().screenState);
	}
	
	/**
	 * Requests a redraw, but onDraw reloads dataModel from the holder, so the drawn data always
	 * comes from the holder.
	 */
	public void setDataModel(StockVo dataModel){
		this.dataModel = dataModel;
		postInvalidate();
	}
	/**
	 * The mode is only stored and shows on the next redraw, since nothing is invalidated here.
	 */
	public void setShowMode(int mode){
		this.showMode = mode;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no holder, or no model in the holder, the view stays blank.
		if(holder==null){
			return;
		}
		dataModel = holder.getDataModel();
		if(dataModel==null){
			return;
		}
		int w = getWidth();
		int h = getHeight();
		
		int padding = gapSmall;
		// This local shadows the field and holds the x position of the first column.
		int offset = columnOffset;
		int dx;
		int dy;
		if(showMode == MODE_BASIC){
			textSize = subMenuFontWidth;
			// 板块和SZ399006不画箭头
			if (!StringUtils.isPlate(dataModel.getCode()) && !dataModel.getCode().equals("SZ399006")) {
				// Places the arrow gapTiny from the right edge and centres it vertically, using
				// the drawable's minimum size.
				arrowDrawable.setBounds(w - gapTiny - arrowDrawable.getMinimumWidth(), (h - arrowDrawable.getMinimumHeight()) / 2, w - gapTiny, (arrowDrawable.getMinimumHeight() + h) / 2);										 
				arrowDrawable.draw(canvas);
			}
		}else if(showMode == MODE_DETAIL){
			textSize = subMenuFontWidth;
			padding = gapSmall*3/2;
			offset = columnOffsetWide;
			drawBorder(canvas);
		}else{
			drawBorder(canvas);
			// The category branches below overwrite this label choice, so what this mode really
			// changes is padding (1.5 × gapSmall), the price font and the wide offset.
			labels = hkStockLabels;
			padding = gapSmall*3/2;
			textSize = tlinePriceSize;
			offset = columnOffsetWide;
		}
		//调节textSize
		for(;;){
			// Shrinks the font one pixel at a time until four text lines plus 2.5 paddings fit in
			// the height. For example, h=100, padding=8 and glyph height 20 give 100−80−20=0,
			// which stops the loop. textBounds keeps the sample's size for the layout below.
			paint.setTextSize(textSize);
			paint.getTextBounds("最高", 0, 2, textBounds);
			int height = h- textBounds.height()*4-padding*5/2;
			
			if (height >= 0)
				break;
			textSize--;
		}
		paint.setTextSize(textSize);
		// Any slot that a branch leaves unset shows "--".
		Arrays.fill(values, "--");
	
		int sumV = dataModel.getApi2206Data().sumValue;
		String sumCirculationValue = NumberFormatter.formatNumber(dataModel.getApi2206Data().sumCirculationValue);
		String sumValue = NumberFormatter.formatNumber(sumV);
		String TotalMarketValue = dataModel.getTotalMarketValue();
		String CirculationValue = dataModel.getCirculationValue();
		
		if (StringUtils.isIndex(dataModel.getType(),dataModel.getMarketType())) {//区分指数
			// The unit is chosen by digit count. Nine or more digits go through formatYi with 万亿.
			// Five to eight digits go through formatTenThousand with 亿 when the type is nonzero,
			// or 万亿 when it is zero. "0" becomes "--", and shorter strings get 万.
			TotalMarketValue = (sumValue == null ? "--" : sumValue.length() >= 9 ? formatYi(sumValue) + "万亿": sumValue.length() >= 5 ? dataModel.getType() != 0 ? StringUtils.formatTenThousand(sumValue) + "亿"
							: StringUtils.formatTenThousand(sumValue) + "万亿": sumValue.equals("0")?"--":sumValue + "万");
			CirculationValue = (sumCirculationValue == null ? "--"
					: sumCirculationValue.length() >= 9 ? formatYi(sumCirculationValue) + "万亿"
							: sumCirculationValue.length() >= 5 ? dataModel.getType() != 0 ? StringUtils.formatTenThousand(sumCirculationValue) + "亿"
									: StringUtils.formatTenThousand(sumCirculationValue) + "万亿"
									: sumCirculationValue.equals("0")?"--":sumCirculationValue + "万");
		}
		
		int itemCount;
		// The checks run in order (plate by code, then index, fund and hot), and the first match
		// wins, so a code that passes isPlate is never treated as an index.
		if(StringUtils.isPlate(dataModel.getCode())){//板块
			labels = plateLabels;
			values[0] = NumberFormatter.formatPrice(dataModel.getmOp(), dataModel.getmDecimalLen());
			values[1] = NumberFormatter.formatPrice(dataModel.getCp(), dataModel.getmDecimalLen());
			// The amount is multiplied by 10000 before formatMarketValue, so its 万 and 亿
			// thresholds apply to the scaled figure; the L suffix keeps the product a long.
			long temp = NumberFormatter.decodeValue(dataModel.getmTotalAmount())*10000L;
			values[2] = formatMarketValue(NumberFormatter.toNumberString(temp));
			values[3] = formatMarketValue(NumberFormatter.toNumberString(NumberFormatter.decodeValue(dataModel.getmVol())));
			itemCount = 4;
		}else if(StringUtils.isIndex(dataModel.getType(),dataModel.getMarketType())){//指数
			labels = indexLabels;
			long temp = NumberFormatter.decodeValue(dataModel.getmTotalAmount())*10000L;
			values[0] = formatMarketValue(NumberFormatter.toNumberString(temp));
			values[1] = formatMarketValue(NumberFormatter.toNumberString(NumberFormatter.decodeValue(dataModel.getmVol())));
			values[2] = TotalMarketValue;
			values[3] = CirculationValue;
			
			itemCount = 4;
		}else if(StringUtils.isFund(dataModel.getType())){//基金
			labels = fundLabels;
			values[0] = NumberFormatter.decodeValue(dataModel.getmTotalAmount()) + "万";
			values[1] = dataModel.getApi2994Data().hideProfit;
			values[2] = dataModel.getApi2994Data().premiumPrice + "%";
			values[3] = dataModel.getApi2994Data().priceLeverage;
			itemCount = 4;
			
		}else if (StringUtils.isHotStock(dataModel.getType(),dataModel.getMarketType())) {//区分热门版
			labels = hotLabels;
			// Hot stocks use all six slots, and slots 4 and 5 hold the third column.
			values[4] = ChartFormat.formatPrice(dataModel.getmUp(), dataModel.getmDecimalLen());
			values[5] = ChartFormat.formatPrice(dataModel.getmDp(), dataModel.getmDecimalLen());
			values[2] = dataModel.getTotalMarketValue();
			values[3] = ChartFormat.formatPrice(dataModel.getmLb(), 2);
			String result = NumberFormatter.formatNumber(dataModel.getmVol());
			// A volume of five or more characters is shortened by formatTenThousand and gets 万.
			values[0] = result.length() >= 5 ? StringUtils.formatTenThousand(result) + "万" : result;
			values[1] = "--";
			if (dataModel.getDetailData() != null) {
				// Slot 1 shows element 2 of the detail data when that data exists, and "--"
				// otherwise.
				values[1] = dataModel.getDetailData()[2];
			}
			itemCount = 6;
		}else{
			data2939 = dataModel.getmData2939();
			// In basic mode, five price fields fill slots 0–4, and slot 5 is an amplitude computed
			// from getmUp minus getmDp against getCp.
			if(showMode == MODE_BASIC){
				labels = hkLabels;
				values[0] = ChartFormat.formatPrice(dataModel.getmUp(), dataModel.getmDecimalLen());
				values[1] = ChartFormat.formatPrice(dataModel.getmDp(), dataModel.getmDecimalLen());
				values[2] = ChartFormat.formatPrice(dataModel.getmOp(), dataModel.getmDecimalLen());
				values[3] = ChartFormat.formatPrice(dataModel.getCp(), dataModel.getmDecimalLen());
				values[4] = ChartFormat.formatPrice(dataModel.getmJj(), dataModel.getmDecimalLen());
				values[5] = ChartFormat.formatAmplitude(dataModel.getmUp() - dataModel.getmDp(), dataModel.getCp());
				itemCount = 6;
			}else{
				labels = hkStockLabels;
				
				values[0] =NumberFormatter.formatNumber(dataModel.getmXsVol());
				String s = ChartFormat.formatVolume(dataModel.getmVol());
				// For example, "123456" goes through formatWan and becomes "12.34万".
				values[1] = s.length() >= 5 ? formatWan(s) + "万" : s;
				s = ChartFormat.formatAmount(ChartFormat.decodeAmount((dataModel.getmTotalAmount())));
				// An amount of five or more characters is shortened by formatWan and gets 亿;
				// shorter ones keep their digits and get 万.
				values[2] = s.length() >= 5 ? formatWan(s) + "亿" : s + "万";
				
				values[3] = ChartFormat.formatPrice(dataModel.getmLb(),2);
				values[4] = ChartFormat.formatVolume(dataModel.getmNpVol());
				// Slot 5 is the total volume minus getmNpVol, formatted as a volume.
				values[5] = ChartFormat.formatVolume(dataModel.getmVol()- dataModel.getmNpVol());
				itemCount = 6;
			}
		}
		int columnWidth;
		if(showMode == MODE_BASIC){
			// Basic mode spreads the columns across the width left after the arrow and offset. For
			// example, w=600, arrow 20 and offset 40 give 540/3=180 per column for six items, or
			// 540/2=270 for four.
			columnWidth = (w - arrowDrawable.getMinimumWidth() - columnOffset) / (itemCount / 2);
		}else{
			// The other modes take off both wide margins and 1.5 sample widths, then halve the
			// rest.
			columnWidth = ((w - columnOffsetWide * 2) - textBounds.width() * 3 / 2) / 2;
		}
		
		paint.setColor(labelColor);
		{//画文字
			dx = 0 + offset;
			// ascent is negative, so subtracting it puts the first baseline half a padding plus
			// one ascent below the top.
			dy = 0 + padding / 2 - (int)paint.getFontMetrics().ascent;
			canvas.drawText(labels[0], dx, dy, paint);
			{
				// Each later line moves down by half a padding plus the sample glyph height.
				dy += padding / 2 + textBounds.height();
				paint.setColor(valueColor);
				canvas.drawText(values[0], dx, dy, paint);
			}
			{
				dy += padding / 2 + textBounds.height();
				paint.setColor(labelColor);
				canvas.drawText(labels[1], dx, dy, paint);
			}
			{
				dy += padding / 2 + textBounds.height();
				paint.setColor(valueColor);
				canvas.drawText(values[1], dx, dy, paint);
			}
			
			dx = dx + columnWidth;
			// The second column starts again from the top baseline.
			int j = 0+padding/2-(int)paint.getFontMetrics().ascent;
			paint.setColor(labelColor);
			canvas.drawText(labels[2], dx, j, paint);
			{
				j += padding/2+textBounds.height();
				paint.setColor(valueColor);
				canvas.drawText(values[2],dx,j, paint);
			}
			{
				j += padding/2+textBounds.height();
				paint.setColor(labelColor);
				canvas.drawText(labels[3], dx,j, paint);
			}
			{
				j += padding/2+textBounds.height();
				paint.setColor(valueColor);
				canvas.drawText(values[3],dx,j, paint);
			}
			// The third column is drawn only for the six-item label sets.
			if(itemCount != 4){
				dx = dx + columnWidth;// 在各列的位置
				int k = 0+padding/2-(int)paint.getFontMetrics().ascent;
				paint.setColor(labelColor);
				canvas.drawText(labels[4], dx, k, paint);
				{
					k += padding/2+textBounds.height();
					paint.setColor(valueColor);
					canvas.drawText(values[4],dx,k, paint);
				}
				{
					k += padding/2+textBounds.height();
					paint.setColor(labelColor);
					canvas.drawText(labels[5], dx, k, paint);
				}
				{
					k += padding/2+textBounds.height();
					paint.setColor(valueColor);
					canvas.drawText(values[5],dx,k, paint);
				}
			}
			
			
		}
	}

	/**
	 * Drops the last four characters and keeps the first two of them as truncated decimals, so
	 * "123456" gives "12.34". Strings shorter than four characters return "--"; the caller only
	 * passes strings of five or more.
	 */
	private static String formatWan(String str) {
		int index = str.length() - 4;
		if (index < 0) {
			return "--";
		}
		StringBuffer result = new StringBuffer(str);
		result.delete(index, index + 4);
		index = result.length();
		result.append(".").append(str.substring(index, index + 2));
		return result.toString();
	}



	/**
	 * Drops the last eight characters and keeps two of them as decimals, so "123456789" gives
	 * "1.23". The caller only passes strings of nine or more characters.
	 */
	private static String formatYi(String sumValue) {
		int index = sumValue.length();
		StringBuffer result = new StringBuffer(sumValue);
		result.delete(index - 8, index );
		index = result.length();
		result.append(".").append(sumValue.substring(index, index + 2));
		return result.toString();
	}



	/**
	 * Shortens by character count without rounding. 5–6 characters give two decimals and 万
	 * ("123456" → "12.34万"). 7 give one decimal ("1234567" → "123.4万"), and 8 give none
	 * ("12345678" → "1234万"). 9–12 do the same with 亿 ("123456789" → "1.23亿"), 13–14 give two
	 * decimals and 万亿, and any other length is returned unchanged.
	 */
	private static String formatMarketValue(String str) {
		int index = str.length();
		StringBuffer result = new StringBuffer(str);
		if (index < 7 && index >= 5) {
			result.delete(index - 4, index );
			index = result.length();
			result.append(".").append(str.substring(index, index + 2));
			result.append("万");
			str = result.toString();
		}else if(index<8&&index>=7)
		{
			result.delete(index-4,index);
			index=result.length();
			result.append(".").append(str.substring(index,index+1));
			result.append("万");
			str=result.toString();
		}
		else if(index<9&&index>=8)
		{
			result.delete(index-4,index);
			index=result.length();
			result.append("万");
			str=result.toString();
		}

		else if(index<11&&index>=9)
		{
			result.delete(index-8,index);
			index=result.length();
			result.append(".").append(str.substring(index,index+2));
			result.append("亿");
			str=result.toString();
		}
		else if(index<12&&index>=11)
		{
			result.delete(index-8,index);
			index=result.length();
			result.append(".").append(str.substring(index,index+1));
			result.append("亿");
			str=result.toString();
		}
		else if(index<13&&index>=12)
		{
			result.delete(index-8,index);
			index=result.length();
			result.append("亿");
			str=result.toString();
		}
		else if(index<15&&index>=13)
		{
			result.delete(index-12,index);
			index=result.length();
			result.append(".").append(str.substring(index,index+2));
			result.append("万亿");
			str=result.toString();
		}
		return str;
	}


	/**
	 * Draws a 2px outline with the shared text paint and puts back its stroke width and style; colours
	 * are set again before the text.
	 */
	private void drawBorder(Canvas canvas){
		canvas.save();
		float borderWidth = paint.getStrokeWidth();
		Paint.Style borderStyle = paint.getStyle();
		
		paint.setColor(0xFF3A3A3B);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawRect(2, 1, getWidth(), getHeight(), paint);
		
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(borderStyle);
		// save and restore cover only the canvas matrix and clip, not the paint, which is why
		// stroke width and style are put back by hand first.
		canvas.restore();
	}
	/**
	 * onDraw reads its data from this holder on each draw.
	 */
	public void setHolder(StockChartContainer holder) {
		this.holder = holder;
	}
	/**
	 * BLACK gets light values, grey labels and the default arrow; every other state gets dark text
	 * and the white arrow. postInvalidate queues a redraw and may be called from a non-UI thread.
	 */
	public final void applyTheme(ScreenState screenState) {
		if (screenState == ScreenState.BLACK) {
			valueColor = 0xFFC0C0C0;
			labelColor = 0xFF82878F;
			arrowDrawable = getResources().getDrawable(ResourceIds.Drawable2.minute_pop_arrow);
		} else {
			valueColor = 0xFF222222;
			labelColor = 0xFF666666;
			arrowDrawable = getResources().getDrawable(ResourceIds.Drawable2.minute_pop_arrow_white);
		}
		postInvalidate();
	}
	
	
}
