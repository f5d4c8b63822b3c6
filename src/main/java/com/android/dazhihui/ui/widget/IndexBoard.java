/*
 * Shows one index quote. setData copies the name, volume, latest price, change and growth rate
 * from a stock object into text views, colors the price fields with the stock's color, and picks
 * an arrow bitmap from a close-versus-latest comparison. setType switches between showing the
 * first percent view alone and showing the second percent view together with turnover. The last
 * non-null stock is kept for getSelfStock.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.model.stock.SelfStock;
import com.android.dazhihui.R;

public class IndexBoard extends LinearLayout {
    private Context context;
    private ImageView arrowImage;
    private TextView currentText;
    private TextView deltaText;
    private TextView nameText;
    private TextView percentText;
    private TextView percentText2;
    private SelfStock selfStock;
    private TextView turnoverText;

    public IndexBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_index_board, this);
        this.nameText = (TextView) findViewById(R.id.tv_name);
        this.turnoverText = (TextView) findViewById(R.id.tv_turnover);
        this.currentText = (TextView) findViewById(R.id.tv_current);
        this.deltaText = (TextView) findViewById(R.id.tv_delta);
        this.percentText = (TextView) findViewById(R.id.tv_percent);
        this.percentText2 = (TextView) findViewById(R.id.tv_percent1);
        this.arrowImage = (ImageView) findViewById(R.id.iv_arrow);
    }

    /**
     * A null stock is ignored, and the previous values and stock stay in place.
     */
    public void setData(SelfStock stock) {
        if (stock != null) {
            this.selfStock = stock;
            this.nameText.setText(this.selfStock.getName());
            this.turnoverText.setText(this.selfStock.getFormatTradeVolumn());
            this.currentText.setText(this.selfStock.getIndexLatestPrice());
            this.currentText.setTextColor(this.selfStock.getColor());
            this.deltaText.setText(this.selfStock.getIndexUpDown());
            this.deltaText.setTextColor(this.selfStock.getColor());
            this.percentText.setText(this.selfStock.getIndexGrowthRate());
            this.percentText.setTextColor(this.selfStock.getColor());
            // Both percent views get the same rate and color, so whichever one setType leaves
            // visible is current.
            this.percentText2.setText(this.selfStock.getIndexGrowthRate());
            this.percentText2.setTextColor(this.selfStock.getColor());
            // The arrow appears once data has been set.
            this.arrowImage.setVisibility(View.VISIBLE);
            // A comparison of zero or more selects the main_zhang drawable and a negative one
            // selects main_die. The bitmap is decoded from resources on every call.
            Bitmap bitmap = this.selfStock.compareCloseAndLatestPrice() >= 0 ? BitmapFactory.decodeResource(this.context.getResources(), R.drawable.main_zhang) : BitmapFactory.decodeResource(this.context.getResources(), R.drawable.main_die);
            this.arrowImage.setImageBitmap(bitmap);
        }
    }

    /**
     * True hides turnover and the second percent view; false shows them and hides the first. Views
     * not touched here keep their layout visibility.
     */
    public void setType(boolean isPercentType) {
        if (isPercentType) {
            this.percentText2.setVisibility(View.GONE);
            this.percentText.setVisibility(View.VISIBLE);
            this.turnoverText.setVisibility(View.GONE);
            return;
        }
        this.percentText2.setVisibility(View.VISIBLE);
        this.percentText.setVisibility(View.GONE);
        this.turnoverText.setVisibility(View.VISIBLE);
    }

    /**
     * Null until setData receives a non-null stock.
     */
    public SelfStock getSelfStock() {
        return this.selfStock;
    }
}
