/*
 * Screen for booking a transfer from a chosen bank for a chosen date. init builds the views and
 * sends request 12092, whose reply fills the bank spinner and preselects the default bank. The
 * submit button first checks that the bank list has loaded, then checks amount and date. It shows
 * a confirmation dialog, and on confirm sends request 12312, whose reply message is shown.
 * handleResponse tells the two replies apart by comparing the request object with the stored
 * queryRequest and submitRequest fields.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CashBaoAppointment extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener{
	/**
	 * Filled in handleResponse in step with bankNames, so spinner position i pairs with
	 * bankCodes[i].
	 */
	String bankCodes[];
	Spinner bankSpinner;
	EditText amountEdit;
	EditText dateEdit;

	/**
	 * Date parts that seed the picker dialog; the month is zero-based, as Calendar and DatePicker
	 * use it.
	 */
	private int selectedYear;
	private int selectedMonth;
	private int selectedDay;

	private DzhHeader header;
	private Button submitButton;

	private TradeRequest queryRequest;
	TradeRequest submitRequest;

	protected TradeResult tradeResult;
	private ArrayAdapter<String> bankAdapter;
	private ArrayList<String> bankNames;
	protected int minAmount = 0;
	protected int defaultBank = 0;

	public String[][] bankTable = null;
	public int[][] bankTypeTable = null;

	/**
	 * Writes the picked date as year, month and day digits with no separators. For example, month
	 * index 2 and day 5 give "0305" after the year.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			selectedYear = year;
			selectedMonth = month;
			selectedDay = day;
			// Adds 1 because the picker reports months from 0.
			dateEdit.setText(padTwoDigits(selectedYear) + padTwoDigits(selectedMonth + 1) + padTwoDigits(selectedDay));
		}
	};

	private boolean loaded = false;
	private boolean submitted = false;

	@Override
	public final void init(Bundle savedInstanceState) {
		this.setContentView(R.layout.trade_cash_appointment);
		// setHeader must run first, because it assigns the header field that the next line uses.
		this.setHeader((DzhHeader) this.findViewById(R.id.mainmenu_upbar));
		this.header.setup(this, this);
		this.bankSpinner = (Spinner) this.findViewById(R.id.cash_xzyh_sp);
		// This list backs the adapter; handleResponse appends to it and then calls
		// notifyDataSetChanged.
		this.bankNames = new ArrayList<String>();
		this.bankAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this.bankNames);

		this.bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.bankSpinner.setAdapter(bankAdapter);
		this.bankSpinner.setPrompt("选择银行");

		// Selection changes need no handling, because the chosen position is read only when the
		// transfer is confirmed.
		this.bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		this.amountEdit = (EditText) this.findViewById(R.id.cash_zzje_et);
		this.dateEdit = (EditText) this.findViewById(R.id.cash_blrq_et);
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		// For app flags 8647 and 8654, the field shows RequestBuilder.getDate(1), and the calendar
		// moves one day ahead so the picker opens on the following day. Any other flag shows the
		// current date.
		if (AppConfig.getAppFlag() == 8647 || AppConfig.getAppFlag() == 8654) {
			dateEdit.setText(RequestBuilder.getDate(1));
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		} else
			dateEdit.setText(RequestBuilder.getCurrentDate());

		// These values are what onCreateDialog hands to the DatePickerDialog.
		selectedYear = calendar.get(calendar.YEAR);
		selectedMonth = calendar.get(calendar.MONTH);
		selectedDay = calendar.get(calendar.DAY_OF_MONTH);

		this.dateEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first showDialog call runs onCreateDialog; later calls reuse the dialog the
				// Activity keeps.
				showDialog(1);
			}
		});
		submitButton = (Button) this.findViewById(R.id.cash_sq_bt);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// tradeResult is set only when the bank query returns at least one row, so this
				// blocks submission until banks have loaded.
				if (tradeResult == null) {
					showMessage("　　数据请求中……");		
					return;
				}

				String amount = amountEdit.getText().toString();
				if (amount == null || amount.length() == 0) {
					showErrorMessage(1);
					return;
				}

				String appointment_time = dateEdit.getText().toString();
				if (appointment_time == null || appointment_time.length() == 0) {
					showErrorMessage(2);
					return;
				}

				// The dates are compared as strings, which orders them correctly only when both
				// sides use the same fixed-width digit format. Flag 8654 rejects dates before
				// RequestBuilder.getDate(1) with message 4. Every other flag, 8647 included,
				// rejects dates before the current date with message 3.
				if (AppConfig.getAppFlag() == 8654) {
					int date_compare_result = appointment_time.compareTo(RequestBuilder.getDate(1));
					if (date_compare_result < 0) {
						showErrorMessage(4);
						return;
					}
				} else {
					int date_compare_result = appointment_time.compareTo(RequestBuilder.getCurrentDate());
					if (date_compare_result < 0) {
						showErrorMessage(3);
						return;
					}
				}

				String confirmMessage = "";
				// A selected item exists here because tradeResult is set only after at least one
				// bank name was added.
				confirmMessage += "银行名称:" + bankSpinner.getSelectedItem().toString() + "\n";
				confirmMessage += "转账金额:" + amountEdit.getText().toString() + "\n";
				confirmMessage += "预约转出日期:" + dateEdit.getText().toString() + "\n";
				confirmMessage += "是否确认转账";

				ConfirmDialog d = new ConfirmDialog();
				d.setTitle(getResources().getString(R.string.CashBaoMenu_YYQK));
				d.message = confirmMessage;
				d.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
					@Override
					public void onListener() {
						// The amount goes under both 1192 and 1737 and the date under 1287. All
						// values are read again from the fields when the user confirms.
						TradeResult sendData = RequestBuilder.create("12312")
								.put("1192", amountEdit.getText().toString()).put("1287", dateEdit.getText().toString())
								.put("1737", amountEdit.getText().toString()).put("1186",
										bankCodes[(byte) bankSpinner.getSelectedItemId()]);

						RequestPacket[] packet = new RequestPacket[1];
						packet[0] = new RequestPacket(sendData.build());

						// Kept in a field so handleResponse can recognise this reply by identity.
						submitRequest = new TradeRequest(packet);
						registRequestListener(submitRequest);
						sendRequest(submitRequest, true);
					}
				});

				d.setNegativeButton(getString(R.string.cancel), null);
				d.show(CashBaoAppointment.this);
			}
		});

		// The bank query is sent last, once the views and listeners it fills are ready.
		TradeResult sendData = RequestBuilder.create("12092");

		RequestPacket[] packet = new RequestPacket[1];
		packet[0] = new RequestPacket(sendData.build());

		this.queryRequest = new TradeRequest(packet);

		this.registRequestListener(queryRequest);
		sendRequest(queryRequest, true);
	}

	/**
	 * Maps codes 1 to 4 to prompts: missing amount, missing date, date before today, and date not
	 * on the next trading day. Any other code shows nothing.
	 */
	public void showErrorMessage(int errorCode) {
		if (errorCode == 1) {
			showMessage("　　请输入转账金额！");
		} else if (errorCode == 2) {
			showMessage("　　请选择预约转出日期！");
		} else if (errorCode == 3) {
			showMessage("　　预约转出日期大于等于当日！");
		} else if (errorCode == 4) {
			showMessage("　　请选择下一交易日的交易时间进行下单，否则为无效委托！");
		}
	}

	/**
	 * Pads single digits to two characters: 7 gives "07", while 12 stays "12".
	 */
	private static String padTwoDigits(int value) {
		return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is ignored, so every call builds the same date dialog from the selected fields.
		DatePickerDialog d = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener,
				selectedYear, selectedMonth, selectedDay);
		d.setTitle("请选择保留日期");

		if (AppConfig.getAppFlag() == 8647) {
			Date d2 = new Date();
			// Adds one day and drops the milliseconds. For example, 1,000,000,123 ms becomes
			// 1,000,000 s, then 1,086,400 s, then 1,086,400,000 ms, so the current day cannot be
			// picked.
			d2.setTime((d2.getTime() / 1000 + 60 * 60 * 24) * 1000);
			d.getDatePicker().setMinDate(d2.getTime());
		}
		return d;
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);

		TradePackResponse packResponse = (TradePackResponse) response;
		RequestPacket packet = packResponse.response;

		// When checkConnected rejects the packet, no further handling happens.
		if (!RequestPacket.checkConnected(packet, this)) {
			return;
		}
		if (request == queryRequest) {
			TradeResult result = TradeResult.parse(packet.payload);
			if(!result.isSuccess()){
				// A failed reply shows its field 21009 text.
				showMessage(result.getString("21009"));
				return;
			}
			int size = result.getRowCount();
			// With zero rows, tradeResult stays null, so the submit button keeps refusing.
			if(size > 0){
				tradeResult = result;
				
				String[] bankNamesResult = new String[size];
				String[] defaltBanks = new String[size];
				bankCodes = new String[size];
				
				for(int i = 0; i < bankNamesResult.length; i++){
					bankNamesResult[i] = result.getString(i, "1187");
					// Null fields become "" or "0", so the adapter and the equals check below
					// never see null.
					if (bankNamesResult[i] == null) bankNamesResult[i] = "";
					bankCodes[i] = result.getString(i, "1186");
					if (bankCodes[i] == null) bankCodes[i] = "";
					defaltBanks[i] = result.getString(i, "1415");
					if (defaltBanks[i] == null) defaltBanks[i] = "0";
					
					bankNames.add(bankNamesResult[i]);
				}
				
				bankAdapter.notifyDataSetChanged();
				
				int bankSize = defaltBanks.length;
				// With one bank or none, position 0 is already selected, so the search for a row
				// flagged "1" in field 1415 runs only when there are several.
				if(bankSize <= 1)
					return;
				for(int i = 0; i < bankSize; i++){
					// 1为默认转账银行
					if(defaltBanks[i].equals("1")){						
						bankSpinner.setSelection(i);
						break;
					}
				}
			}
		} else if (request == submitRequest) {
			TradeResult result = TradeResult.parse(packet.payload);
			if(!result.isSuccess()){
				showMessage(result.getString("21009"));
				return;
			}

			// On success, the field 1208 text from row 0 is shown, passing true to showMessage.
			String errorMsg = result.getString(0, "1208");
			if (errorMsg == null) errorMsg = "";
			
			showMessage(errorMsg, true);
		}
	}

	@Override
	public boolean onHeaderButtonClick(View view) {
		// The tag is cast to Integer; tag 0 closes the screen.
		switch ((Integer) view.getTag()) {
		case 0:
			finish();
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		config.title = this.getResources().getString(R.string.CashBaoMenu_YYQK);
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	protected void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		// Redraws the header for the new theme.
		this.header.refresh();
	}
}
