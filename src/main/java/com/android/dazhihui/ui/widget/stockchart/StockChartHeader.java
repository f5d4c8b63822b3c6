/*
 * Builds and fills the header bar of a stock chart screen: a FrameLayout holding one
 * RelativeLayout with back, search and trade icons, a title view, a centred price block and a
 * centred name and code block. Each constructor sets placeholder strings and then calls initViews,
 * which picks theme colours from AppConfig and creates every child view. setStockType switches
 * between the compact layout, which shows name and code, and the full layout, which shows the
 * title and price. setArguments takes a StockVo, applies its resolved type through setStockType,
 * and then writes text, colours and icons for whichever layout is showing.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.StockChartFragment;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

public class StockChartHeader extends FrameLayout {
   /**
    * Text, rise and fall colours are static, so every header that runs initViews rewrites them for
    * all instances according to the current screen theme. The values here match the dark-theme
    * branch there.
    */
   public static int textColor = -6776680;
   public static int riseColor = -2293760;
   public static int fallColor = -15878144;
   /**
    * Per-instance ARGB colours. Their starting values also match the dark-theme branch of
    * initViews, which reassigns them.
    */
   private int headerColor = -2849024;
   private int nameColor = Color.WHITE;
   private int codeColor = Color.WHITE;
   private int backgroundColor = -13750218;
   private RelativeLayout container;
   private ImageView backButton;
   private ImageView searchButton;
   private TextView nameText;
   private TextView codeText;
   private TextView priceText;
   private TextView changeText;
   private ImageView tradeButton;
   private LinearLayout nameLayout;
   private LinearLayout rightLayout;
   private StockChartHeaderTitleView titleView;
   /**
    * Starts at StockType.DEFAULT. setStockType compares against it, so a call with the current
    * type does nothing.
    */
   private int stockType;
   /**
    * Display strings for the price block. "--" is the placeholder shown until setArguments
    * supplies non-empty values.
    */
   private String changePercent;
   private String changeValue;
   private String currentPrice;

   /**
    * All three constructors set the placeholders before initViews, because initViews reads
    * currentPrice, changeValue and changePercent for the first text, giving "--" and "--   --".
    */
   public StockChartHeader(Context context) {
      super(context);
      this.stockType = StockChartFragment.StockType.DEFAULT;
      this.changePercent = "--";
      this.changeValue = "--";
      this.currentPrice = "--";
      this.initViews(context);
   }

   public StockChartHeader(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.stockType = StockChartFragment.StockType.DEFAULT;
      this.changePercent = "--";
      this.changeValue = "--";
      this.currentPrice = "--";
      this.initViews(context);
   }

   public StockChartHeader(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.stockType = StockChartFragment.StockType.DEFAULT;
      this.changePercent = "--";
      this.changeValue = "--";
      this.currentPrice = "--";
      this.initViews(context);
   }

   /**
    * Only a real change of type does anything. The trade icon is reset to the default trade
    * drawable on each change, and setArguments may replace it afterwards in the compact case.
    */
   public void setStockType(int type) {
      if(this.stockType != type) {
         this.stockType = type;
         // Compact types show only the name and code block; other types show the title view and
         // the price block.
         if(type != StockChartFragment.StockType.COMPACT && type != StockChartFragment.StockType.COMPACT_ALT) {
            this.titleView.setVisibility(View.VISIBLE);
            this.rightLayout.setVisibility(View.GONE);
            this.nameLayout.setVisibility(View.VISIBLE);
         } else {
            this.titleView.setVisibility(View.GONE);
            this.rightLayout.setVisibility(View.VISIBLE);
            this.nameLayout.setVisibility(View.GONE);
         }

         this.tradeButton.setImageResource(ResourceIds.Drawable2.main_page_trade_select);
      }

   }

   private void initViews(Context context) {
      // The white theme uses different rise, fall, header, code and background colours. textColor
      // and nameColor are the same in both branches.
      if(AppConfig.getInstance().screenState == ScreenState.WHITE) {
         textColor = -6776680;
         riseColor = -52480;
         fallColor = -14828971;
         headerColor = -24064;
         nameColor = Color.WHITE;
         codeColor = -4342081;
         backgroundColor = -14072189;
         if(this.stockType != StockChartFragment.StockType.FIXED_ICONS) {
            if(this.tradeButton != null) {
               this.tradeButton.setImageResource(ResourceIds.Drawable2.theme_white_main_page_trade_select);
            }

            if(this.searchButton != null) {
               this.searchButton.setImageResource(ResourceIds.Drawable2.theme_white_main_page_search_select);
            }
         }
      } else {
         textColor = -6776680;
         riseColor = -2293760;
         fallColor = -15878144;
         headerColor = -2849024;
         nameColor = Color.WHITE;
         codeColor = Color.WHITE;
         backgroundColor = -13750218;
         if(this.stockType != StockChartFragment.StockType.FIXED_ICONS) {
            if(this.tradeButton != null) {
               this.tradeButton.setImageResource(ResourceIds.Drawable2.theme_black_main_page_trade_select);
            }

            if(this.searchButton != null) {
               this.searchButton.setImageResource(ResourceIds.Drawable2.theme_black_main_page_search_select);
            }
         }
      }

      // The container fills the whole FrameLayout and holds every other child, so all positioning
      // below uses RelativeLayout rules against it.
      this.container = new RelativeLayout(context);
      FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      this.addView(this.container, frameParams);
      // The back button is 40dp wide, full height and pinned to the left edge. The CENTER scale
      // type draws the arrow unscaled in the middle.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip40), RelativeLayout.LayoutParams.MATCH_PARENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      this.backButton = new ImageView(context);
      this.backButton.setScaleType(ImageView.ScaleType.CENTER);
      this.backButton.setPadding(0, this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip4), this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip1), this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip4));
      this.backButton.setImageResource(ResourceIds.Drawable2.back_arrow);
      this.backButton.setId(StockChartFragment.ID_BACK);
      this.container.addView(this.backButton, params);
      // Search button: the 48dp by full-height size given here is overwritten by the 24dp width
      // and height set below, leaving a 24dp square pinned right and centred vertically.
      params = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip48), RelativeLayout.LayoutParams.MATCH_PARENT);
      this.searchButton = new ImageView(context);
      this.searchButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      // The 14dp right margin below keeps the icon off the screen edge.
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      params.rightMargin = this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip14);
      params.height = this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip24);
      params.width = this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip24);
      this.searchButton.setImageResource(ResourceIds.Drawable2.main_page_search_select);
      this.searchButton.setId(StockChartFragment.ID_SEARCH);
      this.container.addView(this.searchButton, params);
      params = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip48), RelativeLayout.LayoutParams.MATCH_PARENT);
      this.tradeButton = new ImageView(context);
      this.tradeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      this.tradeButton.setId(StockChartFragment.ID_TRADE);
      // LEFT_OF resolves by sibling id, so the search button must carry ID_SEARCH. The
      // width and height of 48dp and full height set in the constructor are replaced with 24dp
      // below.
      params.addRule(RelativeLayout.LEFT_OF, StockChartFragment.ID_SEARCH);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      params.height = this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip24);
      params.width = this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip24);
      params.leftMargin = this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip10);
      params.rightMargin = this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip10);
      this.tradeButton.setImageResource(ResourceIds.Drawable2.main_page_trade_select);
      this.container.addView(this.tradeButton, params);
      // nameLayout is 150dp wide and its height wraps its two text lines, which are centred
      // horizontally.
      params = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip150), RelativeLayout.LayoutParams.WRAP_CONTENT);
      this.nameLayout = new LinearLayout(context);
      this.nameLayout.setOrientation(LinearLayout.VERTICAL);
      this.nameLayout.setGravity(Gravity.CENTER_HORIZONTAL);
      this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip5);
      this.nameLayout.setPadding(0, 0, 0, 0);
      // The price block is centred in the container, over the same area that rightLayout
      // uses.
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.container.addView(this.nameLayout, params);
      // priceText and changeText stack vertically, each full width, so the block reads as a bold
      // 20sp price over a 14sp change line.
      LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.priceText = new TextView(context);
      this.priceText.getPaint().setFakeBoldText(true);
      this.priceText.setGravity(Gravity.CENTER);
      this.priceText.setTextColor(textColor);
      this.priceText.setTextSize(20.0F);
      this.priceText.setText(this.currentPrice);
      this.nameLayout.addView(this.priceText, lineParams);
      lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.changeText = new TextView(context);
      this.changeText.setGravity(Gravity.CENTER);
      this.changeText.setTextColor(textColor);
      this.changeText.setTextSize(14.0F);
      // The change line joins the value and the percent with three spaces. Before any data arrives
      // it reads "--   --".
      this.changeText.setText(this.changeValue + "   " + this.changePercent);
      this.nameLayout.addView(this.changeText, lineParams);
      // The title view is 130dp wide and full height.
      params = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip130), RelativeLayout.LayoutParams.MATCH_PARENT);
      this.titleView = new StockChartHeaderTitleView(context);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      // RIGHT_OF places the title just after the back button, using ID_BACK.
      params.addRule(RelativeLayout.RIGHT_OF, StockChartFragment.ID_BACK);
      this.container.addView(this.titleView, params);
      // rightLayout is 150dp wide, full height and centred like nameLayout. It holds the name over
      // the code, both white at this point.
      params = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip150), RelativeLayout.LayoutParams.MATCH_PARENT);
      this.rightLayout = new LinearLayout(context);
      this.rightLayout.setOrientation(LinearLayout.VERTICAL);
      this.rightLayout.setGravity(Gravity.CENTER);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.container.addView(this.rightLayout, params);
      LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.nameText = new TextView(context);
      this.nameText.setGravity(Gravity.CENTER);
      this.nameText.setTextColor(Color.WHITE);
      this.nameText.setTextSize(18.0F);
      this.rightLayout.addView(this.nameText, textParams);
      textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.codeText = new TextView(context);
      this.codeText.setGravity(Gravity.CENTER);
      this.codeText.setTextColor(Color.WHITE);
      this.codeText.setTextSize(14.0F);
      this.rightLayout.addView(this.codeText, textParams);
   }

   /**
    * One listener serves the back, search and trade icons and the title view, while the header
    * view itself gets none. The listener can tell the three icons apart by ID_BACK, ID_SEARCH and
    * ID_TRADE.
    */
   @Override
   public void setOnClickListener(View.OnClickListener listener) {
      this.backButton.setOnClickListener(listener);
      this.searchButton.setOnClickListener(listener);
      this.tradeButton.setOnClickListener(listener);
      this.titleView.setOnClickListener(listener);
   }

   /**
    * A null vo leaves the header unchanged. The type from ChartFormat.resolveStockType goes
    * through setStockType first, so visibility is already set before the matching branch fills the
    * views.
    */
   public void setArguments(StockVo vo) {
      if(vo != null) {
         this.setStockType(ChartFormat.resolveStockType(vo));
         if(this.stockType != StockChartFragment.StockType.COMPACT && this.stockType != StockChartFragment.StockType.COMPACT_ALT) {
            this.titleView.setStockVo(vo);
            this.titleView.setNameAndCode(vo.getName(), vo.getCode());
            this.titleView.setHasRong(vo.getLoanable());
            this.currentPrice = vo.getCurrentValue();
            this.changePercent = vo.getZf();
            this.changeValue = vo.getZfValue();

            // Positive changes get a leading plus sign; empty or unparsable values become "--"
            if(!TextUtils.isEmpty(this.changeValue)) {
               try {
                  // For example, "1.5" becomes "+1.5", while "-0.3" and "0" stay unchanged. "abc"
                  // throws NumberFormatException and becomes "--".
                  if(Double.parseDouble(this.changeValue) > 0.0D) {
                     this.changeValue = "+" + this.changeValue;
                  }
               } catch (Exception e) {
                  this.changeValue = "--";
               }
            } else {
               this.changeValue = "--";
            }

            this.tradeButton.setImageResource(ResourceIds.Drawable2.main_page_trade_select);
            // An empty price or percent falls back to "--", so neither line is ever blank.
            if(TextUtils.isEmpty(this.currentPrice)) {
               this.currentPrice = "--";
            }

            if(TextUtils.isEmpty(this.changeValue)) {
               this.changeValue = "--";
            }

            if(TextUtils.isEmpty(this.changePercent)) {
               this.changePercent = "--";
            }

            this.priceText.setText(this.currentPrice);
            this.changeText.setText(this.changeValue + "   " + this.changePercent);
            // Colour follows the sign of changeValue. "--" is tested first because Float.valueOf
            // would throw on it, and zero also takes textColor. "+1.5" parses to 1.5 and takes
            // riseColor, since Float.valueOf accepts the plus sign added above, while "-0.3" takes
            // fallColor.
            if(this.changeValue.equals("--") || Float.valueOf(this.changeValue).floatValue() == 0.0F) {
               this.priceText.setTextColor(textColor);
               this.changeText.setTextColor(textColor);
            } else if((double)Float.valueOf(this.changeValue).floatValue() > 0.0D) {
               this.priceText.setTextColor(riseColor);
               this.changeText.setTextColor(riseColor);
            } else {
               this.priceText.setTextColor(fallColor);
               this.changeText.setTextColor(fallColor);
            }

            // nameText and codeText sit in rightLayout, which is hidden in this layout, but they
            // still take the theme colours here.
            this.nameText.setTextColor(nameColor);
            this.codeText.setTextColor(codeColor);
            // postInvalidate schedules a redraw of the title view after its vo, name, code and
            // loan flag change.
            this.titleView.postInvalidate();
            this.setBackgroundColor(backgroundColor);
         } else {
            // Compact layout: only the background, name, code and trade icon are updated.
            // priceText, changeText and the stored price strings keep their earlier values.
            this.setBackgroundColor(backgroundColor);
            this.nameText.setText(vo.getName());
            if(StringUtils.isGgtStock(vo.getCode())) {
               this.nameText.setText(vo.getName());
               // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is
               // first sized to its own minimum width and height. It then sits on the right of
               // codeText with 2px padding.
               Drawable icon = this.getResources().getDrawable(ResourceIds.Drawable2.icon_ggt);
               icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
               this.codeText.setCompoundDrawables((Drawable)null, (Drawable)null, icon, (Drawable)null);
               this.codeText.setCompoundDrawablePadding(2);
            } else {
               // Other codes are shown as StringUtils.formatCode renders them.
               this.codeText.setText(StringUtils.formatCode(vo.getCode()));
            }

            // Types that StringUtils judges refreshable, by type and market type, swap the trade
            // icon for a refresh icon. All other types get the trade icon.
            if(StringUtils.isRefreshableType(vo.getType(), vo.getMarketType()) || StringUtils.isRefreshableSpecialType(vo.getType(), vo.getMarketType())) {
               this.tradeButton.setImageResource(ResourceIds.Drawable2.icon_refresh);
            } else {
               this.tradeButton.setImageResource(ResourceIds.Drawable2.main_page_trade_select);
            }
         }
      }

   }
}
