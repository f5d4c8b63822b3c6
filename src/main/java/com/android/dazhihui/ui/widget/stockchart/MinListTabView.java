/*
 * A vertical LinearLayout that inflates a layout holding a big-trade view, an organization-trade
 * view and a GraphicView for deals, and gives each child a back-reference to itself. It keeps the
 * data those children read back through the getters: a LargeTradeInfo and a big-trade int array.
 * setTradeInfo refreshes all three children, while setBigTradeData redraws only the big-trade
 * view.
 */
package com.android.dazhihui.ui.widget.stockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.dazhihui.ui.model.stock.LargeTradeInfo;
import com.app.resources.ResourceIds;

public class MinListTabView extends LinearLayout {
    public MinBigTradeView bigTradeView;
    int[] bigTradeData;
    public boolean enabled;
    public GraphicView dealsView;
    public MinOrganizationTradeView organizationTradeView;
    LargeTradeInfo tradeInfo;

    public MinListTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.tradeInfo = null;
        this.enabled = false;
        initViews(context);
    }

    public MinListTabView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.tradeInfo = null;
        this.enabled = false;
        initViews(context);
    }

    public MinListTabView(Context context) {
        this(context, null, 0);
    }

    private void initViews(Context context) {
        // Inflation must come first so findViewById can find the children; the casts rely on those
        // ids having these view types.
        LayoutInflater.from(context).inflate(ResourceIds.Layout.minute_list_tab, this);
        this.bigTradeView = (MinBigTradeView) findViewById(ResourceIds.Id.minute_big_trade);
        this.bigTradeView.setHolder(this);
        this.organizationTradeView = (MinOrganizationTradeView) findViewById(ResourceIds.Id.minute_organization_trade);
        this.organizationTradeView.setHolder(this);
        this.dealsView = (GraphicView) findViewById(ResourceIds.Id.minute_deals_gv);
        this.dealsView.setHolder(this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public final void setTradeInfo(LargeTradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
        refreshViews();
    }

    /**
     * The two drawing views only redraw, while the organization view is re-measured and laid out
     * through requestLayout.
     */
    final void refreshViews() {
        if (this.bigTradeView != null) {
            this.bigTradeView.postInvalidate();
        }
        if (this.dealsView != null) {
            this.dealsView.postInvalidate();
        }
        if (this.organizationTradeView != null) {
            this.organizationTradeView.requestLayout();
        }
    }

    /**
     * Passes the listener straight to the organization view, which exists once the constructor has
     * run.
     */
    public void setOnMoreClickListener(MinOrganizationTradeView.OnMoreClickListener listener) {
        this.organizationTradeView.setOnMoreClickListener(listener);
    }

    public void setBigTradeData(int[] bigTradeData) {
        this.bigTradeData = bigTradeData;
        if (this.bigTradeView != null) {
            this.bigTradeView.postInvalidate();
        }
    }

    public int[] getBigTradeData() {
        return this.bigTradeData;
    }

    public LargeTradeInfo getTradeInfo() {
        return this.tradeInfo;
    }
}
