/*
 * Queries and lists new-stock allotment records (finish date, name, code, starting number, count)
 * between two user-chosen dates, with paging. init sets up the header, the pull-to-load list and
 * the date pickers, loads column labels and result keys from a dictionary chosen by
 * RequestBuilder.tradeType, and issues the first query. requestQuery sends one TradeRequest built
 * from startDate, endDate, startIndex and pageSize. handleResponse appends parsed rows to
 * queryResults and stores totalCount, which onRefresh compares with endIndex to decide whether
 * another page exists. The query button and header refresh reset paging to the first 20 rows;
 * loading more fetches 10 at a time, and failure or timeout rolls endIndex back to startIndex.
 */
package com.android.dazhihui.ui.delegate.screen.newstocktwo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

/**
 * 配号查询
 */
public class NewStockPhcx extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private TextView dealDateView;
	private TextView stockNameView;
	private TextView startAndNumView;//起始号码/可申购数量
	/**
	 * Column labels from the dictionary's first row; the first five feed the three header views.
	 */
	String[] headerTexts;
	/**
	 * Result keys from the dictionary's second row, in the order finish date, name, code, starting
	 * number, count.
	 */
	String[] fieldKeys;//配号查询配置的列名
	private ImageView noRecordView;
	private LinearLayout startDateLayout;
	private LinearLayout endDateLayout;
	private Button queryButton;

	/**
	 * 起始时间
	 */
	private TextView startDateView;
	/**
	 * 终止时间
	 */
	private TextView endDateView;

	/**
	 * 默认日期跨度
	 */
	private DateRange dateRange = null;
	/**
	 * Day offsets passed to RequestBuilder.getDate in init, which sets them to -6 and 0.
	 */
	public static final class DateRange {
		/**
		 * 默认起始日期偏移
		 */
		public int startOffset = 0;
		/**
		 * 默认终止日期偏移
		 */
		public int endOffset = 0;
	}
	/**
	 * Both dates hold year*10000 + month*100 + day as text, eight digits for four-digit years, so
	 * the string comparison in the query button orders them by date.
	 */
	private String startDate = "";
	private String endDate = "";

	private ListView listView;
	private List<NewStockQueryModel> queryResults = new ArrayList<NewStockQueryModel>();
	private QueryAdapter queryAdapter;

	/**
	 * 显示提示语句。
	 */
	private TextView phTipView;
	private DzhHeader header;
	DzhRefreshListView refreshListView;
	
	/**
	 * Paging window: startIndex is sent as field 1206, pageSize as 1277, and endIndex is the
	 * offset just after the requested page. For example, the first load covers 0 to 20; one
	 * load-more then sets startIndex 20, pageSize 10, endIndex 30.
	 */
	int startIndex = 0;
	protected int totalCount = 0;
	int endIndex = 0 + 20 ;

	public int pageSize = 20;//每页展示多少条数据
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_query) {
				if (startDate.compareTo(endDate) > 0) {
					showMessage("\u3000\u3000起始日期不能比结束日期晚。");
				} else {
					// A new query drops earlier rows and restarts at offset 0 with a 20-row page.
					queryResults.clear();
					startIndex = 0;
					pageSize = 20;
					endIndex = startIndex + pageSize;
					requestQuery();
				}
			} else if (id == R.id.ll_start_date) {
				// DatePickerDialog takes 0-based months while the fields hold 1-based months,
				// hence the -1 here and the +1 in the listeners.
				new DatePickerDialog(NewStockPhcx.this, AlertDialog.THEME_HOLO_LIGHT,
						startDateListener, startYear, startMonth - 1, startDay).show();
			} else if (id == R.id.ll_end_date) {
				new DatePickerDialog(NewStockPhcx.this, AlertDialog.THEME_HOLO_LIGHT, endDateListener, endYear,
						endMonth - 1, endDay).show();
			}
		}
	};

	private int startYear;
	private int startMonth;
	private int startDay;
	private int endYear;
	private int endMonth;
	private int endDay;

	/**
	 * 起始日期设置事件。
	 */
	private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int month, int day) {
			startYear = year;
			startMonth = month + 1;
			startDay = day;
			startDateView.setText(startYear + "-" + startMonth + "-" + startDay);
			// The arithmetic runs first and the sum is then turned into text.
			startDate = startYear * 10000 + startMonth * 100 + startDay + "";
		}
	};

	/**
	 * 终止日期设置事件。
	 */
	private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int month, int day) {
			endYear = year;
			endMonth = month + 1;
			endDay = day;
			endDateView.setText(endYear + "-" + endMonth + "-" + endDay);
			endDate = endYear * 10000 + endMonth * 100 + endDay + "";
		}
	};

	/**
	 * Only the latest request; responses and timeouts for any other request are ignored.
	 */
	private TradeRequest request = null;

	/**
	 * 配号查询适配器
	 * 
	 */
	final class QueryAdapter extends BaseAdapter {
		/**
		 * After the first successful load this points at queryResults itself.
		 */
		List<NewStockQueryModel> results = new ArrayList<NewStockQueryModel>();

		@Override
		public int getCount() {
			return results.size();
		}

		@Override
		public Object getItem(int position) {
			return results.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			LayoutInflater mInflater = NewStockPhcx.this.getLayoutInflater();
			ItemHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.stock_xgph_item, null);
				holder = new ItemHolder();
				holder.finishDateView = (TextView) convertView.findViewById(R.id.finishDate);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.codeView = (TextView) convertView.findViewById(R.id.tv_code);
				holder.beginPhView = (TextView) convertView.findViewById(R.id.beginPh);
				holder.numView = (TextView) convertView.findViewById(R.id.num);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			if (results != null && results.size() > position) {
				NewStockQueryModel query = results.get(position);
				holder.finishDateView.setText(query.getFinishDate());
				holder.nameView.setText(query.getStockName());
				holder.codeView.setText(query.getStockCode());
				holder.beginPhView.setText(query.getBeginPh());
				holder.numView.setText(query.getPhNum());
			}
			return convertView;
		}
		
	}
	
	private final class ItemHolder {
		TextView finishDateView;
		TextView nameView;
		TextView codeView;
		TextView beginPhView;//可申购的起始号码
		TextView numView;//可申购数量
	}

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_xgph);
		header = (DzhHeader) findViewById(R.id.header);
		header.setup(this, this);
		refreshListView = (DzhRefreshListView) findViewById(R.id.listView);
		// PULL_FROM_END makes a pull at the bottom of the list call onRefresh, which loads the
		// next page.
		refreshListView.setScrollingWhileRefreshingEnabled(true);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// More rows remain on the server, so the window is advanced by 10.
				if (endIndex < totalCount) {
					pageSize = 10;//加载更多时每页10条
					startIndex = endIndex;
					endIndex = endIndex + pageSize;
					requestQuery();
				} else {
					// No more rows: nothing is sent and the pull indicator is closed after a 100
					// ms delay through a Handler.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							refreshListView.finishRefresh(true);
						}
					}, 100);
				}
			}
		});
		listView = refreshListView.getRefreshableView();
		phTipView = (TextView) findViewById(R.id.phTip);
		dateRange = new DateRange();
		dateRange.startOffset = -6;
		dateRange.endOffset = 0;
		startDateLayout = (LinearLayout) findViewById(R.id.ll_start_date);
		endDateLayout = (LinearLayout) findViewById(R.id.ll_end_date);
		queryButton = (Button) findViewById(R.id.btn_query);
		startDateView = (TextView) findViewById(R.id.tv_start_date);
		endDateView = (TextView) findViewById(R.id.tv_end_date);
		noRecordView = (ImageView) findViewById(R.id.norecord);
		// getDate returns an eight-digit year-month-day string that is split by position into the
		// picker fields.
		startDate = RequestBuilder.getDate(dateRange.startOffset);
		startYear = Integer.parseInt(startDate.substring(0, 4));
		startMonth = Integer.parseInt(startDate.substring(4, 6));
		startDay = Integer.parseInt(startDate.substring(6, 8));
		startDateView.setText(startYear + "-" + startMonth + "-" + startDay);
		endDate = RequestBuilder.getDate(dateRange.endOffset);
		endYear = Integer.parseInt(endDate.substring(0, 4));
		endMonth = Integer.parseInt(endDate.substring(4, 6));
		endDay = Integer.parseInt(endDate.substring(6, 8));
		endDateView.setText(endYear + "-" + endMonth + "-" + endDay);
		dealDateView = (TextView) findViewById(R.id.dealDate);
		stockNameView = (TextView) findViewById(R.id.stockNameAndCode);
		startAndNumView = (TextView) findViewById(R.id.startAndNum);
		noRecordView = (ImageView) findViewById(R.id.norecord);
		queryButton.setOnClickListener(clickListener);
		startDateLayout.setOnClickListener(clickListener);
		endDateLayout.setOnClickListener(clickListener);
		// Trade type 1 uses one dictionary and any other type uses the other; row 0 gives labels
		// and row 1 gives result keys.
		String[][] resources = null; 
		if(RequestBuilder.tradeType == 1){
			resources = DictionaryLoader.loadDictionary("12511");
		}else{
			resources = DictionaryLoader.loadDictionary("11149");
		}
		headerTexts = resources[0];
		fieldKeys = resources[1];
		dealDateView.setText(headerTexts[0]);
		stockNameView.setText(headerTexts[1] + "/" + headerTexts[2]);
		startAndNumView.setText(headerTexts[3] + "/" + headerTexts[4]);
		queryAdapter = new QueryAdapter();
		listView.setAdapter(queryAdapter);
		String phtip = "温馨提示：\n对于中签新股,如果12个月累计出现3次中签后未足缴款,\n6个月"
				+ "内将不允许参与新股申购。";
		SpannableStringBuilder builder = new SpannableStringBuilder(phtip);
		String match = "6个月内将不允许参与新股申购。";
		// The red span covers the tip's closing sentence, which indexOf finds because the two
		// concatenated parts join into exactly the match text.
		int colorIndex = phtip.indexOf(match);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		builder.setSpan(redSpan, colorIndex,
				colorIndex + "6个月内将不允许参与新股申购。".length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		phTipView.setText(builder);
		requestQuery();
	}

	/**
	 * Does nothing when not logged in. The function number follows the same trade-type split as
	 * the dictionary in init.
	 */
	final void requestQuery() {
		if (RequestBuilder.isLoggedIn()) {
			String functionNo;
			if(RequestBuilder.tradeType == 1){
				functionNo = "12510";
			}else{
				functionNo = "11148";
			}
			TradeResult trade = RequestBuilder.create(functionNo);
			trade.put("1022", startDate).put("1023", endDate).put("1206", startIndex)
					.put("1277", pageSize);
			RequestPacket[] requestPackets = new RequestPacket[1];
			requestPackets[0] = new RequestPacket(trade.build());
			request = new TradeRequest(requestPackets);
			registRequestListener(request);
			sendRequest(request, true);
		}
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		// The pull indicator is closed before any check, so it also stops for stale or failed
		// responses.
		refreshListView.finishRefresh(true);
		if (response != null && request == this.request) {
			RequestPacket resp = ((TradePackResponse) response).response;
			if (RequestPacket.checkConnected(resp, this)) {
				TradeResult result = TradeResult.parse(resp.payload);
				if (!result.isSuccess()) {
					// On failure, endIndex returns to startIndex so the next load-more asks for
					// the same page again; the toast shows field 21009 from the result.
					endIndex = startIndex;
					noRecordView.setVisibility(View.VISIBLE);
					queryAdapter.notifyDataSetChanged();
					Toast toast = Toast.makeText(this, result.getString("21009"),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					int rows = result.getRowCount();
					// Field 1289 holds the server's total row count, which onRefresh uses to
					// decide whether more pages exist.
					totalCount = result.getInt("1289");
					// With no rows, the no-record image is shown and queryResults keeps whatever
					// it already holds.
					if (rows == 0) {
						noRecordView.setVisibility(View.VISIBLE);
						queryAdapter.notifyDataSetChanged();
					}
					else {
						noRecordView.setVisibility(View.GONE);
						for (int i = 0; i < rows; i++) {
							NewStockQueryModel model = new NewStockQueryModel();
							model.setFinishDate(result.getString(i, fieldKeys[0]));
							model.setStockName(result.getString(i, fieldKeys[1]));
							model.setStockCode(result.getString(i, fieldKeys[2]));
							model.setBeginPh(result.getString(i, fieldKeys[3]));
							model.setPhNum(result.getString(i, fieldKeys[4]));
							// Rows are appended, so each load-more page follows the rows already
							// shown.
							queryResults.add(model);
						}
						// The adapter shares the same list object, so later appends appear after
						// notifyDataSetChanged.
						queryAdapter.results = queryResults;
						queryAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		if (request == this.request) {
			// A timeout rolls the window back, as a failed response does, so the same page can be
			// requested again.
			endIndex = startIndex;
		}
		refreshListView.finishRefresh(true);
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Tag 0 closes the screen; tag 3 reloads from the first page with the same reset as the
		// query button.
		switch ((Integer) v.getTag()) {
		case 0:
			finish();
			break;
		case 3:
			queryResults.clear();
			startIndex = 0;
			pageSize = 20;
			endIndex = startIndex + pageSize;
			requestQuery();
			break;
		}
		return true;
	}

	@Override
	public final void configureHeader(Context content, DzhHeader.HeaderConfig headerConfig) {
		headerConfig.style = 8232;
		headerConfig.listener = this;
		headerConfig.title = "历史配号查询";
		headerConfig.icon = getResources().getDrawable(R.drawable.icon_refresh);
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}
	
	@Override
	protected final void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		// The header is redrawn so it follows the new theme.
		header.refresh();
	}
}
