package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.bank.BankMoreMenu;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.TipActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class CashBaoMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private String[] menuItems;
    private CashBaoSignInfo signInfo;
    private DzhHeader header;
    private TradeRequest fundStatusRequest;
    private TradeRequest signStatusRequest = null;
    String selectedMenuName = "";
    // Set when the quick-cash flow is waiting for the fund status reply
    private boolean pendingQuickCash = false;

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.trade_fundmenu);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        ListView listView = (ListView) findViewById(ResourceIds.Id.FundMenu_ListView);
        if (this.menuItems == null) {
            this.menuItems = getResources().getStringArray(ResourceIds.Strings.CashBaoMenu);
        }
        String[] bb = this.menuItems;
        for (int i = 0; i < bb.length; i++) {
            bb[i] = (i + 1) + "." + bb[i];
        }
        listView.setAdapter(new StringArrayAdapter(this, bb));
        listView.setOnItemClickListener(new MenuItemClickListener());
    }

    final void querySignStatus() {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult result = RequestBuilder.create("12796");
            RequestPacket[] packets = {new RequestPacket(result.build())};
            this.signStatusRequest = new TradeRequest(packets);
            registRequestListener(this.signStatusRequest);
            sendRequest(this.signStatusRequest, true);
        }
    }

    public final void queryFundStatus() {
        TradeResult tr = RequestBuilder.create("12376").put("1026", "7").put("6002", "");
        RequestPacket[] rp = {new RequestPacket(tr.build())};
        this.fundStatusRequest = new TradeRequest(rp);
        registRequestListener(this.fundStatusRequest);
        sendRequest(this.fundStatusRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket response2 = ((TradePackResponse) response).response;
        if (RequestPacket.checkConnected(response2, this)) {
            if (request == this.signStatusRequest) {
                TradeResult result = TradeResult.parse(response2.payload);
                if (!result.isSuccess()) {
                    showMessage(result.getString("21009"));
                } else if (result.getRowCount() > 0) {
                    String fundcode = StringUtils.nullToEmpty(result.getString(0, "1090"));
                    String fundcompany = StringUtils.nullToEmpty(result.getString(0, "1115"));
                    String callARG = StringUtils.nullToEmpty(result.getString(0, "1800"));
                    boolean opened = "1".equals(result.getString(0, "1863"));
                    "1".equals(result.getString(0, "6040"));
                    boolean bankBound = "1".equals(result.getString(0, "6041"));
                    boolean checkRisk = "1".equals(result.getString(0, "6154"));
                    boolean myTrade = "1".equals(result.getString(0, "6156"));
                    boolean myShou = "1".equals(result.getString(0, "1946"));
                    final CashBaoSignInfo info = new CashBaoSignInfo(fundcode, fundcompany, callARG, opened, bankBound, checkRisk, myTrade, myShou);
                    if (this.selectedMenuName.equals(getString(ResourceIds.StringIds2.CashBaoMenu_YJQY))) {
                        if (AppConfig.getAppFlag() != 8659) {
                            if (!info.bankBound || !info.signed || !info.riskChecked || !info.tradeAllowed) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SignInfo", info);
                                startScreen(CashBaoOneKeySignActivity.class, bundle);
                            } else {
                                showMessage("您已完成签约");
                            }
                        } else {
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("SignInfo", info);
                            startScreen(CashBaoOneKeySignActivity.class, bundle2);
                        }
                    } else if (this.selectedMenuName.equals(getString(ResourceIds.StringIds2.CashBaoMenu_KSQX))) {
                        if (AppConfig.getAppFlag() != 8659) {
                            if (!info.agreed) {
                                showConfirmDialog("提示信息", "您未签约月月红快取业务，请先进行协议签约，谢谢！", "签约", "取消", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        CashBaoMenu.this.queryFundStatus();
                                    }
                                }, null, null);
                                return;
                            }
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("name_Mark", this.selectedMenuName);
                            startScreen(CashBaoQuickCash1.class, bundle3);
                        } else if (!info.signed || !info.bankBound || !info.riskChecked || !info.tradeAllowed) {
                            showConfirmDialog("信息提示", "您尚未开通稳德利保证金理财功能，请点先开通。", "去开通", "取消", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public final void onListener() {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("SignInfo", info);
                                    CashBaoMenu.this.startScreen(CashBaoOneKeySignActivity.class, bundle);
                                }
                            }, null, null);
                        } else {
                            queryFundStatus();
                            this.pendingQuickCash = true;
                            this.signInfo = info;
                        }
                    }
                }
            } else if (request == this.fundStatusRequest) {
                TradeResult mResultset = TradeResult.parse(response2.payload);
                if (mResultset.isSuccess()) {
                    if (!this.pendingQuickCash) {
                        if (mResultset.getRowCount() > 0) {
                            String protocol = StringUtils.nullToEmpty(mResultset.getString(0, "1867"));
                            String fundCodes = StringUtils.nullToEmpty(mResultset.getString(0, "1090"));
                            String fundcompany = StringUtils.nullToEmpty(mResultset.getString(0, "1115"));
                            String callARG2 = StringUtils.nullToEmpty(mResultset.getString(0, "1864"));
                            String signtype = StringUtils.nullToEmpty(mResultset.getString(0, "1865"));
                            String document = StringUtils.nullToEmpty(mResultset.getString(0, "1800"));
                            String prompttext = StringUtils.nullToEmpty(mResultset.getString(0, "1819"));
                            String accounttype = StringUtils.nullToEmpty(mResultset.getString(0, "1021"));
                            ArrayList<ElecSignItem> list = parseSignItems(protocol);
                            ElecSignInfo info2 = new ElecSignInfo(fundCodes, fundcompany, document, callARG2, prompttext, accounttype, signtype, protocol, list);
                            Bundle bundle4 = new Bundle();
                            bundle4.putInt("id_Mark", 12376);
                            bundle4.putString("id_fundcode", info2.fundCode);
                            bundle4.putString("id_fundcompany", info2.fundCompany);
                            bundle4.putString("id_document", info2.document);
                            bundle4.putString("id_callARG", info2.callArg);
                            bundle4.putString("id_protocol", info2.protocol);
                            bundle4.putString("id_prompttext", info2.promptText);
                            bundle4.putString("id_signtype", info2.signType);
                            bundle4.putString("id_accounttype", info2.accountType);
                            if (AppConfig.getAppFlag() == 8659) {
                                startScreen(CashBaoElectronSignForGuohai.class, bundle4);
                            } else {
                                startScreen(CashBaoElectronSignForGuohai.class, bundle4);
                            }
                        }
                    } else {
                        this.pendingQuickCash = false;
                        if (this.signInfo.agreed) {
                            startScreen(CashBaoQuickCash.class, (Bundle) null);
                        } else {
                            showConfirmDialog("信息提示", "您未签约稳德利快取业务，请先进行协议签约，谢谢！", "签约", "取消", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public final void onListener() {
                                    CashBaoMenu.this.queryFundStatus();
                                }
                            }, null, null);
                        }
                    }
                } else {
                    showMessage(mResultset.getString("21009"));
                }
            }
        }
    }

    // The protocol field holds groups of four values separated by \u0002
    private static ArrayList<ElecSignItem> parseSignItems(String protocol) {
        ArrayList<ElecSignItem> list = new ArrayList<>();
        String[] values = protocol.split(new StringBuilder("\\").append("\u0002").toString(), -1);
        int count = values.length / 4;
        for (int i = 0; i < count; i++) {
            list.add(new ElecSignItem(values[(i * 4) + 0], values[(i * 4) + 1], values[(i * 4) + 2], values[(i * 4) + 3]));
        }
        return list;
    }

    @Override
    public final boolean onHeaderButtonClick(View btn) {
        switch (((Integer) btn.getTag()).intValue()) {
            case 0:
                finish();
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.title = getResources().getString(ResourceIds.StringIds2.TradeMenu_CashBao);
        config.style = 40;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }

    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        MenuItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            String procedure = ((TextView) view.findViewById(ResourceIds.Id.child_tv)).getText().toString();
            String procedure2 = procedure.substring(procedure.indexOf(".") + 1);
            Bundle bundle = new Bundle();
            Resources r = CashBaoMenu.this.getResources();
            if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_YJQY))) {
                CashBaoMenu.this.selectedMenuName = procedure2;
                CashBaoMenu.this.querySignStatus();
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_DZQMHDS))) {
                bundle.putInt("id_Mark", 12376);
                bundle.putString("name_Mark", procedure2);
                bundle.putInt("protocoltype", 0);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XYQS))) {
                bundle.putInt("id_Mark", 12376);
                bundle.putInt("protocoltype", 1);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_JJKH))) {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 6);
                bundle2.putBoolean("xjb", true);
                CashBaoMenu.this.startScreen(TipActivity.class, bundle2);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_JHZCGLJHDZHT))) {
                bundle.putInt("id_Mark", 12382);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBJY))) {
                if (AppConfig.getAppFlag() == 8647 || AppConfig.getAppFlag() == 8654 || AppConfig.getAppFlag() == 8624 || AppConfig.getAppFlag() == 8675 || AppConfig.getAppFlag() == 8626) {
                    bundle.putInt("id_Mark", 12300);
                    bundle.putString("name_Mark", procedure2);
                    bundle.putInt("mark_type", 1);
                    CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
                    return;
                }
                bundle.putInt("id_Mark", 12306);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoHandler.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_ZJBLGDSZ))) {
                bundle.putInt("id_Mark", 12308);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoEntrust.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBZTWH))) {
                if (AppConfig.getAppFlag() == 8601 || AppConfig.getAppFlag() == 8659 || AppConfig.getAppFlag() == 8660 || AppConfig.getAppFlag() == 8657 || AppConfig.getAppFlag() == 8675 || AppConfig.getAppFlag() == 8626) {
                    bundle.putInt("id_Mark", 12304);
                    bundle.putString("name_Mark", procedure2);
                    CashBaoMenu.this.startScreen(CashBaoHandler.class, bundle);
                    return;
                }
                bundle.putInt("id_Mark", 12304);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoEntrust.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_YYQKCX))) {
                bundle.putInt("id_Mark", 12314);
                bundle.putString("name_Mark", procedure2);
                bundle.putInt("mark_type", 0);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_YYQKCX_WithTrade))) {
                bundle.putInt("id_Mark", 12314);
                bundle.putString("name_Mark", procedure2);
                bundle.putInt("mark_type", 1);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_YYQK))) {
                if (AppConfig.getAppFlag() == 8601 || AppConfig.getAppFlag() == 8662) {
                    bundle.putInt("id_Mark", 12312);
                    bundle.putInt("query_Mark", 12318);
                    bundle.putString("name_Mark", procedure2);
                    CashBaoMenu.this.startScreen(CashBaoHandler.class, bundle);
                } else if (AppConfig.getAppFlag() == 8624) {
                    bundle.putInt("id_Mark", 12312);
                    bundle.putInt("query_Mark", 12318);
                    bundle.putString("name_Mark", procedure2);
                    CashBaoMenu.this.startScreen(CashBaoHandlerReservation.class, bundle);
                } else if (AppConfig.getAppFlag() == 8659 || AppConfig.getAppFlag() == 8660 || AppConfig.getAppFlag() == 8665 || AppConfig.getAppFlag() == 8675 || AppConfig.getAppFlag() == 8626) {
                    bundle.putInt("id_Mark", 12312);
                    bundle.putInt("query_Mark", 12300);
                    bundle.putString("name_Mark", procedure2);
                    CashBaoMenu.this.startScreen(CashBaoHandler.class, bundle);
                } else {
                    CashBaoMenu.this.startScreen(CashBaoAppointment.class, (Bundle) null);
                }
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_ZZJHCX))) {
                bundle.putInt("id_Mark", 12300);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBQY))) {
                bundle.putInt("id_Mark", 12296);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoHandler.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_YYQKCD))) {
                bundle.putInt("id_Mark", 12314);
                bundle.putInt("trade_trade", 12316);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBWTCX))) {
                bundle.putInt("id_Mark", 12454);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBLSWTCX))) {
                bundle.putInt("id_Mark", 12454);
                bundle.putString("name_Mark", procedure2);
                bundle.putBoolean("History_Mark", true);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_KSQKCX))) {
                bundle.putInt("id_Mark", 12976);
                bundle.putString("name_Mark", procedure2);
                bundle.putBoolean("History_Mark", true);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_KSQX))) {
                CashBaoMenu.this.selectedMenuName = procedure2;
                if (AppConfig.getAppFlag() == 8665 || AppConfig.getAppFlag() == 8662 || AppConfig.getAppFlag() == 8626) {
                    bundle.putString("name_Mark", procedure2);
                    CashBaoMenu.this.startScreen(CashBaoQuickCash1.class, bundle);
                    return;
                }
                CashBaoMenu.this.querySignStatus();
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_LSCJCX))) {
                bundle.putInt("id_Mark", 12456);
                bundle.putString("name_Mark", procedure2);
                bundle.putBoolean("History_Mark", true);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_CPXXCX))) {
                bundle.putInt("id_Mark", 12294);
                bundle.putString("name_Mark", procedure2);
                bundle.putBoolean("History_Mark", false);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.TradeStockMoreMenu_Transfer))) {
                CashBaoMenu.this.startScreen(BankMoreMenu.class, (Bundle) null);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_YQDZHTCX))) {
                bundle.putInt("id_Mark", 12302);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBSG))) {
                bundle.putInt("id_Mark", 22030);
                bundle.putInt("query_Mark", 12294);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoHandler.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBSH))) {
                bundle.putInt("id_Mark", 12492);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoHandler.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBSHCD))) {
                bundle.putInt("id_Mark", 12520);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBFECX))) {
                bundle.putInt("id_Mark", 12310);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            } else if (procedure2.equals(r.getString(ResourceIds.StringIds2.CashBaoMenu_XJBDJCX))) {
                bundle.putInt("id_Mark", 12298);
                bundle.putString("name_Mark", procedure2);
                CashBaoMenu.this.startScreen(CashBaoQuirys.class, bundle);
            }
        }
    }
}
