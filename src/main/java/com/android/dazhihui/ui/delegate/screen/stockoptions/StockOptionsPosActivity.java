/*
 * Hosts four tabs: three for opening or closing option positions and one for cancelling orders.
 * Each tab has its own fragment, kept in the fragment manager under the tab index as its tag. The
 * "type" extra picks the starting tab, and "postype" picks the open labels (0) or the close labels
 * (anything else). selectTab does most of the work. It relabels the tabs and header, then finds or
 * creates the tab's fragment. It hides the other fragments and stops their auto requests, then
 * shows the chosen one. The header button with tag 3 refreshes whichever fragment is current.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

public class StockOptionsPosActivity extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private FragmentManager fragmentManager;
    private int lastType;
    /**
     * Filled in the order buy, sell, covered and cancel, matching tab indexes 0 to 3 and the
     * fragment tags.
     */
    private TextView[] tabViews;
    private int currentType;
    /**
     * 0 gives the opening labels and category choices, and any other value gives the closing ones.
     */
    private int postype;
    private BaseFragment currentFragment;
    public DzhHeader header;

    public StockOptionsPosActivity() {
        this.currentType = 0;
    }

    @Override
    protected final void init(Bundle bundle) {
        super.init(bundle);
        setContentView(R.layout.stockoptions_pos_layout);
        this.header = (DzhHeader) findViewById(R.id.trade_header);
        tabViews = new TextView[4];
        tabViews[0] = (TextView) findViewById(R.id.tv_buy);
        tabViews[1] = (TextView) findViewById(R.id.tv_sell);
        tabViews[2] = (TextView) findViewById(R.id.tv_bd);
        tabViews[3] = (TextView) findViewById(R.id.tv_cancel);
        tabViews[3].setVisibility(View.VISIBLE);
        StockOptionsPosActivity.TabClickListener listener = new StockOptionsPosActivity.TabClickListener();
        for (int i = 0; i < tabViews.length; i++) {
            this.tabViews[i].setOnClickListener(listener);
        }
        Bundle extras = getIntent().getExtras();
        // Missing keys read as 0, which means the first tab and the opening labels.
        this.currentType = extras.getInt("type");
        this.postype = extras.getInt("postype");
        this.header.setup(this, this);
        this.fragmentManager = getSupportFragmentManager();
        // Must run after the header is set up and fragmentManager is assigned, because selectTab
        // uses both.
        selectTab(this.currentType);
    }

    private void selectTab(int index) {
        this.currentType = index;
        String[] tabTexts;
        if (this.postype == 0) {
            tabTexts = new String[]{"买入开仓", "卖出开仓", "备兑开仓", "撤单"};
            switch (this.currentType) {
                case 0:
                    this.header.setTitle("买入开仓");
                    break;
                case 1:
                    this.header.setTitle("卖出开仓");
                    break;
                case 2:
                    this.header.setTitle("备兑开仓");
                    break;
                case 3:
                    this.header.setTitle("撤单");
                    break;
                default:
                    break;
            }
        } else {
            tabTexts = new String[]{"买入平仓", "卖出平仓", "备兑平仓", "撤单"};
            switch (this.currentType) {
                case 0:
                    this.header.setTitle("买入平仓");
                    break;
                case 1:
                    this.header.setTitle("卖出平仓");
                    break;
                case 2:
                    this.header.setTitle("备兑平仓");
                    break;
                case 3:
                    this.header.setTitle("撤单");
                    break;
                default:
                    break;
            }
        }
        // Every tab is reset to black at size 15 before the highlight is applied, so only the
        // selected tab stands out.
        for (int i = 0; i < this.tabViews.length; i++) {
            this.tabViews[i].setText(tabTexts[i]);
            // The selected tab is then recoloured and enlarged.
            this.tabViews[i].setTextColor(Color.BLACK);
            this.tabViews[i].setTextSize(15.0f);
            if (this.currentType == i) {
                this.tabViews[i].setTextColor(getResources().getColor(R.color.bule_color));
                this.tabViews[i].setTextSize(18.0f);
            }
        }
        BaseFragment baseFragment = this.currentFragment;
        BaseFragment fragment;
        if (this.fragmentManager != null) {
            // Reusing a fragment found by its tag means each tab's fragment is created once and
            // keeps its state between switches.
            fragment = (BaseFragment) this.fragmentManager.findFragmentByTag(String.valueOf(index));
            if (fragment == null) {
                fragment = null;
                // Category values: tabs 0 and 1 use 12580. Tab 2 uses 12586 when postype is 0 and
                // 12580 otherwise. Tab 3 is a query fragment using 12574. "type" passes the tab
                // index.
                switch (index) {
                    case 0:
                    case 1:
                        fragment = new StockOptionsEntrustFragment();
                        Bundle b = new Bundle();
                        b.putInt("postype", this.postype);
                        b.putInt("type", this.currentType);
                        b.putInt("category", 12580);
                        fragment.setArguments(b);
                        break;
                    case 2:
                        fragment = new StockOptionsEntrustFragment();
                        Bundle b1 = new Bundle();
                        b1.putInt("postype", this.postype);
                        b1.putInt("type", this.currentType);
                        if (this.postype == 0) {
                            b1.putInt("category", 12586);
                        } else {
                            b1.putInt("category", 12580);
                        }
                        fragment.setArguments(b1);
                        break;
                    case 3:
                        fragment = new StockOptionsQueryFragment();
                        Bundle b2 = new Bundle();
                        b2.putInt("category", 12574);
                        fragment.setArguments(b2);
                        break;
                    default:
                        fragment = null;
                        break;
                }
            }
            this.currentFragment = fragment;
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            if (baseFragment != null) {
                baseFragment.stopAutoRequest();
                transaction.hide(baseFragment);
            }
            // Any other tab fragment that is still visible is also hidden and its auto request
            // stopped, so only one tab's fragment is shown at a time.
            for (int i = 0; i < this.tabViews.length; i++) {
                BaseFragment other = (BaseFragment) this.fragmentManager.findFragmentByTag(String.valueOf(i));
                if (other != null && other != fragment && other != baseFragment && !other.isHidden()) {
                    other.stopAutoRequest();
                    transaction.hide(other);
                }
            }

            // On its first visit a fragment is added into trade_content under its index tag. Later
            // visits only show it again.
            if (!fragment.isAdded()) {
                transaction.add(R.id.trade_content, fragment, String.valueOf(index));
            } else {
                transaction.show(fragment);
            }

            this.lastType = index;
            if (this.currentFragment != null) {
                // The chosen fragment's auto request resumes before the transaction is committed.
                this.currentFragment.resumeAutoRequest();
            }

            transaction.commit();
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // The tag on the button decides the action. Tag 0 closes the screen. Tag 3 refreshes the
        // current fragment, cast to the entrust type for tabs 0 to 2 and to the query type for tab
        // 3.
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                finish();
                break;
            case 3:
                switch (this.currentType) {
                    case 0:
                    case 1:
                    case 2:
                        ((StockOptionsEntrustFragment) this.currentFragment).refresh();
                        return true;
                    case 3:
                        ((StockOptionsQueryFragment) this.currentFragment).refresh();
                        return true;
                }
        }

        return true;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 8232;
        config.listener = this;
        config.title = "撤单";
        config.icon = this.getResources().getDrawable(R.drawable.icon_refresh);
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        // Redraws the header after a theme change so that it matches the new theme.
        this.header.refresh();
    }

    /**
     * Clicking the tab that is already selected does nothing. Any other tab sets currentType from
     * its view id and passes it to selectTab.
     */
    final class TabClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {

            int id = view.getId();
            if (id == R.id.tv_buy) {
                if (StockOptionsPosActivity.this.currentType == 0) {
                    return;
                }
                StockOptionsPosActivity.this.currentType = 0;
            } else if (id == R.id.tv_sell) {
                if (StockOptionsPosActivity.this.currentType == 1) {
                    return;
                }
                StockOptionsPosActivity.this.currentType = 1;
            } else if (id == R.id.tv_cancel) {
                if (StockOptionsPosActivity.this.currentType == 3) {
                    return;
                }
                StockOptionsPosActivity.this.currentType = 3;
            } else if (id == R.id.tv_bd) {
                if (StockOptionsPosActivity.this.currentType == 2) {
                    return;
                }
                StockOptionsPosActivity.this.currentType = 2;
            }

            StockOptionsPosActivity.this.selectTab(StockOptionsPosActivity.this.currentType);
        }
    }
}
