/*
 * Builds a stock title bar in code, with a round-trip watchlist button pinned to the right, a
 * column of high and low values to its left, and a column of current price and change filling the
 * rest. Every child is created and positioned once in initViews, and the value views start as "--"
 * placeholders. Clicking the button toggles the stock's membership in AppState's selfStockManager.
 * It then re-reads the StockVo from the holder to restyle the button and refresh high, low, price
 * and change with their colours. setHolder has to be called before any click, since onClick reads
 * the holder.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.AppState;
import com.app.resources.ResourceIds;

public class StockChartOtherTitle extends RelativeLayout implements
		View.OnClickListener {
	private LinearLayout addStockLayout;
	private ImageView addStockIcon;
	private TextView addStockText;
	private TextView highValue;
	private TextView lowValue;
	private TextView currentPrice;
	private TextView changeText;
	/**
	 * Supplies the StockVo on each click; onClick calls holder.getDataModel() without a null check
	 * on holder itself.
	 */
	private StockChartContainer holder;
	private ScreenState theme;
	/**
	 * Opaque mid-gray (ARGB) used for the change line at start and for the button label after a
	 * click; the other views use the gray colour resource.
	 */
	private int grayColor = 0xff808080;

	public StockChartOtherTitle(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public StockChartOtherTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		Resources resources = this.getResources();
		addStockLayout = new LinearLayout(context);
		// A runtime id from hashCode lets sibling RelativeLayout rules such as LEFT_OF refer to
		// this view, so the id must be set before those rules call getId().
		addStockLayout.setId(addStockLayout.hashCode());
		addStockLayout.setOrientation(LinearLayout.VERTICAL);
		addStockLayout.setGravity(Gravity.CENTER);
		addStockLayout.setOnClickListener(this);
		LayoutParams stockLayoutParams = new LayoutParams(
				resources
						.getDimensionPixelSize(ResourceIds.DimenRes.dip35),
				LayoutParams.WRAP_CONTENT);
		// Anchors the layout chain on the right edge; the high/low column and the price column are
		// each placed left of the previous one.
		stockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				TRUE);
		stockLayoutParams.rightMargin = resources
				.getDimensionPixelSize(ResourceIds.DimenRes.dip10);
		this.addView(addStockLayout, stockLayoutParams);

		addStockIcon = new ImageView(context);
		addStockIcon.setScaleType(ScaleType.CENTER_INSIDE);
		addStockIcon.setImageResource(ResourceIds.Drawable2.icon_addstock);
		LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
				resources.getDimensionPixelSize(ResourceIds.DimenRes.dip20),
				resources.getDimensionPixelSize(ResourceIds.DimenRes.dip20));
		imageLayoutParams.topMargin = resources
				.getDimensionPixelSize(ResourceIds.DimenRes.dip5);
		addStockLayout.addView(addStockIcon, imageLayoutParams);

		addStockText = new TextView(context);
		addStockText.setGravity(Gravity.CENTER);
		addStockText.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
		addStockText.setTextSize(10);
		addStockText.setText(ResourceIds.StringIds2.addstock);
		LinearLayout.LayoutParams stockTextLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		stockTextLayoutParams.topMargin = resources
				.getDimensionPixelSize(ResourceIds.DimenRes.dip1);
		stockTextLayoutParams.bottomMargin = resources
				.getDimensionPixelSize(ResourceIds.DimenRes.dip5);
		addStockLayout.addView(addStockText, stockTextLayoutParams);

		LinearLayout maxMinLayout = new LinearLayout(context);
		// Gives this column an id so the price column can be placed LEFT_OF it.
		maxMinLayout.setId(maxMinLayout.hashCode());
		maxMinLayout.setGravity(Gravity.CENTER);
		maxMinLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams maxMinLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		maxMinLayoutParams.rightMargin = resources
				.getDimensionPixelSize(ResourceIds.DimenRes.dip20);
		// Puts the high/low column directly left of the watchlist button, with a right margin of
		// dip20 between them.
		maxMinLayoutParams
				.addRule(RelativeLayout.LEFT_OF, addStockLayout.getId());
		this.addView(maxMinLayout, maxMinLayoutParams);

		LinearLayout maxLayout = new LinearLayout(context);
		maxLayout.setGravity(Gravity.CENTER);
		maxLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams maxLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		maxMinLayout.addView(maxLayout, maxLayoutParams);

		TextView maxText = new TextView(context);
		maxText.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
		maxText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		maxText.setTextSize(14);
		maxText.setText("最高");
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				resources.getDimensionPixelSize(ResourceIds.DimenRes.dip20));
		mLayoutParams.rightMargin = resources
				.getDimensionPixelSize(ResourceIds.DimenRes.dip20);
		maxLayout.addView(maxText, mLayoutParams);

		highValue = new TextView(context);
		highValue.setTextSize(14);
		highValue.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
		highValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		highValue.setText("--");
		// The fixed dip55 width keeps the value column from shifting sideways as the number of
		// digits changes.
		mLayoutParams = new LinearLayout.LayoutParams(
				resources
						.getDimensionPixelSize(ResourceIds.DimenRes.dip55),
				resources.getDimensionPixelSize(ResourceIds.DimenRes.dip20));
		maxLayout.addView(highValue, mLayoutParams);

		LinearLayout minLayout = new LinearLayout(context);
		minLayout.setGravity(Gravity.CENTER);
		minLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams minlayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		maxMinLayout.addView(minLayout, minlayoutParams);

		TextView minText = new TextView(context);
		minText.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
		minText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		minText.setTextSize(14);
		minText.setText("最低");
		LinearLayout.LayoutParams minLayoutParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				resources.getDimensionPixelSize(ResourceIds.DimenRes.dip20));
		minLayoutParams.rightMargin = resources
				.getDimensionPixelSize(ResourceIds.DimenRes.dip20);
		minLayout.addView(minText, minLayoutParams);

		lowValue = new TextView(context);
		lowValue.setTextSize(14);
		lowValue.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
		lowValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		lowValue.setText("--");
		minLayoutParams = new LinearLayout.LayoutParams(
				resources.getDimensionPixelSize(ResourceIds.DimenRes.dip55),
				resources.getDimensionPixelSize(ResourceIds.DimenRes.dip20));
		minLayout.addView(lowValue, minLayoutParams);

		// 当前价与涨幅
		LinearLayout currentPriceLayout = new LinearLayout(context);
		currentPriceLayout.setOrientation(LinearLayout.VERTICAL);
		currentPriceLayout.setGravity(Gravity.CENTER);
		// With MATCH_PARENT width and the LEFT_OF rule, this column fills from the parent's left
		// edge up to the high/low column, less the dip20 margin.
		LayoutParams currentPriceLayoutParams = new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		currentPriceLayoutParams.rightMargin = resources
				.getDimensionPixelSize(ResourceIds.DimenRes.dip20);
		currentPriceLayoutParams
				.addRule(RelativeLayout.LEFT_OF, maxMinLayout.getId());
		this.addView(currentPriceLayout, currentPriceLayoutParams);

		currentPrice = new TextView(context);
		currentPrice.setTextSize(18);
		currentPrice.getPaint().setFakeBoldText(true);
		currentPrice.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
		currentPrice.setGravity(Gravity.CENTER);
		currentPrice.setText("--");
		LinearLayout.LayoutParams currentPriceTextLayoutParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		currentPriceLayout.addView(currentPrice, currentPriceTextLayoutParams);

		changeText = new TextView(context);
		changeText.setTextSize(14);
		changeText.setTextColor(grayColor);
		changeText.setGravity(Gravity.CENTER);
		// Same "change, four spaces, percent" format that onClick writes.
		changeText.setText("--    --");
		currentPriceTextLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		currentPriceLayout.addView(changeText, currentPriceTextLayoutParams);

	}

	/**
	 * Must be called before the first click, because onClick reads the data model through this
	 * reference.
	 */
	public void setHolder(StockChartContainer holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (view == addStockLayout) {
			StockVo dataModel = holder.getDataModel();
			if (dataModel != null) {
				// Toggles membership: a code already in the list is removed, otherwise it is added
				// with its code and name; a null data model skips the toggle.
				if (AppState.getInstance().selfStockManager.exitSelfStock(dataModel.getCode())) {
					AppState.getInstance().selfStockManager.removeSelfStock(dataModel.getCode());
				} else {
					AppState.getInstance().selfStockManager.addSelfStock(dataModel.getCode(), dataModel.getName());
				}
			}
			// 设置自选按钮样式
			dataModel = holder.getDataModel();
			theme = AppConfig.getInstance().screenState;
			if (dataModel != null) {
				if (AppState.getInstance().selfStockManager.exitSelfStock(dataModel.getCode())) {
					if (theme == ScreenState.BLACK) {
						addStockIcon.setImageResource(ResourceIds.Drawable2.icon_del);
					} else {
						addStockIcon.setImageResource(ResourceIds.Drawable2.icon_white_del);
					}
					addStockText.setText(ResourceIds.StringIds2.delstock);
				} else {
					if (theme == ScreenState.BLACK) {
						addStockIcon.setImageResource(ResourceIds.Drawable2.icon_addstock);
					} else {
						addStockIcon.setImageResource(ResourceIds.Drawable2.icon_white_add);
					}
					addStockText.setText(ResourceIds.StringIds2.addstock);
				}
				addStockText.setTextColor(grayColor);
			}
			// With no data model, both fields keep "--" in the gray resource colour.
			String high = "--";
			String low = "--";
			dataModel = holder.getDataModel();
			int highColor = getResources().getColor(ResourceIds.Color2.gray);
			int lowColor = getResources().getColor(ResourceIds.Color2.gray);
			if (dataModel != null) {
				// Prices are formatted with the model's decimal length, and each colour comes from
				// comparing the price with getCp().
				high = ChartFormat.formatPrice(dataModel.getmUp(), dataModel.getmDecimalLen());
				highColor = ChartFormat.getPriceColor(dataModel.getmUp(), dataModel.getCp());
				low = ChartFormat.formatPrice(dataModel.getmDp(), dataModel.getmDecimalLen());
				lowColor = ChartFormat.getPriceColor(dataModel.getmDp(), dataModel.getCp());
			}
			highValue.setText(high);
			// Any "--" text is forced to gray, whatever colour was computed for it.
			if (high.equals("--")) {
				highValue.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
			} else {
				highValue.setTextColor(highColor);
			}
			lowValue.setText(low);
			if (low.equals("--")) {
				lowValue.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
			} else {
				lowValue.setTextColor(lowColor);
			}

			String cur = "--";
			String zf = "--";
			String changePrice = "--";
			dataModel = holder.getDataModel();
			if (dataModel != null) {
				cur = dataModel.getCurrentValue();
				zf = dataModel.getZf();
				changePrice = dataModel.getZfValue();
				// A lone "-" is turned into "--" so that the colour check below treats it as no
				// data rather than parsing it.
				if (changePrice != null && changePrice.equals("-")) {
					changePrice = "--";
				}
			}
			// Null or empty values from the model fall back to "--".
			if (TextUtils.isEmpty(cur))
				cur = "--";
			if (TextUtils.isEmpty(changePrice))
				changePrice = "--";
			if (TextUtils.isEmpty(zf))
				zf = "--";
			currentPrice.setText(cur);
			changeText.setText(changePrice + "    " + zf);
			// The sign of the change picks the colour for both price and change line. "--" or 0
			// gives gray, "0.12" gives StockChartHeader.riseColor, and "-0.05" gives fallColor;
			// any other text that reaches here is parsed with Float.valueOf.
			if (changePrice.equals("--") || Float.valueOf(changePrice) == 0) {
				currentPrice.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
				changeText.setTextColor(getResources().getColor(ResourceIds.Color2.gray));
			} else if (Float.valueOf(changePrice) > 0) {
				currentPrice.setTextColor(StockChartHeader.riseColor);
				changeText.setTextColor(StockChartHeader.riseColor);
			} else {
				currentPrice.setTextColor(StockChartHeader.fallColor);
				changeText.setTextColor(StockChartHeader.fallColor);
			}
		}
	}

}
