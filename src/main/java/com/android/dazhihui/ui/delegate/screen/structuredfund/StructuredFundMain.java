/*
 * Shows the structured-fund holdings table with the account's available and withdrawable money
 * plus total market value and profit, and routes menu and row taps to trade, split/merge and quote
 * screens. loadInitialData sends request 11104, whose reply handleResponse writes into the money
 * fields. The table rows arrive through onRowsLoaded, which regroups them by field 6111 and copies
 * them into fundRows in displayFields order. formatSpecialValue adds the 1065 and 1064 cells into
 * totals that onRowsLoaded resets and processRows writes to the header. onRowClicked and the
 * split/merge handlers read fundRows, so it must follow the same order as tradeResult.rows.
 */
package com.android.dazhihui.ui.delegate.screen.structuredfund;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.delegate.screen.fund.FundMS;
import com.android.dazhihui.ui.delegate.screen.fund.LOFFundEntrust;
import com.android.dazhihui.ui.delegate.screen.trade.TradeCommonStock;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 结构型基金 首页.
 */
public class StructuredFundMain extends TradeTableBaseFragment implements View.OnClickListener {

	/** 操作菜单. */
	private LinearLayout buyMenu, sellMenu, cancelMenu, queryMenu;
	/** 拆分与合并菜单 */
	private LinearLayout mergeMenu, splitMenu;
	/** 申购与赎回菜单 */
	private LinearLayout subscribeMenu, redeemMenu;

	/** 显示项. */
	private String[] displayFields = { "1019", "6111", "6128", "1090", "1091", "1021", "6116", "1065", "1060", "1064" };
	/**
	 * Passed as "typefund" to every TradeCommonStock launch; nothing in this class reassigns it.
	 */
	Boolean isFundType = true;
	/**
	 * Created on the first row click and reused for every later click.
	 */
	PopupWindow quickEntrustPopup = null;
	/** 缓存的原始数据(已经排序) */
	Vector<String[]> fundRows;

	/** 主请求. */
	private TradeRequest queryRequest = null;

	/** 代码对比(升序). */
	public static final Comparator<String[]> codeComparator = new Comparator<String[]>() {
		@Override
		public int compare(String[] a, String[] b) {
			// A null or short first entry sorts before the second; this is checked before the
			// second entry is looked at.
			if (a == null || a.length < 2) {
				return -1;
			}
			if (b == null || b.length < 2) {
				return 1;
			}
			// Slot 3 of a fundRows entry holds field 1090; the codes are compared as numbers and
			// the difference is cut to int, so "150018" against "150019" gives -1 and a gap
			// smaller than 1 gives 0.
			return (int) (Double.valueOf(a[3]) - Double.valueOf(b[3]));
		}
	};

	@Override
	public void initViews() {
		LayoutInflater factory = LayoutInflater.from(getActivity());
		View v = factory.inflate(R.layout.trade_structured_fund_capital, null);
		this.setContentView(v);
		totalFundText = (TextView) v.findViewById(R.id.total_fund);
		totalBalanceText = (TextView) v.findViewById(R.id.total_balance);
		canUsedMoneyText = (TextView) v.findViewById(R.id.can_used_money);
		canGetMoneyText = (TextView) v.findViewById(R.id.can_get_money);
		buyMenu = (LinearLayout) v.findViewById(R.id.fund_menu_mairu);
		sellMenu = (LinearLayout) v.findViewById(R.id.fund_menu_maichu);
		cancelMenu = (LinearLayout) v.findViewById(R.id.fund_menu_chedan);
		queryMenu = (LinearLayout) v.findViewById(R.id.fund_menu_chaxun);
		mergeMenu = (LinearLayout) v.findViewById(R.id.fund_menu_hebing_structured);
		splitMenu = (LinearLayout) v.findViewById(R.id.fund_menu_chaifen_structured);
		subscribeMenu = (LinearLayout) v.findViewById(R.id.fund_menu_shengou_structured);
		redeemMenu = (LinearLayout) v.findViewById(R.id.fund_menu_shuhui_structured);
		// Only for app flag 8606 are the value and profit column headings relabelled.
		if (AppConfig.getAppFlag() == 8606) {
			((TextView) v.findViewById(R.id.value_fund)).setText("市值");
			((TextView) v.findViewById(R.id.yingkui_fund)).setText("盈亏");
		}

		buyMenu.setOnClickListener(this);
		sellMenu.setOnClickListener(this);
		cancelMenu.setOnClickListener(this);
		queryMenu.setOnClickListener(this);
		mergeMenu.setOnClickListener(this);
		splitMenu.setOnClickListener(this);
		subscribeMenu.setOnClickListener(this);
		redeemMenu.setOnClickListener(this);

		// fundRows is created once here and only emptied and refilled later, so onRowsLoaded and
		// the tap handlers depend on initViews having run first.
		fundRows = new Vector<String[]>();
	}

	@Override
	public TradeResult buildRequest(TradeResult packet) {
		// Adds four fields with fixed values to the packet for the table query and returns the
		// same packet so calls can chain.
		packet.put("1206", "").put("1277", "").put("1972", "").put("2315", "0");
		return packet;
	}

	@Override
	public List<TableLayoutGroup.TableRow2> processRows(List<TableLayoutGroup.TableRow2> rows, TradeResult trade) {
		// The ".##" pattern prints at most two decimals and no leading zero, so 0.5 shows as ".5"
		// and 1234.567 as "1234.57".
		DecimalFormat df = new DecimalFormat(".##");
		totalFundText.setText(String.valueOf(df.format(totalMarketValue)));
		totalBalanceText.setText(String.valueOf(df.format(totalProfit)));
		return (super.processRows(rows, trade));
	}

	@Override
	public void loadInitialData() {
		// Without a login no money query is sent and the available and withdrawable fields stay as
		// they are.
		if (!RequestBuilder.isLoggedIn()) {
			return;
		}

		// Request 11104 with 1028 and 1234 set to "0"; handleResponse recognises its reply by
		// comparing the request object with queryRequest.
		TradeResult tr = RequestBuilder.create("11104").put("1028", "0").put("1234", "0");
		queryRequest = new TradeRequest(new RequestPacket[] { new RequestPacket(tr.build()) });
		registRequestListener(queryRequest);
		sendRequestWithProgress(queryRequest, true);
	}

	/** 市值合计. */
	private TextView totalFundText;
	/** 盈亏合计. */
	private TextView totalBalanceText;
	/** 可用金额. */
	private TextView canUsedMoneyText;
	/** 可取金额. */
	private TextView canGetMoneyText;
	protected float totalMarketValue = 0;
	protected float totalProfit = 0;

	@Override
	public void handleResponse(Request request, Response response) {
		// The base class sees every response first; here only the reply to queryRequest is used,
		// and a response without a packet is dropped.
		super.handleResponse(request, response);

		RequestPacket pkt = ((TradePackResponse) response).response;
		if (pkt == null) {
			return;
		}
		if (request == queryRequest) {
			if (!RequestPacket.checkConnected(pkt, getActivity())) {
				return;
			}
			TradeResult tradeResult = TradeResult.parse(pkt.payload);
			// requestData(false) runs for every connected reply to queryRequest, before the
			// success check, so a failed money query still reaches it.
			requestData(false);
			if (!tradeResult.isSuccess()) {
				// On failure the message in field 21009 is shown centred, and the money fields are
				// left unchanged.
				Toast toast = Toast.makeText(getActivity(), tradeResult.getString("21009"), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			int maxRow = tradeResult.getRowCount();
			if (maxRow > 0) {
				String tempStr;
				int position = 0;
				// Picks the first row whose 1415 is "1" and otherwise stays on row 0; with 1415
				// values "0", "1", "1" the money comes from row 1.
				for (int i = 0; i < maxRow; i++) {
					tempStr = tradeResult.getString(i, "1415");
					if (tempStr != null && tempStr.equals("1")) {
						position = i;
						break;
					}
				}
				String enableBalanceStr = tradeResult.getString(position, "1078");
				String fetchBalanceStr = tradeResult.getString(position, "1079");
				// A missing value is shown as an empty string rather than "null".
				canUsedMoneyText.setText(enableBalanceStr == null ? "" : enableBalanceStr);
				canGetMoneyText.setText(fetchBalanceStr == null ? "" : fetchBalanceStr);
			}
		}
	}

	@Override
	public void onRowsLoaded(TradeResult tradeResult, String[] keys, int length) {
		// Totals restart at zero for each load; formatSpecialValue then adds to them cell by cell.
		totalMarketValue = 0;
		totalProfit = 0;

		// Arrays.asList gives a view backed by tradeResult.rows, so the set calls below reorder
		// that array in place.
		List<Hashtable<String, String>> listData = Arrays.asList(tradeResult.rows);// 数据

		// 查询代码相同的数据  母基先显示 当母基和子基代码相同的时候 按数据里面的 6116 升序 //
		for (int i = 0; i < listData.size() - 1; i++) {
			// Pairwise swaps put larger 6111 values first and, for equal 6111, smaller 6116 first;
			// when every row has a 6111, codes 150018 and 161022 end up as 161022 then 150018. A
			// pair where either 6111 is empty is never swapped.
			for (int j = i + 1; j < listData.size(); j++) {
				String k1 = StringUtils.nullToEmpty(listData.get(i).get("6111"));
				String k2 = StringUtils.nullToEmpty(listData.get(i).get("6116"));
				String p1 = StringUtils.nullToEmpty(listData.get(j).get("6111"));
				String p2 = StringUtils.nullToEmpty(listData.get(j).get("6116"));
				if (!k1.equals("") && !p1.equals("")) {
					double tmp = Double.valueOf(p1) - Double.valueOf(k1);
					if (tmp == 0) {
						double tmpp = Double.valueOf(p2) - Double.valueOf(k2);
						if (tmpp < 0) {
							Hashtable<String, String> temp = listData.get(i);
							listData.set(i, listData.get(j));
							listData.set(j, temp);
						}
					} else if (tmp > 0) {
						Hashtable<String, String> temp = listData.get(i);
						listData.set(i, listData.get(j));
						listData.set(j, temp);
					}
				}
			}
		}

		// 账户中的市值从大到小排列 再根据此条排列的数据排列
		List<Hashtable<String, String>> newLists = new ArrayList<Hashtable<String,String>>();
		// After the sort, rows with equal 6111 are adjacent, and names records the code each time
		// it changes from the previous row; for rows A, A, B names holds A, B and index ends at 1.
		if (listData != null && !listData.isEmpty()) {
			newLists = new ArrayList<Hashtable<String,String>>();
			String[] names = new String[listData.size()];
			HashMap<String, Double> map = new HashMap<String, Double>();
			int index = 0;
			names[index] = StringUtils.nullToEmpty(listData.get(0).get("6111"));
			for (int i = 0; i < listData.size(); i++) {
				if (i < listData.size() - 1) { 
					if (!StringUtils.nullToEmpty(listData.get(i).get("6111")).equals(
							StringUtils.nullToEmpty(listData.get(i + 1).get("6111")))) {
						index += 1;
						names[index] = StringUtils.nullToEmpty(listData.get(i + 1).get(
								"6111"));
					}
				} else {
					break;
				}
			}
			// Adds up 1065 over every row with each code; since map keys are the codes, a code
			// recorded twice still ends as one entry.
			for (int i = 0; i < index + 1; i++) {
				double add = 0.0;
				for (int m = 0; m < listData.size(); m++) {
					if (names[i].equals(
							StringUtils.nullToEmpty(listData.get(m).get("6111")))) {
						add += Double.parseDouble(StringUtils.nullToEmpty(listData.get(m)
								.get("1065")));
					}
				}
				map.put(names[i], add);
			}
			List<Map.Entry<String, Double>> sortList = new ArrayList<Map.Entry<String, Double>>(
					map.entrySet());
			// Orders the code groups by summed 1065, largest first; equal sums compare as -1, so
			// o1 is placed first.
			Collections.sort(sortList, new Comparator<Map.Entry<String, Double>>() {
				public int compare(Map.Entry<String, Double> o1, Map.Entry<String, Double> o2) {
					return (o2.getValue() - o1.getValue() > 0 ? 1 : -1);
				}
			});
			// Appends each group's rows in their current order, so sums A=500 and B=800 give all B
			// rows, then all A rows. Each row's 6111 is one of the keys, so each row is added
			// exactly once.
			for (int i = 0; i < sortList.size(); i++) {
				String name = sortList.get(i).getKey();
				for (int m = 0; m < listData.size(); m++) {
					if (name.equals(StringUtils.nullToEmpty(listData.get(m).get("6111")))) {
						newLists.add(listData.get(m));
					} else if (m == listData.size() - 1) {
						break;
					}
				}
			}
		}
		// newLists has as many rows as the original array, so the length passed in still matches.
		Hashtable<String, String>[] htb = new Hashtable[newLists.size()];

		for (int i = 0; i < newLists.size(); i++) {
			htb[i] = newLists.get(i);
		}

		// Swapping in the regrouped rows means that fundRows and later getString calls see the
		// same order as the table. Positions from row clicks therefore index fundRows directly.
		tradeResult.rows = htb;

		fundRows.removeAllElements();
		// Each fundRows entry follows displayFields: 0=1019, 1=6111, 2=6128, 3=1090, 4=1091,
		// 5=1021, 6=6116, 7=1065, 8=1060, 9=1064. The position ints sent with
		// them index into these entries. A missing value, or any failure
		// reading it, becomes "-", so no slot is ever null.
		for (int i = 0; i < length; i++) {
			String[] s = new String[displayFields.length];
			for (int j = 0; j < displayFields.length; j++) {
				try {
					// Values are trimmed, so padded codes such as " 1 " compare equal to "1" in
					// filterSonFunds and filterMotherFunds.
					s[j] = tradeResult.getString(i, displayFields[j]).trim();
				} catch (Exception e) {
					s[j] = "-";
				}
			}
			fundRows.add(s);
		}
	}

	@Override
	public String formatSpecialValue(String key, String value) {
		// An empty cell counts as 0; every key, including these two, returns null, so this method
		// only adds to the totals.
		if ("1065".equals(key)) {
			totalMarketValue += Float.parseFloat(TextUtils.isEmpty(value) ? "0"
					: value);
		} else if ("1064".equals(key)) {
			totalProfit += Float.parseFloat(TextUtils.isEmpty(value) ? "0"
					: value);
		}
		return null;
	}

	/** 按盈亏着色: 零为黑, 正为红, 负为蓝. */
	@Override
	public int getRowColor(TradeResult trade, int row) {
		// An empty or missing 1064 counts as zero and so draws the row black.
		String profit = trade.getString(row, "1064");
		double value = Double.parseDouble(TextUtils.isEmpty(profit) ? "0" : profit);
		return value == 0.0 ? Color.BLACK : value > 0.0 ? Color.RED : getResources().getColor(R.color.bule_color);
	}

	/** 为显示弹出窗口而滚动表格的偏移. */
	int scrollOffset;

	@Override
	public void onRowClicked(TableLayoutGroup.TableRow2 row, final int position, String[] displayKeys, String[] displayNames) {

		LinearLayout content = null;
		final LinearLayout buy;
		final LinearLayout sell;
		final LinearLayout fc;
		final LinearLayout hq;
		final TextView buyText;
		final TextView sellText;
		final TextView fcText;
		final TextView hqText;
		final ImageView buyImage;
		final ImageView sellImage;
		final ImageView fcImage;
		final ImageView hqImage;
		// The views are looked up only when the popup is built; each one is stored as a tag on the
		// content view so later clicks get the same objects back without inflating again.
		if (quickEntrustPopup == null) {
			quickEntrustPopup = new PopupWindow(getActivity());

			content = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.trade_structured_fund_quick_entrust_layout, null);
			buy = (LinearLayout) content.findViewById(R.id.ll_buy);
			sell = (LinearLayout) content.findViewById(R.id.ll_sell);
			fc = (LinearLayout) content.findViewById(R.id.ll_fc);
			hq = (LinearLayout) content.findViewById(R.id.ll_hq);
			buyText = (TextView) content.findViewById(R.id.tv_buy);
			sellText = (TextView) content.findViewById(R.id.tv_sell);
			fcText = (TextView) content.findViewById(R.id.tv_fc);
			hqText = (TextView) content.findViewById(R.id.tv_hq);
			buyImage = (ImageView) content.findViewById(R.id.iv_buy);
			sellImage = (ImageView) content.findViewById(R.id.iv_sell);
			fcImage = (ImageView) content.findViewById(R.id.iv_fc);
			hqImage = (ImageView) content.findViewById(R.id.iv_hq);

			content.setTag(R.id.ll_buy, buy);
			content.setTag(R.id.ll_sell, sell);
			content.setTag(R.id.ll_fc, fc);
			content.setTag(R.id.ll_hq, hq);
			content.setTag(R.id.tv_buy, buyText);
			content.setTag(R.id.tv_sell, sellText);
			content.setTag(R.id.tv_fc, fcText);
			content.setTag(R.id.tv_hq, hqText);
			content.setTag(R.id.iv_buy, buyImage);
			content.setTag(R.id.iv_sell, sellImage);
			content.setTag(R.id.iv_fc, fcImage);
			content.setTag(R.id.iv_hq, hqImage);
			quickEntrustPopup.setContentView(content);
			quickEntrustPopup.setBackgroundDrawable(new BitmapDrawable());
			// Width and height come from the table at first creation only: its full width and one
			// row height plus 30.
			quickEntrustPopup.setWidth(tableLayout.getWidth());
			quickEntrustPopup.setHeight(tableLayout.getContentHeight() + 30);
			quickEntrustPopup.setOutsideTouchable(true);
			quickEntrustPopup.setFocusable(true);
			// Dismissing scrolls the table back by any offset recorded when the popup was opened
			// for the last row, then clears it.
			quickEntrustPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (scrollOffset != 0) {
						tableLayout.scrollContentBy(-scrollOffset);
						scrollOffset = 0;
					}
					tableLayout.invalidate();
				}
			});
		} else {
			content = (LinearLayout) quickEntrustPopup.getContentView();
			buy = (LinearLayout) content.getTag(R.id.ll_buy);
			sell = (LinearLayout) content.getTag(R.id.ll_sell);
			fc = (LinearLayout) content.getTag(R.id.ll_fc);
			hq = (LinearLayout) content.getTag(R.id.ll_hq);
			buyText = (TextView) content.getTag(R.id.tv_buy);
			sellText = (TextView) content.getTag(R.id.tv_sell);
			fcText = (TextView) content.getTag(R.id.tv_fc);
			hqText = (TextView) content.getTag(R.id.tv_hq);
			buyImage = (ImageView) content.getTag(R.id.iv_buy);
			sellImage = (ImageView) content.getTag(R.id.iv_sell);
			fcImage = (ImageView) content.getTag(R.id.iv_fc);
			hqImage = (ImageView) content.getTag(R.id.iv_hq);
		}

		// The clicked row's 1021 and 6116 choose which of the three menu layouts is shown below.
		final Hashtable<String, String> fund = getRowData(position);
		final String businessType = StringUtils.nullToEmpty(fund.get("1021"));
		final String status = StringUtils.nullToEmpty(fund.get("6116"));
		// Type "2" with status "1" shows subscribe, redeem and split, and hides the quote entry.
		if (businessType.equals("2") && status.equals("1")) {
			hq.setVisibility(View.GONE);
			buyText.setText("申购");
			buyImage.setBackgroundResource(R.drawable.fund_gou);
			sellText.setText("赎回");
			sellImage.setBackgroundResource(R.drawable.fund_shu);
			fcText.setText("分拆");
			fcImage.setBackgroundResource(R.drawable.fund_chai);
		} else if (businessType.equals("3") && status.equals("1")) {
			buyText.setText("买入");
			buyImage.setBackgroundResource(R.drawable.wt_buy);
			sellText.setText("卖出");
			sellImage.setBackgroundResource(R.drawable.wt_sell);
			fcText.setText("分拆");
			fcImage.setBackgroundResource(R.drawable.fund_chai);
			hqText.setText("行情");
			hqImage.setBackgroundResource(R.drawable.wt_hq);
			hq.setVisibility(View.VISIBLE);
		} else {
			// For any other combination outside status "2" or "3", the labels and visibility stay
			// as the previous click set them, because the popup is reused.
			if (status.equals("2") || status.equals("3")) {
				buyText.setText("买入");
				buyImage.setBackgroundResource(R.drawable.wt_buy);
				sellText.setText("卖出");
				sellImage.setBackgroundResource(R.drawable.wt_sell);
				fcText.setText("合并");
				fcImage.setBackgroundResource(R.drawable.fund_he);
				hqText.setText("行情");
				hqImage.setBackgroundResource(R.drawable.wt_hq);
				hq.setVisibility(View.VISIBLE);
			}
		}

		// Built on every click so it captures this row's fund, businessType and status; setting it
		// on the four entries replaces the previous click's listener.
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int viewID = v.getId();
				Bundle data = new Bundle();

				// 1090 is the fund code passed on, and 1019 is the account number.
				String scode = StringUtils.nullToEmpty(fund.get("1090"));
				String saccount = StringUtils.nullToEmpty(fund.get("1019"));//主账户
				if (viewID == R.id.ll_buy) {
					// Type "2" status "1" rows subscribe through LOFFundEntrust; the buy branch
					// covers the same rows that show a buy label.
					if (businessType.equals("2") && status.equals("1")) {
						data.putString("scode", scode);
						data.putString("tag", "shengou");
						data.putInt("id_Mark", 0);
						data.putString("name_Mark", "申购");
						data.putString("codes", scode);
						startScreen(LOFFundEntrust.class, data);//申购
					} else if ((businessType.equals("3") && status.equals("1")) || status.equals("2")
							|| status.equals("3")) {
						data.putString("scode", scode);
						data.putInt("type",0);
						data.putBoolean("typefund", isFundType);
						startScreen(TradeCommonStock.class, data);//买入
					}
				} else if (viewID == R.id.ll_sell) {
					if (businessType.equals("2") && status.equals("1")) {
						data.putString("scode", scode);
						data.putString("tag", "shuhui");
						data.putInt("id_Mark", 1);
						data.putString("name_Mark", "赎回");
						data.putString("codes", scode);
						startScreen(LOFFundEntrust.class, data);//赎回
					} else if ((businessType.equals("3") && status.equals("1")) || status.equals("2")
							|| status.equals("3")) {
						data.putString("scode", scode);
						// Only the sell route also passes the account from 1019.
						data.putString("saccount", saccount);
						data.putInt("type",1);
						data.putBoolean("typefund", isFundType);
						startScreen(TradeCommonStock.class, data);//卖出
					}
				} else if (viewID == R.id.ll_fc) {
					// Status "1" rows under type "2" or "3" open the split screen with both mother
					// and son lists, each sorted by code.
					if (businessType.equals("2") && status.equals("1") || (businessType.equals("3") && status.equals("1"))) {
						Vector<String[]> motherFund = filterMotherFunds(fundRows);
						Collections.sort(motherFund, codeComparator);
						data.putSerializable("fundmother", motherFund);

						Vector<String[]> sonFund = filterSonFunds(fundRows);
						Collections.sort(sonFund, codeComparator);
						data.putSerializable("fundson", sonFund);

						data.putInt("codePos", 3);//子基代码
						data.putInt("codeNamePos", 4);//子基名称
						data.putInt("accountTypePos", 5);//子基购买类型
						data.putInt("motherCodePos", 1);//母基代码
						data.putInt("motherNamePos", 2);//母基名称
						data.putInt("havePos", 8);//子基份额
						data.putInt("accountCodePos", 0);//主账号
						data.putString("scodeMother", fundRows.get(position)[1]);//当前查询到的基金的母基代码
						data.putString("tag", "chaifen");
						data.putInt("mark", 70);
						startScreen(FundMS.class, data);//拆分
					} else if (status.equals("2") || status.equals("3")) {
						// Status "2" or "3" rows open the merge screen with the son list only.
						Vector<String[]> sonFund = filterSonFunds(fundRows);
						Collections.sort(sonFund, codeComparator);
						data.putSerializable("fundson", sonFund);
						data.putInt("codePos", 3);
						data.putInt("codeNamePos", 4);
						data.putInt("accountTypePos", 5);
						data.putInt("motherCodePos", 1);
						data.putInt("motherNamePos", 2);
						data.putInt("havePos", 8);
						data.putInt("accountCodePos", 0);
						data.putString("scodeMother", fundRows.get(position)[1]);
						data.putString("tag", "hebing");
						data.putInt("mark", 71);
						startScreen(FundMS.class, data);//合并
					}

				} else if (viewID == R.id.ll_hq) {
					// The shared stock list is emptied and holds only this stock, at index 0, when
					// the quote opens.
					AppState.getInstance().stockList.clear();
					// Slot 4 of the fundRows entry is field 1091, used as the stock name.
					String stockName = fundRows.get(position)[4];
					String market = "";
					// The market prefix comes from 1021: "3" gives SH and "2" gives SZ; any other
					// value leaves the code without a prefix, so "3" and "502010" become
					// "SH502010".
					if (businessType.equals("3")) {
						market = "SH";
					} else if (businessType.equals("2")) {
						market = "SZ";
					}
					scode = market + scode;
					StockVo stock = new StockVo(stockName, scode, 1, false);
					AppState.getInstance().addStock(stock);
					AppState.getInstance().stockIndex = 0;
					data.putParcelable("stock_vo", stock);
					PageNavigator.openStock(getActivity(), stock, data);//行情
				}
				// Every tap closes the popup, which also runs the scroll restore in the dismiss
				// listener.
				if (quickEntrustPopup != null) {
					quickEntrustPopup.dismiss();
				}
			}
		};

		buy.setOnClickListener(l);
		sell.setOnClickListener(l);
		fc.setOnClickListener(l);
		hq.setOnClickListener(l);

		int tableHeight = tableLayout.getHeight();
		int headerHeight = tableLayout.getHeaderHeight();
		int contentHeight = tableLayout.getContentHeight();
		int scrollY = tableLayout.getScrllY();

		// yy is the table height left below the clicked row. With table 1000, header 100, row
		// height 80, scroll 0 and position 9, yy = 1000 - 100 - 800 = 100, which is enough room.
		// With position 10, yy is 20.
		int yy = tableHeight - headerHeight - (contentHeight * (position + 1) + scrollY);
		if (yy < contentHeight) {
			// When the room is smaller than one row, the table scrolls by yy - contentHeight (-60
			// in the position 10 example) and yy becomes one row. The offset is kept for undoing
			// on dismiss only for the last row.
			if (position == tableLayout.getDataModel().size() - 1) {
				scrollOffset = yy - contentHeight;
			}
			tableLayout.scrollContentBy(yy - contentHeight);
			tableLayout.invalidate();
			yy = contentHeight;
		}
		// The popup is anchored to the table and moved up by yy plus 30 pixels, placing it against
		// the bottom of the clicked row.
		quickEntrustPopup.showAsDropDown(tableLayout, 0, -yy - 30);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		final Bundle data = new Bundle();
		// type selects the tab of TradeCommonStock: 0 buy, 1 sell, 2 cancel, 4 query.
		// typefund always carries isFundType, which this class never changes from true.
		if (id == R.id.fund_menu_mairu) {//买入
			data.putInt("type",0);
			data.putBoolean("typefund", isFundType);
			startScreen(TradeCommonStock.class, data);
		} else if (id == R.id.fund_menu_maichu) {//卖出
			data.putInt("type",1);
			data.putBoolean("typefund", isFundType);
			startScreen(TradeCommonStock.class, data);
		} else if (id == R.id.fund_menu_chedan) {//撤单
			data.putInt("type",2);
			data.putBoolean("typefund", isFundType);
			startScreen(TradeCommonStock.class, data);
		} else if (id == R.id.fund_menu_chaxun) {//查询
			data.putInt("type",4);
			data.putBoolean("typefund", isFundType);
			startScreen(TradeCommonStock.class, data);
		} else if (id == R.id.fund_menu_hebing_structured) {//合并
			// The merge menu sends the son list without scodeMother, unlike the merge started from
			// a row.
			Vector<String[]> sonFund = filterSonFunds(fundRows);
			Collections.sort(sonFund, codeComparator);
			data.putSerializable("fundson", sonFund);
			data.putInt("codePos", 3);
			data.putInt("codeNamePos", 4);
			data.putInt("accountTypePos", 5);
			data.putInt("motherCodePos", 1);
			data.putInt("motherNamePos", 2);
			data.putInt("havePos", 8);
			data.putInt("accountCodePos", 0);
			data.putString("tag", "hebing");
			data.putInt("mark", 71);
			startScreen(FundMS.class, data);
		} else if (id == R.id.fund_menu_chaifen_structured) {//拆分
			// The split menu sends both sorted lists and no scodeMother, so no fund is
			// preselected.
			Vector<String[]> motherFund = filterMotherFunds(fundRows);
			Collections.sort(motherFund, codeComparator);
			data.putSerializable("fundmother", motherFund);

			Vector<String[]> sonFund = filterSonFunds(fundRows);
			Collections.sort(sonFund, codeComparator);
			data.putSerializable("fundson", sonFund);
			data.putInt("codePos", 3);
			data.putInt("codeNamePos", 4);
			data.putInt("accountTypePos", 5);
			data.putInt("motherCodePos", 1);
			data.putInt("motherNamePos", 2);
			data.putInt("havePos", 8);
			data.putInt("accountCodePos", 0);
			data.putString("tag", "chaifen");
			data.putInt("mark", 70);
			startScreen(FundMS.class, data);
		} else if (id == R.id.fund_menu_shengou_structured) {//申购
			// Subscribe opens its own tab screen with no bundle at all.
			startScreen(StructuredFundEntrustTabMain.class, null);
		} else if (id == R.id.fund_menu_shuhui_structured) {//赎回
			// Redeem opens LOFFundEntrust without a fund code, unlike the redeem route from a row.
			data.putString("tag", "shuhui");
			data.putInt("id_Mark", 1);
			data.putString("name_Mark", "赎回");
			startScreen(LOFFundEntrust.class, data);
		}
	}
	
	/** 从原始数据中过滤出子基金并返回 */
	public static Vector<String[]> filterSonFunds(Vector<String[]> motherFunds) {
		// Keeps, in input order, each entry whose slot 6 (field 6116) is not "1"; the same array
		// objects are added, not copies.
		Vector<String[]> sonFunds = new Vector<String[]>();
		for (int i = 0; i < motherFunds.size(); i++) {
			if(!motherFunds.get(i)[6].equals("1")){// "1"表示母基
				sonFunds.add(motherFunds.get(i));
			}
		}
		return sonFunds;
	}

	/** 从原始数据中过滤出母基金并返回 */
	public static Vector<String[]> filterMotherFunds(Vector<String[]> motherFunds) {
		Vector<String[]> sonFunds = new Vector<String[]>();
		for (int i = 0; i < motherFunds.size(); i++) {
			// Keeps, in input order, each entry whose slot 6 (field 6116) is exactly "1".
			if(motherFunds.get(i)[6].equals("1")){// "1"表示母基
				sonFunds.add(motherFunds.get(i));
			}
		}
		return sonFunds;
	}

}
