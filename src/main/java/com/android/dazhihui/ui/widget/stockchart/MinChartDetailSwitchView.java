/*
 * Draws the side panel of a minute chart in one of three layouts chosen by switchType: an order
 * book with five or ten levels per side, a list of recent deals, or a labelled detail table that
 * also handles option quotes and, for some stocks, a tabbed quote-and-deals view. Every onDraw
 * pulls a fresh StockVo from the MinChartContainer passed to setHolder, and no panel is drawn
 * until that container is set. onTouchEvent stores the touch point, and onClick reads it to pick a
 * price row, hit the warning area or advance switchType. A picked row is outlined and then cleared
 * 500 ms later by the handler. setColorTheme holds every theme color field, while
 * updateBottomButtons and setSwitchType keep the container's bottom bar in step with the layout.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.util.AppEnv;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds.Color2;
import com.app.resources.ResourceIds.DimenRes;
import com.app.resources.ResourceIds.Drawable2;
import com.app.resources.ResourceIds.Strings;

import java.util.Arrays;
import java.util.List;

public class MinChartDetailSwitchView extends StockChartBaseView implements View.OnClickListener {
    private String[] hkDetailLabels;
    private String[] optionOneLabels;
    private String[] optionTwoLabels;
    private String[] moneyLabels;
    /**
     * Values of the detail table, index-aligned with detailColors. Each draw reassigns it from the
     * StockVo or to one of the option arrays, and while it or detailColors is null the table is
     * skipped.
     */
    private String[] detailTexts;
    private String[] otherIndexLabels;
    private String[] optionLabels;
    private int[] detailColors;
    /**
     * Fifteen option values for OPTION_A. They are created once, filled with "--", and then
     * overwritten slot by slot on each draw that has 2939 data. optionTextsB is the OPTION_B
     * counterpart and receives the same values in slots 0 to 5.
     */
    private String[] optionTextsA;
    private String[] optionTextsB;
    private int[] optionColorsA;
    private int[] optionColorsB;
    /**
     * Icon of the warning entry; its height also sizes the bottom area reserved for market type
     * 15.
     */
    private Bitmap warningBitmap;
    private Bitmap refreshUpBitmap;
    private int margin;
    /**
     * Tap area of the warning entry. It is rebuilt on each market-15 draw and tested against
     * touchX/touchY in onClick, and it stays null until such a draw happens.
     */
    private Rect warningRect;
    private RectF tradeRect;
    private Bitmap separatorBitmap;
    private int fontSize;
    private RectF warningBounds;
    private Drawable alertDrawable;
    PopupWindow popupWindow;
    private int topOffset;
    private Paint paint2;
    private Bitmap refreshDownBitmap;
    private PriceClickListener priceClickListener;
    private int textColor;
    private int titleColor;
    private int whiteColor;
    /**
     * Set by setColorTheme from initPaint; an initial value here would overwrite it.
     */
    private int jjColor;
    private int dealColor;
    private int highlightColor;
    private int volumeColor;
    private int yellowColor;
    private int lightColor;
    private int borderColor;
    private int refreshBgColor;
    private Drawable frameDrawable;
    private int lineColorA;
    private int lineColorB;
    private boolean isIndexMode;
    int panelWidth;
    int panelHeight;
    /**
     * Coordinates of the latest touch event, written before the base class handles the event, so
     * onClick sees the point where the touch ended.
     */
    int touchX;
    int touchY;
    /**
     * Order-book rows in the form {price, volume, color}. Rows 0 to 4 are sell five down to sell
     * one and rows 5 to 9 are buy one to buy five; both the drawing code and the click mapping
     * index them this way.
     */
    int[][] fiveRangeData;
    /**
     * Deeper levels in the same {price, volume, color} form: rows 0 to 4 are sell ten down to sell
     * six, and rows 5 to 9 are buy six to buy ten. Both arrays are replaced by empty ones when the
     * model returns null, so missing rows fall back to "--".
     */
    int[][] level2RangeData;
    /**
     * Color of the price cell being drawn. The loops set it from column 2 of a row, or from a
     * fallback, before each price is painted.
     */
    int currentColor;
    /**
     * Source of the StockVo and owner of the bottom bar. While it is null, onDraw skips all panel
     * drawing, and the button and click methods call it without a null check.
     */
    private MinChartContainer container;
    /**
     * Last model read from the container. It is refreshed in onDraw and in the trade path of
     * onClick, and clicks are ignored while it is null.
     */
    private StockVo stockVo;
    private int textSize;
    private int smallTextSize;
    private int edgeMargin;
    // 盘口默认5档名称
    private String[] sellLabels5 = {"卖一", "卖二", "卖三", "卖四", "卖五"};
    private String[] buyLabels5 = {"买一", "买二", "买三", "买四", "买五"};
    // 盘口十档名称
    private String[] sellLabels10 = {"卖一", "卖二", "卖三", "卖四", "卖五", "卖六", "卖七", "卖八",
            "卖九", "卖十"};
    /**
     * Drawn in order from the middle downward, so buy one sits just below the divider.
     */
    private String[] buyLabels10 = {"买一", "买二", "买三", "买四", "买五", "买六", "买七", "买八", "买九",
            "买十"};
    /**
     * Two tab captions drawn across the header of the tabbed layouts; the measured height of the
     * first caption also sets where that header ends.
     */
    private String[] panLabels = {"盘", "详"};
    /**
     * Which tab the tabbed layout shows: NORMAL draws the quote-and-deals tab and ALTERNATE the
     * detail list. Only onClick flips it, and only for market type 16 or HK codes;
     * setTradeViewShowFlag resets it.
     */
    private int viewMode = ViewMode.NORMAL;
    private Rect textBounds = new Rect();

    public MinChartDetailSwitchView(Context context) {
        super(context);
    }

    public MinChartDetailSwitchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MinChartDetailSwitchView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Loads the paint, dimensions, label arrays and bitmaps from resources. It registers the view
     * as its own click listener, which also makes the view clickable so taps reach onClick, and it
     * sets the theme colors last through setColorTheme.
     */
    @Override
    protected final void initPaint() {
        super.initPaint();
        this.paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.alertDrawable = getResources().getDrawable(Drawable2.alert_home);
        this.textSize = getResources().getDimensionPixelSize(DimenRes.subMenuFontWidth);
        this.smallTextSize = getResources().getDimensionPixelSize(DimenRes.font10);
        this.topOffset = getResources().getDimensionPixelOffset(DimenRes.dip35);
        this.edgeMargin = getResources().getDimensionPixelSize(DimenRes.dip1);
        this.panelWidth = getResources().getDimensionPixelSize(DimenRes.dip120);
        this.panelHeight = getResources().getDimensionPixelSize(DimenRes.dip50);
        setOnClickListener(this);
        this.hkDetailLabels = getResources().getStringArray(Strings.minute_hk_detail_array);
        this.optionOneLabels = getResources().getStringArray(Strings.minute_option_detail_one_array);
        this.optionTwoLabels = getResources().getStringArray(Strings.minute_option_detail_two_array);
        this.moneyLabels = getResources().getStringArray(Strings.minute_money_array);
        this.otherIndexLabels = getResources().getStringArray(
                Strings.minute_other_index_detail_two_array);
        this.warningBitmap = BitmapFactory.decodeResource(getResources(),
                Drawable2.popmenu_warning);
        this.refreshUpBitmap = BitmapFactory.decodeResource(getResources(),
                Drawable2.icon_refresh_up);
        this.refreshDownBitmap = BitmapFactory.decodeResource(getResources(),
                Drawable2.icon_refresh_down);
        this.optionLabels = getResources().getStringArray(Strings.minute_option_array);
        this.margin = getResources().getDimensionPixelSize(DimenRes.dip10);
        this.separatorBitmap = BitmapFactory.decodeResource(getResources(),
                Drawable2.tline_word_sep);
        // Takes the initial theme from the app-wide screen state held by AppConfig.
        setColorTheme(AppConfig.getInstance().screenState);
    }

    /**
     * 切换颜色主题
     */
    public final void setColorTheme(ScreenState screenState) {
        // All the theme color fields read by the drawing code are set here, one branch per theme:
        // BLACK takes the first set of values and any other state takes the second.
        this.colorTheme = screenState;
        if (this.colorTheme == ScreenState.BLACK) {
            bgLineColor = getResources().getColor(Color2.minute_bg_line_color);
            textColor = -4144960;
            titleColor = -2628628;
            whiteColor = getResources().getColor(Color2.white);
            this.jjColor = -2849024;
            this.dealColor = -409087;
            this.highlightColor = -526064;
            this.volumeColor = -2628628;
            this.yellowColor = -256;
            this.lightColor = -174;
            this.refreshBgColor = getResources().getColor(Color2.minute_refrush_bg);
            this.whiteColor = getResources().getColor(Color2.white);
            this.borderColor = getResources().getColor(Color2.white);
            this.frameDrawable = getResources().getDrawable(Drawable2.kuang);
            this.lineColorA = -11776948;
            this.lineColorB = -10000537;
        } else {
            this.borderColor = -2697514;
            this.whiteColor = -12686651;
            this.refreshBgColor = Color.WHITE;
            bgLineColor = getResources().getColor(Color2.minute_bg_line_color_white);
            textColor = -14540254;
            titleColor = getResources().getColor(Color2.black);
            this.jjColor = getResources().getColor(Color2.minute_white_jj_color);
            this.dealColor = -14540254;
            this.highlightColor = -24064;
            this.volumeColor = -10066330;
            this.yellowColor = -10066330;
            this.lightColor = -10066330;
            this.lineColorA = -3618616;
            this.frameDrawable = getResources().getDrawable(Drawable2.kuang_white);
            this.lineColorB = -2302756;
        }
        // Rebuilds the base class background at the current size. postInvalidate queues the redraw
        // on the UI thread, so a theme change also works when called from another thread.
        buildBackground(getWidth(), getHeight());
        postInvalidate();
    }

    /**
     * Records the coordinates of every event before delegating, including the ACTION_UP that leads
     * the base View to fire onClick, so the click handler reads the final touch point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int ex = (int) event.getX();
        int ey = (int) event.getY();
        this.touchX = ex;
        this.touchY = ey;
        return super.onTouchEvent(event);
    }

    /**
     * Outlines the padded content area with a 1 dp stroke in bgLineColor and restores only the
     * stroke width afterwards; color and style are left as set here.
     */
    @Override
    protected final void drawBackground(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int topPadding = getPaddingTop();
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int bottomPadding = getPaddingBottom();
        canvas.save();
        this.paint2.setColor(bgLineColor);
        this.paint2.setStyle(Paint.Style.STROKE);
        float originalWidth = this.paint2.getStrokeWidth();
        this.paint2.setStrokeWidth(getResources().getDimensionPixelSize(DimenRes.dip1));
        canvas.drawRect(leftPadding, topPadding, viewWidth - rightPadding, viewHeight - bottomPadding, this.paint2);
        this.paint2.setStrokeWidth(originalWidth);
        canvas.restore();
    }

    /**
     * When true, drawHintLine breaks its middle line around the alert icon and hintText; when
     * false, it draws one unbroken line.
     */
    private boolean showHint = false;
    private String hintText = "请长按试试";

    /**
     * Draws the horizontal divider between the sell half and the buy half of the order book, at
     * the vertical middle of the padded area.
     */
    private void drawHintLine(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int topPadding = getPaddingTop();
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int bottomPadding = getPaddingBottom();
        canvas.save();
        this.paint2.setColor(bgLineColor);
        this.paint2.setStyle(Paint.Style.STROKE);
        this.paint2.setStrokeWidth(1.0f);
        // Example: a height of 500 with no padding gives midY 249, one pixel above the true
        // middle.
        int midY = (viewHeight - topPadding - bottomPadding) / 2 + topPadding - 1;
        if (showHint) {
            int hintWidth = NumberUtil.measureWidth(hintText, smallTextSize);
            this.paint2.setTextSize(smallTextSize);
            this.paint2.setColor(jjColor);
            this.paint2.setAntiAlias(true);
            this.paint2.setStyle(Paint.Style.FILL);
            if (alertDrawable != null) {
                // Worked layout for width 400, hint width 80 and smallTextSize 20: the icon spans
                // x 150 to 170 and y midY-10 to midY+10, and the text is placed at x 210, y
                // midY-10. The two line pieces end at 145 and resume at 255.
                alertDrawable.setBounds(viewWidth / 2 - hintWidth / 2 - smallTextSize / 2, midY
                        - (smallTextSize / 2), viewWidth / 2 - hintWidth / 2 + smallTextSize / 2,
                        midY + (smallTextSize / 2));
                alertDrawable.draw(canvas);
            }
            NumberUtil.drawText(hintText, viewWidth / 2 + smallTextSize / 2, midY - smallTextSize / 2,
                    Paint.Align.CENTER, canvas, paint2);
            this.paint2.setColor(bgLineColor);
            canvas.drawLine(leftPadding, midY, viewWidth / 2 - hintWidth / 2 - 5 - smallTextSize / 2, midY,
                    this.paint2);
            canvas.drawLine(viewWidth / 2 + hintWidth / 2 + 5 + smallTextSize / 2, midY, viewWidth - rightPadding, midY,
                    this.paint2);
        } else {
            canvas.drawLine(leftPadding, midY, viewWidth - rightPadding, midY, this.paint2);
        }
        canvas.restore();
    }

    /**
     * Reloads the model from the container on every draw, then renders only the layout selected by
     * switchType. MINUTE shows ten or five levels, DEAL lists trades, and OPTION_A/OPTION_B draw
     * the detail table.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Re-read on each draw; the only use is the size of the warning caption in the detail
        // layout.
        this.fontSize = getResources().getDimensionPixelSize(DimenRes.subMenuFontWidth);
        if (this.container != null) {
            // The fetched model is also kept in the field for onClick, updateBottomButtons and
            // setTradeViewShowFlag.
            this.stockVo = this.container.getDataModel();
            if (stockVo != null) {
                if (this.switchType == SwitchType.MINUTE) {
                    if (stockVo != null) {
                        stockVo.getMinFiveRange();
                        stockVo.getMinLevel2Range();
                        // The ten-level layout is used when StringUtils.hasTenLevels accepts the
                        // model, and the five-level layout otherwise; both draw the divider first.
                        if (StringUtils.hasTenLevels(stockVo)) {
                            drawHintLine(canvas);
                            stockVo = this.container.getDataModel();
                            fiveRangeData = stockVo.getMinFiveRange();
                            level2RangeData = stockVo.getMinLevel2Range();
                            // A null from the model becomes an empty array, so every row takes the
                            // "--" fallback instead of indexing null.
                            if (fiveRangeData == null) {
                                fiveRangeData = new int[0][]; // 如果数据为空，初始化一个空的二维数组
                            }
                            if (level2RangeData == null) {
                                level2RangeData = new int[0][]; // 同上，这里用于level2RangeData
                            }
                            canvas.save();
                            int ww = getWidth();
                            int hh = getHeight();

                            String[] labels = sellLabels10;

                            // The font shrinks in steps of 2 until twenty rows, each 2 px taller
                            // than the font, fit. For example, textSize 30 and height 500 step
                            // through 28, 26 and 24 and stop at 22, because 24 * 20 = 480 is not
                            // above 500.
                            int fontHH = textSize;

                            // 确保合适的字体大小适应高度
                            while ((fontHH + 2) * 20 > hh) {
                                fontHH -= 2;
                            }
                            paint2.setTextSize(fontHH);
                            paint2.setStyle(Paint.Style.FILL);

                            int leftStart = edgeMargin;
                            int rightStart = edgeMargin;


                            // The space left over in one half is split into ten gaps. Height 500
                            // with font 22 gives (250 - 220) / 10 = 3, so rows start 25 px apart.
                            int midOffset = (hh / 2 - fontHH * 10) / 10; // 中间间隔
                            int spaceId = midOffset / 2; // 上下间隔

                            // A half gap of zero or less is raised to 1, so the first row starts
                            // at least 1 px below the top.
                            if (spaceId <= 0) {
                                spaceId = 1;
                            }

                            paint2.getTextBounds(labels[0], 0, labels[0].length(), textBounds);

                            paint2.setTextSize(fontHH);
                            // ascent is negative, so subtracting it turns the top y of each row
                            // into a text baseline.
                            int offset = (int) paint2.getFontMetrics().ascent;
                            // Sell half, drawn top to bottom: row i shows label 9 - i, so row 0 is
                            // sell ten and row 9 is sell one.
                            for (int i = 0; i < 10; i++) {
                                paint2.setColor(textColor);
                                paint2.setTextAlign(Paint.Align.LEFT);
                                // Top of row i. With spaceId 1 and a 25 px pitch, row 4 starts at
                                // y 101.
                                int dottedline = spaceId + (midOffset + fontHH) * i;
                                canvas.drawText(labels[9 - i], leftStart, dottedline - offset, paint2);

                                // 绘制右侧文本（量值）
                                paint2.setTextAlign(Paint.Align.RIGHT);
                                // Rows 0 to 4 read level2RangeData[0..4] (sell ten to sell six)
                                // and rows 5 to 9 read fiveRangeData[0..4] (sell five to sell
                                // one); a missing row shows "--".
                                if (i < 5) {
                                    if (i < level2RangeData.length) {
                                        // priceText receives the formatted volume and valueText
                                        // the price: the volume is right-aligned at the edge and
                                        // the price is centred in the middle column. formatAmount
                                        // then shortens large volumes, e.g. 123456 becomes "12万".
                                        this.priceText = ChartFormat.formatVolume(level2RangeData[i][1]);
                                        this.valueText = ChartFormat.formatPrice(level2RangeData[i][0], stockVo.getmDecimalLen());
                                        priceText = formatAmount(this.priceText);
                                        this.currentColor = level2RangeData[i][2];
                                    } else {
                                        priceText = "--";
                                        this.valueText = "--";
                                        this.currentColor = textColor;
                                    }
                                    // The volume is painted before the color switch, so it stays
                                    // in textColor from the start of the iteration; only the price
                                    // uses the row color.
                                    canvas.drawText(priceText, ww - rightStart, dottedline - offset, paint2);
                                    paint2.setColor(this.currentColor);
                                    paint2.setTextAlign(Paint.Align.CENTER);
                                    canvas.drawText(this.valueText, ww / 2, dottedline - offset, paint2);
                                } else {
                                    if (i - 5 < fiveRangeData.length) {
                                        this.priceText = ChartFormat.formatVolume(fiveRangeData[i - 5][1]);
                                        this.valueText = ChartFormat.formatPrice(fiveRangeData[i - 5][0], stockVo.getmDecimalLen());
                                        priceText = formatAmount(this.priceText);
                                        this.currentColor = fiveRangeData[i - 5][2];
                                    } else {
                                        priceText = "--";
                                        this.valueText = "--";
                                        this.currentColor = -4144960;
                                    }
                                    canvas.drawText(priceText, ww - rightStart, dottedline - offset, paint2);
                                    paint2.setColor(this.currentColor);
                                    paint2.setTextAlign(Paint.Align.CENTER);
                                    canvas.drawText(this.valueText, ww / 2, dottedline - offset, paint2);
                                }
                                // A selectedIndex of 0 to 9 outlines this sell row. drawSelection
                                // positions the outline by twentieths of the height, not by the y
                                // of this row.
                                if (this.selectedIndex == i) {
                                    drawSelection(canvas, this.selectedIndex, false);
                                }
                            }

                            // Buy half, drawn in label order from buy one downward, with each row
                            // offset by half the height.
                            labels = buyLabels10;

                            for (int i = 0; i < 10; i++) {
                                paint2.setColor(textColor);
                                // Same pitch as the sell half plus hh / 2, so on a 500 px view buy
                                // row 0 starts at 251.
                                int dottedline = spaceId + (midOffset + fontHH) * i + hh / 2;
                                paint2.setTextAlign(Paint.Align.LEFT);
                                canvas.drawText(labels[i], leftStart, dottedline - offset, paint2);

                                // 绘制右侧文本（量值）
                                paint2.setTextAlign(Paint.Align.RIGHT);
                                // Rows 0 to 4 read fiveRangeData[5..9] (buy one to buy five) and
                                // rows 5 to 9 read level2RangeData[5..9] (buy six to buy ten),
                                // mirroring the sell half.
                                if (i < 5) {
                                    if (i + 5 < fiveRangeData.length) {
                                        this.priceText = ChartFormat.formatVolume(fiveRangeData[i + 5][1]);
                                        this.valueText = ChartFormat.formatPrice(fiveRangeData[i + 5][0], stockVo.getmDecimalLen());
                                        priceText = formatAmount(this.priceText);
                                        this.currentColor = fiveRangeData[i + 5][2];
                                    } else {
                                        priceText = "--";
                                        this.valueText = "--";
                                        this.currentColor = textColor;
                                    }
                                    canvas.drawText(priceText, ww - rightStart, dottedline - offset, paint2);
                                    paint2.setColor(this.currentColor);
                                    paint2.setTextAlign(Paint.Align.CENTER);
                                    canvas.drawText(this.valueText, ww / 2, dottedline - offset, paint2);
                                } else {
                                    if (i < level2RangeData.length) {
                                        this.priceText = ChartFormat.formatVolume(level2RangeData[i][1]);
                                        this.valueText = ChartFormat.formatPrice(level2RangeData[i][0], stockVo.getmDecimalLen());
                                        priceText = formatAmount(this.priceText);
                                        this.currentColor = level2RangeData[i][2];
                                    } else {
                                        priceText = "--";
                                        this.valueText = "--";
                                        this.currentColor = textColor;
                                    }
                                    canvas.drawText(priceText, ww - rightStart, dottedline - offset, paint2);
                                    paint2.setColor(this.currentColor);
                                    paint2.setTextAlign(Paint.Align.CENTER);
                                    canvas.drawText(this.valueText, ww / 2, dottedline - offset, paint2);
                                }

                                // Buy rows are selected through indices 10 to 19, the same
                                // numbering that onClick derives from touchY * 20 / height.
                                if (this.selectedIndex - 10 == i) {
                                    drawSelection(canvas, this.selectedIndex, false);
                                }
                            }
                            canvas.restore();
                        } else {
                            // Five-level layout: the same structure with five rows per half, a
                            // font fitted to ten rows, the sell side read from fiveRangeData[0..4]
                            // and the buy side from fiveRangeData[5..9].
                            drawHintLine(canvas);
                            stockVo = this.container.getDataModel();
                            if (stockVo != null) {
                                fiveRangeData = stockVo.getMinFiveRange();
                                if (fiveRangeData == null) {
                                    fiveRangeData = new int[0][]; // 如果数据为空，初始化一个空的二维数组
                                }
                                canvas.save();
                                int ww = getWidth();
                                int hh = getHeight();

                                String[] labels = sellLabels5;

                                // Example: height 300 and textSize 30 shrink the font to 28,
                                // because 30 * 10 = 300 is not above 300.
                                int fontHH = textSize;

                                // 确保合适的字体大小适应高度
                                while ((fontHH + 2) * 10 > hh) {
                                    fontHH -= 2;
                                }
                                paint2.setTextSize(fontHH);
                                paint2.setStyle(Paint.Style.FILL);

                                int leftStart = edgeMargin;
                                int rightStart = edgeMargin;


                                // Height 300 with font 28 gives (150 - 140) / 5 = 2, so spaceId is
                                // 1 and rows start 30 px apart.
                                int midOffset = (hh / 2 - fontHH * 5) / 5; // 中间间隔
                                int spaceId = midOffset / 2; // 上下间隔

                                if (spaceId <= 0) {
                                    spaceId = 1;
                                }

                                paint2.getTextBounds(labels[0], 0, labels[0].length(), textBounds);

                                paint2.setTextSize(fontHH);
                                int offset = (int) paint2.getFontMetrics().ascent;
                                for (int i = 0; i < 5; i++) {
                                    paint2.setColor(textColor);
                                    paint2.setTextAlign(Paint.Align.LEFT);
                                    int dottedline = spaceId + (midOffset + fontHH) * i;
                                    // Label 4 - i puts sell five at the top and sell one just
                                    // above the divider.
                                    canvas.drawText(labels[4 - i], leftStart, dottedline - offset, paint2);

                                    // 绘制右侧文本（量值）
                                    paint2.setTextAlign(Paint.Align.RIGHT);
                                    if (i < fiveRangeData.length) {
                                        this.priceText = ChartFormat.formatVolume(fiveRangeData[i][1]);
                                        this.valueText = ChartFormat.formatPrice(fiveRangeData[i][0], stockVo.getmDecimalLen());
                                        priceText = formatAmount(this.priceText);
                                        this.currentColor = fiveRangeData[i][2];
                                    } else {
                                        priceText = "--";
                                        this.valueText = "--";
                                        this.currentColor = textColor;
                                    }
                                    canvas.drawText(priceText, ww - rightStart, dottedline - offset, paint2);
                                    paint2.setColor(this.currentColor);
                                    paint2.setTextAlign(Paint.Align.CENTER);
                                    canvas.drawText(this.valueText, ww / 2, dottedline - offset, paint2);

                                    if (this.selectedIndex == i) {
                                        // useFive makes drawSelection divide the height into
                                        // tenths, matching the touchY * 10 / height mapping in
                                        // onClick.
                                        drawSelection(canvas, this.selectedIndex, true);
                                    }
                                }

                                labels = buyLabels5;

                                for (int i = 0; i < 5; i++) {
                                    paint2.setColor(textColor);
                                    int dottedline = spaceId + (midOffset + fontHH) * i + hh / 2;
                                    paint2.setTextAlign(Paint.Align.LEFT);
                                    canvas.drawText(labels[i], leftStart, dottedline - offset, paint2);

                                    // 绘制右侧文本（量值）
                                    paint2.setTextAlign(Paint.Align.RIGHT);
                                    if (i + 5 < fiveRangeData.length) {
                                        this.priceText = ChartFormat.formatVolume(fiveRangeData[i + 5][1]);
                                        this.valueText = ChartFormat.formatPrice(fiveRangeData[i + 5][0], stockVo.getmDecimalLen());
                                        priceText = formatAmount(this.priceText);
                                        this.currentColor = fiveRangeData[i + 5][2];
                                    } else {
                                        priceText = "--";
                                        this.valueText = "--";
                                        this.currentColor = textColor;
                                    }
                                    canvas.drawText(priceText, ww - rightStart, dottedline - offset, paint2);
                                    paint2.setColor(this.currentColor);
                                    paint2.setTextAlign(Paint.Align.CENTER);
                                    canvas.drawText(this.valueText, ww / 2, dottedline - offset, paint2);

                                    // Buy rows are selected as indices 5 to 9.
                                    if (this.selectedIndex - 5 == i) {
                                        drawSelection(canvas, this.selectedIndex, true);
                                    }
                                }
                                canvas.restore();
                            }
                        }
                    }

                } else if (this.switchType == SwitchType.DEAL) {
                    // Deal list: one row per entry from getMinDealData, and nothing is drawn for a
                    // null or empty list.
                    stockVo = this.container.getDataModel();
                    if (stockVo != null) {
                        List<int[]> dealDataList = stockVo.getMinDealData();
                        if (dealDataList != null && dealDataList.size() > 0) {
                            canvas.save();
                            int width = getWidth();
                            int height = getHeight();
                            int margin2 = getPaddingTop();
                            int margin3 = getPaddingLeft() + this.edgeMargin;
                            String string = "";
                            paint2.setStyle(Paint.Style.FILL);
                            int cellWidth = textSize + 3;
                            // The initial gap assumes twenty rows. If the list is longer, only
                            // cellWidth, which is also the text size, shrinks while the gap stays
                            // fixed. Example: textSize 27 and height 700 give cellWidth 30 and
                            // cellSpace (700 - 600) / 21 = 4; twenty trades then need 34 * 20 + 4
                            // = 684 px and fit. A panel lower than twenty rows gets no gap.
                            int cellSpace = Math.max(0, (height - (cellWidth * 20)) / 21);

                            while ((cellWidth + cellSpace) * dealDataList.size() + cellSpace > height) {
                                cellWidth--;
                            }
                            paint2.setTextSize(cellWidth);
                            int offset = (int) paint2.getFontMetrics().ascent;
                            int start = margin2 + cellSpace;
                            // Rows start one gap below the top padding and advance by cellWidth +
                            // cellSpace for each entry.
                            for (int a = 0; a < dealDataList.size(); a++) {
                                this.paint2.setColor(this.dealColor);
                                // Each entry is read as {time, price, volume, price color, volume
                                // color}. The time is drawn on the left in dealColor, the price is
                                // centred, and the volume is right-aligned edgeMargin from the
                                // edge.
                                String s = ChartFormat.formatTime((dealDataList.get(a))[0]);
                                this.paint2.setTextAlign(Paint.Align.LEFT);
                                canvas.drawText(s, margin3, start - offset, this.paint2);
                                this.paint2.setColor((dealDataList.get(a))[3]);
                                string = ChartFormat.formatPrice((dealDataList.get(a))[1], stockVo.getmDecimalLen());
                                this.paint2.setTextAlign(Paint.Align.CENTER);
                                canvas.drawText(string, width / 2, start - offset, this.paint2);
                                this.paint2.setColor((dealDataList.get(a))[4]);
                                this.paint2.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(ChartFormat.formatVolume((dealDataList.get(a))[2]), width - this.edgeMargin, start - offset, this.paint2);
                                start += cellSpace + cellWidth;
                            }
                            canvas.restore();
                        }
                    }
                } else if ((this.switchType == SwitchType.OPTION_A || this.switchType == SwitchType.OPTION_B) && stockVo != null) {
                    // Detail table for OPTION_A and OPTION_B. cellSpace is the row pitch, a
                    // twelfth of the height by default, and startPos is the height kept free at
                    // the bottom, which is non-zero only outside index mode.
                    String[] strings = null;
                    int cellSpace = getHeight() / 12;
                    this.isIndexMode = false;
                    // screenOrientation comes from the base class. Any value other than 1 sets
                    // isIndexMode, which drops the reserved bottom area and the market-15 warning
                    // entry.
                    if (this.screenOrientation != 1) {
                        this.isIndexMode = true;
                    }
                    int startPos = 0;
                    // Example for market type 15: a 40 px icon, text size 30 and margin 10 reserve
                    // 40 + 30 + 26 = 96 px, and a 700 px view then spaces rows by (700 - 96) / 13
                    // = 46.
                    if (stockVo.getMarketType() == 15 && !this.isIndexMode) {
                        startPos = (int) (this.warningBitmap.getHeight() + (int) NumberUtil.defaultPaint.getTextSize() + (2.6 * margin));
                        cellSpace = (getHeight() - startPos) / 13;
                    } else if (stockVo.getMarketType() == 2 && !this.isIndexMode) {
                        // Market types 2 and 16, and HK codes, reserve five text lines plus two
                        // margins: text size 30 and margin 10 give 170 px.
                        startPos = ((int) NumberUtil.defaultPaint.getTextSize() * 5) + (margin * 2);
                        cellSpace = (getHeight() - startPos) / 12;
                    } else if ((stockVo.getMarketType() == 16 || StringUtils.isHkCode(stockVo.getCode())) && !this.isIndexMode) {
                        startPos = ((int) NumberUtil.defaultPaint.getTextSize() * 5) + (margin * 2);
                        cellSpace = (getHeight() - startPos) / 12;
                    }
                    int type = stockVo.getType();
                    // Option and compact money types override the pitch with a thirteenth of the
                    // full height and ignore startPos; a 650 px view gives 50.
                    if (StringUtils.isOptionType(type) || StringUtils.isCompactMoneyType(type)) {
                        cellSpace = getHeight() / 13;
                    }
                    // These are the default sources. They are replaced below for options, money
                    // types and HK or pan-detail types, while other index types and type 5 keep
                    // these values with their own labels.
                    this.detailTexts = stockVo.getDetailData();
                    this.detailColors = stockVo.getDetailDataColor();
                    if (StringUtils.isOptionType(type)) {
                        cellSpace = getHeight() / 13;
                        int[] option2939Data = stockVo.getmData2939();
                        // Option values are rebuilt only when 2939 data is present. Otherwise the
                        // arrays keep what an earlier draw wrote, or stay null, in which case the
                        // table is skipped.
                        if (option2939Data != null && option2939Data.length != 0) {
                            // Created once and reused across draws. Slots 0 to 3 stay "--" in gray
                            // until 2940 deal data arrives.
                            if (this.optionTextsA == null) {
                                this.optionTextsA = new String[15];
                                Arrays.fill(optionTextsA, "--");
                                this.optionColorsA = new int[15];
                                Arrays.fill(optionColorsA, getResources().getColor(Color2.gray));
                            }
                            if (this.optionTextsB == null) {
                                this.optionTextsB = new String[15];
                                Arrays.fill(optionTextsB, "--");
                                this.optionColorsB = new int[15];
                                Arrays.fill(optionColorsB, getResources().getColor(Color2.gray));
                            }

                            int xj = stockVo.getZxj();
                            int mLastj;
                            // Reference price for every color comparison and change figure below:
                            // option2939Data[7], or [3] when [7] is zero. For example, [7] = 0 and
                            // [3] = 1250 make 1250 the base.
                            if (option2939Data[7] == 0) {
                                mLastj = option2939Data[3];
                            } else {
                                mLastj = option2939Data[7];
                            }
                            // option2939Data[1] is passed as the decimal count to these price
                            // formatters, except for the getmLb value, which uses 2. Slots 4 and 5
                            // (price and change rate against mLastj) are written into both arrays.
                            optionTextsB[4] = optionTextsA[4] = NumberFormatter.formatPrice(xj, option2939Data[1]);
                            optionColorsB[4] = optionColorsA[4] = NumberFormatter.getCompareColor(xj, mLastj);

                            optionTextsB[5] = optionTextsA[5] = NumberFormatter.formatChangeRate(xj, mLastj);
                            optionColorsB[5] = optionColorsA[5] = optionColorsA[4];

                            optionTextsA[6] = NumberFormatter.formatChange(xj, mLastj, option2939Data[1]);
                            optionColorsA[6] = optionColorsA[5];

                            // Slots 6 to 9 differ between the arrays. A[6] holds the change, B[6]
                            // and B[7] hold getmUp and getmDp colored against mLastj, B[8] holds
                            // option2939Data[3], and B[9] holds their difference as a rate of
                            // mLastj.
                            optionTextsB[6] = NumberFormatter.formatPrice(stockVo.getmUp(),
                                    option2939Data[1]);
                            optionColorsB[6] = NumberFormatter.getCompareColor(
                                    stockVo.getmUp(), mLastj);
                            optionTextsB[7] = NumberFormatter.formatPrice(stockVo.getmDp(),
                                    option2939Data[1]);
                            optionColorsB[7] = NumberFormatter.getCompareColor(
                                    stockVo.getmDp(), mLastj);

                            optionTextsB[8] = NumberFormatter.formatPrice(option2939Data[3],
                                    option2939Data[1]);
                            optionColorsB[8] = volumeColor;
                            optionTextsB[9] = NumberFormatter.formatRate(stockVo.getmUp() - stockVo.getmDp(), mLastj);
                            optionColorsB[9] = volumeColor;

                            optionTextsA[8] = String.valueOf(stockVo.getmVol());
                            optionColorsA[8] = lightColor;

                            optionTextsB[11] = String.valueOf(stockVo.getmNpVol());
                            optionColorsB[11] = -16711936;
                            // B[11] and B[12] split getmVol into getmNpVol and the remainder, each
                            // drawn in a fixed color.
                            int tempVol = stockVo.getmVol() - stockVo.getmNpVol();
                            optionTextsB[12] = String.valueOf(tempVol);
                            optionColorsB[12] = Color.RED;

                            optionTextsA[9] = String.valueOf(stockVo.getmXsVol());
                            optionColorsA[9] = lightColor;

                            int jj = stockVo.getmJj();
                            optionTextsA[7] = NumberFormatter.formatPrice(jj, option2939Data[1]);
                            optionColorsA[7] = volumeColor;
                            int js = stockVo.getmJs();
                            int cc = stockVo.getmCc();
                            int zc = stockVo.getmZc();
                            optionTextsA[13] = NumberFormatter.formatPrice(js, option2939Data[1]);
                            optionColorsA[13] = volumeColor;
                            optionTextsA[10] = NumberFormatter.formatNumber(cc);
                            optionColorsA[10] = volumeColor;
                            optionTextsA[11] = NumberFormatter.formatNumber(zc);
                            optionColorsA[11] = volumeColor;
                            optionTextsA[12] = NumberFormatter.formatDelta(cc,
                                    option2939Data[6]);
                            optionColorsA[12] = volumeColor;

                            optionTextsB[10] = NumberFormatter.formatPrice(stockVo.getmLb(), 2);
                            optionColorsB[10] = volumeColor;
                            int[] act2940 = stockVo.get2940DealsData();
                            if (act2940 != null) {
                                // The 2940 data is read as four values starting at act_size * 2,
                                // where act_size is length / 4 - 1. Length 12 gives act_size 2 and
                                // reads indices 4 to 7, alternating price and volume into slots 0
                                // to 3.
                                int act_size = (act2940.length >> 2) - 1;
                                optionTextsB[0] = optionTextsA[0] = NumberFormatter.formatPrice(act2940[act_size * 2],
                                        option2939Data[1]);
                                optionColorsA[0] = optionColorsB[0] = NumberFormatter.getCompareColor(act2940[act_size * 2], mLastj);
                                optionTextsB[1] = optionTextsA[1] = String.valueOf(act2940[act_size * 2 + 1]);
                                optionColorsA[1] = optionColorsB[1] = yellowColor;
                                optionTextsB[2] = optionTextsA[2] = NumberFormatter.formatPrice(act2940[act_size * 2 + 2],
                                        option2939Data[1]);
                                optionColorsA[2] = optionColorsB[2] = NumberFormatter.getCompareColor(act2940[act_size * 2 + 2], mLastj);
                                optionTextsB[3] = optionTextsA[3] = String.valueOf(act2940[act_size * 2 + 3]);
                                optionColorsA[3] = optionColorsB[3] = yellowColor;
                            }

                            optionTextsA[14] = NumberFormatter.formatPrice(option2939Data[7],
                                    option2939Data[1]);
                            optionColorsA[14] = volumeColor;
                            optionTextsB[13] = NumberFormatter.formatPrice(option2939Data[4],
                                    option2939Data[1]);
                            optionColorsB[13] = Color.RED;
                            optionTextsB[14] = NumberFormatter.formatPrice(option2939Data[5],
                                    option2939Data[1]);
                            optionColorsB[14] = -16711936;
                        }
                        // The chosen array pair and its labels become the table source. Both
                        // arrays persist between draws, so the table shows the latest values
                        // written to them.
                        if (this.switchType == SwitchType.OPTION_A) {
                            this.detailTexts = this.optionTextsA;
                            this.detailColors = this.optionColorsA;
                            strings = this.optionOneLabels;
                        } else if (this.switchType == SwitchType.OPTION_B) {
                            this.detailTexts = this.optionTextsB;
                            this.detailColors = this.optionColorsB;
                            strings = this.optionTwoLabels;
                        }
                    } else if (StringUtils.isCompactMoneyType(type) || StringUtils.isMoneyType(type)) {
                        // Money types pair the money detail values with the money labels.
                        this.detailTexts = stockVo.getMoneyDetailData();
                        this.detailColors = stockVo.getDetailDataColor();
                        strings = this.moneyLabels;
                    } else if (StringUtils.isHkType(type, stockVo.getMarketType()) || StringUtils.hasPanDetail(type, stockVo.getMarketType()) || StringUtils.isHkCode(stockVo.getCode())) {
                        // HK, pan-detail and HK-code stocks use the HK values and labels; these
                        // are also the stocks that can get the tabbed layout below.
                        this.detailTexts = stockVo.getHkDetailData();
                        this.detailColors = stockVo.getDetailDataColor();
                        strings = this.hkDetailLabels;
                    } else if (StringUtils.isOtherIndexType(type, stockVo.getMarketType())) {
                        // Other index types change only the labels; the values stay those from
                        // getDetailData.
                        strings = this.otherIndexLabels;
                    } else if (type == 5) {
                        // Type 5 likewise keeps the getDetailData values, paired with the option
                        // labels.
                        strings = this.optionLabels;
                    } else {
                        this.detailTexts = stockVo.getMoneyDetailData();
                        this.detailColors = stockVo.getDetailDataColor();
                        strings = this.moneyLabels;
                    }

                    // Vertical inset that centres text within a row: pitch 50 and text size 30
                    // give 10.
                    int top = (cellSpace - this.textSize) / 2;
                    int viewWidth = getWidth();
                    this.paint2.setTextSize(this.textSize);
                    this.paint2.setColor(this.titleColor);
                    this.paint2.setStyle(Paint.Style.FILL);
                    // Nothing is tabulated while values or colors are missing, and the market-15
                    // warning entry inside this block is skipped as well.
                    if (this.detailTexts != null && this.detailColors != null) {
                        // The plain list is drawn unless the stock is pan-detail or HK and
                        // viewMode is NORMAL; that case takes the tabbed quote-and-deals layout in
                        // the else branch.
                        if ((!StringUtils.hasPanDetail(type, stockVo.getMarketType()) && !StringUtils.isHkCode(stockVo.getCode())) || viewMode != ViewMode.NORMAL) {
                            int pixel = top;
                            // In the ALTERNATE tab, the list sits under a header made of the tab
                            // captions, a divider and a thick accent under the right half, which
                            // marks the second caption as active.
                            if (StringUtils.hasPanDetail(type, stockVo.getMarketType()) || StringUtils.isHkCode(stockVo.getCode())) {
                                int headerBottom;
                                int rectWidth, rectHeight;
                                for (int x = 0; x < this.panLabels.length; x++) {
                                    // Caption x positions are width / 4 * (2x + 1) + 4, so a width
                                    // of 400 puts them at 104 and 304.
                                    NumberFormatter.drawColorText(canvas, panLabels[x],
                                            viewWidth / (panLabels.length * 2) * (panLabels.length * x + 1) + 4,
                                            margin + 0 - 1,
                                            textColor,
                                            NumberFormatter.charWidth,
                                            Paint.ANTI_ALIAS_FLAG);
                                }
                                // The header height is two margins plus the caption height, and
                                // the rows start that much lower.
                                headerBottom = margin * 2 + NumberUtil.measureHeight(panLabels[0], NumberUtil.textPaint);
                                NumberUtil.drawLine(4, 0 + headerBottom, viewWidth + 4 - 2, 0 + headerBottom, lineColorB, canvas);
                                Paint mPaint = new Paint();
                                mPaint.setStrokeWidth(8);
                                mPaint.setColor(0xffffc800);
                                rectWidth = (viewWidth + 4 - 2) / 2;
                                rectHeight = 0 + headerBottom;
                                NumberUtil.drawPaintLine(rectWidth, rectHeight, viewWidth + 4 - 2, rectHeight, canvas, mPaint);
                                pixel += headerBottom;
                            }

                            // One label per row, stopping once pixel passes the view height, so
                            // long label arrays are cut off at the bottom.
                            for (int x = 0; x < strings.length; x++) {
                                if (StringUtils.isOptionType(type)) {
                                    if (this.detailColors == null) {
                                        this.detailColors = new int[15];
                                        Arrays.fill(detailColors, getResources().getColor(Color2.gray));
                                    }
                                    // Option rows 0 and 1 each show two values, the first offset
                                    // left by twice the text size, and together they use slots 0
                                    // to 3. From row 2 on, row x reads slot x + 2, e.g. row 2
                                    // reads slot 4.
                                    if (x < 2) {
                                        NumberUtil.drawText(strings[x], 4, 0 + pixel,
                                                Paint.Align.LEFT, canvas, paint2);
                                        NumberUtil.textPaint.setColor(this.detailColors[2 * x]);
                                        NumberFormatter.drawValueText(canvas, detailTexts[2 * x],
                                                viewWidth - 4 - this.textSize * 2, 0 + pixel,
                                                24,
                                                this.textSize);
                                        NumberUtil.textPaint.setColor(this.detailColors[2 * x + 1]);
                                        NumberFormatter.drawValueText(canvas, detailTexts[2 * x + 1],
                                                viewWidth - 4, 0 + pixel,
                                                24,
                                                this.textSize);
                                    } else {
                                        NumberUtil.drawText(strings[x], 4, 0 + pixel,
                                                Paint.Align.LEFT, canvas, paint2);
                                        NumberUtil.textPaint.setColor(this.detailColors[x + 2]);
                                        NumberFormatter.drawValueText(canvas, detailTexts[x + 2],
                                                viewWidth - 4, 0 + pixel,
                                                24,
                                                this.textSize);
                                    }
                                } else {
                                    // Other types map row x directly to slot x of the values and
                                    // colors.
                                    NumberUtil.drawText(strings[x], 4, 0 + pixel,
                                            Paint.Align.LEFT, canvas, paint2);
                                    NumberUtil.textPaint.setColor(this.detailColors[x]);
                                    NumberFormatter.drawValueText(canvas, detailTexts[x],
                                            viewWidth - 4, 0 + pixel,
                                            24,
                                            this.textSize);
                                }
                                pixel += cellSpace;
                                if (pixel > getHeight()) {
                                    break;
                                }
                            }
                        } else {
                            // Tabbed NORMAL layout: a caption header, then sell one and buy one in
                            // the upper part of the space below it, then a time/price/volume deal
                            // list in the rest.
                            int lyBottom;
                            int panY;
                            int i;
                            int pixel;
                            int x;
                            int y;
                            int maxNum;
                            String valueStr;
                            int vw = getWidth();
                            int vh = getHeight();
                            stockVo = this.container.getDataModel();
                            List<int[]> dealDataList = null;
                            int[][] minFiveRangeData = null;
                            if (stockVo != null) {
                                dealDataList = stockVo.getMinDealData();
                                minFiveRangeData = stockVo.getMinFiveRange();
                            }
                            int minFiveRangeLength;

                            int rectWidth, rectHeight;

                            canvas.save();
                            for (i = 0; i < panLabels.length; i++) {
                                NumberFormatter.drawColorText(canvas, panLabels[i],
                                        vw / (panLabels.length * 2) * (panLabels.length * i + 1) + 4,
                                        margin + 0 - 1,
                                        textColor,
                                        NumberFormatter.charWidth,
                                        Paint.ANTI_ALIAS_FLAG);
                            }
                            lyBottom = margin * 2 + NumberUtil.measureHeight(panLabels[0], NumberUtil.textPaint);
                            NumberUtil.drawLine(4, 0 + lyBottom, vw + 4 - 2, 0 + lyBottom, lineColorB, canvas);
                            Paint mPaint = new Paint();
                            mPaint.setStrokeWidth(8);
                            mPaint.setColor(0xffffc800);
                            rectWidth = (vw + 4 - 2);
                            rectHeight = 0 + lyBottom;
                            // Here the accent covers the left half, marking the first caption as
                            // active.
                            NumberUtil.drawPaintLine(4, rectHeight, rectWidth / 2, rectHeight, canvas, mPaint);
                            canvas.restore();

                            if (minFiveRangeData != null) {
                                canvas.save();
                                int firstSpace;
                                minFiveRangeLength = minFiveRangeData.length;

                                // Spreads four line heights over four thirteenths of the space
                                // below the header. Height 700 with a 50 px header gives a 200 px
                                // block, and lineHeight 30 then gives batchLineHeight 16 and a
                                // first offset of (80 - 48) / 2 = 16.
                                int batchLineHeight = ((vh - lyBottom) / 13 * 4 - NumberFormatter.lineHeight * 4) / 5;
                                int measureSpace = ((vh - lyBottom) / 13 * 4 - NumberFormatter.lineHeight * 4 - batchLineHeight * 3) / 2;
                                firstSpace = measureSpace;

                                if (firstSpace <= 0) {
                                    firstSpace = 1;
                                }
                                panY = firstSpace;

                                this.paint2.setColor(textColor);
                                pixel = 0;
                                x = 6;
                                y = 0 + lyBottom;
                                int k = (NumberFormatter.lineHeight + batchLineHeight) * pixel + panY;
                                NumberUtil.drawText("卖一", x, y + k, Paint.Align.LEFT, canvas, paint2);
                                // Sell one and buy one are the rows on either side of the middle
                                // of the five-range array; with 10 rows, those are index 4 and
                                // index 5.
                                this.paint2.setColor(minFiveRangeData[minFiveRangeLength / 2 - 1][2]);
                                // Prices are left-aligned at a third of the width, and volumes are
                                // normalised, formatted and right-aligned at the edge.
                                maxNum = (vw + 4 - 2 * 2) / 3;

                                valueStr = ChartFormat.formatPrice(minFiveRangeData[minFiveRangeLength / 2 - 1][0], stockVo.getmDecimalLen());

                                NumberUtil.drawText(valueStr, maxNum, y + k, Paint.Align.LEFT, canvas, paint2);
                                NumberUtil.drawText(
                                        NumberFormatter.formatVolumeText(StringUtils.normalizeVolume(ChartFormat.formatVolume(minFiveRangeData[minFiveRangeLength / 2 - 1][1]))),
                                        vw + 4 - 2 * 2,
                                        y + k,
                                        Paint.Align.RIGHT,
                                        canvas,
                                        paint2);
                                this.paint2.setColor(textColor);
                                pixel = 1;
                                x = 6;
                                y = 0 + lyBottom;
                                k = (NumberFormatter.lineHeight + batchLineHeight) * pixel + panY;
                                NumberUtil.drawText("买一", x, y + k, Paint.Align.LEFT, canvas, paint2);
                                this.paint2.setColor(minFiveRangeData[minFiveRangeLength / 2][2]);
                                maxNum = (vw + 4 - 2 * 2) * 1 / 3;
                                valueStr = ChartFormat.formatPrice(minFiveRangeData[minFiveRangeLength / 2][0], stockVo.getmDecimalLen());
                                NumberUtil.drawText(valueStr, maxNum, y + k, Paint.Align.LEFT, canvas, paint2);
                                NumberUtil.drawText(
                                        NumberFormatter.formatVolumeText(StringUtils.normalizeVolume(ChartFormat.formatVolume(minFiveRangeData[minFiveRangeLength / 2][1]))),
                                        vw + 4 - 2 * 2,
                                        y + k,
                                        Paint.Align.RIGHT,
                                        canvas,
                                        paint2);
                                canvas.restore();
                            }

                            canvas.save();
                            // The deal header sits two and a half thirteenths below the caption
                            // header: 650 px of space under a 50 px header gives panY = 50 + 50 *
                            // 5 / 2 = 175, and the divider is drawn one margin above that.
                            panY = lyBottom + (vh - lyBottom) / 13 * 5 / 2;
                            NumberUtil.drawLine(5, panY - margin, vw + 4 - 2, panY - margin, lineColorB, canvas);

                            // Column captions are drawn at a sixth, a half and five sixths of the
                            // width, above the time, price and volume columns.
                            NumberFormatter.drawColorText(canvas, "时", vw / 6 * 1 + 4, panY + 2,
                                    textColor,
                                    NumberFormatter.charWidth,
                                    17);
                            NumberFormatter.drawColorText(canvas, "价", vw / 6 * 3 + 4, panY + 2,
                                    textColor,
                                    NumberFormatter.charWidth,
                                    17);
                            NumberFormatter.drawColorText(canvas, "量", vw / 6 * 5 + 4, panY + 2,
                                    textColor,
                                    NumberFormatter.charWidth,
                                    17);

                            // Deal rows begin below the caption line, headerHeight plus 3 px under
                            // panY.
                            int headerHeight = NumberFormatter.lineHeight + 2 + margin + 2;
                            NumberUtil.drawLine(5, panY + headerHeight, vw + 4 - 2, panY + headerHeight, lineColorB, canvas);
                            pixel = headerHeight + 3;

                            List<int[]> mData = dealDataList;
                            // The deal list needs data and a non-zero height.
                            if (mData != null && mData.size() != 0 && vh != 0) {
                                int muliLineWidth = (vh - lyBottom) / 13 * 9 - pixel;
                                int batchInterval = NumberFormatter.lineHeight + 7;
                                int gap = 7;
                                // Example: 650 px of space and pixel 47 leave 403 px, and
                                // lineHeight 30 gives 403 / 37 = 10 rows. gap then climbs from 7
                                // to 12, so lineGap 11 is the largest gap at which 10 rows still
                                // fit (9 * 11 + 300 = 399).
                                int mListHeight = muliLineWidth / batchInterval;
                                // 在可用高度内取最大的行间距
                                while (mListHeight > 1 && muliLineWidth - (mListHeight - 1) * gap - NumberFormatter.lineHeight * mListHeight >= 0) {
                                    gap++;
                                }
                                int lineGap = gap - 1;
                                int rp;
                                // Shows the newest deals: 25 deals and 10 rows start at index 15,
                                // and when everything fits the list starts at 0.
                                if (mListHeight > 0 && mData.size() - mListHeight > 0) {
                                    rp = mData.size() - mListHeight;
                                } else {
                                    rp = 0;
                                }
                                i = rp;
                                // Walks back from the first visible deal to the nearest deal whose
                                // formatted time has at least four characters.
                                while (ChartFormat.formatTime(mData.get(i)[0]).length() < 4) {
                                    i--;
                                    if (i < 0) {
                                        break;
                                    }
                                }
                                // If that time has more than four characters, its raw value is
                                // written into the first visible entry so the list starts with a
                                // full time. This changes the int[] held by the list itself.
                                if (i >= 0 && ChartFormat.formatTime(mData.get(i)[0]).length() > 4) {
                                    mData.get(rp)[0] =
                                            mData.get(i)[0];
                                }

                                x = 6;
                                float fontSize = this.paint2.getTextSize();
                                // Draws up to mListHeight rows from rp. Short times are indented
                                // by one character width, and the price and volume use the colors
                                // stored in slots 3 and 4.
                                for (int e = rp; e < mListHeight + rp; e++) {
                                    if (e < mData.size()) {
                                        String mTime = ChartFormat.formatTime((mData.get(e))[0]);
                                        if (mTime.length() < 4) {
                                            this.paint2.setColor(-409087);
                                            NumberUtil.drawText(mTime, x + NumberFormatter.charWidth * 1, panY + pixel, Paint.Align.LEFT, canvas, paint2);
                                            this.paint2.setTextSize(fontSize);
                                        } else {
                                            this.paint2.setColor(-409087);
                                            NumberUtil.drawText(mTime, x, panY + pixel, Paint.Align.LEFT, canvas, paint2);
                                            this.paint2.setTextSize(fontSize);
                                        }

                                        this.paint2.setColor((mData.get(e))[3]);
                                        maxNum = (vw + 4 - 2 * 2) / 3;
                                        valueStr = ChartFormat.formatPrice((mData.get(e))[1], stockVo.getmDecimalLen());
                                        NumberUtil.drawText(valueStr, maxNum, panY + pixel, Paint.Align.LEFT, canvas, paint2);
                                        this.paint2.setTextSize(fontSize);

                                        this.paint2.setColor((mData.get(e))[4]);
                                        valueStr = ChartFormat.formatVolume((mData.get(e))[2]);
                                        valueStr = StringUtils.normalizeVolume(valueStr);
                                        valueStr = NumberFormatter.formatVolumeText(valueStr);
                                        NumberUtil.drawText(valueStr, vw + 4 - 2 * 2, panY + pixel, Paint.Align.RIGHT, canvas, paint2);
                                        this.paint2.setTextSize(fontSize);
                                        pixel += NumberFormatter.lineHeight + lineGap;
                                    }
                                }
                                canvas.restore();
                            }
                        }
                        // Market type 15 outside index mode gets a warning entry in the reserved
                        // bottom area: a stretched separator, the icon and a caption below it.
                        if (stockVo.getMarketType() == 15 && !this.isIndexMode) {
                            int offsetY = getHeight() - startPos;
                            int dottedline = (viewWidth - this.warningBitmap.getWidth()) / 2;
                            NumberUtil.drawStretchBitmap(this.separatorBitmap, viewWidth, offsetY, canvas);
                            // warningBounds is where the icon is drawn. warningRect is the larger
                            // tap area, running from one margin below the separator down past the
                            // caption, and onClick tests touches against it.
                            this.warningBounds = new RectF((viewWidth - this.warningBitmap.getWidth()) / 2, (float) (offsetY + this.margin + 10), viewWidth - dottedline, (offsetY + this.warningBitmap.getHeight()));
                            this.warningRect = new Rect(dottedline, offsetY + this.margin, viewWidth - dottedline,
                                    (int) (offsetY + (1.5 * this.margin) + this.warningBitmap.getHeight() + NumberUtil.defaultPaint.getTextSize()));
                            canvas.drawBitmap(this.warningBitmap, null, this.warningBounds, this.paint2);
                            NumberUtil.defaultPaint.setStyle(Paint.Style.FILL);
                            NumberUtil.defaultPaint.setTextSize(this.fontSize);
                            NumberUtil.defaultPaint.setColor(getResources().getColor(Color2.white));
                            int warningTextY = (int) (offsetY + this.warningBitmap.getHeight() + 0.6 * this.margin);
                            NumberUtil.drawDefaultText("预警", viewWidth / 2, warningTextY, Paint.Align.CENTER, canvas);
                        }
                    }

                }
            }
        }
    }

    /**
     * Outlines a full-width row band in highlightColor. On a 500 px view, index 12 of 20 spans y
     * 300 to 325 and index 3 of 10 spans y 150 to 200.
     */
    private void drawSelection(Canvas holder, int index, boolean useFive) {
        float strokeWidth = this.paint2.getStrokeWidth();
        int originalColor = this.paint2.getColor();
        this.paint2.setStyle(Paint.Style.STROKE);
        this.paint2.setStrokeWidth(2.0f);
        this.paint2.setColor(this.highlightColor);

        if (useFive) {
            holder.drawRect(0.0f, (float) (getHeight() * index / 10), getWidth(), (float) (getHeight() * (index + 1) / 10), this.paint2);
        } else {
            holder.drawRect(0.0f, (float) (getHeight() * index / 20), getWidth(), (float) (getHeight() * (index + 1) / 20), this.paint2);
        }
        // Stroke width and color are restored, but the style is set to FILL rather than to
        // whatever it was before.
        this.paint2.setStrokeWidth(strokeWidth);
        this.paint2.setStyle(Paint.Style.FILL);
        this.paint2.setColor(originalColor);
    }

    /**
     * Shortens a plain integer string. Values from 100000 to 99999999 become whole ten-thousands
     * with 万 (123456 gives "12万"), and 100000000 and up become whole hundred-millions with 亿
     * (250000000 gives "2亿"). Smaller values, negatives and text that does not parse as a long are
     * returned unchanged, and the parse failure is swallowed.
     */
    private static String formatAmount(String text) {
        try {
            long amount = Long.parseLong(text);
            if (amount >= 100000L && amount < 100000000L) {
                return amount / 10000L + "万";
            }
            if (amount >= 100000000L) {
                return amount / 100000000L + "亿";
            }
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * Drawing and clicking do nothing useful until this is called: onDraw draws no panel without
     * the container, and the button and click methods use it without a check.
     */
    public void setHolder(MinChartContainer holder) {
        this.container = holder;
    }

    /**
     * Panel layouts that onClick cycles through; OPTION_A and OPTION_B are the two pages of the
     * option detail table.
     */
    public interface SwitchType {
        int MINUTE = 1;
        int DEAL = 2;
        int OPTION_A = 3;
        int OPTION_B = 4;
    }

    /**
     * Current layout, MINUTE by default.
     */
    private int switchType = SwitchType.MINUTE;
    /**
     * Index of the row outlined after a price tap, or -1 for none; the handler resets it 500 ms
     * after the latest tap.
     */
    private int selectedIndex = -1;
    private boolean navigateFlag = false;
    /**
     * When set, taps in the MINUTE layout pick prices instead of switching layouts.
     */
    private boolean tradeViewShow = false;
    private ScreenState colorTheme = ScreenState.BLACK;

    /**
     * Acts only when type equals the current switchType. In MINUTE the bar shows "查看500档 >" when
     * 500 levels exist, or "开通十档行情" for app code 8646 without ten levels; otherwise it is hidden.
     */
    public final void updateBottomButtons(int type) {
        // The check on type means only a refresh for the layout now showing has any effect. The
        // 500-level test reads the stockVo last loaded by onDraw or onClick.
        if (this.switchType == type) {
            if (switchType == SwitchType.MINUTE && StringUtils.hasFiveHundredLevels(this.stockVo)) {
                this.container.setBuySellBottomVisiable(View.VISIBLE);
                this.container.setmBuySellBottomText("查看500档 >");
            } else {
                this.container.setBuySellBottomVisiable(View.GONE);
                if (!StringUtils.hasTenLevels(stockVo) && AppEnv.getAppCode() == 8646 && this.switchType == SwitchType.MINUTE) {
                    this.container.setBuySellBottomVisiable(View.VISIBLE);
                    this.container.setmBuySellBottomText("开通十档行情");
                } else {
                    this.container.setBuySellBottomVisiable(View.GONE);
                }
            }
            postInvalidate();
        }
    }

    /**
     * Receives the formatted price of a tapped order-book row, with "--" turned into "0".
     */
    public interface PriceClickListener {
        void onPriceClick(String priceText);
    }

    @Override
    public void onClick(View v) {
        // Clicks before stockVo is set are ignored; it is assigned in onDraw from the container.
        // For market type 16 or an HK code, each click flips between NORMAL and ALTERNATE.
        if (stockVo == null) {
            return;
        }
        // The toggle does not return, so a tap on such a stock also runs the checks below and,
        // outside trade mode, advances switchType in the same click.
        if (stockVo.getMarketType() == 16 || StringUtils.isHkCode(stockVo.getCode())) {
            if (this.viewMode == ViewMode.NORMAL) {
                this.viewMode = ViewMode.ALTERNATE;
            } else {
                this.viewMode = ViewMode.NORMAL;
            }
            invalidate();
        }
        // Opens the trade view when the last touch lies inside tradeRect, for market type 2
        // outside index mode.
        if (this.tradeRect != null && !isIndexMode && stockVo.getMarketType() == 2 && tradeRect.contains(touchX, touchY)) {
            navigateFlag = true;
            invalidate();
            container.getHolder().getHolder().openTradeView();
        }
        // Opens the warning settings when the last touch lies inside the warning tap area drawn
        // for market type 15.
        if (stockVo.getMarketType() == 15 && !isIndexMode && this.warningRect != null && this.warningRect.contains(touchX, touchY)) {
            if (stockVo.getMarketType() == 15) {
                container.getHolder().getHolder().openWarningSetting();
            } else {
                navigateFlag = true;
                invalidate();
                container.getHolder().getHolder().openTradeView();
            }
        }
        // Every click that gets this far is recorded with the stock code.
        String code = stockVo.getCode();
        StringUtils.recordClick(code, 1218);
        // Only clicks on this view itself pick prices or switch layouts.
        if (v == this) {
            if (tradeViewShow && this.switchType == SwitchType.MINUTE) {
                this.stockVo = container.getDataModel();
                boolean isSupportTrade = true;
                if (this.switchType == SwitchType.MINUTE && this.stockVo != null) {
                    int type = this.stockVo.getType();
                    int marketType = this.stockVo.getMarketType();
                    // Price picking is allowed for types 1, 2, 10, 11 and 16, except in markets 2
                    // and 15. Otherwise the tap does nothing here, and the layout is not switched
                    // either.
                    if (type == 1 || type == 16 || type == 10 || type == 11 || type == 2) {
                        if (marketType == 2 || marketType == 15) {
                            isSupportTrade = false;
                        }
                    } else {
                        isSupportTrade = false;
                    }
                } else {
                    isSupportTrade = false;
                }
                if (isSupportTrade) {
                    int[][] minFiveRange = this.stockVo.getMinFiveRange();
                    int[][] minLevel2Range = this.stockVo.getMinLevel2Range();
                    // Without five-level data, no row can be chosen.
                    if (minFiveRange == null || minFiveRange.length == 0) {
                        return;
                    }

                    if (minLevel2Range == null || minLevel2Range.length == 0) {
                        // 只有五档数据的情况
                        int i = touchY * 10 / getHeight();
                        // With five levels only, the height is cut into ten bands; touchY 260 on a
                        // 500 px view gives band 5, which is buy one.
                        if (i >= 0 && i < minFiveRange.length) {
                            String priceText = ChartFormat.formatPrice(minFiveRange[i][0], stockVo.getmDecimalLen());
                            selectedIndex = i;
                            // A row without a price is reported as "0".
                            if (priceText.equals("--")) {
                                priceText = "0";
                            }
                            if (priceClickListener != null) {
                                priceClickListener.onPriceClick(priceText);
                            }
                            // Redraws now to show the outline and restarts the 500 ms timer, so
                            // the outline stays until half a second after the latest tap.
                            handler.removeMessages(0);
                            invalidate();
                            handler.sendEmptyMessageDelayed(0, 500);
                        }
                    } else {
                        // 五档和十档混合的情况
                        int i = touchY * 20 / getHeight();
                        // Twenty bands, matching the ten-level drawing: touchY 260 of 500 gives
                        // band 10, which reads fiveRangeData[5], buy one. Bands beyond the
                        // available data, or past 19, yield no price and no action.
                        if (i >= 0) {
                            String priceText = null;
                            if (i < 5 && i < minLevel2Range.length) {
                                // 十档的卖十至卖六
                                priceText = ChartFormat.formatPrice(minLevel2Range[i][0], stockVo.getmDecimalLen());
                            } else if (i >= 5 && i < 10 && (i - 5) < minFiveRange.length) {
                                // 五档的卖五至卖一
                                priceText = ChartFormat.formatPrice(minFiveRange[i - 5][0], stockVo.getmDecimalLen());
                            } else if (i >= 10 && i < 15 && (i - 5) < minFiveRange.length) {
                                // 五档的买一至买五
                                priceText = ChartFormat.formatPrice(minFiveRange[i - 5][0], stockVo.getmDecimalLen());
                            } else if (i >= 15 && i < 20 && (i - 10) < minLevel2Range.length) {
                                // 十档的买六至买十
                                priceText = ChartFormat.formatPrice(minLevel2Range[i - 10][0], stockVo.getmDecimalLen());
                            }
                            if (priceText != null) {
                                selectedIndex = i;
                                if (priceText.equals("--")) {
                                    priceText = "0";
                                }
                                if (priceClickListener != null) {
                                    priceClickListener.onPriceClick(priceText);
                                }
                                handler.removeMessages(0);
                                invalidate();
                                handler.sendEmptyMessageDelayed(0, 500);
                            }
                        }
                    }
                }
            } else {
                // 切换显示类型
                if (switchType == SwitchType.MINUTE) {
                    // Cycle: MINUTE goes to DEAL, and DEAL goes to OPTION_A for type 5 or back to
                    // MINUTE otherwise. Option types alternate between OPTION_A and OPTION_B, and
                    // a type 5 stock that StringUtils.isOptionType does not match returns from
                    // OPTION_A to MINUTE.
                    switchType = SwitchType.DEAL;
                } else if (switchType == SwitchType.DEAL) {
                    if (stockVo.getType() == 5) {
                        switchType = SwitchType.OPTION_A;
                    } else {
                        switchType = SwitchType.MINUTE;
                    }
                } else if (StringUtils.isOptionType(stockVo.getType())) {
                    if (switchType == SwitchType.OPTION_A) {
                        switchType = SwitchType.OPTION_B;
                    } else if (switchType == SwitchType.OPTION_B) {
                        switchType = SwitchType.OPTION_A;
                    }
                } else if (switchType == SwitchType.OPTION_A && stockVo.getType() == 5) {
                    switchType = SwitchType.MINUTE;
                }
                // The redraw comes from this call: its argument equals the new switchType, so
                // updateBottomButtons posts an invalidate.
                updateBottomButtons(switchType);
            }
        }
    }

    /**
     * Sets the layout and updates the bottom bar directly. With 500 levels, this method posts no
     * redraw of its own; otherwise updateBottomButtons repeats the bar logic and posts one.
     */
    public void setSwitchType(int type) {
        this.switchType = type;
        if (StringUtils.hasFiveHundredLevels(this.stockVo)) {
            if (this.switchType == SwitchType.MINUTE) {
                this.container.setBuySellBottomVisiable(View.VISIBLE);
                this.container.setmBuySellBottomText("查看500档 >");
            } else {
                this.container.setBuySellBottomVisiable(View.GONE);
            }
        } else {
            if (!StringUtils.hasTenLevels(this.stockVo) && AppEnv.getAppCode() == 8646 && this.switchType == SwitchType.MINUTE) {
                this.container.setBuySellBottomVisiable(View.VISIBLE);
                this.container.setmBuySellBottomText("开通十档行情");
            } else {
                this.container.setBuySellBottomVisiable(View.GONE);
            }
            updateBottomButtons(type);
        }
    }

    /**
     * Changing the flag always resets viewMode. Setting it to true for types 1 or 16 forces the
     * MINUTE layout, and that path reads stockVo unchecked, so it must follow a draw that loaded
     * the model.
     */
    public void setTradeViewShowFlag(boolean flag) {
        this.tradeViewShow = flag;
        this.viewMode = ViewMode.NORMAL;
        if (tradeViewShow && (this.stockVo.getType() == 1 || this.stockVo.getType() == 16)) {
            if (this.switchType != SwitchType.MINUTE) {
                this.switchType = SwitchType.MINUTE;
                updateBottomButtons(this.switchType);
            }
        }
    }

    /**
     * Registers the listener that onClick calls with the tapped price; null turns the notification
     * off.
     */
    public void setTradeFestOnClickedPriceListener(PriceClickListener listener) {
        priceClickListener = listener;
    }

    public PriceClickListener getTradeFestOnClickedPriceListener() {
        return priceClickListener;
    }

    /**
     * Tab state of the tabbed layout for HK and pan-detail stocks.
     */
    public interface ViewMode {
        int NORMAL = 1;
        int ALTERNATE = 2;
    }

    /**
     * Bound to the looper of the thread that builds the view. Message 0 clears the selected row
     * and redraws, ending the outline shown after a price tap.
     */
    Handler handler = new Handler() {
        @Override
        public final void dispatchMessage(Message msg) {
            if (msg.what == 0) {
                selectedIndex = -1;
                invalidate();
            }
        }
    };

    /**
     * Scratch text for the cell being drawn: the order-book loops fill priceText with the
     * formatted volume and valueText with the price.
     */
    String priceText = "--";
    String valueText = "--";
}
