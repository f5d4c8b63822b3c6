/*
 * Runs the stock-option order entry screen: it sends query and order requests and fills the form,
 * quote labels and order table from the replies. Each request goes out through
 * registRequestListener and sendRequest, and handleResponse later tells the replies apart by
 * comparing the request object with the stored request fields. A position reply fills the quote
 * labels, may auto-fill a price and then calls queryMaxQty, whose reply sets the maximum-quantity
 * label. A submit or cancel reply clears the whole form and, on success, reloads the order table
 * through sendEntrustRequest for the close and covered-open types. actionType must be set before
 * sendEntrustRequest or configureHeader runs, and the static presetCode is shared between
 * instances, applied in onResume and cleared in onDestroy.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股期权交易界面
 */
public class StockOptionsEntrust extends DelegateBaseActivity
                implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    // ========== 标题栏和UI组件 ==========
    private DzhHeader header;
    /**
     * queryMaxQty does nothing unless this text is exactly 8 characters long; a submit or cancel
     * reply clears it.
     */
    private EditText etCode;          // 合约代码输入框
    /**
     * Receives the auto-filled price from the position reply; queryMaxQty sends its text as field
     * 1041 only while the price area is enabled.
     */
    private EditText etQty;
    /**
     * Set from field 1037 of the first position row.
     */
    private EditText etPrice;
    private EditText etCount;
    /**
     * Shows field 1462 of the max-quantity reply, or "0" when that reply has no rows.
     */
    private TextView tvMaxQty;
    private TextView tvLastPrice;
    private TextView tvBuyPrice;
    private TextView tvSellPrice;
    private TextView tvHighPrice;
    private TextView tvLowPrice;
    private TextView tvOpenPrice;
    private TextView tvClosePrice;
    private TextView tvSettlePrice;
    private TextView tvVolume;
    private TextView tvOpenInterest;
    private TextView tvMarginRate;
    private TextView tvLimitUp;
    private TextView tvLimitDown;
    private TextView tvLimitRatio;
    private TextView tvExpiryDate;
    private TextView tvContractUnit;
    private TextView tvDeliveryDate;
    private TextView tvPositionLimit;
    private TextView tvUnderlyingPrice;
    private TextView tvTradeStatus;
    /**
     * Its background switches to the no-record drawable only when both the reply and the table are
     * empty.
     */
    private TableLayoutGroup entrustList;

    // ========== 请求相关 ==========
    private TradeRequest entrustRequest;
    /**
     * Its reply fills the quote labels and, once per screen, the price and the max-quantity query.
     */
    private TradeRequest positionRequest;
    private TradeRequest maxQtyRequest;
    /**
     * When the reply packet is null, the user is told to check today's orders, because the order
     * may or may not have been placed.
     */
    private TradeRequest submitRequest;
    private TradeRequest cancelRequest;

    // ========== 分页相关 ==========
    private int pageSize = 20;  // 每页显示条数
    /**
     * Sent as field 1206 and passed to storeResult and refreshData; it is reset to 0 before the
     * list is reloaded after a successful submit.
     */
    private int pageNo = 0;     // 当前页码
    private int totalCount = 0;
    private int firstIndex = 0;
    private int lastIndex = 0;

    // ========== 数据存储 ==========
    private String[][] rowData = null;
    private int[][] rowColors = null;
    private String[] columnKeys = null;
    private String[] columnNames = null;

    // ========== 状态变量 ==========
    private String actionType;        // 交易类型（开仓/平仓）
    private String secuCode;
    private String entrustNo;
    /**
     * Static, so a value set for one screen is seen by the next instance until onDestroy clears
     * it; onResume applies it only when it is 8 characters long.
     */
    public static String presetCode = null; // 预设代码
    /**
     * Indexes the tradeType arrays; only 0 and 1 keep the price area enabled, and a submit or
     * cancel reply sets it back to 0.
     */
    private int tradeTypeIndex = 0;   // 交易类型索引
    /**
     * Sent as field 2285 of the max-quantity query.
     */
    private String maxQtyText = "";
    /**
     * Set from NumberFormatter.compareColor of the normalised price against the normalised
     * previous close.
     */
    private int priceColor = -1;      // 价格颜色（涨/跌/平）
    private String priceText = "";    // 价格文本
    private boolean priceFilled = false; // 是否已自动填入价格
    private boolean isMarketMode = false;
    private double latestPrice = 0;
    private int requestCode = -1;     // 当前请求码
    /**
     * Taken from StockOptionHelper.getDecimalDigits of field 1181 in the position reply.
     */
    private int decimalPlaces = 2;    // 小数位数
    private String holdDirection = "";
    private String openDirection = "";

    // ========== 交易类型选项 ==========
    private String[] tradeTypeLabels = {"限价委托", "限价即时全部成交否则撤单",
            "市价剩余转限价", "市价即时成交剩余撤单", "市价即时全部成交否则撤单"};
    private String[] tradeTypeCodes = {"0", "1", "3", "1", "2"};
    /**
     * Read by index in step with tradeTypeLabels; for example, index 2 sends "3" as field 1213 in
     * queryMaxQty.
     */
    private String[] tradeTypeValues = {"4", "5", "3", "1", "2"};

    // ========== 加载状态 ==========
    private boolean hasPosition = false;
    /**
     * Goes up after each auto-fill; the fill runs only while it is 0, so the price is filled at
     * most once per screen instance.
     */
    private int priceFillCount = 0;       // 价格填入计数
    private boolean isLoading = false;

    /**
     * 发送列表查询请求
     */
    private void sendEntrustRequest() {
        // Maps each close type to flag 0, 1 or 2 in field 2286; covered open sends no flag because
        // it uses a different request.
        String queryFlag = "";
        if (actionType.equals("卖出平仓")) {
            queryFlag = "0";
        } else if (actionType.equals("买入平仓")) {
            queryFlag = "1";
        } else if (actionType.equals("备兑平仓")) {
            queryFlag = "2";
        } else if (actionType.equals("备兑开仓")) {
            queryFlag = "";
        } else {
            // Buy-open, sell-open and any other label send no list query.
            return;
        }

        TradeResult tResult;
        // Only the 12586 form carries the account pair from RequestBuilder.accounts[0]; both forms
        // carry the same paging fields.
        if (actionType.equals("备兑开仓")) {
            // 备兑开仓使用协议 12586
            tResult = RequestBuilder.create("12586")
                                    .put("1021", RequestBuilder.accounts[0][0])
                                    .put("1019", RequestBuilder.accounts[0][1])
                                    .put("2287", "")
                                    .put("1026", "2")
                                    .put("1206", pageNo)
                                    .put("1277", pageSize);
        } else {
            // 其他类型使用协议 12580
            tResult = RequestBuilder.create("12580")
                                    .put("2285", "")
                                    .put("2286", queryFlag)
                                    .put("1206", pageNo)
                                    .put("1277", pageSize);
        }

        RequestPacket oPacket = new RequestPacket(tResult.build());
        entrustRequest = new TradeRequest(new RequestPacket[]{oPacket});
        // Registering first routes the reply to this screen's handleResponse.
        registRequestListener(entrustRequest);
        sendRequest(entrustRequest, true);
    }

    /**
     * 判断价格区是否禁用
     */
    private boolean isPriceDisabled() {
        // Indexes 0 and 1 are the limit-price types; indexes 2 to 4 disable the price area.
        return !(tradeTypeIndex == 0 || 1 == tradeTypeIndex);
    }

    /**
     * 查询最大可委托数量
     */
    private void queryMaxQty() {
        // 验证合约代码长度
        if (etCode.getText().toString().length() != 8 || this.secuCode == null)
            return;

        this.requestCode = 11110;
        TradeResult tResult = RequestBuilder.create("12570")
                              .put("1026", this.secuCode)
                              .put("1021", RequestBuilder.accounts[0][0])
                              .put("1019", RequestBuilder.accounts[0][1])
                              .put("2285", this.maxQtyText)
                              .put("1041", isPriceDisabled() ? "" : etQty.getText().toString())
                              .put("1213", this.tradeTypeValues[this.tradeTypeIndex])
                              .put("2287", "");
        RequestPacket oPacket = new RequestPacket(tResult.build());
        maxQtyRequest = new TradeRequest(new RequestPacket[]{oPacket});
        registRequestListener(maxQtyRequest);
        sendRequest(maxQtyRequest, false);
    }

    /**
     * 处理网络响应
     */
    @Override
    public void handleResponse(Request request, Response response) {
        // The base class handles the response first; this method then works only from the packet
        // inside it.
        super.handleResponse(request, response);
        // Assumes every response routed here is a TradePackResponse.
        RequestPacket responsePacket = ((TradePackResponse) response).response;

        // 请求失败处理
        if (responsePacket == null) {
            // Only order submissions and cancellations warn on a null packet; query requests fail
            // silently.
            if (request == cancelRequest || request == submitRequest) {
                showMessage("  网络连接异常，请查询今日委托，检查本次委托是否成功提交。");
            }
            return;
        }

        if (request == entrustRequest) {
            TradeResult tResultStk = TradeResult.parse(responsePacket.payload);
            if (tResultStk.isSuccess()) {
                int size = tResultStk.getRowCount();
                tResultStk.getInt("1289");

                // When the reply has zero rows but the table already holds data, the background
                // turns white and no rows are added, so the existing rows stay.
                if (size == 0 && entrustList.getDataModel().size() == 0) {
                    // 无委托记录，显示空状态
                    entrustList.setBackgroundResource(com.app.resources.ResourceIds.Drawable2.norecord);
                } else {
                    entrustList.setBackgroundColor(getResources().getColor(com.app.resources.ResourceIds.Color2.white));

                    List<TableLayoutGroup.TableRow2> rs = new ArrayList<TableLayoutGroup.TableRow2>();
                    StringBuilder sb = new StringBuilder();
                    int displayCount = size;
                    if (displayCount > 0) {
                        for (int i = 0; i < displayCount; i++) {
                            TableLayoutGroup.TableRow2 rs_1 = new TableLayoutGroup.TableRow2();
                            // Each row gets one cell per entry in columnKeys, but the cell is read
                            // by columnNames[j], so columnNames must be at least as long.
                            String[] itemFunten = new String[this.columnKeys.length];
                            int[] su = new int[this.columnKeys.length];
                            for (int j = 0; j < this.columnKeys.length; j++) {
                                try {
                                    itemFunten[j] = tResultStk.getString(i, this.columnNames[j]).trim();
                                } catch (Exception e) {
                                    // A field that cannot be read becomes "-" and is then passed
                                    // through formatValue like any other value.
                                    itemFunten[j] = "-";
                                }
                                itemFunten[j] = RequestBuilder.formatValue(this.columnNames[j], itemFunten[j]);
                                // Every cell uses the same header text colour; no up or down
                                // colouring is applied to the list.
                                su[j] = getResources().getColor(com.app.resources.ResourceIds.Color2.list_header_text_color);
                            }
                            rs_1.values = itemFunten;
                            rs_1.colors = su;
                            rs.add(rs_1);
                        }

                        // The parsed result is stored for the current page before the table is
                        // refreshed with the same page number.
                        storeResult(tResultStk, this.pageNo);
                        entrustList.refreshData(rs, this.pageNo);
                    }
                }
            } else {
                // Field 21009 of the failed reply is shown as a centred short toast.
                Toast toast = Toast.makeText(this, tResultStk.getString("21009"), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        else if (request == this.positionRequest) {
            TradeResult result = TradeResult.parse(responsePacket.payload);
            if (result.isSuccess()) {
                int rowCount = result.getRowCount();
                if (rowCount != 0) {
                    hasPosition = true;

                    String stockSymbol = result.getString(0, "1181");
                    String stockPrevClose = result.getString(0, "1178");

                    // Field 1181 sets the decimal places, and its normalised form is also the
                    // first fallback price below.
                    this.decimalPlaces = StockOptionHelper.getDecimalDigits(stockSymbol);

                    String price = RequestBuilder.normalizePrice(stockSymbol);
                    String prevClose = RequestBuilder.normalizePrice(stockPrevClose);
                    // The reference for every up/down colour below is the normalised previous
                    // close from field 1178.
                    priceColor = NumberFormatter.compareColor(price, prevClose);
                    priceText = price;

                    etPrice.setText(result.getString(0, "1037"));

                    // Each quote field is coloured by comparing it with prevClose; this includes
                    // volume and open interest.
                    String lastPrice = result.getString(0, "1156");
                    tvLastPrice.setText(lastPrice);
                    tvLastPrice.setTextColor(NumberFormatter.compareColor(lastPrice, prevClose));

                    String buyPrice = result.getString(0, "1167");
                    tvBuyPrice.setText(buyPrice);
                    tvBuyPrice.setTextColor(NumberFormatter.compareColor(buyPrice, prevClose));

                    String sellPrice = result.getString(0, "1157");
                    tvSellPrice.setText(sellPrice);
                    tvSellPrice.setTextColor(NumberFormatter.compareColor(sellPrice, prevClose));

                    String highPrice = result.getString(0, "1168");
                    tvHighPrice.setText(highPrice);
                    tvHighPrice.setTextColor(NumberFormatter.compareColor(highPrice, prevClose));

                    String lowPrice = result.getString(0, "1158");
                    tvLowPrice.setText(lowPrice);
                    tvLowPrice.setTextColor(NumberFormatter.compareColor(lowPrice, prevClose));

                    String openPrice = result.getString(0, "1169");
                    tvOpenPrice.setText(openPrice);
                    tvOpenPrice.setTextColor(NumberFormatter.compareColor(openPrice, prevClose));

                    String closePrice = result.getString(0, "1160");
                    tvClosePrice.setText(closePrice);
                    tvClosePrice.setTextColor(NumberFormatter.compareColor(closePrice, prevClose));

                    String settlePrice = result.getString(0, "1170");
                    tvSettlePrice.setText(settlePrice);
                    tvSettlePrice.setTextColor(NumberFormatter.compareColor(settlePrice, prevClose));

                    String volume = result.getString(0, "1161");
                    tvVolume.setText(volume);
                    tvVolume.setTextColor(NumberFormatter.compareColor(volume, prevClose));

                    String openInterest = result.getString(0, "1171");
                    tvOpenInterest.setText(openInterest);
                    tvOpenInterest.setTextColor(NumberFormatter.compareColor(openInterest, prevClose));

                    // 以下字段不显示涨跌色
                    tvMarginRate.setText(result.getString(0, "1151"));
                    tvLimitUp.setText(result.getString(0, "1152"));
                    tvLimitDown.setText(result.getString(0, "1153"));
                    tvLimitRatio.setText(result.getString(0, "1154"));
                    tvExpiryDate.setText(result.getString(0, "1155"));
                    tvContractUnit.setText(result.getString(0, "1162"));
                    tvDeliveryDate.setText(result.getString(0, "1163"));
                    tvPositionLimit.setText(result.getString(0, "1164"));
                    tvUnderlyingPrice.setText(result.getString(0, "1165"));
                    tvTradeStatus.setText(result.getString(0, "1166"));

                    tvMarginRate.setTextColor(Color.WHITE);
                    tvLimitUp.setTextColor(Color.WHITE);
                    tvLimitDown.setTextColor(Color.WHITE);
                    tvLimitRatio.setTextColor(Color.WHITE);
                    tvExpiryDate.setTextColor(Color.WHITE);
                    tvContractUnit.setTextColor(Color.WHITE);
                    tvDeliveryDate.setTextColor(Color.WHITE);
                    tvPositionLimit.setTextColor(Color.WHITE);
                    tvUnderlyingPrice.setTextColor(Color.WHITE);
                    tvTradeStatus.setTextColor(Color.WHITE);

                    // 首次加载时自动填入委托价格
                    if (!this.priceFilled && !isPriceDisabled() && this.priceFillCount == 0) {
                        String priceToUse = "0.00";

                        String latest = result.getString(0, "1156");
                        String newest = result.getString(0, "1167");

                        // Close types start from field 1156 and open types from field 1167; any
                        // other label keeps "0.00".
                        String typeLabel = this.actionType;
                        if (typeLabel.equals("卖出平仓") || typeLabel.equals("买入平仓") || typeLabel.equals("备兑平仓")) {
                            priceToUse = latest;
                        } else if (typeLabel.equals("卖出开仓") || typeLabel.equals("买入开仓") || typeLabel.equals("备兑开仓")) {
                            priceToUse = newest;
                        }

                        // 价格为0时使用备选值
                        if (priceToUse == null || priceToUse.equals("") || Double.parseDouble(priceToUse) == 0) {
                            if (price != null && !price.equals("") && Double.parseDouble(price) != 0) {
                                priceToUse = price;
                            } else {
                                if (prevClose != null && !prevClose.equals("") && Double.parseDouble(prevClose) != 0) {
                                    priceToUse = prevClose;
                                } else {
                                    priceToUse = "0.00";
                                }
                            }
                        }

                        etQty.setText(priceToUse);
                        // The max-quantity query then goes out with the price just filled in.
                        queryMaxQty();
                        this.priceFillCount++;
                    }
                }
            } else {
                hasPosition = false;
            }
        }
        else if (request == this.maxQtyRequest) {
            TradeResult result = TradeResult.parse(responsePacket.payload);
            if (result.isSuccess()) {
                // A successful reply with no rows means nothing can be ordered, so it shows 0; a
                // failed reply leaves the label unchanged.
                if (result.getRowCount() == 0) {
                    tvMaxQty.setText("0");
                } else {
                    tvMaxQty.setText(result.getString(0, "1462"));
                }
            }
        }
        // 委托提交响应
        else if (request == submitRequest || request == cancelRequest) {
            TradeResult result = TradeResult.parse(responsePacket.payload);
            // The form, the quote labels, entrustNo and the trade type are reset whether the reply
            // succeeded or not.
            etCode.setText("");
            etPrice.setText("");
            etQty.setText("");
            etCount.setText("");
            tvMaxQty.setText("");
            tvLastPrice.setText("");
            tvBuyPrice.setText("");
            tvSellPrice.setText("");
            tvHighPrice.setText("");
            tvLowPrice.setText("");
            tvOpenPrice.setText("");
            tvClosePrice.setText("");
            tvSettlePrice.setText("");
            tvVolume.setText("");
            tvOpenInterest.setText("");
            tvMarginRate.setText("");
            tvLimitUp.setText("");
            tvLimitDown.setText("");
            tvLimitRatio.setText("");
            tvExpiryDate.setText("");
            tvContractUnit.setText("");
            tvDeliveryDate.setText("");
            tvPositionLimit.setText("");
            tvUnderlyingPrice.setText("");
            tvTradeStatus.setText("");
            this.entrustNo = null;
            this.tradeTypeIndex = 0;
            if (result.isSuccess()) {
                // The order number is read from field 1042 of the first row.
                showMessage("  委托请求提交成功，委托号为：" + result.getString(0, "1042"));
                // 刷新委托列表
                if (this.actionType.equals("卖出平仓") || this.actionType.equals("买入平仓")
                    || this.actionType.equals("备兑平仓") || this.actionType.equals("备兑开仓")) {
                    // The page, the table data and the table state are reset before the query so
                    // the reply refills the list from page 0.
                    this.pageNo = 0;
                    entrustList.clearData();
                    entrustList.reset();
                    entrustList.postInvalidate();
                    sendEntrustRequest();
                }
            } else {
                // On failure the text of field 21009 is shown instead.
                showMessage(result.getString("21009"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 填入预设代码
        if (presetCode != null && presetCode.length() == 8) {
            etCode.setText(presetCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除预设代码
        presetCode = null;
    }

    public final void onPageSelected(int index) {
    }

    @Override
    public final boolean onHeaderButtonClick(View arg0) {
        // The button tag must be an Integer; tag 0 closes the screen, and any other tag does
        // nothing.
        int type = ((Integer) arg0.getTag()).intValue();
        switch (type) {
            case 0:
                finish();
                break;
        }
        return false;
    }

    @Override
    public final void configureHeader(Context arg0, com.android.dazhihui.ui.widget.DzhHeader.HeaderConfig config) {
        config.style = (int) 40;
        // Uses actionType, so it must already be set when the header is configured.
        config.title = this.actionType;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState sessionstate) {
        super.onThemeChanged(sessionstate);
        // Requires setHeader to have been called earlier; otherwise header is still null here.
        header.refresh();
    }
}
