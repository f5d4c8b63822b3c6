/*
 * Runs one margin query table whose whole behaviour depends on the numeric category it reads from
 * its arguments. For each category it picks the query type and date offsets, adds extra request
 * fields, and decides what a row tap does. A tap may open a cancel confirmation that sends its own
 * request, hand the row's values back to the calling activity, or update the host
 * MarginCommonScreen2. When the query type is 7, onRowsLoaded records serial numbers, a maximum
 * selection count and the repayment column position, and onConfirmSelection later reads the count
 * and position. cancelRequest is kept so that handleResponse can tell its reply apart from
 * ordinary query replies.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MarginQueryFragment extends TradeNormalQueryFragment {
    /**
     * Set just before sending the cancel request; handleResponse matches replies against it by
     * reference.
     */
    TradeRequest cancelRequest;
    /**
     * GOTO跳过来的标志位。true：Goto标志位不是初始值，是需要Goto的。false：不是需要Goto到界面中的
     */
    private boolean gotoFlag = false;

    /**
     * Comes from special_flag and adds field 6207 = "2" to requests for categories 12368 and
     * 12370.
     */
    private boolean specialFlag = false;
    /**
     * When true, it turns category 12368 into query type 7, the multi-select mode.
     */
    private boolean choiceType = false;
    /**
     * Read from field 6084 of the first loaded row; onConfirmSelection enforces it only when the
     * app flag is 8626 and the value is non-empty.
     */
    private String maxLimit;
    private String[] fieldNames;
    /**
     * Position of the repayment column among the loaded column names, or -1 when that column is
     * absent; it is returned to the caller as field_payindex.
     */
    private int payIndex;
    /**
     * Created only in initViews when the query type is 7, which is also the only case in which
     * onRowsLoaded adds to it.
     */
    private List<String> serialNums;

    @Override
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, category stays at its prior value. A category of 0 falls into
            // every default branch below: type 2 and no extra fields.
            this.category = args.getInt("category", 0);
            this.gotoFlag = args.getBoolean("gotoFlag", false);
            this.specialFlag = args.getBoolean("special_flag", false);
            this.choiceType = args.getBoolean("CHOICE_TYPE", false);
        }
    }

    @Override
    public final void setupTopView() {
        // Holding mode is switched on only for these four categories and only when the app flag is
        // 8651; every other case leaves the top view unchanged.
        switch (this.category) {
            case 12028:
            case 12126:
            case 12322:
            case 12324:
                if (AppConfig.getAppFlag() == 8651) {
                    this.isHoldingMode = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageShown() {
        super.onPageShown();
        // Reloads on each showing only for these categories, and only after the table exists, so a
        // showing before the views are built skips the reload.
        if (this.tableLayout != null) {
            switch (this.category) {
                case 12140:
                case 12152:
                case 12154:
                case 12180:
                case 12252:
                case 12254:
                case 12416:
                case 12422:
                case 12958:
                    refresh();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void setupBottomView() {
        // Only two categories set a sort column; all others keep whatever sortColumnCode already
        // holds.
        if (this.category == 12142) {
            this.sortColumnCode = "1046";
        } else if (this.category == 12138) {
            this.sortColumnCode = "1039";
        }
    }

    @Override
    public final QueryConfig applyConfig(QueryConfig c) {
        // Each category sets type, and some also set startDate -6 and endDate 0. Category 12320 is
        // reversed compared with its neighbours: type 1 unless the app flag is 8624. For example,
        // 12368 with choiceType true gives type 7, which later makes initViews create serialNums.
        switch (this.category) {
            case 12028:
            case 12126:
                if (AppConfig.getAppFlag() == 8620) {
                    c.type = 1;
                    c.startDate = -6;
                    c.endDate = 0;
                    break;
                }
                c.type = 2;
                break;
            case 12140:
            case 12180:
            case 12370:
            case 12416:
                c.type = 3;
                break;
            case 12144:
            case 12146:
            case 12148:
            case 12322:
            case 12324:
            case 12422:
            case 12510:
            case 12522:
            case 12958:
                c.type = 1;
                c.startDate = -6;
                c.endDate = 0;
                break;
            case 12152:
            case 12154:
            case 12252:
            case 12254:
                c.type = 4;
                break;
            case 12320:
                if (AppConfig.getAppFlag() != 8624) {
                    c.type = 1;
                    c.startDate = -6;
                    c.endDate = 0;
                    break;
                }
                c.type = 2;
                break;
            case 12368:
                if (AppConfig.getAppFlag() == 8613 || this.choiceType) {
                    c.type = 7;
                    break;
                }
                c.type = 3;
                break;
            case 12892:
                c.type = 7;
                break;
            default:
                c.type = 2;
                break;
        }
        return c;
    }

    @Override
    public final TradeResult finishRequest(TradeResult r) {
        // Adds category-specific fields to the outgoing request; categories not listed are sent
        // unchanged. For 12320 under app flag 8624, fields 1022 and 1023 both get the date from
        // RequestBuilder.getDate(0).
        switch (this.category) {
            case 12028:
                r.put("1019", "").put("1036", "");
                break;
            case 12126:
                r.put("1028", 0);
                break;
            case 12138:
                r.put("1026", "2").put("1206", "").put("1277", "");
                break;
            case 12140:
                r.put("1036", "").put("1026", "");
                break;
            case 12142:
                r.put("1026", "2").put("1217", 1).put("1206", "").put("1277", "");
                break;
            case 12148:
                if (AppConfig.getAppFlag() == 8647) {
                    r.put("1028", "");
                    break;
                } else {
                    r.put("1028", "0");
                    break;
                }
            case 12180:
                r.put("1214", "1").put("1036", "").put("1026", "");
                break;
            case 12320:
                if (AppConfig.getAppFlag() == 8624) {
                    r.put("1022", RequestBuilder.getDate(0)).put("1023", RequestBuilder.getDate(0));
                    break;
                }
                break;
            case 12368:
            case 12370:
                // Only the special-menu path sets specialFlag, so plain launches of 12368 and
                // 12370 send no field 6207.
                if (this.specialFlag) {
                    r.put("6207", "2");
                    break;
                }
                break;
            case 12892:
                r.put("1026", "1").put("2315", "0").put("1028", 0);
                break;
            // Categories 22016 and 22018 add the same three fields whether or not specialFlag is
            // set.
            case 22016:
                r.put("6207", "2").put("2315", "0").put("9006", "");
                break;
            case 22018:
                r.put("6207", "2").put("2315", "0").put("9006", "");
                break;

        }
        return r;
    }

    @Override
    public final void onRowClickedAlt(TableLayoutGroup.TableRow2 clickedRow, int index, String[] columnCodes, String[] columnNames) {
        // The base class handles the tap first; the category-specific handling below runs after
        // it.
        super.onRowClickedAlt(clickedRow, index, columnCodes, columnNames);
        switch (this.category) {
            case 12140:
            case 12180:
                // Declared final because the confirm listener below reads it after this method has
                // returned.
                final Hashtable<String, String> rowData = getRowData(index);
                StringBuffer sb = new StringBuffer();
                // Each line pairs the label at columnCodes[i] with the formatted value stored
                // under the key columnNames[i], for example "Code:600000". columnCodes must be at
                // least as long as columnNames.
                for (int i = 0; i < columnNames.length; i++) {
                    sb.append(columnCodes[i]).append(":").append(StringUtils.nullToEmpty(RequestBuilder.formatValue(columnNames[i], rowData.get(columnNames[i])))).append("\n");
                }
                String tipContent = sb.toString();
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setTitle(getString(R.string.ifwantcancel));
                dialog.message = tipContent;
                dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        String stockCode;
                        TradeResult r2;
                        // Missing fields become "" so the cancel request always carries every key.
                        if (rowData.get("1036") == null) {
                            stockCode = "";
                        } else {
                            stockCode = rowData.get("1036");
                        }
                        String stockName = rowData.get("1037") == null ? "" : rowData.get("1037");
                        String operation = rowData.get("1026") == null ? "" : rowData.get("1026");
                        String quantity = rowData.get("1042") == null ? "" : rowData.get("1042");
                        String accId = rowData.get("1019") == null ? "" : rowData.get("1019");
                        String holdingNum = rowData.get("1021") == null ? "" : rowData.get("1021");
                        String marketId = rowData.get("1003") == null ? "" : rowData.get("1003");
                        String contract = rowData.get("1800") == null ? "" : rowData.get("1800");
                        // The category is checked again inside the listener. 12140 sends request
                        // 12136 with 1212 = "1", and 12180 sends 12182 with fewer fields.
                        if (MarginQueryFragment.this.category == 12140) {
                            r2 = RequestBuilder.create("12136").put("1212", "1").put("1036", stockCode).put("1037", stockName).put("1026", operation).put("1042", quantity).put("1019", accId).put("1003", marketId).put("1800", contract);
                        } else if (MarginQueryFragment.this.category == 12180) {
                            r2 = RequestBuilder.create("12182").put("1036", stockCode).put("1042", quantity).put("1019", accId).put("1021", holdingNum).put("1800", contract);
                        } else {
                            return;
                        }
                        RequestPacket pack = new RequestPacket(r2.build());
                        // Must be stored before sending so that the reply is recognised in
                        // handleResponse.
                        MarginQueryFragment.this.cancelRequest = new TradeRequest(new RequestPacket[]{pack});
                        registRequestListener(cancelRequest);
                        sendRequestWithProgress(cancelRequest, true);
                    }
                });
                // The negative button only closes the dialog; nothing is sent.
                dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                    }
                });
                dialog.show(getActivity());
                return;
            case 12368:
            case 12370:
            case 12416:
                // Indexes outside the loaded rows do nothing, and the activity stays open.
                if (index >= 0 && index < this.tableLayout.getDataModel().size()) {
                    Hashtable<String, String> rowData2 = getRowData(index);
                    // hk_type 0 returns repayment fields with result code 1. hk_type 1 writes
                    // static fields on MarginCommonEntrust and sets no result. hk_type 2 returns
                    // only the serial number. Extras without hk_type read as 0. With no extras,
                    // the activity just finishes.
                    Bundle extras = getActivity().getIntent().getExtras();
                    if (extras != null) {
                        if (extras.getInt("hk_type") == 0) {
                            Bundle paras = new Bundle();
                            paras.putString("total_repayment", StringUtils.nullToEmpty(rowData2.get("1463")));
                            paras.putString("principal_repayment", StringUtils.nullToEmpty(rowData2.get("1830")));
                            paras.putString("interest_repayment", StringUtils.nullToEmpty(rowData2.get("1921")));
                            paras.putString("alsocontractnum_repayment", StringUtils.nullToEmpty(rowData2.get("1911")));
                            paras.putString("alsoserialnum_repayment", StringUtils.nullToEmpty(rowData2.get("1221")));
                            // Field 1463 is put under both total_repayment and this key, so the
                            // two always hold the same value.
                            paras.putString("aslsosssineed_repayment", StringUtils.nullToEmpty(rowData2.get("1463")));
                            paras.putString("code_repayment", StringUtils.nullToEmpty(rowData2.get("1036")));
                            Intent intent = new Intent();
                            intent.putExtras(paras);
                            getActivity().setResult(1, intent);
                        } else if (extras.getInt("hk_type") == 1) {
                            MarginCommonEntrust.contractNo = rowData2.get("1911");
                            MarginCommonEntrust.contractSerial = rowData2.get("1221");
                            MarginCommonEntrust.contractDetail = rowData2.get("1463");
                            MarginCommonEntrust.stockCode = rowData2.get("1036");
                        } else if (extras.getInt("hk_type") == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("alse_serialnum", StringUtils.nullToEmpty(rowData2.get("1221")));
                            Intent data = new Intent();
                            data.putExtras(bundle);
                            getActivity().setResult(1, data);
                        }
                    }
                    getActivity().finish();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 clickedRow, int index, String[] columnCodes, String[] columnNames) {
        // With gotoFlag set, 12154 and 12252 update the host screen in place and reload it, which
        // requires the activity to be a MarginCommonScreen2. Without gotoFlag, 12154 opens a new
        // MarginCommonScreen2 in mode 1 for the row's code, and 12252 falls through to the base
        // handling.
        if (this.category == 12154 && this.gotoFlag) {
            Hashtable<String, String> rowData = getRowData(index);
            ((MarginCommonScreen2) getActivity()).stockCode = rowData.get("1036");
            ((MarginCommonScreen2) getActivity()).marketCode = rowData.get("6187");
            ((MarginCommonScreen2) getActivity()).requestData(0);
            return;
        } else if (this.category == 12252 && this.gotoFlag) {
            Hashtable<String, String> rowData2 = getRowData(index);
            ((MarginCommonScreen2) getActivity()).stockCode = rowData2.get("1036");
            ((MarginCommonScreen2) getActivity()).requestData(0);
            return;
        } else if (this.category == 12154 && !this.gotoFlag) {
            Bundle bundle = new Bundle();
            bundle.putString("scode",getRowData(index).get("1036"));
            bundle.putInt("mode",1);
            startScreen(MarginCommonScreen2.class, bundle);
            return;
        }
        super.onRowClicked(clickedRow, index, columnCodes, columnNames);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // Every response reaching this fragment is cast to TradePackResponse, including ordinary
        // query replies already passed to super.
        RequestPacket reqpack = ((TradePackResponse) response).response;
        // Only the cancel reply is handled here; query replies are left to the base class.
        if (request == this.cancelRequest) {
            TradeResult r = TradeResult.parse(reqpack.payload);
            // On success it shows field 1208 of row 0 and reloads the table so the cancelled row
            // disappears; on failure it shows field 21009.
            if (r.isSuccess()) {
                showMessage(r.getString(0, "1208"));
                refresh();
                return;
            }
            showMessage(r.getString("21009"));
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        switch (this.config.type) {
            case 7:
                this.serialNums = new ArrayList<>();
                break;
        }
    }

    @Override
    public final void onConfirmSelection() {
        List<String> serialNums = this.serialNums;
        // Builds table rows and row data from the same checked indexes in the same order, so
        // position k in each list refers to the same row.
        List<Integer> indexs = this.tableLayout.getCheckedIndex();
        List<TableLayoutGroup.TableRow2> rows = new ArrayList<>();
        for (Integer checked : indexs) {
            rows.add(this.tableLayout.getDataModel().get(checked));
        }
        List<Hashtable<String, String>> checkReowList = new ArrayList<>();
        for (int j = 0; j < indexs.size(); j++) {
            checkReowList.add(getRowData(indexs.get(j).intValue()));
        }
        // Reject when nothing is checked. Under app flag 8626, also reject when the checked count
        // is above maxLimit; for example, maxLimit "5" with 6 rows checked shows the limit
        // message.
        if (rows == null || rows.size() == 0) {
            showMessage("请选择合约");
        } else if (AppConfig.getAppFlag() == 8626 && !TextUtils.isEmpty(this.maxLimit) && checkReowList.size() > AccountMasker.toInt(this.maxLimit)) {
            showMessage("选择合约数超过最大限制" + this.maxLimit + "条，请重新选择");
        } else {
            // The selection is handed over through static fields on MarginDirectEntrust; the
            // result bundle carries only "-1" amounts and the repayment column position.
            MarginDirectEntrust.checkedRows = checkReowList;
            MarginDirectEntrust.tableRows = rows;
            Bundle paras = new Bundle();
            paras.putString("total_repayment", "-1");
            paras.putString("principal_repayment", "-1");
            paras.putString("interest_repayment", "-1");
            paras.putInt("field_payindex", this.payIndex);
            Intent intent = new Intent();
            intent.putExtras(paras);
            getActivity().setResult(1, intent);
            getActivity().finish();
        }
    }

    @Override
    public final void onRowsLoaded(TradeResult result, String[] columnNames, int showCount) {
        // Only type 7 loads record state, since serialNums exists only in that mode.
        switch (this.config.type) {
            case 7:
                this.fieldNames = columnNames;
                for (int i = 0; i < showCount; i++) {
                    // Takes field 1221 from each of the first showCount rows.
                    this.serialNums.add(result.getString(i, "1221"));
                }
                this.maxLimit = result.getString(0, "6084");
                String str = "1463";
                // Under app flag 8613 the repayment column is looked up by key 1611 instead of
                // 1463.
                if (AppConfig.getAppFlag() == 8613) {
                    str = "1611";
                }
                // index of the repayment column, -1 if absent
                int i2 = 0;
                // Linear search for that column. For example, names {"1036","1463"} give 1, and
                // names without it give -1.
                while (true) {
                    if (i2 >= columnNames.length) {
                        i2 = -1;
                        break;
                    }
                    if (columnNames[i2].equals(str)) {
                        break;
                    }
                    i2++;
                }
                this.payIndex = i2;
                return;
            default:
                return;
        }
    }

}
