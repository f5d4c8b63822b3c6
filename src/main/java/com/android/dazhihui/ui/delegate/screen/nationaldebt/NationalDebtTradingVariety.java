/*
 * Shows trading varieties for the Shanghai (沪市) or Shenzhen (深市) market and refreshes them every
 * 15 seconds. A tapped row either opens TransactionLending or goes back to the caller. init builds
 * the views and sends the first request. requestData writes a 2990 packet tagged with the current
 * market, and handleResponse decodes the reply into the shared varieties list that VarietyAdapter
 * draws. onClick switches market, changing market, requestKind and the tab views together before a
 * fresh request. refreshHandler, scheduleRefresh, onResume and onPause keep one delayed refresh
 * pending while the screen is resumed.
 */
package com.android.dazhihui.ui.delegate.screen.nationaldebt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.ui.delegate.fundinfo.AccountInfo;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.model.stock.Stock2990Vo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NationalDebtTradingVariety extends DelegateBaseActivity implements View.OnClickListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private NationalDebtTradingVariety.VarietyAdapter adapter;
    /**
     * Read from the "lend" intent extra; when true, a row tap returns the row to the caller
     * instead of opening TransactionLending.
     */
    boolean isLend;
    private ListView listView;
    /**
     * 3 selects the Shanghai tab and a profit base of 100000; 2 selects the Shenzhen tab and a
     * base of 1000. The value also goes into each request tag so replies for the other market can
     * be dropped.
     */
    int market = 3;
    PacketRequest dataRequest;
    private View shView;
    private View szView;
    private TextView shTitle;
    private TextView szTitle;
    private TextView profitTitle;
    private DzhHeader header;
    private LinearLayout shLayout;
    private LinearLayout szLayout;
    /**
     * Rows for the current market, cleared on a market switch and refilled by handleResponse. Each
     * AccountInfo holds the name in accountId, the formatted code in account, the term label in
     * remark, the rate text in password and the computed profit in branch.
     */
    List<AccountInfo> varieties = new ArrayList<AccountInfo>();

    //reqtype
    private int requestKind = 52;

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setContentView(R.layout.nationaldebt_tradingvariety);
        shView = findViewById(R.id.v_sh);
        szView = findViewById(R.id.v_sz);
        shTitle = (TextView) findViewById(R.id.tv_sh);
        szTitle = (TextView) findViewById(R.id.tv_sz);
        profitTitle = (TextView) findViewById(R.id.tv_profit);
        shLayout = (LinearLayout) this.findViewById(R.id.lay_sh);
        szLayout = (LinearLayout) this.findViewById(R.id.lay_sz);
        listView = (ListView) findViewById(R.id.listView);
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        header.setup(this, this);
        shLayout.setOnClickListener(this);
        szLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle data = new Bundle();
                // position indexes varieties directly, which lines up with the rows because the
                // adapter's getCount returns varieties.size().
                data.putSerializable("stock", (Serializable) varieties.get(position));
                data.putInt("type", market);
                data.putInt("inletType", 1);
                // Without the lend flag the bundle opens TransactionLending; with it the same
                // bundle is returned with result code 1 and this screen closes.
                if (!isLend) {
                    NationalDebtTradingVariety.this.startScreen(TransactionLending.class, data);
                } else {
                    Intent intent = new Intent();
                    intent.putExtras(data);
                    NationalDebtTradingVariety.this.setResult(1, intent);
                    NationalDebtTradingVariety.this.finish();
                }
            }
        });
        // isLend is set after the listener is attached, but still inside init, so the listener
        // reads the final value on any later tap.
        Intent intent = getIntent();
        if (intent != null) {
            isLend = intent.getBooleanExtra("lend", false);
        }

        SpannableStringBuilder shSp = new SpannableStringBuilder("沪市 (10万起)");
        SpannableStringBuilder szSp = new SpannableStringBuilder("深市 (1千起)");
        // Indices 2 to 9 cover the space and the parenthetical " (10万起)", drawn at 80% size; the
        // Shenzhen label is one character shorter, so its span ends at 8.
        shSp.setSpan(new RelativeSizeSpan(0.8f), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小
        szSp.setSpan(new RelativeSizeSpan(0.8f), 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shTitle.setText(shSp);
        szTitle.setText(szSp);

        adapter = new NationalDebtTradingVariety.VarietyAdapter();
        listView.setAdapter(adapter);
        // The first load shows no loading indicator; the 15-second cycle itself is started by
        // onResume.
        requestData(false);

    }

    /**
     * Each message sends a silent refresh and queues the next one, so refreshes repeat every 15
     * seconds until onPause removes message 0.
     */
    private Handler refreshHandler = new Handler() {
        @Override public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestData(false);
            scheduleRefresh();
        }
    };

    private void scheduleRefresh() {
        // Removing first leaves a single pending refresh even though onResume, a market switch and
        // the header refresh button all call this.
        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessageDelayed(0, 15000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        refreshHandler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleRefresh();
    }

    /**
     * Writes requestKind (52 for Shanghai, 54 for Shenzhen) followed by fixed fields into a 2990
     * packet. It tags the request "0,<market>" so handleResponse can tell which market the reply
     * belongs to. Any exception while building or sending is swallowed, leaving the current list
     * as it is.
     */
    protected final void requestData(boolean isShowLoging) {
        try {
            RequestPacket reqpacket = new RequestPacket(2990);
            reqpacket.writeShort(requestKind);
            reqpacket.writeInt(1 << 22);
            reqpacket.writeByte(9);
            reqpacket.writeByte(1);
            reqpacket.writeShort(0);
            reqpacket.writeShort(30);
            dataRequest = new PacketRequest(reqpacket);
            dataRequest.tag = "0," + market;
            this.registRequestListener(dataRequest);
            this.sendRequest(dataRequest, isShowLoging);
        } catch (Exception ex) {
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (request instanceof PacketRequest) {
            PacketResponse packetResponse = (PacketResponse) response;
            if (packetResponse != null) {
                Stock2990Vo data = new Stock2990Vo();
                PacketResponse.PacketHeader packetHeader = packetResponse.header;
                // The reply starts with a short and an int that are passed to decode for every
                // row, then one skipped short, then the row count.
                if (packetHeader.type == 2990 && packetHeader.data != null) {
                    ByteReader reader = new ByteReader(packetHeader.data);
                    int askNum = reader.readShort();
                    int askPoint = reader.readInt();
                    reader.readShort();
                    int count = reader.readShort();
                    // Drops a reply whose tag names another market, for example a Shanghai reply
                    // that arrives after the user switched to Shenzhen. It returns before the
                    // list, adapter or header are touched.
                    if (request.getTag() != null) {
                        String[] req = request.getTag().toString().split(",");
                        int catIndex = Integer.valueOf(req[1]);
                        if (catIndex != market)
                            return;
                    }
                    varieties.clear();
                    for (int i = 0; i < count; i++) {
                        // One Stock2990Vo is reused, so each decode overwrites the previous row's
                        // values; only the strings copied into the new AccountInfo are kept.
                        data.decode(reader, askNum, askPoint);
                        AccountInfo info = new AccountInfo();
                        info.accountId = data.name;
                        info.account = StringUtils.formatCode(data.code);
                        info.remark = formatTerm(data.name);
                        // The shown rate is zx when it is nonzero, otherwise zshou when that is
                        // nonzero. If both are zero, password stays null and the profit is
                        // computed from "0".
                        if (data.zx == 0 && data.zshou != 0) {
                            info.password = NumberFormatter.formatDecimal(data.zshou, data.decLen);
                        } else if (data.zx != 0) {
                            info.password = NumberFormatter.formatDecimal(data.zx, data.decLen);
                        }
                        // 按实际占款天数折算收益
                        String price = info.password == null ? "0" : info.password;
                        int days = data.actual_occupy_day;
                        int base = (market == 3 ? 100000 : 1000);
                        DecimalFormat df = new DecimalFormat("0.000");
                        BigDecimal mm = new BigDecimal(price);
                        BigDecimal hundredThousand = new BigDecimal(base);
                        BigDecimal d = new BigDecimal(days);
                        BigDecimal b = new BigDecimal(365 * 100);
                        // Profit is base × rate ÷ 36500 × days. For rate "2.500" and 7 days on
                        // Shanghai: 100000 × 2.5 = 250000, ÷ 36500 = 6.849315068493151 (to 15
                        // places), × 7 ≈ 47.945205, shown as "47.945". With the Shenzhen base of
                        // 1000 the same row gives "0.479".
                        double p = hundredThousand.multiply(mm).divide(b, 15, BigDecimal.ROUND_HALF_UP).multiply(d).doubleValue();
                        String str = df.format(p);
                        info.branch = str;
                        varieties.add(info);
                    }
                    // 刷新页面
                    adapter.notifyDataSetChanged();
                    reader.close();
                }

                // 控制标题显示数据的更新
                if (header != null) {
                    header.stopRefresh();
                }
            }
        }
    }

    /**
     * Builds a term label by reading the name's last three characters as a number: a nonzero
     * result n becomes "n天期", otherwise the name is kept. A name shorter than three characters, or
     * a null name, throws inside the try and is returned unchanged.
     */
    private static String formatTerm(String dealTerm) {
        try {
            String t = dealTerm.substring(dealTerm.length() - 3, dealTerm.length());
            int term = AccountMasker.toInt(t);
            if (term != 0) {
                dealTerm = term + "天期";
            }
        } catch (Exception ex) {
        }
        return dealTerm;
    }

    @Override
    public void onClick(View view) {
        int finger = view.getId();
        // Ignores a tap on the tab that is already selected; a tap on the other tab switches
        // market, requestKind and the tab styling together.
        if ((market != 3 || finger != R.id.lay_sh) && (market != 2 || finger != R.id.lay_sz)) {
            if (finger == R.id.lay_sh) {
                market = 3;
                requestKind = 52;
                shView.setVisibility(View.VISIBLE);
                szView.setVisibility(View.GONE);
                szTitle.setTextColor(Color.parseColor("#ff999999"));
                shTitle.setTextColor(Color.parseColor("#ff508cee"));
                profitTitle.setText("10万收益(元)");
            } else if (finger == R.id.lay_sz) {
                market = 2;
                requestKind = 54;
                shView.setVisibility(View.GONE);
                szView.setVisibility(View.VISIBLE);
                shTitle.setTextColor(Color.parseColor("#ff999999"));
                szTitle.setTextColor(Color.parseColor("#ff508cee"));
                profitTitle.setText("1千收益(元)");
            }

            // The old market's rows are cleared at once so they are not shown under the new tab. A
            // fresh request then goes out and the 15-second timer restarts.
            varieties.clear();
            adapter.notifyDataSetChanged();
            requestData(false);
            scheduleRefresh();
        }

    }

    private final class VarietyAdapter extends BaseAdapter {
        private VarietyAdapter() {
        }

        public final int getCount() {
            return varieties.size();
        }

        public final Object getItem(int position) {
            return null;
        }

        public final long getItemId(int position) {
            return 0L;
        }

        /**
         * Rows are recycled through the holder kept in the view tag. Each call overwrites all four
         * texts, so a reused row keeps nothing from its old position.
         */
        public final View getView(int position, View view, ViewGroup parent) {
            NationalDebtTradingVariety.VarietyAdapter.VarietyViewHolder holder;

            if (view == null) {
                holder = new NationalDebtTradingVariety.VarietyAdapter.VarietyViewHolder();
                view = LayoutInflater.from(NationalDebtTradingVariety.this).inflate(R.layout.nationaldebt_variety_item, (ViewGroup) null);
                holder.incomeText = (TextView) view.findViewById(R.id.tv_annual_income);
                holder.nameText = (TextView) view.findViewById(R.id.tv_stockName);
                holder.codeText = (TextView) view.findViewById(R.id.tv_stockCode);
                holder.income10Text = (TextView) view.findViewById(R.id.tv_income10);
                view.setTag(holder);
            } else {
                holder = (NationalDebtTradingVariety.VarietyAdapter.VarietyViewHolder) view.getTag();
            }
            holder.nameText.setText(varieties.get(position).remark);
            holder.codeText.setText(varieties.get(position).account);
            holder.incomeText.setText(varieties.get(position).password);
            holder.income10Text.setText(varieties.get(position).branch);
            return view;
        }

        private final class VarietyViewHolder {
            TextView nameText;
            TextView codeText;
            TextView incomeText;
            TextView income10Text;

            private VarietyViewHolder() {
            }
        }
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 8232;
        config.title = "选择交易品种";
        config.icon = getResources().getDrawable(R.drawable.icon_refresh);
        config.listener = this;
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // Tag 0 closes the screen. Tag 3 reloads with the loading indicator shown and restarts the
        // refresh timer.
        int finger = (Integer) v.getTag();
        if (finger == 0)
            this.finish();
        else if (finger == 3) {
            requestData(true);
            scheduleRefresh();
        }
        return false;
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
}
