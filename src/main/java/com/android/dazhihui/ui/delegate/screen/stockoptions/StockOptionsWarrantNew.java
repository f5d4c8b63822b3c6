/*
 * Screen for exercising a stock option contract. Typing a full 8-character code, or tapping a row
 * of the option quote table, sends a contract-info query, and its reply fills the name and
 * exercise price. That price change then sends a query for the exercisable quantity. The user sets
 * the count with the plus and minus buttons and confirms in a dialog, which sends the exercise
 * order. handleResponse tells the three requests apart by object identity and routes each reply to
 * the fields. The autoFillPrice flag and the DelayTimer thread share state with the price watcher,
 * so only a price filled by a lookup triggers the quantity query, while manual edits just rearm
 * the timer.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberUtil;
import com.app.resources.ResourceIds;

public class StockOptionsWarrantNew extends TradeTableBaseFragment {
	/**
	 * Written by onDestroyView and read by the timer thread, hence volatile; it ends the
	 * DelayTimer loop once the view is gone.
	 */
	private volatile boolean finished = false;
	EditText codeEdit; // 合约代码输入框
	EditText nameEdit; // 合约名称输入框
	EditText priceEdit; // 委托价格输入框
	TextView availableCountView; // 可行权数量显示
	EditText countEdit; // 委托数量输入框
	private ImageView subtractButton; // 委托数量减1按钮
	private ImageView addButton; // 委托数量加1按钮
	private Button confirmButton; // 确认按钮

	String contractCode;
	/**
	 * True when the next price change comes from a lookup, so the price watcher queries the
	 * exercisable quantity; a successful quantity reply clears it so later manual edits send no
	 * query.
	 */
	boolean autoFillPrice;
	DelayTimer timer; // 计时器
	/**
	 * Thread counting half-second ticks; the price watcher resets ticks and sets armed, and once
	 * armed it marks expired when ticks reaches 4, about two seconds after the last arm.
	 */
	final class DelayTimer extends Thread {
		public int ticks = 0;
		public boolean armed = false;
		public boolean expired = false;
		@Override
		public final void run() {
			// The loop also ends when timer is replaced by a newer DelayTimer in initViews, so a
			// re-created view leaves only one ticking thread.
			while (!finished && timer == this) {
				if (armed && ticks == 4)
					expired = true;
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.toString();
				}
				ticks ++;
			}
		}
	};
	// 三个请求
	TradeRequest contractInfoRequest;
	TradeRequest availableQueryRequest;
	TradeRequest entrustRequest;

	// 填充页面
	@Override
	public final void initViews() {
		LinearLayout view = (LinearLayout) inflater.inflate(ResourceIds.Layout.stockoptions_warrantnew, null);
		setContentView(view);
		
		codeEdit = (EditText) view.findViewById(ResourceIds.Id.et_code);
		nameEdit = (EditText) view.findViewById(ResourceIds.Id.et_name);
		priceEdit = (EditText) view.findViewById(ResourceIds.Id.et_price);
		availableCountView = (TextView) view.findViewById(ResourceIds.Id.tv_ava_count);
		countEdit = (EditText) view.findViewById(ResourceIds.Id.et_count);
		subtractButton = (ImageView) view.findViewById(ResourceIds.Id.count_subtract_img);
		addButton = (ImageView) view.findViewById(ResourceIds.Id.count_add_img);
		confirmButton = (Button) view.findViewById(ResourceIds.Id.btn_confirm);

		/**获取合约代码监听**/
		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The LengthFilter caps input at 8, so length 8 means a complete code; any shorter
				// text clears the derived fields instead.
				if(s.length() == 8) {
					contractCode = s.toString();
					if(contractCode != null) {
						// Without accounts no query is sent, but the keyboard is still hidden.
						if(RequestBuilder.accounts != null) {
							//查询合约信息
							TradeResult t = RequestBuilder.create("12566")
									.put("2285", contractCode) //合约代码
									.put("1021", RequestBuilder.accounts[0][0]);
							RequestPacket p = new RequestPacket(t.build());
							contractInfoRequest = new TradeRequest(
									new RequestPacket[] { p });
							registRequestListener(contractInfoRequest);
							sendRequestWithProgress(contractInfoRequest, true);
						}
					}
					((InputMethodManager)getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
									codeEdit.getWindowToken(), 0);
				}
				else {
					contractCode = null;
					// Set here so that the price the next contract-info reply writes will trigger
					// the quantity query.
					autoFillPrice = true;
					nameEdit.setText("");
					// Clearing the price fires the price watcher, which resets and disarms the
					// timer; the code is under 8 long, so no query goes out.
					priceEdit.setText("");
					availableCountView.setText("");
					countEdit.setText("");
				}
			}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void afterTextChanged(Editable s) {}
		});

		/**获取可行权数量、更新行权价监听**/
		priceEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Emptying the price disarms the timer and restarts its count.
				if (priceEdit.getText().toString().length() == 0) {
					timer.ticks = 0;
					timer.armed = false;
				}
				// Only a complete code is priced; with autoFillPrice set the new price asks for
				// the exercisable quantity, otherwise the edit counts as manual and only rearms
				// the timer.
				if(codeEdit.getText().toString().length() == 8) {
					if(autoFillPrice) { //输入代码后查到的行权价、名称
						if(codeEdit.getText().toString().length() == 8)
						{
							//查询可行权数量
							TradeResult t1 = RequestBuilder.create("12570")
									.put("1026", "7")
									.put("1021", RequestBuilder.accounts[0][0])
									.put("1019", RequestBuilder.accounts[0][1])
									.put("2285", contractCode)//合约代码
									.put("1041", priceEdit.getText().toString())//委托价格
									.put("1213", "")
									.put("2287", "");
							RequestPacket p1 = new RequestPacket(t1.build());
							availableQueryRequest = new TradeRequest(new RequestPacket[] { p1 });
							registRequestListener(availableQueryRequest);
							sendRequestWithProgress(availableQueryRequest, true);
						}
					}
					else {
						timer.ticks = 0;
						timer.armed = true;
					}
				}
			}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void afterTextChanged(Editable s) {}
		});
		/**减委托数量监听**/
		subtractButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count changes only after a contract name is filled; minus stops at 0, so 1
				// becomes 0 and 0 stays 0.
				if (!nameEdit.getText().toString().equals("") && !countEdit.getText().toString().equals("")) {
					int count = NumberUtil.parseInt(countEdit.getText().toString());
					if (count > 0)
						countEdit.setText(count - 1 + "");
				}
			}
		});
		/**加委托数量监听**/
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plus on an empty field starts at 1; otherwise 5 becomes 6.
				if (!nameEdit.getText().toString().equals("")) {
					if (!countEdit.getText().toString().equals("")) {
						int count = NumberUtil.parseInt(countEdit.getText().toString());
						countEdit.setText(count + 1 + "");
					}
					else
						countEdit.setText("1");
				}
			}
		});
		
		/**确认行权**/
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: contractCode is null unless the field holds 8 characters,
				// an empty name means the lookup found nothing, then every field must be filled.
				if (contractCode == null) {
					showToast("  合约代码必须为完整的8位。");
					return;
				} else if (contractCode != null && nameEdit.getText().toString().equals("")) {
					showToast("  请输入正确的合约编码。");
					return;
				}else if (codeEdit.getText().toString().equals("") 
						|| priceEdit.getText().toString().equals("") 
						|| countEdit.getText().toString().equals("")) {
					showToast("  合约代码、价格、数量必须填写。");
					return;
				}

				String msg = "合约编号:" + contractCode + "\n";
				msg += "合约名称:" + nameEdit.getText().toString() + "\n";
				msg += "行权价格:" + priceEdit.getText().toString() + "\n";
				msg += "委托数量:" + countEdit.getText().toString() + "\n";
				// Warns without blocking when the count exceeds the displayed exercisable amount,
				// e.g. 12 against 10; an empty available count skips the comparison.
				if (!availableCountView.getText().toString().equals("") &&
						Float.parseFloat(countEdit.getText().toString()) > Float.parseFloat(availableCountView.getText().toString()))
					msg += "\t\t委托数量大于可行权量，交易可能不成功。";
				msg += "\t\t是否交易?";

				ConfirmDialog dialog=new ConfirmDialog();
				dialog.setTitle("交易确认");
				dialog.message = msg;
				dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
					@Override
					public void onListener() {
						showToast("  委托请求提交中，请稍等……");
						// Price and count are read when the user confirms, so the order carries
						// the field values at that moment.
						if (RequestBuilder.accounts != null) {
							//行权委托
							TradeResult t = RequestBuilder.create("12562")
									.put("1019", RequestBuilder.accounts[0][1])
									.put("1021", RequestBuilder.accounts[0][0])
									.put("2285", contractCode)//合约代码
									.put("1041", priceEdit.getText().toString())//委托价格
									.put("1040", countEdit.getText().toString()); //委托数量
									
							RequestPacket p = new RequestPacket(t.build());
							entrustRequest = new TradeRequest(new RequestPacket[] { p });
							registRequestListener(entrustRequest);
							sendRequestWithProgress(entrustRequest, true);
						}
					}
				});
				dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
					@Override
					public void onListener() {
					}
				});
				dialog.show(getActivity());
			}
		});
		
		/**合约代码只能输入8位**/
		codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		// A new timer replaces the old one, whose loop ends because timer no longer points to it.
		finished = false;
		timer = new DelayTimer();
		if (!timer.armed)
			timer.start();
		requestData(false);
	}
	
	@Override
	public void onDestroyView() {
		// Stops the timer thread at its next loop check, within about half a second.
		finished = true;
		super.onDestroyView();
	}

	@Override
	public final TradeResult buildRequest(TradeResult result) {
		// Fills the base class's table query with an empty 2285 and "0" for 2286.
		result.put("2285", "").put("2286", "0");
		return result;
	}

	// 接口一
	@Override
	public final void setupMiddleView() {
		// 报价表格为期权报价表格
		isOptionMode = true;
	}

	// 接口二
	@Override
	public final void onRowClicked(TableLayoutGroup.TableRow2 view, int index, String[] ids, String[] values) {
		if (index >= 0 && index < tableLayout.getDataModel().size()
				&& !TextUtils.isEmpty(view.code)) {
			codeEdit.setText(view.code);
			codeEdit.setSelection(view.code.length());
			// The code is written first, which starts the contract lookup when it is 8 long;
			// autoFillPrice is set so the price in that reply then triggers the quantity query.
			autoFillPrice = true;
		}
	}

	@Override
	public final void loadInitialData() {
		requestData(false);
	}

	@Override
	public void handleResponse(Request response, Response result) {
		// The base class sees every reply first; a reply without a packet warns only for the
		// order, since it may still have been placed.
		super.handleResponse(response, result);
		TradePackResponse resp = (TradePackResponse) result;
		RequestPacket p = resp.response;
		if (p == null) {
			if (response == entrustRequest) {
				showMessage("　　网络连接异常，请查询今日委托，检查本次委托是否提交成功。");
			}
			return;
		}
		// 可行权数量
		if (response == availableQueryRequest) {
			// A successful reply with no rows shows 0; otherwise field 1462 of the first row is
			// the exercisable count.
			TradeResult t = TradeResult.parse(p.payload);
			if (!t.isSuccess()) {
				showMessage(t.getString("21009"));
			} else {
				if (t.getRowCount() == 0) {
					availableCountView.setText("0");
				}
				else {
					availableCountView.setText(t.getString(0, "1462"));
				}
				// Clearing the flag means later price edits only arm the timer.
				autoFillPrice = false;
			}
		}
		// 合约信息
		else if (response == contractInfoRequest) {
			TradeResult t = TradeResult.parse(p.payload);
			if (!t.isSuccess()) {
				showMessage(t.getString("21009"));
			} else if (t.getRowCount() != 0) {
				nameEdit.setText(t.getString(0, "1037"));
				// Writing the price fires the price watcher, which, with autoFillPrice set, sends
				// the quantity query.
				priceEdit.setText(t.getString(0, "2294"));
			}
		}
		// 委托
		else if (response == entrustRequest) {
			TradeResult t = TradeResult.parse(p.payload);
			// The form is cleared whether or not the order succeeded; clearing the code also sets
			// autoFillPrice for the next contract.
			codeEdit.setText("");
			nameEdit.setText("");
			priceEdit.setText("");
			availableCountView.setText("");
			countEdit.setText("");
			if (!t.isSuccess()) {
				showMessage(t.getString("21009"));
			} else {
				showMessage("  委托请求提交成功，委托号为：" + t.getString(0, "1042"));
			}
			return;
		}
	}
}
