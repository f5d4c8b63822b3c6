/*
 * Shows a numbered menu of over-the-counter trading functions and opens the matching screen for
 * each tapped item. init loads the menu titles from a string array resource and prefixes each with
 * its number. MenuItemClickListener reads back the tapped row's text, strips the number, and
 * compares the rest with a series of resource strings. Each match fills a Bundle with the extras
 * its target screen expects and starts that screen. Because items are matched by text, not by
 * position, the array's order can change, but each entry must exactly equal one of the compared
 * strings or its tap does nothing.
 */
package com.android.dazhihui.ui.delegate.screen.otc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.RiskAbilityQuery;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.delegate.screen.electroncontract.ElectronContractQuiry;
import com.android.dazhihui.ui.delegate.screen.fund.FundFragmentActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

/**
 * 场外菜单
 */
public class OtcMenu extends DelegateBaseActivity
        implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private DzhHeader header;

    @Override
    protected final void init(Bundle bundle) {
        super.init(bundle);
        setContentView(ResourceIds.Layout.trade_fundmenu);
        header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        header.setup(this, this);
        ListView listView = (ListView) findViewById(ResourceIds.Id.FundMenu_ListView);
        // The loop below rewrites this array in place before it is handed to the adapter.
        String[] stringArray = getResources().getStringArray(ResourceIds.Strings.OTCMenu);
        for (int i = 0; i < stringArray.length; i++) {
            // For example, the third entry "X" becomes "3.X"; onItemClick strips this prefix again
            // before matching.
            stringArray[i] = (i + 1) + "." + stringArray[i];
        }
        listView.setAdapter(new StringArrayAdapter(this, stringArray));
        listView.setOnItemClickListener(new MenuItemClickListener());
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        switch ((Integer) view.getTag()) {
            case 0:
                finish();
                break;
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        String headerTitle = getString(ResourceIds.StringIds2.TradeMenu_Otc);
        config.style = 40;
        config.title = headerTitle;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader widget) {
        header = widget;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        header.refresh();
    }

    /**
     * Matches on the shown text rather than the position, so the menu can be reordered or trimmed
     * in resources without changing this code.
     */
    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Relies on each row from StringArrayAdapter having a TextView with id child_tv.
            TextView textView = (TextView) view.findViewById(ResourceIds.Id.child_tv);
            String text = textView.getText().toString();
            // Cuts at the first dot only, so "3.A.B" gives "A.B". A text with no dot is kept
            // whole, because indexOf returns -1 and -1 + 1 = 0.
            String item = text.substring(text.indexOf(".") + 1);
            // One Bundle serves every branch, and each branch fills only the keys its target
            // reads.
            Bundle bundle = new Bundle();
            // Branches are tested in order and the first equal string wins, so if two resources
            // held the same text, the later branch could never be reached.
            if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCCPCX))) {
                // The FundFragmentActivity branches differ only in id_Mark; each passes mark_type
                // 1 and the item text as name_Mark.
                bundle.putInt("id_Mark", 12692);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCRG))) {
                // The OtcEntrustGuoSheng branches pass only a screenId, which sets the mode of
                // that screen.
                bundle.putInt("screenId", 16385);
                startScreen(OtcEntrustGuoSheng.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCSG))) {
                bundle.putInt("screenId", 16386);
                startScreen(OtcEntrustGuoSheng.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCSH))) {
                bundle.putInt("screenId", 16387);
                startScreen(OtcEntrustGuoSheng.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCCD))) {
                bundle.putInt("id_Mark", 12698);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCZJFE))) {
                bundle.putInt("id_Mark", 12696);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCDRWT))) {
                bundle.putInt("id_Mark", 12702);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCDRCJ))) {
                bundle.putInt("id_Mark", 12704);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCLSCJ))) {
                bundle.putInt("id_Mark", 12708);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCLSWT))) {
                bundle.putInt("id_Mark", 12706);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCKH))) {
                // The app flag selects the target. These three flags open OtcFragmentActivity with
                // mark_type 4097 and id_Mark 12898, the same request code OtcInstitutionList
                // sends. Any other flag opens OtcAccountGuoSheng with a null bundle.
                if (AppConfig.getAppFlag() == 8646
                        || AppConfig.getAppFlag() == 8606
                        || AppConfig.getAppFlag() == 8662) {
                    bundle.putInt("mark_type", 4097);
                    bundle.putString("name_Mark", item);
                    bundle.putInt("id_Mark", 12898);
                    startScreen(OtcFragmentActivity.class, bundle);
                } else {
                    startScreen(OtcAccountGuoSheng.class, null);
                }
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCYYRG))) {
                bundle.putInt("screenId", 16389);
                startScreen(OtcEntrustGuoSheng.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCYYSG))) {
                bundle.putInt("screenId", 16390);
                startScreen(OtcEntrustGuoSheng.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCYYSH))) {
                bundle.putInt("screenId", 16391);
                startScreen(OtcEntrustGuoSheng.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCYYCD))) {
                bundle.putInt("id_Mark", 12714);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCDRYYWT))) {
                bundle.putInt("id_Mark", 12718);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCLSYYWT))) {
                bundle.putInt("id_Mark", 12720);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCLCFXCP))) {
                // The bundle is empty here; OtcInstitutionList.init reads no extras of its own.
                startScreen(OtcInstitutionList.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCFXCPCX))) {
                bundle.putInt("id_Mark", 12996);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", item);
                startScreen(FundFragmentActivity.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.HZ_OTCSDXXXCX))) {
                // RiskAbilityQuery is told which category to show through the "category" key, not
                // through id_Mark.
                bundle.putInt("category", 7);
                startScreen(RiskAbilityQuery.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.CashBaoMenu_DZQMHDS))) {
                // CashBaoQuirys and ElectronContractQuiry receive id_Mark and name_Mark but no
                // mark_type.
                bundle.putInt("id_Mark", 12376);
                bundle.putString("name_Mark", item);
                startScreen(CashBaoQuirys.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.ElectronContractMenu_GNDZQYCX))) {
                bundle.putInt("id_Mark", 12382);
                bundle.putString("name_Mark", item);
                startScreen(CashBaoQuirys.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.ElectronContractMenu_DZHTZTCX))) {
                bundle.putInt("id_Mark", 12436);
                bundle.putString("name_Mark", item);
                startScreen(ElectronContractQuiry.class, bundle);
            } else if (item.equals(getResources().getString(ResourceIds.StringIds2.ElectronContractMenu_DZHTLSCX))) {
                bundle.putInt("id_Mark", 12438);
                bundle.putString("name_Mark", item);
                startScreen(ElectronContractQuiry.class, bundle);
            } else if (item.equals(getString(ResourceIds.StringIds2.ElectronContractMenu_DZHTKCDCX))) {
                bundle.putInt("id_Mark", 12440);
                bundle.putString("name_Mark", item);
                // Only this entry sets cancel_Mark, which sets it apart from the other two
                // ElectronContractQuiry entries.
                bundle.putBoolean("cancel_Mark", true);
                startScreen(ElectronContractQuiry.class, bundle);
            }
        }
    }
}
