/*
 * Provides a stock code input that asks the server for matching stocks as the user types. A single
 * match is selected automatically, and several are listed in a dropdown under the field. Text
 * changes post messages to the handler, which sends a type 2943 packet carrying the normalized
 * text. handleResponse filters the returned records and either calls selectStock or fills
 * StockAdapter. lastCode, suppressQuery and sentQuery are shared by the text watcher, the handler
 * and the response path to stop echo queries and drop stale replies. Callers register a
 * QueryListener to learn of full codes, cleared input and selections.
 */
package com.android.dazhihui.ui.delegate.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.ui.delegate.screen.trade.ContractEntry;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易部分通用的股票代码输入与联想查询视图，此控件自包含联想功能，在外部只需通过
 * {@link QueryListener} 监听联想到位后的状态即可
 */
public class TradeStockFuzzyQueryView extends LinearLayout implements ResponseListener{

	/**
	 * Callbacks fired from the text watcher and the selection path; every call is skipped while no
	 * listener is set.
	 */
	public interface QueryListener {

		/**
		 * 输入内容不是完整的股票代码时触发
		 */
		public void onInputCleared();

		/**
		 * 在输入框中输入完整的股票代码时触发,如688888
		 * 
		 * @param code
		 *            代码
		 */
		public void onCodeEntered(String code);

		/**
		 * 联想获得并选中某股票
		 * 
		 * @param entry
		 *            股票信息
		 */
		public void onStockSelected(ContractEntry entry);
	}

	private LayoutInflater inflater;
	private View mainLayout;
	
	EditText etCode;
	TextView tvName;
	ImageView imgClear;
	private PopupWindow popupWindow;
	private View popupContent;
	private ListView listView;

	QueryListener listener;
	private List<ContractEntry> stockList;
	private StockAdapter adapter;

	/**
	 * Message id for a pending query; only one is ever queued, because every scheduling path
	 * removes it before posting.
	 */
	final int queryWhat = 1;
	/**
	 * One-shot flag set by selectStock so that the text change it causes neither reports
	 * onCodeEntered nor posts a delayed query; the watcher clears it at the end of every change.
	 */
	boolean suppressQuery = false;
	/**
	 * Formatted code of the last selected stock, or null while none is selected; while it is set,
	 * responses are dropped and an identical six-character text is not queried again.
	 */
	String lastCode;
	/** Text of the most recently sent query, as written into the request. */
	private String sentQuery;

	public TradeStockFuzzyQueryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TradeStockFuzzyQueryView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 控件构造时初始化视图元素
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		inflater = LayoutInflater.from(context);
		mainLayout = inflater.inflate(
				ResourceIds.Layout.tradestock_fuzzyquery_main_layout, this);
		etCode = (EditText) findViewById(ResourceIds.Id.et_code);
		tvName = (TextView) findViewById(ResourceIds.Id.tv_name);
		imgClear = (ImageView) findViewById(ResourceIds.Id.img_clear);
		popupWindow = new PopupWindow(context);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(false);
		// 初始化下拉联想框
		popupContent = (LinearLayout) inflate(getContext(),
				ResourceIds.Layout.tradestock_fuzzyqurty_layout, null);
		listView = (ListView) popupContent.findViewById(ResourceIds.Id.listview);
		stockList = new ArrayList<ContractEntry>();
		adapter = new StockAdapter();
		listView.setAdapter(adapter);
		popupWindow.setContentView(popupContent);
		etCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Exactly six characters counts as a full code; any other length clears the shown
				// name and forgets the selection.
				if (s.toString().length() == 6) {
					if (listener != null && !suppressQuery)
						listener.onCodeEntered(s.toString());
				} else {
					if (listener != null)
						listener.onInputCleared();
					tvName.setText("");
					lastCode = null;
				}

				// Empty text cancels the query and hides the popup. Partial text waits 500 ms
				// after the last keystroke, so typing 6, 0, 0 quickly sends one query for "600". A
				// six-character text, or any text set while suppressed, is queried at once unless
				// it equals lastCode.
				if (s.toString().length() == 0) {
					handler.removeMessages(queryWhat);
					TradeStockFuzzyQueryView.this.dismissPopup();
				} else if (s.toString().length() != 6 && !suppressQuery) {
					handler.removeMessages(queryWhat);
					handler.sendEmptyMessageDelayed(queryWhat, 500);
				} else if (lastCode == null
						|| !lastCode.equals(s.toString())) {
					handler.removeMessages(queryWhat);
					handler.sendEmptyMessage(queryWhat);
				}
				
				// The clear icon shows only when there is text and no resolved name.
				if (tvName.getText().toString().length() > 0
						|| s.toString().length() == 0) {
					imgClear.setVisibility(View.GONE);
				} else {
					imgClear.setVisibility(View.VISIBLE);
				}
				suppressQuery = false;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		imgClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				etCode.setText("");
			}
		});
	}

	/**
	 * 设置监听器，响应联想结果,如果要实现股票联想功能，本方法必须调用
	 * 
	 * @param l
	 *            查询监听器
	 */
	public void setTradeStockFuzzyQueryListener(QueryListener l) {
		listener = l;
	}

	/**
	 * <p>
	 * 获取代码输入框
	 * <p>
	 * 不建议使用本方法，正常状态下，输入框由控件内部其他方法修改
	 * 
	 * @return 控件内部输入框
	 */
	public EditText getmEtCode() {
		return etCode;
	}

	/** 显示股票联想下拉框 */
	private void showPopup() {
		// The list is sized to at most four rows of dip40 each, so seven matches give a four-row
		// list that scrolls; its width follows the input field.
		int size = stockList.size();
		if (size > 4) {
			size = 4;
		}
		listView.getLayoutParams();
		listView.getLayoutParams().width = etCode.getWidth();
		listView.getLayoutParams().height = size
				* (int) getResources().getDimension(ResourceIds.DimenRes.dip40);
		// The popup is anchored below the whole control, not just the input field.
		popupWindow.showAsDropDown(mainLayout);
	}

	/** 取消显示股票联想下拉框 */
	final void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 设置股票代码输入框样式
	 * 
	 * @param res
	 *            样式资源
	 */
	public void setEtFrame(int res) {
		etCode.setBackgroundResource(res);
	}

	/** 清空全部输入 */
	public final void clearInput() {
		etCode.setText("");
	}

	/** 在外部设置股票代码，需要对应的通知联想到位回调（setTradeStockFuzzyQueryListener()方法设置回调） */
	public void setStockCode(String code) {
		// lastCode is reset before setText so the watcher treats the new text as unselected; a
		// six-character code is then queried immediately and can resolve to a name.
		lastCode = null;
		etCode.setText(code);
		etCode.setSelection(code.length());
		tvName.setText("");
		imgClear.setVisibility(View.VISIBLE);
	}

	/** 设置股票代码输入框选择位置 */
	public void setEtSelection(int index) {
		etCode.setSelection(index);
	}

	/** 请求股票代码输入框焦点 */
	public final void requestInputFocus() {
		etCode.requestFocus();
	}

	/** 设置股票代码输入框可获取焦点 */
	public void setEtFocusable(boolean b) {
		etCode.setFocusable(b);
	}

	/** 设置股票代码输入框可在触碰模式下可获得焦点（点击获取） */
	public void setEtFocusableInTouchMode(boolean b) {
		etCode.setFocusableInTouchMode(b);
	}

	/** 获取股票名称（需要在联想回调后调用） */
	public String getStockName() {
		return tvName.getText().toString();
	}

	/** 设置显示股票名称 */
	public void setStockName(String name) {
		tvName.setText(name);
		imgClear.setVisibility(View.GONE);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		if (response instanceof PacketResponse) {
			PacketResponse pr = (PacketResponse) response;
			PacketResponse.PacketHeader header = pr.header;
			// Responses arriving after a stock was selected (lastCode set), or for text no longer
			// in the field, are dropped.
			if (header != null && lastCode == null
					&& etCode.getText().toString().trim().toUpperCase().equals(sentQuery)) {
				// Type 2939 carries one record: name, code and a signed market byte. Records in
				// the listed markets are not selected, but the popup closes either way.
				if (header.type == 2939) {
					byte[] data = header.data;
					if (data != null && data.length > 0) {
						ByteReader b = new ByteReader(data);
						String name = b.readString();
						String code = b.readString();
						int market = b.readSignedByte();
						// 跳过这些市场类型
						if (!(market == 0 || market == 6 || market == 7
								|| market == 8 || market == 13 || market == 17
								|| market == 21)) {
							selectStock(new ContractEntry(code, name, market));
						}
						
						dismissPopup();
					}
				} else if (header.type == 2943) {
					if (header != null) {
						byte[] data = header.data;
						if (data != null && data.length > 0) {
							ByteReader b = new ByteReader(data);
							// Type 2943 starts with an unsigned 16-bit record count, followed by
							// that many name, code and market records, filtered by the same market
							// list.
							int type = b.readUnsignedShort();
							List<ContractEntry> entries = new ArrayList<ContractEntry>();
							for (int i = 0; i < type; i++) {
								String stockName = b.readString();
								String code = b.readString();
								int market = b.readSignedByte();
								if (!(market == 0 || market == 6 || market == 7
										|| market == 8 || market == 13
										|| market == 17 || market == 21))
									entries.add(new ContractEntry(code,
											stockName, market));
							}
							b.close();
							// No kept entries closes the popup, one kept entry is selected without
							// asking, and more are listed for the user to pick.
							if (entries.size() == 0)
								dismissPopup();
							else if (entries.size() == 1) {
								selectStock(entries.get(0));
								dismissPopup();
							} else {
								setData(entries);
								showPopup();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Network failures and timeouts are ignored, leaving the field and the popup as they were.
	 */
	@Override
	public void netException(Request request, Exception ex) {

	}

	@Override
	public void handleTimeout(Request request) {

	}

	/**
	 * 更新并填充股票联想数据
	 * 
	 * @param data
	 */
	private void setData(List<ContractEntry> data) {
		// The adapter is given the caller's list itself rather than a copy, then refreshed, and
		// the popup is shown.
		if (data == null || data.size() == 0) {
			stockList.clear();
			dismissPopup();
		} else {
			stockList = data;
			adapter.notifyDataSetChanged();
			showPopup();
		}
	}

	private void selectStock(ContractEntry e) {
		// The flag and lastCode are set before setText, so the text change this causes neither
		// reports onCodeEntered nor queries the same code again.
		suppressQuery = true;
		lastCode = StringUtils.formatCode(e.code);
		etCode.setText(lastCode);
		etCode.setSelection(etCode.getText().toString().length());
		if (listener != null) {
			listener.onStockSelected(e);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case queryWhat:
				// The text is read when the message runs, not when it was posted, so a delayed
				// query uses the latest input; the normalized form is kept in sentQuery to match
				// the reply.
				if (!(etCode.getText().toString().length() == 0)) {
					RequestPacket req = new RequestPacket(2943);
					sentQuery = etCode.getText().toString()
							.trim().toUpperCase();
					req.writeString(sentQuery);
					PacketRequest request = new PacketRequest(req);
					request.setListener(TradeStockFuzzyQueryView.this);
					RequestManager.getInstance().sendRequest(request);
				}
				break;
			}
		};
	};

	/** 股票联想服务响应适配器 */
	final class StockAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return stockList.size();
		}

		@Override
		public Object getItem(int position) {
			return stockList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View v = convertView;
			ItemHolder holder;
			if (convertView == null) {
				v = inflater.inflate(
						ResourceIds.Layout.tradestock_fuzzyquery_item_layout,
						null);
				holder = new ItemHolder();
				holder.codeView = (TextView) v
						.findViewById(ResourceIds.Id.tv_code);
				holder.nameView = (TextView) v
						.findViewById(ResourceIds.Id.tv_name);
				v.setTag(holder);
			} else {
				holder = (ItemHolder) v.getTag();
			}
			// The click listener is bound again on each call because a recycled row may now show a
			// different position.
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectStock(stockList.get(position));
					dismissPopup();
				}
			});
			holder.codeView.setText(stockList.get(position).code);
			holder.nameView.setText(stockList.get(position).name);
			return v;
		}
	}

	private final class ItemHolder {
		TextView codeView;
		TextView nameView;
	}
}
