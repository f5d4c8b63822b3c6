/*
 * Shows a numbered list of wealth-management trade actions and opens the matching screen when one
 * is tapped. init binds the layout, sets up the header and fills the list from a string array,
 * prefixing each entry with its 1-based position. The item listener strips that prefix and
 * compares the rest with the menu string resources to choose a target screen and its Bundle
 * extras. Most query and cancel items open FinancialFragmentActivity with an "id_Mark" code; the
 * same codes appear as cases in FinancialQueryFragment. The header field is replaced by setHeader
 * and refreshed on theme changes.
 */
package com.android.dazhihui.ui.delegate.screen.financial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.otc.OtcInstitutionGuoSheng;
import com.android.dazhihui.ui.delegate.screen.otc.OtcInstitutionList;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

// 类：金融理财菜单列表
public class FinancialMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    //自定义 当前屏幕的控件
    private DzhHeader header;

    /** 理财菜单列表 */
    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setContentView(R.layout.trade_fundmenu);	/** 给当前的Activity绑定布局文件 */
        // The header found here is only the initial one; setHeader may later replace it, and
        // onThemeChanged refreshes whichever is current.
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        header.setup(this, this);

        ListView lv_list = (ListView) findViewById(R.id.FundMenu_ListView);
        String[] array = getResources().getStringArray(
                R.array.tradeFinancialMenu);

        // Numbering is written into the displayed text itself, so the click handler must strip it
        // again before comparing names; for example, entry 3 "理财撤单" becomes "3.理财撤单".
        for (int i = 0; i < array.length; i++) {
            array[i] = (i + 1) + "." + array[i];
        }


        StringArrayAdapter adapter = new StringArrayAdapter(this, array);
        lv_list.setAdapter(adapter);
        // Clicks are matched by the visible text, not by position, so reordering the string array
        // does not change which screen an item opens.
        lv_list.setOnItemClickListener(new MenuItemClickListener());

    }

    /**
     * Every branch starts from a Bundle that already holds the stripped item name under
     * "name_Mark", and only the extras that differ per target are added. An item matching no
     * resource string opens nothing.
     */
    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int i, long id) {
            // Reads the text from the row's child_tv view, which must be the view
            // StringArrayAdapter fills with the numbered string.
            TextView tv = (TextView) v.findViewById(R.id.child_tv);
            String itemText = tv.getText().toString();
            // indexOf finds the first ".", which is the one added in init, so "3.理财撤单" yields
            // "理财撤单" even if the name itself contains a dot. With no dot, indexOf returns -1 and
            // the whole text is kept.
            String itemName =  itemText.substring(itemText.indexOf(".") + 1);
            Bundle b = new Bundle();
            b.putString("name_Mark", itemName);
            if (itemName.equals(getResources().getString(
                    R.string.Financial_LCRG))) { // 理财认购
                // Subscription (认购) and purchase (申购) share id_Mark 12604 and mark_type 2, and
                // differ only in "type": 2 here and 1 for purchase.
                b.putInt("id_Mark", 12604);
                b.putString("name_Mark", getResources().getString(
                        R.string.Financial_LCRG));
                b.putInt("mark_type", 2);
                b.putInt("type", 2);
                startScreen(FinancialFragmentActivity.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_LCSG))) { // 理财申购
                b.putInt("id_Mark", 12604);
                b.putString("name_Mark", getResources().getString(
                        R.string.Financial_LCSG));
                b.putInt("mark_type", 2);
                b.putInt("type", 1);
                startScreen(FinancialFragmentActivity.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_LCCD))) { // 理财撤单
                // The query and cancel items below use mark_type 1 and differ only in their
                // id_Mark code.
                b.putInt("id_Mark", 12616);
                b.putInt("mark_type", 1);
                startScreen(FinancialFragmentActivity.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_FECX))) { // 份额查询
                b.putInt("id_Mark", 12610);
                b.putInt("mark_type", 1);
                startScreen(FinancialFragmentActivity.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_DRWT))) { // 当日委托
                b.putInt("id_Mark", 12614);
                b.putInt("mark_type", 1);
                startScreen(FinancialFragmentActivity.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_DRCJ))) { // 当日成交
                b.putInt("id_Mark", 12624);
                b.putInt("mark_type", 1);
                startScreen(FinancialFragmentActivity.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_LSWT))) { // 历史委托
                b.putInt("id_Mark", 12618);
                b.putInt("mark_type", 1);
                startScreen(FinancialFragmentActivity.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_LSCJ))) { // 历史成交
                b.putInt("id_Mark", 12626);
                b.putInt("mark_type", 1);
                startScreen(FinancialFragmentActivity.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_JGD))) { // 交割单
                b.putInt("id_Mark", 12620);
                b.putInt("mark_type", 1);
                startScreen(FinancialFragmentActivity.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_LCKH))) { // 理财开户
                // Here "mark_type" is stored as a boolean, unlike the int stored under the same
                // key in the other branches, so the receiving screen must read it with the boolean
                // getter.
                b.putBoolean("mark_type", true);
                startScreen(OtcInstitutionGuoSheng.class, b);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_LCFXCP))) { // 理财风险产品
                // This target gets no extras at all; the prepared Bundle is discarded.
                startScreen(OtcInstitutionList.class, null);
            } else if (itemName.equals(getResources().getString(
                    R.string.Financial_FXCPCX))) { // 风险产品查询
            }

        }
    }

    /** 点击Header事件 */
    @Override
    public final boolean onHeaderButtonClick(View view) {
        // A header button tag of 0 closes the screen; every other tag is ignored, and false is
        // returned in both cases.
        int id = (Integer) view.getTag();
        if (id == 0) {
            this.finish();
        }
        return false;
    }

    /** Header的设定 */
    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        String title = getString(R.string.TradeMenu_Financial);
        // The header style, title and listener are filled into the config that DzhHeader passes
        // in; the listener is this activity, which handles the button clicks above.
        config.style = 40; // 屏幕头部的按钮定义
        config.title = title;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        // The header set here replaces the one found in init. onThemeChanged refreshes whichever is
        // current.
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        // The base class handles its own theme work first; the header is then refreshed so it
        // matches the new theme.
        super.onThemeChanged(screenState);
        header.refresh();
    }
}
