/*
 * Configures the shared trade query table, keyed by the category argument. applyConfig picks the
 * query type and date range, and finishRequest adds the fields each category sends.
 * onRowClickedAlt decides what a tapped row does: category 12730 asks to start financing for the
 * row, and category 12738 hands the row back through static fields of XwrEntrustBczy. Other
 * categories do nothing beyond the base behavior.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.app.resources.ResourceIds;

import java.util.Hashtable;

public class XwrQueryFragment extends TradeNormalQueryFragment {
    /**
     * Read from the arguments; true switches categories 12730 and 12738 from query type 2 to type
     * 3.
     */
    private boolean gotoFlag = false;

    @Override
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.category = bundle.getInt("category", 0);
            this.gotoFlag = bundle.getBoolean("gotoFlag", false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The refresh runs only when tableLayout is non-null, so a resume before the table exists
        // does nothing extra.
        if (this.tableLayout != null) {
            refresh();
        }
    }

    @Override
    public final TradeNormalQueryFragment.QueryConfig applyConfig(TradeNormalQueryFragment.QueryConfig config) {
        // Any category not listed, including 0, gets type 2, the same as 12734 and 12740.
        switch (this.category) {
            case 12730:
                if (this.gotoFlag) {
                    config.type = 3;
                    break;
                } else {
                    config.type = 2;
                    break;
                }
            case 12732:
                config.type = 4;
                break;
            case 12734:
                config.type = 2;
                break;
            case 12736:
                config.type = 8;
                // Only 12736 sets a date range, from offset -6 to offset 0, for the base class to
                // apply.
                config.startDate = -6;
                config.endDate = 0;
                break;
            case 12738:
                if (this.gotoFlag) {
                    config.type = 3;
                    break;
                } else {
                    config.type = 2;
                    break;
                }
            case 12740:
                config.type = 2;
                break;
            default:
                config.type = 2;
                break;
        }
        return config;
    }

    @Override
    public final TradeResult finishRequest(TradeResult tr) {
        // Most keys are sent with empty values. "1955" is the only one given a value: "3" for
        // 12736 and "1" for 12738. Other categories send the request unchanged.
        switch (this.category) {
            case 12730:
                tr.put("1878", "");
                break;
            case 12732:
                tr.put("1021", "").put("2427", "").put("2428", "");
                break;
            case 12734:
                tr.put("1021", "").put("1036", "").put("1878", "");
                break;
            case 12736:
                tr.put("1021", "").put("1036", "").put("1382", "").put("1966", "").put("1955", "3");
                break;
            case 12738:
                tr.put("1021", "").put("1036", "").put("1382", "").put("1966", "").put("1022", "").put("1023", "").put("1955",
                        "1");
                break;
            case 12740:
                tr.put("1021", "").put("1036", "").put("1771", "").put("1022", "").put("1023", "");
                break;
        }
        return tr;
    }

    @Override
    public final void onRowClickedAlt(TableLayoutGroup.TableRow2 row, int index, String[] data, String[] columns) {
        // The base handling runs first for every category, before the category-specific action
        // below.
        super.onRowClickedAlt(row, index, data, columns);
        Hashtable<String, String> hashtable;
        switch (this.category) {
            case 12730:
                hashtable = getRowData(index);
                final String stockcode = hashtable.get("1878");
                String stockname = hashtable.get("1879");
                String lengthtime = hashtable.get("1880");
                String contractBuyDate = hashtable.get("2432");
                String interestRate = hashtable.get("1683");
                String interestRate1 = hashtable.get("1684");
                StringBuffer detail = new StringBuffer();
                // The maturity date is computed by XwrAuthGate.addDaysToDate from the row's "2432"
                // date and its "1880" day count.
                detail.append("产品代码：" + stockcode + "\n").append("产品名称：" + stockname + "\n").append("产品天数：" + lengthtime + "\n").append("到期日期：" + XwrAuthGate.addDaysToDate(contractBuyDate, lengthtime) + "\n").append("到期购回利率：" + interestRate + "\n").append("提前购回利率：" + interestRate1 + "\n");
                detail.append("\t\t是否融资？");
                showDialog("委托确认", detail.toString(), "进行融资", "取消", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        // Confirming opens XwrFragmentActivity as screen 12770 with mark_type
                        // 4001, carrying the row's "1878" value as "code"; cancelling does
                        // nothing.
                        Bundle bundle = new Bundle();
                        bundle.putString("code", stockcode);
                        bundle.putInt("id_Mark", 12770);
                        bundle.putInt("mark_type", 4001);
                        bundle.putString("name_Mark", XwrQueryFragment.this.getResources().getString(ResourceIds.StringIds2.XWRMenu_ZYRZ));
                        XwrQueryFragment.this.startScreen(XwrFragmentActivity.class, bundle);
                    }
                }, null);
                return;
            case 12738:
                hashtable = getRowData(index);
                // These static fields are the only channel to XwrEntrustBczy. They are set before
                // finish() so that they hold the tapped row when this activity closes.
                XwrEntrustBczy.pendingContractNo = hashtable.get("1771");
                XwrEntrustBczy.pendingExtra = hashtable.get("1878");
                XwrEntrustBczy.pendingStockCode = hashtable.get("1021");
                XwrEntrustBczy.pendingRemark = hashtable.get("1800");
                getActivity().finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final int toFunctionId(int queryType) {
        // For 12736 the function id is always 12738, whatever queryType is; every other category
        // defers to the base mapping.
        if (this.category == 12736) {
            return 12738;
        }
        return super.toFunctionId(queryType);
    }
}
