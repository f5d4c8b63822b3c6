/*
 * Shows a paged list of records for a user-chosen start and end date, queried with function 12024,
 * or 12522 when tradeType is 1. onCreateView seeds the range from RequestBuilder.getDate with
 * offsets -6 and 0, loads the column dictionary and calls loadData. The query button and refresh
 * clear the list and restart at offset 0 with 20 rows. Pulling past the end asks for 10 more rows
 * while loadedCount is below totalCount. handleResponse appends rows to queryModels, which the
 * adapter shares, and a failed or timed-out page rolls loadedCount back to pageOffset.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockZqcx;
import com.android.dazhihui.ui.model.NewStockQueryModel;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.refreshView.DzhRefreshListView;
import com.app.resources.ResourceIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class NewStockZqcxNew extends DelegateBaseFragment {
	private View rootView;		//主视图
	private DzhHeader header;				//表头
	private LinearLayout startDateLayout;	//入参日期布局
	private LinearLayout endDateLayout;	//入参日期布局
	private Button queryButton;			//查询按钮
	private TextView startDateText;		//起始日期
	private TextView endDateText;			//结束日期
	DzhRefreshListView refreshListView;	//下拉刷新
	private ListView listView;
	private TextView tipText;		//提示文本
	/**
	 * Total record count from field 1289 of the last successful reply; further pulls stop once
	 * loadedCount reaches it.
	 */
	protected int totalCount = 0;
	private ImageView noRecordImage;
	private int startYear, startMonth, startDay;//起始日期
	private int endYear, endMonth, endDay;//结束日期
	private StockQueryAdapter adapter;		//用于绑定listView
	private List<NewStockQueryModel> queryModels = new ArrayList<NewStockQueryModel>();//展示列表内容
	private View bottomLayout;
	/**
	 * Reply field keys for date, name, code, number and price, in that order, taken from row 1 of
	 * the loaded dictionary; headers holds the matching titles from row 0.
	 */
	String[] fieldKeys;
	String[] headers;
	private TextView zqDateText;
	private TextView stockNameCodeText;
	private TextView dealPriceNumText;
	/**
	 * Rows asked for in the next request as field 1277: 20 for the first page and 10 for each
	 * later page.
	 */
	public int pageSize = 20;
	/**
	 * Row offset sent as field 1206; the first page starts at 0.
	 */
	int pageOffset = 0;
	/**
	 * Rows counted as requested so far. It is raised before a page request is sent and rolled back
	 * to pageOffset when that request fails or times out. Example: after the first page it is 20,
	 * and a pull with totalCount 35 sends offset 20 and size 10, then sets it to 30.
	 */
	int loadedCount = 20;
	
	/**
	 * Offsets handed to RequestBuilder.getDate to build the default start and end dates.
	 */
	private NewStockZqcx.DateRange dateRange = null;
	/**
	 * 请求起始日期
	 */
	private String startDateStr = "";
	/**
	 * 请求结束日期
	 */
	private String endDateStr = "";
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public final void onClick(View v) {
			int id = v.getId();
			if(id == ResourceIds.Id.btn_query){
				// When both strings hold eight digits in year-month-day order, comparing them as
				// text orders them as dates.
				if(startDateStr.compareTo(endDateStr) > 0){
					showMessage("　　起始日期不能比结束日期晚。");	
				}else{
					// A new query discards the loaded rows and restarts paging from offset 0 with
					// a 20-row page.
					queryModels.clear();
					pageOffset = 0;
					pageSize = 20;
					loadedCount = 20;
					loadData();
				}
			}else if(id == ResourceIds.Id.ll_start_date){
				// DatePickerDialog takes a zero-based month, hence startMonth-1; the listener adds
				// 1 back.
				new DatePickerDialog(getActivity(), 
						DatePickerDialog.THEME_HOLO_LIGHT, 
						startDateListener, startYear,
						startMonth-1, startDay).show();
			}else if(id == ResourceIds.Id.ll_end_date){
				new DatePickerDialog(getActivity(), 
						DatePickerDialog.THEME_HOLO_LIGHT, 
						endDateListener,endYear,
						endMonth-1,endDay).show();
			}
		}
	};
	
	private OnDateSetListener startDateListener =  new OnDateSetListener() {
		
		@Override
		public final void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			startYear = year;
			startMonth = monthOfYear+1;
			startDay = dayOfMonth;
			startDateText.setText(new StringBuilder().append(startYear)
					.append("-").append(startMonth).append("-")
					.append(startDay));
			// Packs the date as year*10000 + month*100 + day; for example, month 3 and day 7 add
			// 307 to year*10000. This gives the same digit layout that is sent in field 1022.
			startDateStr = (startYear*10000+startMonth*100+startDay)+"";
		}
	};
	private OnDateSetListener endDateListener = new OnDateSetListener() {
		
		@Override
		public final void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			endYear = year;
			endMonth = monthOfYear+1;
			endDay = dayOfMonth;
			endDateText.setText(new StringBuilder().append(endYear)
					.append("-").append(endMonth).append("-")
					.append(endDay));
			// Uses the same packing as the start date, so the order check in the click listener
			// compares like with like.
			endDateStr = (endYear*10000+endMonth*100+endDay)+"";
		}
	};
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(ResourceIds.Layout.trade_stock_xgzq,null);

		header = (DzhHeader) rootView.findViewById(ResourceIds.Id.header);
		if (header != null) {
			//隐藏表头
			header.setVisibility(View.GONE);
		}
		refreshListView = (DzhRefreshListView) rootView.findViewById(ResourceIds.Id.listView);
		// Refresh fires when the list is pulled past its end, and the list can still scroll while
		// a page loads.
		refreshListView.setScrollingWhileRefreshingEnabled(true);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
					
						// Loads another page only while fewer rows than totalCount have been
						// requested. The page size drops to 10, the offset becomes the old
						// loadedCount, and loadedCount grows by 10 before the request goes out.
						if(loadedCount< totalCount){
							pageSize = 10;
							pageOffset = loadedCount;
							loadedCount+= pageSize;
							loadData();
						}else{
							//下拉启动刷新视图0.1秒以后就关闭下拉刷新
							new Handler().postDelayed(
									new Runnable() {
										
										@Override
										public void run() {
											refreshListView.finishRefresh(true);
										}
									}, 100);
						}
					}
		});
		listView = (ListView) refreshListView.getRefreshableView();
		tipText = (TextView) rootView.findViewById(ResourceIds.Id.phTip);
		//新股申购参数
		dateRange = new NewStockZqcx.DateRange();
		dateRange.startOffset = -6;
		dateRange.endOffset = 0;
		
		startDateLayout = (LinearLayout)rootView.findViewById(ResourceIds.Id.ll_start_date);
		endDateLayout = (LinearLayout)rootView.findViewById(ResourceIds.Id.ll_end_date);
		queryButton  = (Button)rootView.findViewById(ResourceIds.Id.btn_query);
		startDateText = (TextView)rootView.findViewById(ResourceIds.Id.tv_start_date);
		endDateText = (TextView)rootView.findViewById(ResourceIds.Id.tv_end_date);
		noRecordImage = (ImageView)rootView.findViewById(ResourceIds.Id.norecord);
		// The result of getDate is read as year, month and day from its first eight characters, so
		// it must be at least eight digits long; the parsed parts seed the date pickers.
		startDateStr = RequestBuilder.getDate(dateRange.startOffset);
		startYear = Integer.parseInt(startDateStr.substring(0,4));
		startMonth = Integer.parseInt(startDateStr.substring(4,6));
		startDay = Integer.parseInt(startDateStr.substring(6,8));
		startDateText.setText(startYear+"-"+startMonth+"-"+startDay);
		endDateStr = RequestBuilder.getDate(dateRange.endOffset);
		endYear = Integer.parseInt(endDateStr.substring(0,4));
		endMonth = Integer.parseInt(endDateStr.substring(4,6));
		endDay = Integer.parseInt(endDateStr.substring(6,8));
		endDateText.setText(endYear+"-"+endMonth+"-"+endDay);
		zqDateText = (TextView)rootView.findViewById(ResourceIds.Id.zqDate);
		stockNameCodeText = (TextView)rootView.findViewById(ResourceIds.Id.stockNameAndCode);
		dealPriceNumText = (TextView)rootView.findViewById(ResourceIds.Id.dealPriceAndNum);
		noRecordImage = (ImageView)rootView.findViewById(ResourceIds.Id.norecord);
		bottomLayout = rootView.findViewById(ResourceIds.Id.bottomLinear);
	
		queryButton.setOnClickListener(clickListener);
		startDateLayout.setOnClickListener(clickListener);
		endDateLayout.setOnClickListener(clickListener);
		// tradeType 1 pairs dictionary 12523 with request function 12522, and other values pair
		// 12025 with 12024, so the column keys match the reply of the function that loadData
		// sends.
		if(RequestBuilder.tradeType==1){
			String[][] tableTitle = DictionaryLoader.loadDictionary("12523");	
			headers = tableTitle[0];
			fieldKeys = tableTitle[1];
		}else{
			String[][] tableTitle = DictionaryLoader.loadDictionary("12025");	
			headers = tableTitle[0];
			fieldKeys = tableTitle[1];
		}
		// The header shows name/code and number/price as combined titles, built from headers 1 and
		// 2 and headers 3 and 4.
		zqDateText.setText(headers[0]);
		stockNameCodeText.setText(headers[1]+"/"+headers[2]);
		dealPriceNumText.setText(headers[3]+"/"+headers[4]);
		adapter = new StockQueryAdapter();
		listView.setAdapter(adapter);
		String tip = "温馨提示：\n对于中签新股,如果12个月累计出现3次中签后未足缴款,\n6个月内将不允许参与新股申购。";
        SpannableStringBuilder style=new SpannableStringBuilder(tip);//字体style
        // Only the final sentence is colored red; pos is its start index, and the span covers its
        // full length.
        int pos = tip.indexOf("6个月内将不允许参与新股申购。");
        style.setSpan(new ForegroundColorSpan(Color.RED),pos, pos+"6个月内将不允许参与新股申购。".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		tipText.setText(style);
		bottomLayout.setVisibility(View.GONE);
		// onPageShown calls refresh as well, so a shown fragment may request twice.
		loadData();
		return rootView;
	}
	
	@Override
	public final void onPageShown() {
		super.onPageShown();
		refresh();
	}

	/**
	 * Does nothing before onCreateView has set rootView. Otherwise it clears the list and shows it
	 * empty at once, resets paging to the first 20 rows, and queries again.
	 */
	public final void refresh() {
		if (rootView != null) {
			queryModels.clear();
			adapter.notifyDataSetChanged();
			pageOffset = 0;
			pageSize = 20;
			loadedCount = 20;
			loadData();
		}
	}
	
	/**
	 * 获取我的中签记录
	 */
	final void loadData() {
		// Nothing is sent unless RequestBuilder reports a login.
		if (RequestBuilder.isLoggedIn()) {
			String functionNo = "12024";
			if (RequestBuilder.tradeType == 1) {
				functionNo = "12522";
			}
			TradeResult tradeEntrust = RequestBuilder.create(functionNo);
			// Fields 1022 and 1023 carry the date range, 1206 the row offset and 1277 the page
			// size; 1026 is always sent as 2.
			tradeEntrust.put("1022", startDateStr);
			tradeEntrust.put("1023", endDateStr);
			tradeEntrust.put("1206", pageOffset);
			tradeEntrust.put("1277", pageSize);
			tradeEntrust.put("1026", "2");
			RequestPacket[] packets = new RequestPacket[1];
			packets[0] = new RequestPacket(tradeEntrust.build());
			request = new TradeRequest(packets);
			//注册请求的返回监听
			registRequestListener(request);
			//发送request到服务器
			sendRequestWithProgress(request, true);
		}
	}
	

	/**
	 * The request last sent by loadData; handleResponse and handleTimeout compare against it by
	 * reference, so replies to earlier requests are ignored.
	 */
	private TradeRequest request = null;

	@Override
	public void handleResponse(Request rqst, Response response) {
		super.handleResponse(rqst, response);
		// The refresh indicator is closed for every reply, including null replies and replies to
		// other requests, before any filtering.
		refreshListView.finishRefresh(true);
		if (response == null) {
			return;
		}
		
		if(rqst != request)return;
		//得到返回包
		RequestPacket responsePacket = ((TradePackResponse) response).response;
		if(RequestPacket.checkConnected(responsePacket, getActivity())){
			//从返回包中解析数据
			TradeResult entrustResult = TradeResult.parse(responsePacket.payload);
			if(!entrustResult.isSuccess()){//委托失败信息
				// Rolling loadedCount back to the requested offset lets the next pull ask for the
				// same page again.
				loadedCount = pageOffset;
				noRecordImage.setVisibility(View.VISIBLE);
				this.adapter.notifyDataSetChanged();
				showMessage(entrustResult.getString("21009"));
			}else{
				// totalCount is refreshed from every successful reply, so later pages can update
				// it.
				totalCount  = entrustResult.getInt("1289");
				int count = entrustResult.getRowCount();
				// An empty page shows the no-record image even when earlier pages are already in
				// the list.
				if(count == 0){
					noRecordImage.setVisibility(View.VISIBLE);
					this.adapter.notifyDataSetChanged();
				}else{
					noRecordImage.setVisibility(View.GONE);
					// Rows are appended rather than replaced, so pages accumulate in queryModels
					// until a new query clears it.
					for (int i = 0; i < count; i++) {
						//我的中签记录单元
						NewStockQueryModel model = new NewStockQueryModel();
						String zqDate = entrustResult.getString(i, fieldKeys[0]);
						String stockName = entrustResult.getString(i, fieldKeys[1]);
						String stockCode = entrustResult.getString(i, fieldKeys[2]);
						String zqNum = entrustResult.getString(i, fieldKeys[3]);
						String zqPrice = entrustResult.getString(i, fieldKeys[4]);
						model.setZqDate(zqDate);
						model.setStockName(stockName);
						model.setStockCode(stockCode);
						model.setZqNum(zqNum);
						model.setZqPrice(zqPrice);
						queryModels.add(model);
					}
					// The adapter then shares the fragment's list object, so a later
					// queryModels.clear() also empties the adapter.
					this.adapter.items = queryModels;
					this.adapter.notifyDataSetChanged();
				}
				
			}
		}
	}
	/**
	 * 请求超时，返回
	 */
	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		// Only a timeout of the current request undoes the paging step, while the refresh
		// indicator is closed in every case.
		if (request == this.request) {
			loadedCount = pageOffset;
		}
		refreshListView.finishRefresh(true);
	}
	/**
	 * 中签记录适配器
	 *
	 */
	final class StockQueryAdapter extends BaseAdapter{

		/**
		 * Starts as a separate empty list until handleResponse hands over queryModels.
		 */
		List<NewStockQueryModel> items = new ArrayList<NewStockQueryModel>();
		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int index) {
			return items.get(index);
		}

		@Override
		public final long getItemId(int index) {
			return index;
		}

		@Override
		public final View getView(int position, View convertView,ViewGroup parent) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			ViewHolder holder;
			// A row view is inflated, with its TextViews cached in a ViewHolder tag, only when no
			// recycled view is given.
			if(convertView == null){
				convertView = inflater.inflate(ResourceIds.Layout.stock_xgph_item, null);
				holder = new ViewHolder();
				holder.dateView  = (TextView)convertView.findViewById(ResourceIds.Id.finishDate);
				holder.nameView  = (TextView)convertView.findViewById(ResourceIds.Id.tv_name);
				holder.codeView  = (TextView)convertView.findViewById(ResourceIds.Id.tv_code);
				holder.numView   = (TextView)convertView.findViewById(ResourceIds.Id.beginPh);
				holder.priceView = (TextView)convertView.findViewById(ResourceIds.Id.num);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			} 
			
			// If position is past the end of the list, the row keeps whatever text it held before.
			if(items != null && items.size() > position){
				NewStockQueryModel retrieval = items.get(position);
				holder.dateView.setText(retrieval.getZqDate());
				holder.nameView.setText(retrieval.getStockName());
				holder.codeView.setText(retrieval.getStockCode());
				holder.numView.setText(retrieval.getZqNum());
				holder.priceView.setText(retrieval.getZqPrice());
			}	
			return convertView;
		}
		private final class ViewHolder{
			TextView dateView;
			TextView nameView;
			TextView codeView;
			TextView numView;
			TextView priceView;
		}
	}
}
