/*
 * Maps tab indexes 4097 to 4100 to four stock-option fragments, and hands each one the inherited
 * category through the shared bundle.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;

public class StockOptionsQuiryNew extends TradeBaseFragmentActivity {
    @Override
    public BaseFragment createFragment(int tabIndex) {
        BaseFragment frag = null;
        switch (tabIndex) {
            case 4097:
                frag = new StockOptionsQueryFragment();
                bundle.putInt("category", category);
                break;
            case 4098:
                frag = new StockOptionsWarrantNew();
                bundle.putInt("category", category);
                break;

            case 4099:
                frag = new StockOptionsSearchFragment();
                bundle.putInt("category", category);
                break;
            case 4100:
                frag = new StockOptionsHoldPosFragment();
                bundle.putInt("category", category);
                break;
        }
        // The same inherited bundle object is attached to whichever fragment was built, after the
        // category has been written into it.
        frag.setArguments(bundle);
        return frag;
    }
}
