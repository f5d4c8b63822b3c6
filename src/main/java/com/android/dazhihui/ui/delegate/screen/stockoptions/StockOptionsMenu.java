package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.AccountManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.delegate.screen.bank.TransferMenuNew;
import com.android.dazhihui.ui.delegate.screen.margin.AccountPass;
import com.android.dazhihui.ui.delegate.screen.newstock.RequestHandler;
import com.android.dazhihui.ui.delegate.screen.otc.OtcState;
import com.android.dazhihui.ui.delegate.screen.trade.AuthenticationPass;
import com.android.dazhihui.ui.delegate.screen.trade.TradeChecklistMenu;
import com.android.dazhihui.ui.delegate.screen.trade.TradeLoginInfoScreen;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.NoScrollListView;
import com.android.dazhihui.ui.widget.SelfPopwindow;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.util.TradePrompt;
import com.android.dazhihui.R;

import java.util.Comparator;

public class StockOptionsMenu extends DelegateBaseFragment implements AccountManager.AccountListener {
    private static ConfirmDialog dialog;
    private View rootView;
    private RelativeLayout rootLayout;
    private LayoutInflater inflater;

    private TextView label1;
    private TextView value1;
    private TextView label2;
    private TextView value2;
    private TextView label3;
    private TextView value3;
    private TextView label4;
    private TextView value4;
    private TextView label5;
    private TextView value5;

    private Button ttyButton;
    private Button yjbxButton;
    private Button zydxButton;
    private Button yzzzButton;
    private Button yzzz2Button;
    private LinearLayout zykLayout;
    private LinearLayout buyLayout;
    private LinearLayout sellLayout;
    private LinearLayout cancelLayout;
    private LinearLayout searchLayout;
    private LinearLayout holdingLayout;
    private LinearLayout listLayout;

    private NoScrollListView[] listViews;
    private MenuAdapter[] adapters;
    private LinearLayout.LayoutParams[] listParams;
    private String[][] menuItems;

    private String[] titles;
    private String[] codes;
    private String[] popTitles;
    private String[] popCodes;
    private TextView[] valueViews;
    private int itemCount;
    private int selectedIndex = -1;
    private Double lastValue = 0d;
    private int lastIndex = -1;
    private RequestHandler pendingListener = null;
    private SelfPopwindow popWindow;
    private TradeResult cachedResult;
    private int cachedRow;
    private boolean loaded;
    private TradePrompt requestHelper;

    private TradePrompt.ResultCallback refreshCallback = new TradePrompt.ResultCallback() {
        @Override
        public final void onMessage(String message) {
            StockOptionsMenu.this.showDialog("\u63d0\u793a", message, "\u786e\u5b9a", (String) null, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    ++TradePrompt.savedIndex;
                    StockOptionsMenu.this.requestHelper.showPendingPrompt(StockOptionsMenu.this.getActivity(), TradePrompt.savedIndex, StockOptionsMenu.this);
                }
            }, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (RequestBuilder.isLoggedIn() && !StockOptionsMenu.this.paused) {
                        ++TradePrompt.savedIndex;
                        StockOptionsMenu.this.requestHelper.showPendingPrompt(StockOptionsMenu.this.getActivity(), TradePrompt.savedIndex, StockOptionsMenu.this);
                    }

                }
            });
        }

        @Override
        public final void onFinished() {
            if (RequestBuilder.isLoggedIn() && !StockOptionsMenu.this.paused) {
                ++TradePrompt.savedIndex;
                StockOptionsMenu.this.requestHelper.showPendingPrompt(StockOptionsMenu.this.getActivity(), TradePrompt.savedIndex, StockOptionsMenu.this);
            }

        }
    };
    private boolean paused = false;
    private TradeRequest fundRequest = null;
    public static final Comparator<String[]> valueDescComparator = new Comparator<String[]>() {
        @Override
        public final int compare(String[] first, String[] second) {
            int result = 1;
            if (first != null && first.length >= 2) {
                if (second != null && second.length >= 2) {
                    result = (int) (Double.valueOf(second[1]) - Double.valueOf(first[1]));
                }
            } else {
                result = -1;
            }

            return result;
        }
    };

    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            String text = ((TextView) itemView.findViewById(R.id.tv)).getText().toString();
            Bundle bundle = new Bundle();
            if (text.equals(StockOptionsMenu.this.getString(R.string.StockOptionsMenu_DRWT))) {
                bundle.putInt("id_Mark", 12572);
                bundle.putInt("mark_type", 0x1001);
                bundle.putString("name_Mark", StockOptionsMenu.this.getString(R.string.StockOptionsMenu_DRWT));
                StockOptionsMenu.this.startScreen(StockOptionsQuiryNew.class, bundle);
            } else if (text.equals(StockOptionsMenu.this.getString(R.string.StockOptionsMenu_DRCJ))) {
                bundle.putInt("id_Mark", 12576);
                bundle.putInt("mark_type", 0x1001);
                bundle.putString("name_Mark", StockOptionsMenu.this.getString(R.string.StockOptionsMenu_DRCJ));
                StockOptionsMenu.this.startScreen(StockOptionsQuiryNew.class, bundle);
            } else if (text.equals(StockOptionsMenu.this.getString(R.string.StockOptionsMenu_LSWT))) {
                bundle.putInt("id_Mark", 12588);
                bundle.putInt("mark_type", 0x1001);
                bundle.putString("name_Mark", StockOptionsMenu.this.getString(R.string.StockOptionsMenu_LSWT));
                StockOptionsMenu.this.startScreen(StockOptionsQuiryNew.class, bundle);
            } else if (text.equals(StockOptionsMenu.this.getString(R.string.StockOptionsMenu_LSCJ))) {
                bundle.putInt("id_Mark", 12590);
                bundle.putInt("mark_type", 0x1001);
                bundle.putString("name_Mark", StockOptionsMenu.this.getString(R.string.StockOptionsMenu_LSCJ));
                StockOptionsMenu.this.startScreen(StockOptionsQuiryNew.class, bundle);
            } else if (text.equals(StockOptionsMenu.this.getString(R.string.StockOptionsMenu_ZQSD))) {
                Bundle lockBundle = new Bundle();
                lockBundle.putString("category", "\u8bc1\u5238\u9501\u5b9a");
                if (StockOptionHelper.loaded) {
                    StockOptionsMenu.this.startScreen(StockOptionsSecondVerify.class, lockBundle);
                } else {
                    StockOptionsMenu.this.startScreen(StockOptionsLockActivity.class, lockBundle);
                }
            } else if (text.equals(StockOptionsMenu.this.getString(R.string.StockOptionsMenu_ZQJS))) {
                Bundle unlockBundle = new Bundle();
                unlockBundle.putString("category", "\u8bc1\u5238\u89e3\u9501");
                if (StockOptionHelper.loaded) {
                    StockOptionsMenu.this.startScreen(StockOptionsSecondVerify.class, unlockBundle);
                } else {
                    StockOptionsMenu.this.startScreen(StockOptionsLockActivity.class, unlockBundle);
                }
            } else if (text.equals(StockOptionsMenu.this.getString(R.string.StockOptionsMenu_XGMM))) {
                bundle.putInt("type", 0);
                StockOptionsMenu.this.startScreen(AccountPass.class, bundle);
            }

        }
    }

    final class ItemHolder {
        TextView titleView;
        TextView valueView;
    }

    final class MenuButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            Bundle bundle = new Bundle();
            int id = view.getId();
            StockOptionsMenu.this.getResources();
            if (id != R.id.btn_yzzz2 && id != R.id.btn_yzzz) {
                if (id == R.id.img_refresh) {
                    StockOptionsMenu.this.requestData();
                } else if (id == R.id.ll_buy) {
                    bundle.putInt("type", 0);
                    bundle.putInt("postype", 0);
                    ((BaseActivity) StockOptionsMenu.this.getActivity()).startScreen(StockOptionsPosActivity.class, bundle);
                } else if (id == R.id.ll_sell) {
                    bundle.putInt("type", 0);
                    bundle.putInt("postype", 1);
                    ((BaseActivity) StockOptionsMenu.this.getActivity()).startScreen(StockOptionsPosActivity.class, bundle);
                } else if (id == R.id.ll_cancel) {
                    bundle.putInt("id_Mark", 12574);
                    bundle.putString("name_Mark", "撤单");
                    bundle.putInt("mark_type", 0x1001);
                    ((BaseActivity) StockOptionsMenu.this.getActivity()).startScreen(StockOptionsQuiryNew.class, bundle);
                } else if (id == R.id.ll_search) {
                    bundle.putInt("id_Mark", 12580);
                    bundle.putString("name_Mark", "行权");
                    bundle.putInt("mark_type", 0x1002);
                    ((BaseActivity) StockOptionsMenu.this.getActivity()).startScreen(StockOptionsQuiryNew.class, bundle);
                } else if (id == R.id.ll_more) {
                    bundle.putInt("type", 0);
                    ((BaseActivity) StockOptionsMenu.this.getActivity()).startScreen(TradeChecklistMenu.class, bundle);
                } else if (id == R.id.ll_holding) {
                    bundle.putInt("id_Mark", 12580);
                    bundle.putString("name_Mark", "期权财产持仓");
                    bundle.putInt("mark_type", 0x1004);
                    ((BaseActivity) StockOptionsMenu.this.getActivity()).startScreen(StockOptionsQuiryNew.class, bundle);
                }
            } else {
                ((BaseActivity) StockOptionsMenu.this.getActivity()).startScreen(TransferMenuNew.class, null);
            }

        }
    }

    final class MenuAdapter extends BaseAdapter {
        public String[] texts;
        int[] visibilities;

        @Override
        public final int getCount() {
            return this.texts.length;
        }

        @Override
        public final Object getItem(int position) {
            return this.texts[position];
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = StockOptionsMenu.this.inflater.inflate(R.layout.margin_main_listitem_layout_test, null);
                holder = new ItemHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv);
                holder.valueView = (TextView) convertView.findViewById(R.id.tv1);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            holder.titleView.setText(this.texts[position]);
            holder.valueView.setVisibility(this.visibilities[position]);
            return convertView;
        }
    }

    private void resetViews() {
        value1.setText("--");
        value2.setText("--");
        value3.setText("--");
        value4.setText("--");
        value5.setText("--");

        selectedIndex = -1;
        popWindow = null;
        OtcState.accountStatus = null;
    }

    @Override
    public final void releaseResources() {
        if (requestHelper != null) {
            requestHelper.dismissDialog();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.stockoptions_menu_main_gp, container, false);
        label1 = (TextView) rootView.findViewById(R.id.tv_1);
        value1 = (TextView) rootView.findViewById(R.id.tv_11);
        label2 = (TextView) rootView.findViewById(R.id.tv_2);
        value2 = (TextView) rootView.findViewById(R.id.tv_22);
        label3 = (TextView) rootView.findViewById(R.id.tv_3);
        value3 = (TextView) rootView.findViewById(R.id.tv_33);
        label4 = (TextView) rootView.findViewById(R.id.tv_4);
        value4 = (TextView) rootView.findViewById(R.id.tv_44);
        label5 = (TextView) rootView.findViewById(R.id.tv_5);
        value5 = (TextView) rootView.findViewById(R.id.tv_55);

        ttyButton = (Button) rootView.findViewById(R.id.btn_tty);
        yjbxButton = (Button) rootView.findViewById(R.id.btn_yjbx);
        zydxButton = (Button) rootView.findViewById(R.id.btn_zydx);
        yzzzButton = (Button) rootView.findViewById(R.id.btn_yzzz);
        yzzz2Button = (Button) rootView.findViewById(R.id.btn_yzzz2);
        zykLayout = (LinearLayout) rootView.findViewById(R.id.ll_zyk);
        buyLayout = (LinearLayout) rootView.findViewById(R.id.ll_buy);
        sellLayout = (LinearLayout) rootView.findViewById(R.id.ll_sell);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.ll_cancel);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_search);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl);
        holdingLayout = (LinearLayout) rootView.findViewById(R.id.ll_holding);

        listLayout = (LinearLayout) rootView.findViewById(R.id.ll_listview);
        String[][] dictionary = DictionaryLoader.loadDictionary("12579");
        titles = dictionary[0];
        codes = dictionary[1];
        if (titles != null && codes != null) {
            if (titles.length > 0) {
                label1.setText(titles[0]);
            }

            if (titles.length > 1) {
                label2.setText(titles[1]);
            }

            if (titles.length > 2) {
                label3.setText(titles[2]);
            }

            if (titles.length > 3) {
                label4.setText(titles[3]);
            }

            if (titles.length > 4) {
                label5.setText(titles[4]);
            }
        } else {
            titles = new String[]{""};
            codes = new String[]{""};
        }

        this.inflater = LayoutInflater.from(this.getActivity());
        String[] menuIds = this.getResources().getStringArray(R.array.StockOptionsMenuMainIds);
        int menuCount = menuIds.length;
        this.listViews = new NoScrollListView[menuCount];
        this.menuItems = new String[menuCount][];
        this.adapters = new MenuAdapter[menuCount];
        this.listParams = new LinearLayout.LayoutParams[menuCount];
        this.requestHelper = new TradePrompt(this.refreshCallback);

        for (int menuIndex = 0; menuIndex < menuCount; ++menuIndex) {
            this.menuItems[menuIndex] = this.getResources().getStringArray(this.getResources().getIdentifier(menuIds[menuIndex], "array", this.getActivity().getPackageName()));
            this.adapters[menuIndex] = new MenuAdapter();
            this.adapters[menuIndex].texts = this.menuItems[menuIndex];
            int[] visibilities = new int[this.menuItems[menuIndex].length];

            for (int itemIndex = 0; itemIndex < this.menuItems[menuIndex].length; ++itemIndex) {
                visibilities[itemIndex] = 4;
            }

            this.adapters[menuIndex].visibilities = visibilities;
            this.listViews[menuIndex] = new NoScrollListView(this.getActivity());
            this.listViews[menuIndex].setAdapter(this.adapters[menuIndex]);
            this.listViews[menuIndex].setBackgroundColor(Color.WHITE);
            this.listViews[menuIndex].setDivider(this.getResources().getDrawable(R.color.margin_main_menu_divider));
            this.listViews[menuIndex].setDividerHeight((int) this.getResources().getDimension(R.dimen.dip1));
            this.listViews[menuIndex].setPadding((int) this.getResources().getDimension(R.dimen.dip15), 0, 0, 0);
            this.listParams[menuIndex] = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (menuIndex != 0) {
                this.listParams[menuIndex].setMargins(0, (int) this.getResources().getDimension(R.dimen.dip10), 0, 0);
            }

            this.listLayout.addView(this.listViews[menuIndex], this.listParams[menuIndex]);
        }

        bindListeners();
        resetViews();
        requestData();
        loaded = true;
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isHidden() && !paused) {
            if (!loaded && !AccountManager.getInstance(this.getActivity()).connecting && RequestBuilder.isLoggedIn()) {
                this.requestData();
            }
        }

        AccountManager.getInstance(this.getActivity()).listener = this;
        if (TradeLogin.keepLoginFlag && !isHidden() && !paused) {
            TradeLogin.keepLoginFlag = false;
        }

        loaded = false;
        if (RequestBuilder.tradeType == 2) {
            if (TradeLoginInfoScreen.hasInfoItems() || !TextUtils.isEmpty(TradeLoginInfoScreen.pendingInfo)) {
                if (!requestHelper.busy && !paused) {
                    if (RequestBuilder.isLoggedIn() && TradePrompt.savedIndex == -1) {
                        TradePrompt.savedType = TradeLoginInfoScreen.infoItems.length;
                        TradePrompt.savedIndex = 0;
                        requestHelper.showPendingPrompt(getActivity(), TradePrompt.savedIndex, this);
                    } else if (TradePrompt.savedIndex < TradePrompt.savedType) {
                        String type = TradeLoginInfoScreen.infoItems[TradePrompt.savedIndex][1];
                        String content = TradeLoginInfoScreen.infoItems[TradePrompt.savedIndex][0];
                        String seperator = "\u0002";
                        String splitRegex = "\\" + seperator;
                        String[] parts = content.split(splitRegex, -1);
                        if (!type.equals("2") || !TradeLoginInfoScreen.fromCategory) {
                            // A type "8" entry flagged "1" forces the user to log in again
                            if (type.equals("8") && parts.length > 2 && parts[2].trim().equals("1")) {
                                RequestBuilder.reset();
                                TradeLoginManager.getInstance().clearState();
                                RequestBuilder.backToLogin(this.getActivity());
                                return;
                            }

                            if (TradePrompt.browserOpened) {
                                TradePrompt.browserOpened = false;
                            } else {
                                ++TradePrompt.savedIndex;
                            }
                        }

                        requestHelper.showPendingPrompt(getActivity(), TradePrompt.savedIndex, this);
                    }
                }
            }
        }
        if (AppConfig.getAppFlag() == 8617 && AuthenticationPass.currentState != AuthenticationPass.STATE_DEFAULT) {
            dialog = new ConfirmDialog();
            dialog.message = " \u60a8\u5df2\u7ecf\u81ea\u52a8\u5f00\u901a\u7f51\u4e0a\u4ea4\u6613,\u8bf7\u7acb\u5373\u4fee\u6539\u901a\u8baf\u5bc6\u7801,\u901a\u8baf\u5bc6\u7801\u539f\u5bc6\u7801\u7edf\u4e00\u4e3a888888 ";
            dialog.setTitle("\u4fe1\u606f\u63d0\u793a");
            dialog.setCancelable(false);
            dialog.setPositiveButton("\u786e\u5b9a", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onListener() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("UPDATE_FORCE", true);
                    StockOptionsMenu.this.startScreen(AuthenticationPass.class, bundle);
                }
            });
            dialog.show(getActivity());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            requestHelper.startSign();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (popWindow != null) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean visibility) {
        super.onHiddenChanged(visibility);
        paused = visibility;
    }

    @Override
    public final void resumeAutoRequest() {
        super.resumeAutoRequest();
        if (rootView != null) {
            resetViews();
            requestData();
        }

    }

    private void bindListeners() {
        MenuButtonClickListener buttonListener = new MenuButtonClickListener();
        ttyButton.setOnClickListener(buttonListener);
        yjbxButton.setOnClickListener(buttonListener);
        zydxButton.setOnClickListener(buttonListener);
        buyLayout.setOnClickListener(buttonListener);
        sellLayout.setOnClickListener(buttonListener);
        cancelLayout.setOnClickListener(buttonListener);
        searchLayout.setOnClickListener(buttonListener);
        holdingLayout.setOnClickListener(buttonListener);
        yzzzButton.setOnClickListener(buttonListener);
        yzzz2Button.setOnClickListener(buttonListener);
        rootView.findViewById(R.id.ll_more).setOnClickListener(buttonListener);
        MenuItemClickListener itemListener = new MenuItemClickListener();

        for (int index = 0; index < this.listViews.length; ++index) {
            this.listViews[index].setOnItemClickListener(itemListener);
        }
    }

    public final void requestData() {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult result = RequestBuilder.create("12578").put("1028", "0");
            RequestPacket[] requests = new RequestPacket[]{new RequestPacket(result.build())};
            fundRequest = new TradeRequest(requests);
            fundRequest.setTag(Boolean.FALSE);
            registRequestListener(fundRequest);
            sendRequestWithProgress(fundRequest, true);
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (response != null && isAdded()) {
            if (request == fundRequest) {
                RequestPacket packet = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(packet, this.getActivity())) {
                    TradeResult result = TradeResult.parse(packet.payload);
                    if (!result.isSuccess()) {
                        Toast toast = Toast.makeText(this.getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    int rowCount = result.getRowCount();
                    if (rowCount > 0) {
                        // Use the first row whose field 1415 is "1", otherwise the first row
                        int row = 0;
                        while (true) {
                            if (row >= rowCount) {
                                row = 0;
                                break;
                            }
                            String flag = result.getString(row, "1415");
                            if (flag != null && flag.equals("1")) {
                                break;
                            }
                            ++row;
                        }

                        for (int index = 0; index < this.codes.length; ++index) {
                            String rawValue = result.getString(row, this.codes[index]);
                            String text = RequestBuilder.formatValue(this.codes[index], rawValue);
                            if (index == 0) {
                                value1.setText(text == null ? "" : text);
                            }

                            if (index == 1) {
                                value2.setText(text == null ? "" : text);
                            }

                            if (index == 2) {
                                value3.setText(text == null ? "" : text);
                            }

                            if (index == 3) {
                                value4.setText(text == null ? "" : text);
                            }

                            if (index == 4) {
                                value5.setText(text == null ? "" : text);
                            }

                            if (this.codes[index].equals("1064")) {
                                if (!text.equals("") && Double.parseDouble(text) > 0.0D) {
                                    switch (index) {
                                        case 0:
                                            value1.setTextColor(Color.RED);
                                            break;
                                        case 1:
                                            value2.setTextColor(Color.RED);
                                            break;
                                        case 2:
                                            value3.setTextColor(Color.RED);
                                            break;
                                        case 3:
                                            value4.setTextColor(Color.RED);
                                            break;
                                        case 4:
                                            value5.setTextColor(Color.RED);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (!text.equals("") && Double.parseDouble(text) < 0.0D) {
                                    switch (index) {
                                        case 0:
                                            value1.setTextColor(this.getResources().getColor(R.color.bule_color));
                                            break;
                                        case 1:
                                            value2.setTextColor(this.getResources().getColor(R.color.bule_color));
                                            break;
                                        case 2:
                                            value3.setTextColor(this.getResources().getColor(R.color.bule_color));
                                            break;
                                        case 3:
                                            value4.setTextColor(this.getResources().getColor(R.color.bule_color));
                                            break;
                                        case 4:
                                            value5.setTextColor(this.getResources().getColor(R.color.bule_color));
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    switch (index) {
                                        case 0:
                                            value1.setTextColor(Color.BLACK);
                                            break;
                                        case 1:
                                            value2.setTextColor(Color.BLACK);
                                            break;
                                        case 2:
                                            value3.setTextColor(Color.BLACK);
                                            break;
                                        case 3:
                                            value4.setTextColor(Color.BLACK);
                                            break;
                                        case 4:
                                            value5.setTextColor(Color.BLACK);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        cachedResult = result;
                        cachedRow = row;
                    }

                    boolean showPopup = (Boolean) request.getTag();
                    TradeResult data = this.cachedResult;
                    if (data != null && data.getRowCount() != 0) {
                        if (popWindow == null) {
                            String[][] dictionary = DictionaryLoader.loadDictionary("11105");
                            popTitles = dictionary[0];
                            popCodes = dictionary[1];
                            itemCount = popCodes.length;
                            LinearLayout popMainView = (LinearLayout) LayoutInflater.from(getActivity())
                                    .inflate(R.layout.fund_detail_popwin, null);
                            TableLayout table = (TableLayout) popMainView.findViewById(R.id.auto_table);
                            TableRow[] dataTableRow = new TableRow[this.itemCount];
                            TextView[] titleTextView = new TextView[this.itemCount];
                            valueViews = new TextView[this.itemCount];

                            for (int index = 0; index < this.itemCount; ++index) {
                                dataTableRow[index] = new TableRow(this.getActivity());
                                dataTableRow[index].setGravity(Gravity.CENTER);
                                titleTextView[index] = new TextView(this.getActivity());
                                titleTextView[index].setTextColor(this.getResources().getColor(R.color.black));
                                titleTextView[index].setGravity(Gravity.CENTER_HORIZONTAL);
                                titleTextView[index].setPadding(10, 5, 10, 5);
                                dataTableRow[index].addView(titleTextView[index]);
                                titleTextView[index].setText(this.popTitles[index]);
                                valueViews[index] = new TextView(this.getActivity());
                                valueViews[index].setTextColor(this.getResources().getColor(R.color.black));
                                valueViews[index].setGravity(Gravity.CENTER_HORIZONTAL);
                                valueViews[index].setPadding(70, 5, 10, 5);
                                dataTableRow[index].addView(valueViews[index]);
                                valueViews[index].setText("--");
                                table.addView(dataTableRow[index]);
                            }

                            popWindow = new SelfPopwindow(getActivity());
                            popWindow.setContent(popMainView);
                            popWindow.setTitle("资金详情");
                        }

                        for (int index = 0; index < this.itemCount; ++index) {
                            String text = StringUtils.nullToEmpty(data.getString(cachedRow, this.popCodes[index]));
                            if (popCodes[index].equals("1028")) {
                                text = RequestBuilder.getCurrencyName(text);
                            }
                            if (popCodes[index].equals("1064") || popCodes[index].equals("2223") || popCodes[index].equals("6099")) {
                                if (!TextUtils.isEmpty(text) && Double.parseDouble(text) > 0.0D) {
                                    valueViews[index].setTextColor(Color.RED);
                                } else if (!TextUtils.isEmpty(text) && Double.parseDouble(text) < 0.0D) {
                                    valueViews[index].setTextColor(this.getResources().getColor(R.color.bule_color));
                                } else {
                                    valueViews[index].setTextColor(Color.BLACK);
                                }
                            }

                            if (text.equals("")) {
                                text = "--";
                            }

                            valueViews[index].setText(text);
                        }

                        if (showPopup) {
                            popWindow.show(rootView);
                        }
                    } else if (showPopup) {
                        showMessage("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5...");
                    }
                }
            }

            if (pendingListener != null) {
                pendingListener.onResponse(request, response);
            }
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
    }

    Handler refreshHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            rootLayout.invalidate();
        }
    };
}
