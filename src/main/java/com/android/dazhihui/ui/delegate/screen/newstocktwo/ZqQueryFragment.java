/*
 * Shows the signed-in user's new-share subscription and draw results in a list, and totals the
 * money due on winning rows. A query is sent when the fragment becomes visible, or when the view
 * is built if the gotoFlag argument is true. handleResponse accepts only the reply to the request
 * held in the request field. It turns each row into a NewStockDrawInfo, sorts the rows with
 * codeComparator and gives them to ResultAdapter. ResultAdapter draws each row in a stage taken
 * from field 6196, and the three buttons open other screens.
 */
package com.android.dazhihui.ui.delegate.screen.newstocktwo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.fundinfo.NewStockDrawInfo;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.bank.BankMoreMenu;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 中签查询
 */
public class ZqQueryFragment extends DelegateBaseFragment implements View.OnClickListener{
    private View rootView;

    private ListView listView;
    private TextView tipView;
    /**
     * Visible only when the last accepted reply had winning rows whose amounts add up to a
     * non-zero total; a click opens BankMoreMenu.
     */
    private Button yzButton;
    private Button phButton;
    private Button zqButton;

    private ResultAdapter adapter;
    /**
     * Compared by identity in handleResponse. It stays null until the first send, so no reply is
     * accepted before then.
     */
    private TradeRequest request = null;

    /**
     * Read from the arguments in onCreateView; true runs the query as soon as the view is built
     * instead of waiting for setUserVisibleHint.
     */
    private boolean gotoFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_zqquery, null);

        listView = (ListView) rootView.findViewById(R.id.zqList);
        tipView = (TextView) rootView.findViewById(R.id.zqTip);
        yzButton = (Button) rootView.findViewById(R.id.btn_yz);
        phButton = (Button) rootView.findViewById(R.id.btn_ph);
        zqButton = (Button) rootView.findViewById(R.id.btn_zq);

        yzButton.setOnClickListener(this);
        phButton.setOnClickListener(this);
        zqButton.setOnClickListener(this);

        // The adapter starts with an empty list, so the list shows nothing until an accepted reply
        // arrives.
        adapter = new ResultAdapter();
        listView.setAdapter(adapter);

        Bundle bundle = getArguments();
        if (null != bundle) {
            gotoFlag = bundle.getBoolean("gotoFlag", false);
            // If setUserVisibleHint also sends a query, only the reply to whichever request was
            // sent last is shown.
            if (gotoFlag == true) {
                requestData();
            }
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change to visible, so the list is queried again each time the fragment is
        // shown; becoming hidden sends nothing.
        if (isVisibleToUser) {
            requestData();
        }
    }

    /**
     * Does nothing when RequestBuilder.isLoggedIn() is false. Account type 1 uses function 18418
     * and every other type uses 18416. Field 1552 is set only for types 0 and 1. Replacing
     * `request` means replies to earlier sends are ignored.
     */
    private void requestData() {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult tradeResult = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "18418" : "18416");

            if(RequestBuilder.tradeType == 0){
                tradeResult.put("1552", "0");
            }else if(RequestBuilder.tradeType == 1){
                tradeResult.put("1552", "1");
            }

            RequestPacket packet = new RequestPacket(tradeResult.build());
            request = new TradeRequest(new RequestPacket[]{packet});
            this.registRequestListener(request);
            sendRequestWithProgress(request, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 中签认购资金划入按钮
        if (id == R.id.btn_yz) {
            startScreen(BankMoreMenu.class, null);
            StringUtils.recordEvent("", 1353);
        }
        // 新股申购 - 配号查询
        else if (id == R.id.btn_ph) {
            startScreen(NewStockPhcx.class, null);
        }
        // 新股申购 - 中签查询
        else if (id == R.id.btn_zq) {
            startScreen(NewStockZqcx.class, null);
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);

        // A null response ends handling before the cast below; any other response is cast to
        // TradePackResponse.
        if (response == null) {
            return;
        }

        RequestPacket packet = ((TradePackResponse) response).response;
        TradeResult result = TradeResult.parse(packet.payload);
        // Replies to any other request are parsed here but then dropped.
        if (request == this.request) {
            if (result.isSuccess()) {
                int count = result.getRowCount();
                List<NewStockDrawInfo> items = new ArrayList<NewStockDrawInfo>();
                // Sum of field 6134 over rows whose field 1060 parses above zero. For example, two
                // winning rows with 1000 and 500 give 1500.0, and the tip shows 1500.0 because a
                // float is appended to the text.
                float money = 0;

                for (int i = 0; i < count; i++) {
                    NewStockDrawInfo item = new NewStockDrawInfo();

                    item.stockCode = StringUtils.nullToEmpty(result.getString(i, "1036"));
                    item.stockName = StringUtils.nullToEmpty(result.getString(i, "1037"));
                    item.subscribeDate = StringUtils.nullToEmpty(result.getString(i, "1285"));
                    item.price = StringUtils.nullToEmpty(result.getString(i, "1116"));
                    // The share count goes through AccountMasker.toInt and back to a string before
                    // display, and winCount is handled the same way below.
                    item.subscribeCount = AccountMasker.toInt(StringUtils.nullToEmpty(result.getString(i, "1047"))) + "";
                    item.lotDate = StringUtils.nullToEmpty(result.getString(i, "1056"));
                    item.lotStart = StringUtils.nullToEmpty(result.getString(i, "1057"));
                    item.lotCount = StringUtils.nullToEmpty(result.getString(i, "1058"));
                    item.drawDate = StringUtils.nullToEmpty(result.getString(i, "1279"));
                    item.winCount = AccountMasker.toInt(StringUtils.nullToEmpty(result.getString(i, "1060"))) + "";
                    item.payAmount = StringUtils.nullToEmpty(result.getString(i, "6134"));
                    item.field1078 = StringUtils.nullToEmpty(result.getString(i, "1078"));
                    item.status = StringUtils.nullToEmpty(result.getString(i, "6196"));
                    item.field6197 = StringUtils.nullToEmpty(result.getString(i, "6197"));

                    items.add(item);

                    // The win test and the sum read the raw fields, not the converted winCount
                    // stored on the item.
                    if (StringUtils.parseFloat(result.getString(i, "1060")) > 0)
                        money += StringUtils.parseFloat(result.getString(i, "6134"));
                }

                // The tip and yzButton depend only on the total, so winning rows whose 6134 values
                // add up to zero still get the no-win text.
                if (money != 0) {
                    tipView.setText("今天有新股中签了！请在16:00前准备可用资金" + money + "元。");
                    yzButton.setVisibility(View.VISIBLE);
                } else {
                    tipView.setText("今日无中签新股，不需要预留可用资金");
                    yzButton.setVisibility(View.GONE);
                }
                // Rows are sorted before the adapter gets them, and the adapter's list is replaced
                // as a whole rather than merged.
                Collections.sort(items, codeComparator);
                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
            else
            {
                // A failed reply shows field 21009, and the list and tip keep their earlier
                // contents.
                showMessage(result.getString("21009"));
            }
        }
    }

    /**
     * 结果集适配器
     */
    final class ResultAdapter extends BaseAdapter {
        /**
         * handleResponse replaces this list before calling notifyDataSetChanged. It starts empty,
         * so getCount is 0 until the first accepted reply.
         */
        List<NewStockDrawInfo> items = new ArrayList<NewStockDrawInfo>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id points to a different row after a new reply
            // reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Each row view is inflated once. Its ViewHolder is stored as the tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                convertView = getLayoutInflater((Bundle) null).inflate(R.layout.xgzq_item, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.stockName);
                holder.codeView = (TextView) convertView.findViewById(R.id.stockCode);
                holder.priceView = (TextView) convertView.findViewById(R.id.stockPrice);
                holder.subscribeView = (TextView) convertView.findViewById(R.id.tv_xgsg);
                holder.lotView = (TextView) convertView.findViewById(R.id.tv_xgph);
                holder.lotContentView = (TextView) convertView.findViewById(R.id.tv_xgph_content);
                holder.drawView = (TextView) convertView.findViewById(R.id.tv_xgzq);
                holder.drawContentView = (TextView) convertView.findViewById(R.id.tv_xgzq_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // If the position is past the end of the list, the view is returned as it is, with
            // whatever text it already had.
            if (items != null && items.size() > position) {
                NewStockDrawInfo item = (NewStockDrawInfo) items.get(position);

                // yyyyMMdd 格式的日期显示为 MM-dd
                String dt3 = (item.subscribeDate == null || item.subscribeDate.length() != 8) ? item.subscribeDate
                        : (item.subscribeDate.substring(4, 6) + "-" + item.subscribeDate.substring(6, 8));
                // A date whose length is not 8, such as an empty field, is shown unchanged. dt4
                // and dt6 below use the same rule for the lot and draw dates.
                String subscribeContent = "申购 (" + dt3 + ") : 已成功申购"
                        + item.subscribeCount + "股";

                holder.subscribeView.setText(subscribeContent);
                holder.subscribeView.setTextColor(0xff4691ee);

                String dt4 = (item.lotDate == null || item.lotDate.length() != 8) ? item.lotDate
                        : (item.lotDate.substring(4, 6) + "-" + item.lotDate.substring(6, 8));
                // lotContent is the stage 0 text, before lot numbers exist. lotContent_1 is used
                // in stages 1 and 2 and gives the first lot number and the lot count.
                String lotContent = "预计在 (" + dt4
                        + ") 公布配号";

                String lotContent_1 = "配号 (" + dt4
                        + ") : 起始配号 : " + item.lotStart + "，配号数量 : "
                        + item.lotCount;

                String dt6 = (item.drawDate == null || item.drawDate.length() != 8) ? item.drawDate
                        : (item.drawDate.substring(4, 6) + "-" + item.drawDate.substring(6, 8));
                String drawContent = "预计在 (" + dt6
                        + ") 可查到券商处返回中签结果";

                // winningContent heads a winning row and winningContent_1 gives the amount due.
                // winningContent_2 replaces both when winCount is empty or not above zero.
                String winningContent = "中签 (" + dt6 + ") : ";

                String winningContent_1 = "恭喜您中签啦！\n" + dt6 + "日16:00前尽快确认好该股的应缴款: " + item.payAmount + "元。如已扣款，请忽略。";

                String winningContent_2 = "中签 (" + dt6 + ") : 未中签！";

                holder.nameView.setText(item.stockName);
                holder.codeView.setText(item.stockCode);
                holder.priceView.setText(item.price);

                // Field 6196 selects the stage. 0 means numbers are not yet assigned, 1 means
                // numbers are known, and 2 means the draw result is known. Any other value, or an
                // empty one, leaves the lot and draw views blank.
                holder.lotView.setText("");
                // The lot view, cleared just above, and these draw views are reset first because
                // convertView is recycled. Without the reset, an empty or unknown stage would keep
                // the text of an earlier row.
                holder.drawView.setText("");
                holder.drawContentView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.status)) {
                    // Integer.valueOf throws NumberFormatException for text that is not an
                    // integer, so field 6196 must be empty or numeric.
                    int status = Integer.valueOf(item.status);
                    if (status == 0) {
                        holder.lotView.setText(lotContent);
                        holder.lotView.setTextColor(0xff333333);
                        holder.drawView.setText(drawContent);
                        holder.drawView.setTextColor(0xff333333);
                        holder.drawContentView.setVisibility(View.GONE);
                    } else if (status == 1) {
                        holder.lotView.setText(lotContent_1);
                        holder.lotView.setTextColor(0xff4691ee);
                        holder.drawView.setText(drawContent);
                        holder.drawView.setTextColor(0xff333333);
                        holder.drawContentView.setVisibility(View.GONE);
                    } else if (status == 2) {
                        holder.lotView.setText(lotContent_1);
                        holder.lotView.setTextColor(0xff4691ee);
                        // winCount is checked only in stage 2. A positive count gives the red win
                        // text and amount due; otherwise the no-win line is shown.
                        if (!TextUtils.isEmpty(item.winCount) && StringUtils.parseFloat(item.winCount) > 0) {
                            holder.drawView.setText(winningContent);
                            holder.drawView.setTextColor(getResources().getColor(R.color.red));
                            holder.drawContentView.setText(winningContent_1);
                            holder.drawContentView.setTextColor(getResources().getColor(R.color.red));
                            holder.drawContentView.setVisibility(View.VISIBLE);
                        } else {
                            holder.drawView.setText(winningContent_2);
                            holder.drawView.setTextColor(0xff4691ee);
                            holder.drawContentView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * 列表项视图
     */
    final class ViewHolder {
        /**
         * One holder is created per inflated row view and stored as that view's tag.
         */
        public TextView nameView;
        public TextView codeView;
        public TextView priceView;
        public TextView subscribeView;
        public TextView lotView;
        public TextView lotContentView;
        public TextView drawView;
        public TextView drawContentView;
    }

    /**
     * 按申购日期排序
     */
    public static final Comparator<NewStockDrawInfo> codeComparator = new Comparator<NewStockDrawInfo>() {
        @Override
        public int compare(NewStockDrawInfo lhs, NewStockDrawInfo rhs) {
            // rhs is compared with lhs, so a later yyyyMMdd string sorts before an earlier one. A
            // null lhs or lhs date keeps -1, and a non-null lhs date against a null rhs or rhs
            // date gives 1.
            int i = -1;
            if (lhs != null && lhs.subscribeDate != null) {
                if (rhs != null && rhs.subscribeDate != null) {
                    i = rhs.subscribeDate.compareTo(lhs.subscribeDate);
                } else {
                    i = 1;
                }
            }
            return i;
        }
    };
}
