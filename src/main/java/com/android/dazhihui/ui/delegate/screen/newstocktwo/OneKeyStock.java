/*
 * Lets the user apply for several new-stock subscriptions in one batch. loadData first fetches the
 * per-market limits; that response triggers the request for the list of subscribable stocks, whose
 * rows become StockBatchEntrust entries shown by EntrustAdapter. Each row's checkbox and quantity
 * field write straight back into entrustList through the two listeners. The send button collects
 * the checked entries, records their positions in selectedIndexes, and asks for confirmation
 * before sending the batch. handleResponse then matches each result row to an entry through
 * selectedIndexes and shows a coloured per-stock outcome.
 */
package com.android.dazhihui.ui.delegate.screen.newstocktwo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabViewBaseFragment;
import com.android.dazhihui.ui.model.StockBatchEntrust;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.ConfirmDialog.ConfirmListener;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneKeyStock extends TradeTabViewBaseFragment implements View.OnClickListener {
	private TextView shStockText, szStockText;
	private ListView listView;
	private EntrustAdapter entrustAdapter;
	private Button sendButton;
	private TextView buyHelpView, checkView, entrustTimeTip;
	/**
	 * Rows of the last successful list response, in response order; the adapter, the listeners and
	 * the result dialog all index into it by position.
	 */
	private ArrayList<StockBatchEntrust> entrustList;
	/**
	 * Kept as fields so handleResponse can tell which reply arrived by comparing request identity.
	 */
	private TradeRequest batchListRequest, submitRequest;
	private LinearLayout noDataLayout;
	/**
	 * Raw list response; an entry's index points back into it to read the account type when the
	 * batch is sent.
	 */
	private TradeResult batchResult;
	TradeRequest limitRequest;
	private ImageView questionIcon;// 申购额度问题疑问图标
	private int[] selectedIndexes;// 记录选中的条目位置
	/**
	 * Limit summary built from the limit response; it heads the result dialog text.
	 */
	private String applyMaxHint;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contextView = inflater.inflate(ResourceIds.Layout.trade_new_stock_onekey, null);
		shStockText = (TextView) contextView.findViewById(ResourceIds.Id.shStockValue);
		szStockText = (TextView) contextView.findViewById(ResourceIds.Id.szStockValue);
		listView = (ListView) contextView.findViewById(ResourceIds.Id.listview);
		sendButton = (Button) contextView.findViewById(ResourceIds.Id.sendEntrust);
		buyHelpView = (TextView) contextView.findViewById(ResourceIds.Id.buyHelp);
		questionIcon = (ImageView) contextView.findViewById(ResourceIds.Id.question);
		noDataLayout = (LinearLayout) contextView.findViewById(ResourceIds.Id.linear_no);
		checkView = (TextView) contextView.findViewById(ResourceIds.Id.check);
		entrustTimeTip = (TextView) contextView.findViewById(ResourceIds.Id.entrustTimeTip);
		buyHelpView.setOnClickListener(this);
		questionIcon.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		checkView.setOnClickListener(this);
		// For these two app flags the entrust-time tip is hidden.
		if (AppConfig.getAppFlag() == 8624||AppConfig.getAppFlag() == 8610) {
			entrustTimeTip.setVisibility(View.GONE);
		}
		// Called after all views are bound, so the base class can start loading only once the
		// widgets exist.
		super.markViewReady();
		return contextView;
	}

	@Override
	public void loadData() {
		// The request id depends on RequestBuilder.tradeType; the same two-way choice appears for
		// the list and submit requests.
		TradeResult result = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "12558" : "12556");
		RequestPacket packet = new RequestPacket(result.build());
		limitRequest = new TradeRequest(new RequestPacket[] { packet });
		// The listener must be registered before sending, or handleResponse would not see the
		// reply.
		registRequestListener(limitRequest);
		sendRequestWithProgress(limitRequest, true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The help link and the check link open the same browser page.
		if (id == ResourceIds.Id.buyHelp) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			PrefsStore preferenceStore = PrefsStore.getInstance(getActivity());
			String url = preferenceStore.getString("NEW_STOCK_URL");
			// A URL stored under NEW_STOCK_URL wins; if it is empty the built-in resource URL is
			// used.
			bundle.putString("nexturl", TextUtils.isEmpty(url) ? getResources().getString(ResourceIds.StringIds2.TRADE_NEW_STOCK_ANALYSE_URL) : url);
			bundle.putString("names", getResources().getString(ResourceIds.StringIds2.new_stock_analyse));
			intent.putExtras(bundle);
			intent.setClass(getActivity(), BrowserActivity.class);
			startActivity(intent);
		} else if (id == ResourceIds.Id.question) {// 申购额度问题疑问点击事件
			final ConfirmDialog dialog = new ConfirmDialog();
			dialog.message = "申购额度由您同一个身份证名下的账户在申购前第22个交易日至申购前第2个交易日的平均持仓市值计算所得:\n1万元市值=沪市一个申购单位=深市2个申购单位=1000股";
			dialog.setPositiveButton("确定", null);
			dialog.show(getActivity());
		} else if (id == ResourceIds.Id.sendEntrust) {// 申购提交事件
			tryLoadData();
		} else if (id == ResourceIds.Id.check) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			PrefsStore preferenceStore = PrefsStore.getInstance(getActivity());
			String url = preferenceStore.getString("NEW_STOCK_URL");
			bundle.putString("nexturl", TextUtils.isEmpty(url) ? getResources().getString(ResourceIds.StringIds2.TRADE_NEW_STOCK_ANALYSE_URL) : url);
			bundle.putString("names", getResources().getString(ResourceIds.StringIds2.new_stock_analyse));
			intent.putExtras(bundle);
			intent.setClass(getActivity(), BrowserActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Shows the summary and, only on the positive button, builds one batch request with a row per
	 * entry in list, in list order; that order must match selectedIndexes for the result mapping
	 * to hold.
	 */
	private void showConfirmDialog(String msg, final List<StockBatchEntrust> list) {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle("批量申购信息确认");
		dialog.message = msg;
		dialog.setPositiveButton("申购", new ConfirmListener() {
			@Override
			public void onListener() {
				// Runs only when the user presses the positive button; cancelling sends nothing.
				TradeResult result = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "18402" : "18400");
				result.startRows(list.size());
				for (int i = 0; i < list.size(); i++) {
					// getIndex is the entry's row in batchResult, so the account type comes from
					// the same row the entry was built from.
					String accountType = batchResult.getString(list.get(i).getIndex(), "1021");
					result.beginRow(i);
					// The holder account is derived from that row's account type, so entries from
					// different markets can share one batch.
					result.put("1021", accountType).put("1019", RequestBuilder.getHolderAccount(accountType)).put("1036", list.get(i).getCode()).put("1041", list.get(i).getPrice()).put("1040", list.get(i).getNum()).put("2315", "4");
					result.endRow(i);
				}
				result.endRows(list.size());
				RequestPacket packet = new RequestPacket(result.build());
				submitRequest = new TradeRequest(new RequestPacket[] { packet });
				registRequestListener(submitRequest);
				sendRequestWithProgress(submitRequest, true);
			}
		});
		dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmListener() {
			@Override
			public void onListener() {
			}
		});
		// Not cancelable, so the dialog closes only through one of its two buttons.
		dialog.setCancelable(false);
		dialog.show(getActivity());
	}

	/**
	 * Despite its name, this gathers the checked entries and starts the submit flow; it does
	 * nothing when the list is null or empty.
	 */
	private void tryLoadData() {
		if (entrustList != null && entrustList.size() > 0) {
			final List<StockBatchEntrust> list = new ArrayList<StockBatchEntrust>();
			for (int i = 0; i < entrustList.size(); i++) {
				if (entrustList.get(i).ischecked()) {
					list.add(entrustList.get(i));
				}
			}
			//记录选中列表对应的原数组中位置
			selectedIndexes = new int[list.size()];
			// j advances only on checked entries, so selectedIndexes[j] is the entrustList
			// position of the j-th entry in list; for checks on rows 1 and 3 it holds [1, 3].
			for(int i =0 ,j = 0 ;i < entrustList.size() ; i++){
				if (entrustList.get(i).ischecked()) {
					selectedIndexes[j] = i;
					j ++;
				}
			}
			// With nothing checked it returns without a dialog, though selectedIndexes has already
			// been reset to an empty array.
			if (list.size() == 0) {
				return;
			}
			List<String> detial = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				StockBatchEntrust entrust = list.get(i);
				detial.add(entrust.getName() + "    " + entrust.getCode() + "    " + entrust.getNum());
			}
			StringBuffer buffer = new StringBuffer();
			for (String str : detial) {
				buffer.append(str + "\n");
			}
			// For this app flag an extra tip is appended to the summary before the question.
			if (AppConfig.getAppFlag() == 8659) {
				buffer.append("\n").append(getString(ResourceIds.StringIds2.trade_newstock_special_tip)).append("\n");
			}
			buffer.append("\n确认是否申购?");
			// For app flag 8621 a fixed notice must be accepted before the confirm dialog; for
			// 8654 the notice comes from stored JSON; otherwise the confirm dialog shows directly.
			if (AppConfig.getAppFlag() == 8621) {
				showDialog("特别提示", "1、请于T+2日（T日是指新股申购日，下同）及时查询中签结果。\n2、如果您中签，请您依据中签结果履行资金交收义务，确保您的账户在T+2日16：00有足够的新股认购资金。新股认购资金不足的，不足部分视为放弃认购，由此产生 的后果及相关法律责任，由您自行承担。根据新股申购规定，如果您连续12个月内累计出现3次中签但未足额缴纳款的情形时，6个月内不得参与网上新股申购。\n3、如果您在同一日中签多只新股，您可于T+2日16:00前自行设置缴款顺序。\n若T+2日16：00，您的资金不足够缴付新股认购款总额，我公司将按照您设置的缴款顺序进行多只中签新股扣款；若您于T+2日16:00前未自行设置缴款顺序，我公司 将按照中签新股待缴款金额从小到大的顺序依次扣款，不足部分视为放弃认购，由此产生的后果及相关法律责任，由您自行承担。", "继续申购", "取消申购", new ConfirmListener() {
					@Override
					public void onListener() {
						showConfirmDialog(buffer.toString(), list);
					}
				}, null);
			} else if (AppConfig.getAppFlag() == 8654) {
				// If the stored tip is missing or malformed the submit flow stops silently.
				String[] arr = parseTipJson();
				if (arr == null || arr.length < 2) {
					return;
				}
				showDialog(arr[0], arr[1], "继续申购", "取消申购", new ConfirmListener() {
					@Override
					public void onListener() {
						showConfirmDialog(buffer.toString(), list);
					}
				}, null);
			} else {
				showConfirmDialog(buffer.toString(), list);
			}
		}
	}

	/**
	 * 提示参数解析
	 * @return 下标0 提示标题 下标1 提示内容
	 */
	private String[] parseTipJson() {
		// Stays null when nothing is stored or parsing fails, which the caller treats as abort.
		String[] arr = null;
		String tip = PrefsStore.getInstance(getActivity()).getString("TIP_JSON");
		if (!TextUtils.isEmpty(tip)) {
			try {
				JSONArray array = new JSONArray(tip);
				// Reads the first element's data.QRTS[0]; any missing key throws and is swallowed
				// by the catch below.
				JSONObject flag = array.getJSONObject(0).getJSONObject("data").getJSONArray("QRTS").getJSONObject(0);
				arr = new String[] { flag.getString("flag_id"), flag.getString("info") };
			} catch (Exception e) {
			}
		}
		return arr;
	}

	/*
	 * x 手指离开屏幕的坐标 view 被测量的文本view
	 */
	public static void setCursorByX(float x, EditText view) {
		// Empty text leaves the cursor where it is.
		if (view.getText() == null || view.getText().toString().equals(""))
			return;
		int length = view.getText().toString().length();
		int textWidth = NumberUtil.getTextWidth(view.getText().toString(), view.getTextSize());
		// Maps the touch x to a character index by assuming even character width: for text "1000"
		// 40px wide, padding 10 and x 30, (30-10)/40*4 = 2, so the cursor goes after the second
		// digit.
		float count = (x - view.getPaddingLeft()) / textWidth * length;
		int tempCount = (int) count;
		// A touch past the text end would give an index beyond the length, so it is capped at the
		// end.
		if (tempCount > view.getText().toString().length())
			tempCount = view.getText().toString().length();
		view.setSelection(tempCount);
	}

	/**
	 * 申购可申购列表请求
	 */
	private void queryBatchList() {
		// Sends nothing when not logged in, leaving the list as it was.
		if (RequestBuilder.isLoggedIn()) {
			// Every filter field is sent empty.
			TradeResult result = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "12938" : "12924").put("1036", "").put("1022", "").put("1023", "").put("1206", "").put("1277", "").put("2315", "4").put("1972", "");
			RequestPacket packet = new RequestPacket(result.build());
			batchListRequest = new TradeRequest(new RequestPacket[] { packet });
			registRequestListener(batchListRequest);
			sendRequestWithProgress(batchListRequest, true);
		}
	}

	/**
	 * Non-cancelable dialog so the per-stock outcome stays until acknowledged.
	 */
	private void showResultDialog(SpannableStringBuilder ssb) {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle("申购结果");
		dialog.message = ssb;
		dialog.setCancelable(false);
		dialog.setPositiveButton("好的", null);
		dialog.show(getActivity());
	}

	@Override
	public void handleResponse(Request request, Response response) {
		// The base class handles the response first; the branches below act only on a non-null
		// response.
		super.handleResponse(request, response);
		if (response != null) {
			// Every reply here is read as a trade pack and parsed into a TradeResult before
			// branching on the request.
			TradePackResponse shResponse = (TradePackResponse) response;
			TradeResult result = TradeResult.parse(shResponse.response.payload);
			if (request == batchListRequest) {// 申购可申购列表
				if (result.isSuccess()) {
					int totalNum = result.getRowCount();
					entrustList = new ArrayList<StockBatchEntrust>();
					// On zero rows, entrustList is emptied and the adapter notified, but
					// batchResult is left as it was.
					if (totalNum == 0) {
						noDataLayout.setVisibility(View.VISIBLE);
						if (entrustAdapter != null) {
							entrustAdapter.notifyDataSetChanged();
						}
					} else {
						noDataLayout.setVisibility(View.GONE);
						// Saved only for a non-empty list, so entry indexes always refer to this
						// result.
						batchResult = result;
						for (int i = 0; i < totalNum; i++) {
							StockBatchEntrust entrust = new StockBatchEntrust();
							// The row index is stored so the submit step can read more fields from
							// batchResult.
							entrust.setIndex(i);
							entrust.setName(result.getString(i, "1037") == null ? "" : result.getString(i, "1037").trim());
							entrust.setCode(result.getString(i, "1036") == null ? "" : result.getString(i, "1036").trim());
							entrust.setPrice(result.getString(i, "1116") == null ? "" : result.getString(i, "1116").trim());
							entrust.setAccountType(result.getString(i, "1021") == null ? "" : result.getString(i, "1021").trim());
							// Missing values default to "0", so minValue below returns null only
							// for an empty or non-numeric field.
							String balance = result.getString(i, "2323") == null ? "0" : result.getString(i, "2323").trim();
							String avnum = result.getString(i, "6138") == null ? "0" : result.getString(i, "6138").trim();
							// The quantity offered is the smaller of the two fields: "3000" and
							// "5000" give "3000".
							String avanNum = minValue(balance, avnum);
							entrust.setAvanum(avanNum == null ? "0" : avanNum);
							// The editable quantity starts at the full available amount.
							entrust.setNum(entrust.getAvanum());
							entrustList.add(entrust);
						}
						// The adapter is created once; later lists reuse it and scroll back to the
						// top.
						if (entrustAdapter == null) {
							entrustAdapter = new EntrustAdapter();
							listView.setAdapter(entrustAdapter);
						} else {
							entrustAdapter.notifyDataSetChanged();
							listView.scrollTo(0, 0);
						}
						// Rows with a positive available amount start checked, others unchecked.
						selectAffordable(entrustList);
					}
				} else {
					Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else if (request == submitRequest) {// 申购提交
				// Built before the success check so both outcomes show the limit summary.
				String head = "您当前申购额度为：" + applyMaxHint + "\n";
				if (result.isSuccess()) {
					int totalNum = result.getRowCount();
					if (totalNum == 0) {
						return;
					}
					// content mirrors ssb's plain text so its length before each append is where
					// that line's colour span starts: with a 20-char head and a 15-char line the
					// span is 20 to 35.
					String content = head;
					SpannableStringBuilder ssb = new SpannableStringBuilder(head);
					for (int i = 0; i < totalNum; i++) {
						// Result row i maps to the i-th checked entry through selectedIndexes,
						// which assumes entrustList was not replaced while the submit was pending.
						String stockCode = entrustList.get(selectedIndexes[i]).getCode();
						String stockName = entrustList.get(selectedIndexes[i]).getName();
						String retcode = result.getString(i, "6146");
						String info = result.getString(i, "6147");
						// Return code "0" is shown as a failure in red, "1" as a success in blue;
						// any other code adds no line.
						if (retcode.equals("0")) {
							String line = stockName + "(" + stockCode + ") 申购失败\n原因：" + info + "\n";
							ssb.append(line);
							// The span is added after the append, so it covers exactly the new
							// line.
							ssb.setSpan(new ForegroundColorSpan(Color.RED), content.length(), content.length() + line.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
							content += line;
						} else if (retcode.equals("1")) {
							String line = stockName + "(" + stockCode + ") 申购成功\n委托编号：" + info + "\n";
							ssb.append(line);
							ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4691ee")), content.length(), content.length() + line.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
							content += line;
						}
					}
					// After a successful batch every checkbox is cleared so the same stocks are
					// not sent again by accident.
					clearSelection();
					showResultDialog(ssb);
				}
				else {
					String tip = result.getString("21009");
					String content = head + tip;
					// The error text follows the head, so indexOf locates where the red span
					// starts.
					int indexColor = content.indexOf(tip);
					SpannableStringBuilder ssb = new SpannableStringBuilder(content);
					ssb.setSpan(new ForegroundColorSpan(Color.RED), indexColor, indexColor + tip.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					showResultDialog(ssb);
				}
				return;
			} else if (request == limitRequest) {// 获取申购限额
				// The list is requested as soon as the limit reply arrives, even when that reply
				// is an error.
				queryBatchList();
				if (!result.isSuccess()) {
					Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				int count = result.getRowCount();
				String shLimitMoney = "";
				String szLimitMoney = "";
				// Rows with account type "3" fill the Shanghai limit and "2" the Shenzhen limit; a
				// later row of the same type overwrites an earlier one.
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						String accoutType = result.getString(i, "1021");
						if (!TextUtils.isEmpty(accoutType)) {
							accoutType = accoutType.trim();
						}
						// Account types are trimmed before comparing, so padded values still
						// match.
						if ("3".equals(accoutType)) {// 沪市
							shLimitMoney = result.getString(i, "1060");
							if (!TextUtils.isEmpty(shLimitMoney)) {
								shLimitMoney = shLimitMoney.trim();
							}
						} else if ("2".equals(accoutType)) {// 深市
							szLimitMoney = result.getString(i, "1060");
							if (!TextUtils.isEmpty(szLimitMoney)) {
								szLimitMoney = szLimitMoney.trim();
							}
						}
					}
				}
				// An empty limit is shown as "0股".
				shStockText.setText(TextUtils.isEmpty(shLimitMoney) ? "0股" : shLimitMoney + "股");
				szStockText.setText(TextUtils.isEmpty(szLimitMoney) ? "0股" : szLimitMoney + "股");
				// In the hint an empty limit is shown as "-" instead of 0.
				applyMaxHint = getResources().getString(ResourceIds.StringIds2.new_stock_apply_max_hint,(TextUtils.isEmpty(shLimitMoney)?"-":shLimitMoney),
						(TextUtils.isEmpty(szLimitMoney)?"-":szLimitMoney));
			}
		}
	}

	/**
	 * Checks each entry whose available amount parses to more than zero and unchecks the rest; a
	 * null or empty list is left alone.
	 */
	private static void selectAffordable(List<StockBatchEntrust> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			// Uses the amount from the response, not the quantity the user may have edited.
			if (AccountMasker.toDouble(list.get(i).getAvanum()) > 0) {
				list.get(i).setIschecked(true);
			} else {
				list.get(i).setIschecked(false);
			}
		}
	}

	/**
	 * Needs entrustList and entrustAdapter already set, which holds after a submit because the
	 * list must have been shown first.
	 */
	private void clearSelection() {
		for (int i = 0; i < entrustList.size(); i++) {
			entrustList.get(i).setIschecked(false);
		}
		entrustAdapter.notifyDataSetChanged();
	}

	/**
	 * Binds entrustList rows to checkbox, labels and a quantity field; one listener and one text
	 * watcher per recycled view are retargeted to the current position on each bind.
	 */
	private class EntrustAdapter extends BaseAdapter {
		/**
		 * Row and x of the last finger lift on a quantity field, so focus and cursor can be
		 * restored after notifyDataSetChanged rebinds the rows.
		 */
		private int touchPosition = -1;
		private float touchX = -1;

		@Override
		public int getCount() {
			return entrustList.size();
		}

		@Override
		public Object getItem(int position) {
			return entrustList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The fragment's inflater is used for the row layout.
			final LayoutInflater inflater = OneKeyStock.this.getLayoutInflater((Bundle) null);
			ViewHolder holder = null;
			CheckedChangeListener l = null;
			AmountTextWatcher watcher = null;
			// A fresh row creates its holder, listener and watcher once; a recycled row gets them
			// back from its tags.
			if (convertView == null) {
				convertView = inflater.inflate(ResourceIds.Layout.onekey_item, null);
				holder = new ViewHolder();
				holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds.Id.checkItem);
				holder.nameText = (TextView) convertView.findViewById(ResourceIds.Id.tv_name);
				holder.codeText = (TextView) convertView.findViewById(ResourceIds.Id.tv_code);
				holder.priceText = (TextView) convertView.findViewById(ResourceIds.Id.tv_price);
				holder.avanumText = (TextView) convertView.findViewById(ResourceIds.Id.tv_avanum);
				holder.numEdit = (EditText) convertView.findViewById(ResourceIds.Id.et_num);
				l = new CheckedChangeListener();
				holder.checkBox.setOnCheckedChangeListener(l);
				// 注册一个TextWatcher用于在编辑时将输入的数字保存在数据里
				watcher = new AmountTextWatcher();
				holder.numEdit.addTextChangedListener(watcher);
				convertView.setTag(holder);
				// The listener and watcher are stored under the view ids as tag keys so they can
				// be fetched and retargeted on reuse.
				convertView.setTag(holder.checkBox.getId(), l);
				convertView.setTag(holder.numEdit.getId(), watcher);
				holder.skipNextChange = false;
			} else {
				holder = (ViewHolder) convertView.getTag();
				l = (CheckedChangeListener) convertView.getTag(holder.checkBox.getId());
				watcher = (AmountTextWatcher) convertView.getTag(holder.numEdit.getId());
				// Reset before setText below, so the watcher's first callback from binding only
				// re-arms the flag and leaves the bound text alone.
				holder.skipNextChange = false;
			}
			if (entrustList != null && entrustList.size() > position) {
				holder.nameText.setText(entrustList.get(position).getName());
				holder.codeText.setText(entrustList.get(position).getCode());
				holder.priceText.setText(entrustList.get(position).getPrice());
				holder.avanumText.setText(entrustList.get(position).getAvanum());
				// Set before setText so afterTextChanged writes the bound value into this row's
				// entry, not the one the view showed before.
				watcher.position = position;
				// The holder is given to the watcher only for app flag 8678, which turns on its
				// zero handling.
				if(AppConfig.getAppFlag() == 8678) {
					watcher.holder = holder;
				}
				// A new touch listener per bind records where the finger lifted; returning false
				// leaves normal focus and cursor handling in place.
				holder.numEdit.setOnTouchListener(new View.OnTouchListener() {
					@Override
					@SuppressLint("ClickableViewAccessibility")
					public boolean onTouch(View view, MotionEvent motionEvent) {
						if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
							touchPosition = position;
							touchX = motionEvent.getX();
						}
						return false;
					}
				});
				// Focus is dropped first and given back only to the last touched row, so a
				// recycled view does not keep focus for a different row.
				holder.numEdit.clearFocus();
				if (touchPosition != -1 && touchPosition == position) {
					holder.numEdit.requestFocus();
				}
				// Setting the text moves the cursor, so the touch position is reapplied
				// afterwards.
				holder.numEdit.setText(entrustList.get(position).getNum());
				if (touchPosition != -1 && touchPosition == position) {
					setCursorByX(touchX, holder.numEdit);
				}
				// Retargeted before setChecked, so any callback fired by setChecked writes to this
				// row's entry.
				l.position = position;
				holder.checkBox.setChecked(entrustList.get(position).ischecked());
				// The quantity can be edited only while the row is checked.
				holder.numEdit.setEnabled(entrustList.get(position).ischecked());
			}
			return convertView;
		}
	}

	/**
	 * Returns the smaller of two numeric strings unchanged, or null if either is null, empty or
	 * not a number.
	 */
	private static String minValue(String str1, String str2) {
		if (str1 == null || str1.equals("") || (str2 == null || str2.equals(""))) {
			return null;
		}
		double value1 = 0.0;
		try {
			value1 = Double.parseDouble(str1);
			double value2 = Double.parseDouble(str2);
			// On equal values the first string is returned.
			return (value1 > value2) ? str2 : str1;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Caches one row's views.
	 */
	private final class ViewHolder {
		CheckBox checkBox;
		TextView nameText;
		TextView codeText;
		TextView priceText;
		TextView avanumText;
		EditText numEdit;
		/**
		 * False means the next text change comes from binding and must not trigger the zero
		 * handling in AmountTextWatcher.
		 */
		boolean skipNextChange;
	}

	/**
	 * Writes edited quantities into entrustList at position; when holder is set, also normalizes
	 * leading zeros.
	 */
	final class AmountTextWatcher implements TextWatcher {
		int position;
		ViewHolder holder;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Zero handling runs only when the adapter gave a holder, that is for app flag 8678.
			if(holder != null){
				int cursor = holder.numEdit.getSelectionStart();
				// When the flag is false this change came from binding, so the flag is only set to
				// true and the text kept.
				if (holder.skipNextChange) {
					//当前光标位置
					if(cursor == 0){
						if(s.toString().equals("0")){
							holder.numEdit.setText("");
						}else if(s.toString().equals("")){
							// Clearing the flag first makes the nested callback from setText("0")
							// only re-arm it, so an emptied field becomes "0" with the cursor at
							// the end.
							holder.skipNextChange = false;
							holder.numEdit.setText("0");
							holder.numEdit.setSelection(holder.numEdit.getText().toString().length());
						}
					}else{
						// With the cursor past the start a leading zero is removed: typing 5 after
						// "0" gives "05", which becomes "5".
						if(holder.numEdit.getText().toString().startsWith("0")){
							holder.numEdit.setText(s.toString().substring(1,s.toString().length()));
							holder.numEdit.setSelection(holder.numEdit.getText().toString().length());
						}
					}
				} else {
					holder.skipNextChange = true;
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// An empty field is not stored, so the entry keeps its previous quantity.
			if(!s.toString().equals("")){
				entrustList.get(position).setNum(s.toString());
			}
		}
	}

	/**
	 * Copies each checkbox change into the entry at position and rebinds the list so the quantity
	 * field's enabled state follows.
	 */
	final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		int position;

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// setChecked during binding can also land here; it writes the value the entry already
			// holds.
			entrustList.get(position).setIschecked(isChecked);
			entrustAdapter.notifyDataSetChanged();
		}
	}
}
