/*
 * Shows an option-holdings summary above a trade table, with labels and field keys read from the
 * "12579" dictionary. initViews binds five label/value view pairs and writes the dictionary labels
 * into the first view of each pair. When the user is logged in, it sends a 12578 request whose
 * reply handleResponse matches by identity. The reply row chosen is the first with field 1415
 * equal to "1", or else row 0, and its values are written into the second view of each pair, with
 * sign colouring for key 1064. The table itself is loaded by the base class through requestData,
 * with buildRequest adding fields, and a row click shows that row's values in a dialog.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.delegate.screen.bank.TransferMenuNew;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

/**
 * 个股期权持仓Fragment
 */
public class StockOptionsHoldPosFragment extends TradeTableBaseFragment {

    /**
     * Shows the label at summary index 0; tvHoldName shows the matching value. The other pairs
     * follow the same pattern for indexes 1 to 4.
     */
    private TextView tvHoldCode;
    private TextView tvHoldName;
    private TextView tvHoldQty;
    private TextView tvHoldAvgCost;
    private TextView tvHoldMarketValue;
    private TextView tvHoldProfit;
    private TextView tvHoldRatio;
    private TextView tvHoldMargin;
    private TextView tvHoldFrozen;
    private TextView tvHoldAvailable;
    /**
     * Opens the TransferMenuNew screen through the hosting BaseActivity, so the fragment must be
     * attached to one.
     */
    private Button btnClose;
    /**
     * Label text shown on screen, read from row 0 of the dictionary.
     */
    private String[] summaryKeys;
    /**
     * Field keys looked up in the reply row, read from row 1 of the dictionary; index i feeds the
     * value view paired with summaryKeys[i].
     */
    private String[] summaryNames;
    /**
     * Stays null when the user is not logged in, so no reply can match it in handleResponse.
     */
    private TradeRequest holdPosRequest = null;

    @Override
    public final void initViews() {
        LinearLayout content = (LinearLayout) inflater.inflate(com.app.resources.ResourceIds.Layout.stockoptions_holdpos, null);
        setContentView(content);

        tvHoldCode = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_1);
        tvHoldName = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_11);
        tvHoldQty = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_2);
        tvHoldAvgCost = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_22);
        tvHoldMarketValue = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_3);
        tvHoldProfit = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_33);
        tvHoldRatio = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_4);
        tvHoldMargin = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_44);
        tvHoldFrozen = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_5);
        tvHoldAvailable = (TextView) content.findViewById(com.app.resources.ResourceIds.Id.tv_55);
        btnClose = (Button) content.findViewById(com.app.resources.ResourceIds.Id.btn_yzzz);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).startScreen(TransferMenuNew.class, null);
            }
        });

        // 从字典加载汇总字段（协议12579）
        String[][] keyValue = DictionaryLoader.loadDictionary("12579");
        summaryKeys = keyValue[0];
        summaryNames = keyValue[1];

        // Up to five labels are shown; dictionary entries beyond index 4 get no label view.
        if (summaryKeys != null && summaryNames != null) {
            if (summaryKeys.length > 0) {
                tvHoldCode.setText(summaryKeys[0]);
            }
            if (summaryKeys.length > 1) {
                tvHoldQty.setText(summaryKeys[1]);
            }
            if (summaryKeys.length > 2) {
                tvHoldMarketValue.setText(summaryKeys[2]);
            }
            if (summaryKeys.length > 3) {
                tvHoldRatio.setText(summaryKeys[3]);
            }
            if (summaryKeys.length > 4) {
                tvHoldFrozen.setText(summaryKeys[4]);
            }
        } else {
            // 默认key和标签
            summaryKeys = new String[] { "" };
            summaryNames = new String[] { "" };
        }

        if (RequestBuilder.isLoggedIn()) {
            TradeResult tResult = RequestBuilder.create("12578").put("1028", "0");
            RequestPacket stkPacket = new RequestPacket(tResult.build());
            holdPosRequest = new TradeRequest(new RequestPacket[] { stkPacket });
            registRequestListener(holdPosRequest);
            // Sent only after the views and summary keys are ready, because the reply handler
            // writes into them.
            sendRequestWithProgress(holdPosRequest, true);
        }
    }

    @Override
    public final void loadInitialData() {
        // Passes false to the base class's requestData for the table's first load.
        requestData(false);
    }

    @Override
    public final TradeResult buildRequest(TradeResult baseResult) {
        // Adds two empty fields to every table query that the base class builds.
        baseResult.put("2285", "").put("2286", "");
        return baseResult;
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 row, int columnWidth, String[] columnNames, String[] fieldNames) {
        String[] values = row.values;
        StringBuffer msg = new StringBuffer();
        // Builds one line per cell in the form "name: value", with null cells shown as "-";
        // columnNames must be at least as long as row.values.
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (value == null) {
                value = "-";
            }
            msg.append("\n").append(columnNames[i]).append(": ").append(value);
        }
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTitle("\u8be6\u7ec6\u4fe1\u606f");
        dialog.message = msg.toString();
        dialog.setPositiveButton("\u786e\u5b9a", null);
        dialog.show(getActivity());
    }

    @Override
    public final void setupMiddleView() {
        // Sets the inherited isOptionMode flag; no middle view is built here.
        isOptionMode = true;
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);

        if (request == holdPosRequest) {
            RequestPacket packet = ((TradePackResponse) response).response;
            // When checkConnected reports no usable packet, the reply is dropped and the summary
            // keeps its previous values.
            if (!RequestPacket.checkConnected(packet, getActivity())) {
                return;
            }
            TradeResult tResult = TradeResult.parse(packet.payload);
            if (tResult.isSuccess()) {
                // 取1415为1的记录，未找到时取第一条
                int count = tResult.getRowCount();
                int validIndex = 0;
                if (count > 0) {
                    // Scans for the first row whose 1415 field is "1"; for example, with rows
                    // flagged "0", "1" and "1", index 1 is used.
                    int validIndexFound = -1;
                    for (int j = 0; j < count; j++) {
                        String invalidSign = tResult.getString(j, "1415");
                        if (invalidSign != null && invalidSign.equals("1")) {
                            validIndexFound = j;
                            break;
                        }
                    }
                    validIndex = validIndexFound != -1 ? validIndexFound : 0;
                } else {
                    // A successful reply with no rows leaves the summary unchanged.
                    return;
                }

                // Summary indexes beyond 4 are looked up and formatted but not shown.
                for (int i = 0; i < summaryNames.length; i++) {
                    String keyName = summaryNames[i];
                    String value = tResult.getString(validIndex, keyName);
                    String formattedValue = RequestBuilder.formatValue(keyName, value);
                    if (i == 0) {
                        tvHoldName.setText(formattedValue == null ? "" : formattedValue);
                    }
                    if (i == 1) {
                        tvHoldAvgCost.setText(formattedValue == null ? "" : formattedValue);
                    }
                    if (i == 2) {
                        tvHoldProfit.setText(formattedValue == null ? "" : formattedValue);
                    }
                    if (i == 3) {
                        tvHoldMargin.setText(formattedValue == null ? "" : formattedValue);
                    }
                    if (i == 4) {
                        tvHoldAvailable.setText(formattedValue == null ? "" : formattedValue);
                    }
                    // 1064字段按正负设置颜色
                    if (keyName.equals("1064")) {
                        if (formattedValue != null && !formattedValue.equals("")
                                && Double.parseDouble(formattedValue) > 0) {
                            // 正值 - 红色
                            switch (i) {
                                case 0: tvHoldName.setTextColor(Color.RED); break;
                                case 1: tvHoldAvgCost.setTextColor(Color.RED); break;
                                case 2: tvHoldProfit.setTextColor(Color.RED); break;
                                case 3: tvHoldMargin.setTextColor(Color.RED); break;
                                case 4: tvHoldAvailable.setTextColor(Color.RED); break;
                            }
                        } else if (formattedValue != null && !formattedValue.equals("")
                                && Double.parseDouble(formattedValue) < 0) {
                            // 负值 - 蓝色
                            switch (i) {
                                case 0: tvHoldName.setTextColor(getResources().getColor(com.app.resources.ResourceIds.Color2.bule_color)); break;
                                case 1: tvHoldAvgCost.setTextColor(getResources().getColor(com.app.resources.ResourceIds.Color2.bule_color)); break;
                                case 2: tvHoldProfit.setTextColor(getResources().getColor(com.app.resources.ResourceIds.Color2.bule_color)); break;
                                case 3: tvHoldMargin.setTextColor(getResources().getColor(com.app.resources.ResourceIds.Color2.bule_color)); break;
                                case 4: tvHoldAvailable.setTextColor(getResources().getColor(com.app.resources.ResourceIds.Color2.bule_color)); break;
                            }
                        } else {
                            // 零或空值 - 黑色
                            switch (i) {
                                case 0: tvHoldName.setTextColor(Color.BLACK); break;
                                case 1: tvHoldAvgCost.setTextColor(Color.BLACK); break;
                                case 2: tvHoldProfit.setTextColor(Color.BLACK); break;
                                case 3: tvHoldMargin.setTextColor(Color.BLACK); break;
                                case 4: tvHoldAvailable.setTextColor(Color.BLACK); break;
                            }
                        }
                    }
                }
            } else {
                // A failed reply shows its 21009 text as a centred short toast.
                Toast toast = Toast.makeText(getActivity(), tResult.getString("21009"),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
