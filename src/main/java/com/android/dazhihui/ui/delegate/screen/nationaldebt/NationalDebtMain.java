/*
 * Activity that hosts three pages in one container: the NationalDebt front page, TradeCancel, and
 * TradeQueryMenu with type 1. Each fragment is tagged with its index, so switchPage reuses it when
 * it already exists and otherwise creates and adds it. Switching hides the old fragment and stops
 * its auto requests, then shows the new one and resumes its auto requests. The front page also
 * refreshes its balance on every switch and on resume. NationalDebt reaches switchPage through
 * showPage, and the back key or header button 0 returns to page 0, or closes the screen from page
 * 0.
 */
package com.android.dazhihui.ui.delegate.screen.nationaldebt;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.trade.TradeCancel;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryMenu;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

public class NationalDebtMain extends DelegateBaseActivity implements NationalDebt.PageSwitchListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    public DzhHeader header;
    private FragmentManager fragmentManager;
    private BaseFragment currentFragment;
    /**
     * Page now shown, 0 to 2; decides what back does.
     */
    private int pageIndex = 0;
    private String money;
    private Bundle extras;
    private int currentPage;

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.trade_nationaldebt_main);
        // The extras must hold "money", which is forwarded to the NationalDebt page when it is
        // created.
        this.extras = getIntent().getExtras();
        this.header = (DzhHeader) findViewById(ResourceIds.Id.trade_header);
        this.money = this.extras.getString("money");
        this.header.setup(this, this);
        // Must be set before switchPage, which only sets the title when the manager is null.
        this.fragmentManager = getSupportFragmentManager();
        switchPage(this.pageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is queried again whenever the activity resumes with the front page current.
        if ((this.currentFragment instanceof NationalDebt) && this.currentFragment != null) {
            ((NationalDebt) this.currentFragment).queryBalance();
        }
    }

    @Override
    public final void showPage(int index) {
        switchPage(index);
    }

    private void switchPage(int index) {
        // Set first so the title and the back handling follow the page just requested.
        this.pageIndex = index;
        switch (this.pageIndex) {
            case 0:
                this.header.setTitle(getResources().getString(ResourceIds.StringIds2.TradeMenu_NationalDebtReverseRepurchase));
                break;
            case 1:
                this.header.setTitle("撤单");
                break;
            case 2:
                this.header.setTitle("查询");
                break;
        }
        BaseFragment oldFragment = this.currentFragment;
        if (this.fragmentManager != null) {
            // The tag is the page index, so a fragment made once is found again and reused with
            // its state kept; the money argument is set only when the front page is first created.
            BaseFragment newFragment = (BaseFragment) this.fragmentManager.findFragmentByTag(String.valueOf(index));
            if (newFragment == null) {
                BaseFragment nationalDebtMain = null;
                switch (index) {
                    case 0:
                        nationalDebtMain = new NationalDebt();
                        Bundle bundle = new Bundle();
                        bundle.putString("money", this.money);
                        nationalDebtMain.setArguments(bundle);
                        break;
                    case 1:
                        nationalDebtMain = new TradeCancel();
                        break;
                    case 2:
                        nationalDebtMain = new TradeQueryMenu();
                        Bundle args = new Bundle();
                        args.putInt("type", 1);
                        nationalDebtMain.setArguments(args);
                        break;
                }
                newFragment = nationalDebtMain;
            }
            this.currentFragment = newFragment;
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            // The old fragment is hidden, not removed, and its auto requests stop while it is out
            // of view.
            if (oldFragment != null) {
                oldFragment.stopAutoRequest();
                transaction.hide(oldFragment);
            }
            // A reused fragment is shown again; a new one is added to the container under its
            // index tag.
            if (newFragment.isAdded()) {
                transaction.show(newFragment);
            } else {
                transaction.add(ResourceIds.Id.trade_content, newFragment, String.valueOf(index));
            }
            this.currentPage = index;
            if (this.currentFragment != null) {
                this.currentFragment.resumeAutoRequest();
            }
            // The balance is queried on every switch to page 0, including when that page is
            // reused.
            if ((this.currentFragment instanceof NationalDebt) && this.currentFragment != null) {
                ((NationalDebt) this.currentFragment).queryBalance();
            }
            // Hide, show and add take effect together when this transaction is committed.
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on a sub-page returns to the front page. Back on the front page closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.pageIndex == 0) {
                finish();
            } else {
                switchPage(0);
            }
        }
        // False is returned even after handling back.
        return false;
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // Tag 0 behaves like the back key: return to page 0, or close from page 0. True is
        // returned for every tag.
        switch (((Integer) v.getTag()).intValue()) {
            case 0:
                if (this.pageIndex == 0) {
                    finish();
                    break;
                } else {
                    switchPage(0);
                    break;
                }
        }
        return true;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.listener = this;
        // Initial title and refresh icon; switchPage then sets the title for each page.
        config.title = getResources().getString(ResourceIds.StringIds2.TradeMenu_NationalDebtReverseRepurchase);
        config.icon = getResources().getDrawable(ResourceIds.Drawable2.icon_refresh);
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState nextState) {
        super.onThemeChanged(nextState);
        this.header.refresh();
    }
}
