/*
 * Queries the user's history of winning new-share allotments within a start–end date range and
 * lists each row's date, name, code, count and price. init builds the views, fills both dates from
 * day offsets, loads column labels and row keys from a dictionary chosen by trade type, and sends
 * the first request. requestData sends the current range with a start offset and page size.
 * handleResponse appends the parsed rows to items, which the ResultAdapter shows. Pulling up at
 * the list end loads further pages while the running offset is below the server's total. The query
 * button and the header refresh button clear items and restart from offset 0.
 */
package com.android.dazhihui.ui.delegate.screen.newstocktwo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.model.NewStockQueryModel;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.refreshView.DzhRefreshListView;
import com.android.dazhihui.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class NewStockZqcx extends DelegateBaseActivity implements DzhHeader.HeaderClickListener, DzhHeader.HeaderButtonListener {
    private int endDay;
    private LinearLayout endDateLayout;
    private TextView endDateText;
    private int endMonth;
    private int endYear;
    private TextView zqDateText;
    private TextView stockNameText;
    private TextView dealPriceText;
    private ImageView noRecordView;
    private Button queryButton;
    /**
     * Holds day offsets from today. init sets them to -6 and 0, so the initial range covers the
     * last seven days including today.
     */
    private DateRange queryRange = null;
    /**
     * startDate and endDate are yyyymmdd-style digit strings. They are sent as request fields and
     * compared as strings before a query.
     */
    private String startDate = "";
    private String endDate = "";
    private int startDay;
    private LinearLayout startDateLayout;
    private TextView startDateText;
    private int startMonth;
    private int startYear;
    /**
     * zqColumns are the five header labels from the dictionary's first row. dataColumns are the
     * matching five field keys used to read each result row.
     */
    String[] zqColumns;
    String[] dataColumns;
    /**
     * Pages are appended here, so this list grows across pull-up loads until a new query clears
     * it.
     */
    private List<NewStockQueryModel> items = new ArrayList();

    private final class ViewHolder {
        TextView beginPhText;
        TextView codeText;
        TextView finishDateText;
        TextView nameText;
        TextView numText;
    }

    final class ResultAdapter extends BaseAdapter {
        /**
         * After the first response that has rows, handleResponse points this at the activity's
         * list, so both names share one list.
         */
        List<NewStockQueryModel> items = new ArrayList();

        ResultAdapter() {
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            LayoutInflater mInflater = NewStockZqcx.this.getLayoutInflater();
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.stock_xgph_item, null);
                viewHolder = new ViewHolder();
                viewHolder.finishDateText = (TextView) convertView.findViewById(R.id.finishDate);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.codeText = (TextView) convertView.findViewById(R.id.tv_code);
                viewHolder.beginPhText = (TextView) convertView.findViewById(R.id.beginPh);
                viewHolder.numText = (TextView) convertView.findViewById(R.id.num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (!(this.items == null || this.items.size() <= position)) {
                NewStockQueryModel newStockQueryModel = (NewStockQueryModel) this.items.get(position);
                viewHolder.finishDateText.setText(newStockQueryModel.getZqDate());
                viewHolder.nameText.setText(newStockQueryModel.getStockName());
                viewHolder.codeText.setText(newStockQueryModel.getStockCode());
                viewHolder.beginPhText.setText(newStockQueryModel.getZqNum());
                viewHolder.numText.setText(newStockQueryModel.getZqPrice());
            }
            return convertView;
        }
    }

    /** Day offsets from today for the initial query range. */
    public static final class DateRange {
        public int endOffset = 0;
        public int startOffset = 0;
    }

    /**
     * The first page asks for 20 rows from offset 0, and nextStart is set to 20 to match. Later
     * pages use a page size of 10, set in the refresh listener.
     */
    public NewStockZqcx() {
        this.pageSize = 20;
        this.lastStart = 0;
        this.totalCount = 0;
        this.nextStart = 20;
        this.startDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                NewStockZqcx.this.startYear = year;
                // DatePicker months are 0-based. For example, picking month index 2 on day 5
                // stores startMonth 3 and makes startDate end in "0305".
                NewStockZqcx.this.startMonth = monthOfYear + 1;
                NewStockZqcx.this.startDay = dayOfMonth;
                NewStockZqcx.this.startDateText.setText(new StringBuilder().append(NewStockZqcx.this.startYear).append("-").append(NewStockZqcx.this.startMonth).append("-").append(NewStockZqcx.this.startDay));
                // year*10000 + month*100 + day packs the date into the same eight-digit form that
                // RequestBuilder.getDate gives for a four-digit year.
                NewStockZqcx.this.startDate = "" + ((NewStockZqcx.this.startYear * 10000) + (NewStockZqcx.this.startMonth * 100) + NewStockZqcx.this.startDay);
            }
        };
        this.endDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                NewStockZqcx.this.endYear = year;
                NewStockZqcx.this.endMonth = monthOfYear + 1;
                NewStockZqcx.this.endDay = dayOfMonth;
                NewStockZqcx.this.endDateText.setText(new StringBuilder().append(NewStockZqcx.this.endYear).append("-").append(NewStockZqcx.this.endMonth).append("-").append(NewStockZqcx.this.endDay));
                NewStockZqcx.this.endDate = "" + ((NewStockZqcx.this.endYear * 10000) + (NewStockZqcx.this.endMonth * 100) + NewStockZqcx.this.endDay);
            }
        };
        this.request = null;
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        String[][] ret;
        setContentView(R.layout.trade_stock_xgzq);
        this.header = (DzhHeader) findViewById(R.id.header);
        this.header.setup(this, this);
        this.refreshList = (DzhRefreshListView) findViewById(R.id.listView);
        this.refreshList.setScrollingWhileRefreshingEnabled(true);
        // Only the pull-up gesture at the bottom of the list is enabled, and it is used for
        // paging.
        this.refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load the next page while records remain, otherwise just end the refresh.
                if (NewStockZqcx.this.nextStart < NewStockZqcx.this.totalCount) {
                    NewStockZqcx.this.pageSize = 10;
                    NewStockZqcx.this.lastStart = NewStockZqcx.this.nextStart;
                    NewStockZqcx.this.nextStart = NewStockZqcx.this.nextStart + NewStockZqcx.this.pageSize;
                    NewStockZqcx.this.requestData();
                    return;
                }
                // When no request is sent, the refresh indicator is still closed, 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        NewStockZqcx.this.refreshList.finishRefresh(true);
                    }
                }, 100);
            }
        });
        this.listView = (ListView) this.refreshList.getRefreshableView();
        this.emptyTip = (TextView) findViewById(R.id.phTip);
        this.queryRange = new DateRange();
        this.queryRange.startOffset = -6;
        this.queryRange.endOffset = 0;
        this.startDateLayout = (LinearLayout) findViewById(R.id.ll_start_date);
        this.endDateLayout = (LinearLayout) findViewById(R.id.ll_end_date);
        this.queryButton = (Button) findViewById(R.id.btn_query);
        this.startDateText = (TextView) findViewById(R.id.tv_start_date);
        this.endDateText = (TextView) findViewById(R.id.tv_end_date);
        this.noRecordView = (ImageView) findViewById(R.id.norecord);
        // getDate's result is read as fixed positions: year from characters 0–3, month from 4–5
        // and day from 6–7.
        this.startDate = RequestBuilder.getDate(this.queryRange.startOffset);
        this.startYear = Integer.parseInt(this.startDate.substring(0, 4));
        this.startMonth = Integer.parseInt(this.startDate.substring(4, 6));
        this.startDay = Integer.parseInt(this.startDate.substring(6, 8));
        this.startDateText.setText(this.startYear + "-" + this.startMonth + "-" + this.startDay);
        this.endDate = RequestBuilder.getDate(this.queryRange.endOffset);
        this.endYear = Integer.parseInt(this.endDate.substring(0, 4));
        this.endMonth = Integer.parseInt(this.endDate.substring(4, 6));
        this.endDay = Integer.parseInt(this.endDate.substring(6, 8));
        this.endDateText.setText(this.endYear + "-" + this.endMonth + "-" + this.endDay);
        this.zqDateText = (TextView) findViewById(R.id.zqDate);
        this.stockNameText = (TextView) findViewById(R.id.stockNameAndCode);
        this.dealPriceText = (TextView) findViewById(R.id.dealPriceAndNum);
        this.noRecordView = (ImageView) findViewById(R.id.norecord);
        this.queryButton.setOnClickListener(this.clickListener);
        this.startDateLayout.setOnClickListener(this.clickListener);
        this.endDateLayout.setOnClickListener(this.clickListener);
        // Trade type 1 uses one dictionary and every other type uses the other. Both must give two
        // rows of at least five entries, because indices 0–4 are read here and in handleResponse.
        if (RequestBuilder.tradeType == 1) {
            ret = DictionaryLoader.loadDictionary("12523");
        } else {
            ret = DictionaryLoader.loadDictionary("12025");
        }
        this.zqColumns = ret[0];
        this.dataColumns = ret[1];
        this.zqDateText.setText(this.zqColumns[0]);
        this.stockNameText.setText(this.zqColumns[1] + "/" + this.zqColumns[2]);
        this.dealPriceText.setText(this.zqColumns[3] + "/" + this.zqColumns[4]);
        this.adapter = new ResultAdapter();
        this.listView.setAdapter(this.adapter);
        StringBuilder append = new StringBuilder("温馨提示：\n对于中签新股,如果12个月累计出现3次中签后未足缴款,\n").append("6个月内将不允许参与新股申购。");
        String stringBuilder = append.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
        // The span starts where the penalty sentence begins and runs for that sentence's length,
        // so only that sentence is coloured.
        int indexOf = stringBuilder.indexOf("6个月内将不允许参与新股申购。");
        // Highlight the penalty sentence in red.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), indexOf, "6个月内将不允许参与新股申购。".length() + indexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        this.emptyTip.setText(spannableStringBuilder);
        // The first request is sent last, after dataColumns and the adapter exist, because
        // handleResponse needs both.
        requestData();
    }

    /**
     * Nothing is sent when the user is not logged in. The page id depends on trade type. The built
     * request is stored so that responses and timeouts for older requests can be told apart.
     */
    final void requestData() {
        if (RequestBuilder.isLoggedIn()) {
            String pageId = "12024";
            if (RequestBuilder.tradeType == 1) {
                pageId = "12522";
            }
            TradeResult newRequest = RequestBuilder.create(pageId);
            // Carries the date range plus lastStart and pageSize as the paging offset and row
            // count.
            newRequest.put("1022", this.startDate).put("1023", this.endDate).put("1206", this.lastStart).put("1277", this.pageSize);
            RequestPacket[] requestPacketArr = new RequestPacket[]{new RequestPacket(newRequest.build())};
            this.request = new TradeRequest(requestPacketArr);
            registRequestListener(this.request);
            sendRequest(this.request, true);
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // The refresh indicator is closed for every response, including ones for other requests.
        this.refreshList.finishRefresh(true);
        if (response != null && request == this.request) {
            // nextStart is first rolled back to lastStart. Then, if the connection check or the
            // parse fails, the next pull asks for the same offset again.
            this.nextStart = this.lastStart;
            TradeResult parse;
            RequestPacket requestPacket = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(requestPacket, this)) {
                parse = TradeResult.parse(requestPacket.payload);
                if (parse.isSuccess()) {
                    // Only a successful parse advances the offset. totalCount comes from field
                    // "1289" and limits further pull-up loads.
                    this.nextStart = this.lastStart + this.pageSize;
                    this.totalCount = parse.getInt("1289");
                    int rowCount = parse.getRowCount();
                    // An empty page shows the no-record image even when earlier pages are already
                    // listed.
                    if (rowCount == 0) {
                        this.noRecordView.setVisibility(View.VISIBLE);
                        this.adapter.notifyDataSetChanged();
                    } else {
                        this.noRecordView.setVisibility(View.GONE);
                        // Rows are read by index using the dictionary keys in dataColumns and
                        // appended after any earlier pages.
                        for (int i = 0; i < rowCount; i++) {
                            NewStockQueryModel newStockQueryModel = new NewStockQueryModel();
                            newStockQueryModel.setZqDate(parse.getString(i, this.dataColumns[0]));
                            newStockQueryModel.setStockName(parse.getString(i, this.dataColumns[1]));
                            newStockQueryModel.setStockCode(parse.getString(i, this.dataColumns[2]));
                            newStockQueryModel.setZqNum(parse.getString(i, this.dataColumns[3]));
                            newStockQueryModel.setZqPrice(parse.getString(i, this.dataColumns[4]));
                            this.items.add(newStockQueryModel);
                        }
                        this.adapter.items = this.items;
                        this.adapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed result shows the no-record image and the server message from field
                    // "21009".
                    this.noRecordView.setVisibility(View.VISIBLE);
                    this.adapter.notifyDataSetChanged();
                    // The server message from field "21009" shows briefly in the middle of the
                    // screen.
                    Toast makeText = Toast.makeText(this, parse.getString("21009"), Toast.LENGTH_SHORT);
                    makeText.setGravity(Gravity.CENTER, 0, 0);
                    makeText.show();
                }
            }
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (request == this.request) {
            this.nextStart = this.lastStart;
        }
        this.refreshList.finishRefresh(true);
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        switch (((Integer) v.getTag()).intValue()) {
            case 0:
                finish();
                break;
            case 3:
                this.items.clear();
                this.pageSize = 20;
                this.lastStart = 0;
                this.nextStart = 20;
                requestData();
                break;
        }
        return true;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 8232;
        config.listener = this;
        config.title = "历史中签查询";
        // The header uses the refresh icon, whose click arrives as tag 3 in onHeaderButtonClick.
        config.icon = getResources().getDrawable(R.drawable.icon_refresh);
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState message) {
        super.onThemeChanged(message);
        this.header.refresh();
    }

    /**
     * This field initialiser runs before the constructor body. The listeners it opens are created
     * in the constructor, and the listener itself is attached in init.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_query) {
                // Both dates are eight-digit strings of equal length, so comparing them as strings
                // orders them by date.
                if (NewStockZqcx.this.startDate.compareTo(NewStockZqcx.this.endDate) > 0) {
                    NewStockZqcx.this.showMessage("\u3000\u3000起始日期不能比结束日期晚。");
                    return;
                } else {
                    NewStockZqcx.this.items.clear();
                    NewStockZqcx.this.pageSize = 20;
                    NewStockZqcx.this.lastStart = 0;
                    NewStockZqcx.this.nextStart = 20;
                    NewStockZqcx.this.requestData();
                    return;
                }
            } else if (id == R.id.ll_start_date) {
                // The month is turned back into the 0-based form that DatePickerDialog expects, so
                // the dialog opens on the current start date.
                new DatePickerDialog(NewStockZqcx.this, 3, NewStockZqcx.this.startDateSetListener, NewStockZqcx.this.startYear, NewStockZqcx.this.startMonth - 1, NewStockZqcx.this.startDay).show();
                return;
            } else if (id == R.id.ll_end_date) {
                new DatePickerDialog(NewStockZqcx.this, 3, NewStockZqcx.this.endDateSetListener, NewStockZqcx.this.endYear, NewStockZqcx.this.endMonth - 1, NewStockZqcx.this.endDay).show();
                return;
            } else {
                return;
            }
        }
    };
    DzhRefreshListView refreshList;
    private ListView listView;
    private DzhHeader header;
    private ResultAdapter adapter;
    private TextView emptyTip;
    /**
     * pageSize is 20 for the first page after a reset and 10 for each pull-up page.
     */
    public int pageSize;
    /**
     * lastStart is the offset of the request in flight. nextStart is the offset that the next
     * pull-up will use.
     */
    int lastStart;
    protected int totalCount;
    int nextStart;
    private DatePickerDialog.OnDateSetListener startDateSetListener;
    private DatePickerDialog.OnDateSetListener endDateSetListener;
    /**
     * This is the only request whose response or timeout changes the paging state.
     */
    private TradeRequest request;
}
