/*
 * Shows one news-linked data table (margin trading, block trade, shareholder changes or a type "1"
 * record) under a K-line chart, fetched from a URL given in the fragment's bundle. onCreate,
 * onSetup and onHiddenChanged all end in loadNewsData, which re-reads the bundle into the fields
 * and sends a StringRequest tagged with the type. handleResponse picks a decoder by that tag,
 * finds the item whose news id matches, and writes labelled values into the shared
 * KlineDataTableView before asking it to refresh. setTheme recolours the root view and the table's
 * text and line colours.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.ui.model.stock.KLineCjhbVo;
import com.android.dazhihui.ui.model.stock.KLineGdzjcVo;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.KlineDataTableView;
import com.android.dazhihui.ui.widget.stockchart.BlockTradeDataSet;
import com.android.dazhihui.ui.widget.stockchart.MarginDataSet;
import com.android.dazhihui.R;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KLineDataLayFragment extends BaseFragment {
	private View rootView;
	/**
	 * Only the most recently sent request is kept here; handleResponse ignores any response whose
	 * request is not this one, so replies to earlier loads are dropped.
	 */
	private StringRequest request;
	private KlineDataTableView dataTableView;

	private String url;
	private String type;// 2:融资融券 3:大宗交易 4:股东增减持
	private String title;
	private String newsDate;
	/**
	 * Compared against each decoded item's news id to pick the single row the table shows.
	 */
	private String newsId;
	private String name;
	private String code;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.kline_rzrq_screen, container, false);
		// rootView and dataTableView stay null until this runs, which is why setTheme checks both
		// for null.
		dataTableView = (KlineDataTableView) rootView.findViewById(R.id.kline_data_rzrq);
		return rootView;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These reads are repeated inside loadNewsData, so the values set here are overwritten
		// before any request is sent.
		Bundle bundle = getBundle();
		title = bundle.getString("title");
		newsDate = bundle.getString("newsDate");
		type = bundle.getString("type");
		newsId = bundle.getString("newsid");
		url = bundle.getString("url");
		name = bundle.getString("name");
		code = bundle.getString("code");
		onSetup();
	}

	@Override
	public final void onSetup() {
		Bundle bundle = getBundle();
		// code was just reloaded from the same bundle, so this compares the current bundle value
		// with the value stored at the last load.
		if (bundle.getString("code") != code) {
			clearTable();
		}
		loadNewsData();
	}

	@Override
	public final void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Work is done only when the fragment becomes visible; becoming hidden just passes the
		// event to the superclass.
		if (hidden == false) {
			Bundle bundle = getBundle();
			if (bundle.getString("code") != code) {
				clearTable();
			}
			loadNewsData();
		}
	}

	@Override
	public void handleResponse(Request request, Response response) {
		if (request == this.request) {
			BinaryResponse br = (BinaryResponse) response;
			if (br != null) {
				// The tag is the bundle type string set in loadNewsData, so each branch below
				// handles one type value, and a type outside "1" to "4" leaves the table
				// untouched.
				String type = (String) request.getTag();
				if (type.equals("1")) {
					byte[] bytes = br.data;
					KLineCjhbVo info = new KLineCjhbVo();
					try {
						String data = new String(bytes, "utf-8");
						info.decode(data);
						// Unlike the other branches, this one hands the decoded object to the view
						// in one call instead of filling dataMap here.
						dataTableView.setCjhbData(this.type, this.title, this.newsDate, info, this.newsId);
					} catch (UnsupportedEncodingException e) {

					}
				} else if (type.equals("2")) {
					byte[] bytes = br.data;
					MarginDataSet dataSet = new MarginDataSet();
					try {
						String data = new String(bytes, "utf-8");
						dataSet.decode(data);
						MarginDataSet.MarginItem item = null;
						// The first item with a matching news id wins; if none match, item stays
						// null.
						for (MarginDataSet.MarginItem temp : dataSet.items) {
							if (temp.newsId.equals(this.newsId)) {
								item = temp;
								break;
							}
						}
						// The map is cleared and the fields set even when no item matched, but
						// refreshTable is only called inside the non-null branch below.
						dataTableView.dataMap.clear();
						dataTableView.type = this.type;
						dataTableView.title = this.title;
						dataTableView.date = this.newsDate;
						dataTableView.marginItem = item;
						if (dataTableView.marginItem != null) {
							// keep only the date part of the news time
							try {
								// A news time in the form yyyy-MM-dd HH:mm:ss is reduced to
								// yyyy-MM-dd. If parsing fails, date keeps the raw newsDate string
								// and is shown as it is.
								Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dataTableView.date);
								dataTableView.date = new SimpleDateFormat("yyyy-MM-dd").format(date);
							} catch (ParseException e) {
							}
							// Labels come from string resources, so the row keys depend on the
							// resource text, and the value strings are copied from the item as
							// they are.
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_rzrq_rq), dataTableView.date);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_rzrq_jzrq), dataTableView.marginItem.jzrq);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_rzrq_rqmcl), dataTableView.marginItem.rqmcl);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_rzrq_rqye), dataTableView.marginItem.rqye);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_rzrq_rqyl), dataTableView.marginItem.rqyl);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_rzrq_rzmre), dataTableView.marginItem.rzmre);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_rzrq_rzye), dataTableView.marginItem.rzye);
							// Because any exception in this branch is caught, a failure partway
							// through the puts leaves dataMap partly filled without this refresh
							// being reached.
							dataTableView.refreshTable();
						}
					} catch (Exception e) {

					}
				} else if (type.equals("3")) {
					byte[] bytes = br.data;
					BlockTradeDataSet dataSet = new BlockTradeDataSet();
					try {
						String data = new String(bytes, "utf-8");
						dataSet.decode(data);
						BlockTradeDataSet.BlockTradeItem item = null;
						for (BlockTradeDataSet.BlockTradeItem temp : dataSet.items) {
							if (temp.newsId.equals(this.newsId)) {
								item = temp;
								break;
							}
						}
						// Same pattern as the margin branch: match by news id, reset the view's
						// fields, then fill and refresh only when an item was found.
						dataTableView.dataMap.clear();
						dataTableView.type = this.type;
						dataTableView.title = this.title;
						dataTableView.date = this.newsDate;
						dataTableView.blockTradeItem = item;
						if (dataTableView.blockTradeItem != null) {
							// keep only the date part of the news time
							try {
								Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dataTableView.date);
								dataTableView.date = new SimpleDateFormat("yyyy-MM-dd").format(date);
							} catch (ParseException e) {
							}
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_rzrq_rq), dataTableView.date);
							// These eight puts after the date row fill the block-trade rows from
							// the matched item.
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_dzjy_cjje), dataTableView.blockTradeItem.cjje);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_dzjy_cjl), dataTableView.blockTradeItem.cjl);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_dzjy_drsp), dataTableView.blockTradeItem.drsp);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_dzjy_jg), dataTableView.blockTradeItem.jg);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_dzjy_jyrq), dataTableView.blockTradeItem.jyrq);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_dzjy_mcf), dataTableView.blockTradeItem.mcf);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_dzjy_mrf), dataTableView.blockTradeItem.mrf);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_dzjy_zyjbl), dataTableView.blockTradeItem.zyjbl);
							dataTableView.refreshTable();
						}
					} catch (Exception e) {

					}
				} else if (type.equals("4")) {
					byte[] bytes = br.data;
					KLineGdzjcVo dataVo = new KLineGdzjcVo();
					try {
						String data = new String(bytes, "utf-8");
						dataVo.decode(data);
						KLineGdzjcVo.GdzjcItem item = null;
						// Items come through getItems() here, and the id field is newsid rather
						// than newsId.
						for (KLineGdzjcVo.GdzjcItem temp : dataVo.getItems()) {
							if (temp.newsid.equals(this.newsId)) {
								item = temp;
								break;
							}
						}
						dataTableView.dataMap.clear();
						dataTableView.type = this.type;
						dataTableView.title = this.title;
						dataTableView.date = this.newsDate;
						dataTableView.gdzjcItem = item;
						if (dataTableView.gdzjcItem != null) {
							// keep only the date part of the news time
							try {
								Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dataTableView.date);
								dataTableView.date = new SimpleDateFormat("yyyy-MM-dd").format(date);
							} catch (ParseException e) {
							}
							// The first row reuses the margin-trading date label, so all three
							// table types start with the same date row.
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_rzrq_rq), dataTableView.date);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_gdzjc_bdfx), dataTableView.gdzjcItem.bdfx);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_gdzjc_bdjz), dataTableView.gdzjcItem.bdjz);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_gdzjc_bdsl), dataTableView.gdzjcItem.bdsl);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_gdzjc_gdlx), dataTableView.gdzjcItem.gdlx);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_gdzjc_gdmc), dataTableView.gdzjcItem.gdmc);
							dataTableView.dataMap.put(dataTableView.context.getResources().getString(R.string.kline_data_gdzjc_zzgb), dataTableView.gdzjcItem.zzgb);
							dataTableView.refreshTable();
						}
					} catch (Exception e) {

					}
				}
			}
		}
	}

	private void clearTable() {
		// Sets the view's type to "0" and invalidates it so it redraws; the table's other data is
		// left as it is.
		this.dataTableView.type = "0";
		this.dataTableView.invalidate();
	}

	private void loadNewsData() {
		Bundle bundle = getBundle();
		title = bundle.getString("title");
		newsDate = bundle.getString("newsDate");
		type = bundle.getString("type");
		newsId = bundle.getString("newsid");
		url = bundle.getString("url");
		name = bundle.getString("name");
		code = bundle.getString("code");
		// Local copies of the fields just read, used for the checks and the request below.
		String url = this.url;
		String type = this.type;
		// A null URL or one shorter than five characters sends nothing, and the previous request
		// field and table content stay as they were.
		if (url != null && url.length() >= 5) {
			request = new StringRequest();
			request.text = url;
			// The type is carried as the request tag so handleResponse can pick a decoder without
			// relying on the fields, which a later load may change.
			request.tag = type;
			// Registration routes the response back to handleResponse.
			registRequestListener(request);
			sendRequest(request);
		}
	}

	@Override
	public final void setTheme(ScreenState screenState) {
		super.setTheme(screenState);
		// Only WHITE and BLACK change colours; any other state leaves the current colours in
		// place.
		switch (screenState) {
		case WHITE:
			if (rootView != null)
				rootView.setBackgroundColor(0xffffffff);
			break;
		case BLACK:
			if (rootView != null)
				rootView.setBackgroundColor(0xff434343);
			break;
		default:
			break;
		}
		if (dataTableView != null) {
			switch (screenState) {
			case WHITE:
				dataTableView.textColor = 0xff000000;
				// textPaint is updated as well as textColor, since the paint is what the view uses
				// for its text.
				dataTableView.textPaint.setColor(dataTableView.textColor);
				// The line colour is the same light grey for both themes.
				dataTableView.lineColor = 0xffaaaaaa;
				break;
			case BLACK:
				dataTableView.textColor = 0xffffffff;
				dataTableView.textPaint.setColor(dataTableView.textColor);
				dataTableView.lineColor = 0xffaaaaaa;
				break;
			default:
				break;
			}
			// Redraws so the new colours show at once, without waiting for new data.
			dataTableView.invalidate();
		}
	}

}
