/*
 * Fragment for placing advance subscription orders for new stock issues and listing the orders
 * already placed. loadData sends listRequest, whose reply sets the per-type limits limitType3 and
 * limitType2 and then sends robotListRequest to fill the table. Entering a six-character code
 * sends queryRequest, whose first row fills the name, price, date and maximum-amount fields;
 * clicking a table row fills the same fields directly and sets skipQuery so that no query is sent.
 * Submit picks a shareholder account, shows a confirmation and sends submitRequest. handleResponse
 * routes every reply by comparing the request object with these four fields.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabViewBaseFragment;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.SelfPopwindow;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

public class NewRobotEntrust extends TradeTabViewBaseFragment {

	TableLayoutGroup tableLayout;
	/**
	 * headerNames and columnKeys come from the same dictionary entry and are used index by index,
	 * so headerNames[m] labels the column whose value is read with columnKeys[m].
	 */
	private String[] headerNames;
	private String[] columnKeys;

	private ImageView analyseIcon, timeSelectIcon;
	private Button fullCountButton, submitButton;
	TextView dateText, timeText,stockNameText,priceText,availableCountText;
	EditText countInput, stockCodeInput;
	private TextView maxHintText;
	private TextView tipText;
	private TextView manualText;
	
	SelfPopwindow tipPopwindow;


	private int pageSize = 20;
	/**
	 * pageNo is never changed here, so each robot list reply is stored and refreshed as page 0.
	 */
	private int pageNo = 0;
	private int pageStart = 0;
	private int recordCount = 0;
	private int totalCount = 0;
	
	String stockCode;
	/**
	 * Selects the limit used to cap maxAmount and the account type matched at submit. It returns
	 * to "3" whenever the code input is not six characters long.
	 */
	String entrustType = "3";
	/**
	 * Set to null on a row click and when the code is cleared, so submit looks up the account
	 * again for the current entrustType.
	 */
	String shareholderAccount;
	/**
	 * The smaller of the row's "2323" value and the limit for the current type, cut to its integer
	 * part, or "-" when either is missing or not numeric. It is null when no stock is selected.
	 */
	String maxAmount;
	
	TimePickerDialog timePickerDialog =null;
	TradeRequest listRequest,queryRequest,submitRequest;
	/**
	 * Both limits stay empty until listRequest answers; a row clicked before that gets an empty
	 * limit, so minValue returns null and the maximum shows as "-".
	 */
	String limitType3="";
	String limitType2="";
	/**
	 * Set by a row click just before the code text is written. The TextWatcher runs during
	 * setText, sees the flag, clears it and sends no query, because the row already supplied the
	 * fields.
	 */
	boolean skipQuery=false;
	private TradeRequest robotListRequest;
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View contentView = inflater.inflate(R.layout.trade_new_robot_entrust, null);
		
		maxHintText=(TextView) contentView.findViewById(R.id.tv_sged);
		stockCodeInput = (EditText) contentView.findViewById(R.id.et_stockcode);
		stockNameText = (TextView) contentView.findViewById(R.id.tv_stockname);
		priceText = (TextView) contentView.findViewById(R.id.tv_price);
		analyseIcon = (ImageView) contentView.findViewById(R.id.img_goto);
		dateText = (TextView) contentView.findViewById(R.id.tv_date);
		timeText = (TextView) contentView.findViewById(R.id.tv_time);
		timeSelectIcon = (ImageView) contentView.findViewById(R.id.img_select);
		countInput = (EditText) contentView.findViewById(R.id.et_count);
		fullCountButton = (Button) contentView.findViewById(R.id.bt_fullcount);
		availableCountText = (TextView) contentView.findViewById(R.id.tv_ava_count);
		submitButton = (Button) contentView.findViewById(R.id.btn);
		tipText = (TextView) contentView.findViewById(R.id.tv_tip);
		manualText = (TextView) contentView.findViewById(R.id.tv_manual);
		tableLayout=(TableLayoutGroup) contentView.findViewById(R.id.ll_table);

		
		
		
		
		//tabledata
		String[][] dict=DictionaryLoader.loadDictionary("18013");
		headerNames=dict[0];
		columnKeys=dict[1];
		tableLayout.setHeaderColumn(headerNames);
		tableLayout.setPullDownLoading(false);
		tableLayout.setColumnClickable(null);
		tableLayout.setContinuousLoading(true);
		tableLayout.setHeaderBackgroundColor(getResources().getColor(R.color.white));
		tableLayout.setDrawHeaderSeparateLine(false);// 不绘制表头分开线
		tableLayout.setHeaderTextColor(getResources().getColor(R.color.gray));// 表头文字颜色
		tableLayout.setHeaderFontSize(getResources().getDimension(R.dimen.font_smaller)); // 表头文字大小
		tableLayout.setHeaderHeight((int) getResources().getDimension(R.dimen.dip30)); // 表头高度
		tableLayout.setLeftPadding(25); // 左侧padding
		tableLayout.setHeaderDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division)); // 表头分隔线
		tableLayout.setListDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));// 列表数据分隔线
		tableLayout.setStockNameColor(getResources().getColor(R.color.list_header_text_color));// 股票名称颜色
		tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
			@Override
			public void onRowClick(TableLayoutGroup.TableRow2 row, int position) {
				skipQuery=true;
				shareholderAccount=null;
				Hashtable<String, String> model = getRowData(position);
				// A clicked row always resets the order time to 10:30; the time picker can change
				// it afterwards.
				timeText.setText("10:30");
				String stock =model.get("1036");
				stockCodeInput.setText(stock==null?"":stock);
				String byNum = model.get("2323");
				entrustType = model.get("1021");
				String sliceName = model.get("1037");
				stockNameText.setText(sliceName==null?"":sliceName);
				String byPrice = model.get("1116");
				priceText.setText(byPrice==null?"":byPrice);
				String date = model.get("1285");
				dateText.setText(date==null?"":date);
				String limit="";
				// Types other than "3" and "2" leave the limit empty, so the maximum shows as "-".
				if(entrustType.equals("3")){
					limit=limitType3;
				}else if(entrustType.equals("2")){
					limit=limitType2;
					
				}
				// For example, byNum "5000" with limit "3500.00" gives "3500.00", and the split
				// below turns it into "3500".
				maxAmount=minValue(byNum, limit);
				if(maxAmount==null){
					maxAmount="-";
				}else if(maxAmount.contains(".")){
					maxAmount=maxAmount.split("\\.")[0];
					
				}
				availableCountText.setText(getResources().getString(R.string.new_robot_apply_max_amount,maxAmount));
				
			}
			
			@Override
			public void onRowLongClick(TableLayoutGroup.TableRow2 row) {
			}
			@Override
			public void onColumnClick(int position) {
			}
		});
		tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
			@Override
			public void onRefresh() {
				}
			@Override
			public void onLoadMore(int which) {
				// Loading more only ends the spinner; the list is requested once, from the
				// listRequest reply.
				tableLayout.finishLoading();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// stockCode is non-null only while the code input holds exactly six characters, so
				// this check also covers code length.
				if(stockCode!=null&&!priceText.getText().toString().equals("")&&!countInput.getText().toString().equals("")){
					// Scans from the last account row back to the first. Among rows whose type
					// matches entrustType, a row flagged "1" wins as soon as it is reached;
					// otherwise the last match scanned wins, which is the lowest-indexed one. For
					// example, with matching rows at indexes 2 and 5 and neither flagged, index 2
					// is used; if index 5 is flagged, it is used at once.
					for (int i = RequestBuilder.accounts.length - 1; i >= 0; i--) {// 优先取标记为"1"的账号
						if (RequestBuilder.accounts[i][0].equals(entrustType)) {
							if ("1".equals(RequestBuilder.accounts[i][2])) {
								shareholderAccount = RequestBuilder.accounts[i][1];
								break;
							} else {
								shareholderAccount = RequestBuilder.accounts[i][1];
							}
						}
					}
					if (shareholderAccount == null) {
						showMessage("  未匹配到对应的股东账号");
						return;
					}
					// Only the literal text "0" is rejected here; the full-amount text "满额" passes
					// and is sent as 0.
					if(countInput.getText().toString().equals("0")){
						showMessage("  非法的委托数量");
						return;
					}
					String warn ="";
					// The check is skipped when no numeric maximum is known. Full amount compares
					// as 0, so it never triggers the warning.
					if(maxAmount!=null&&!maxAmount.equals("")&&!maxAmount.equals("-")){
						int result = Double.compare(AccountMasker.toDouble(countInput.getText().toString().equals("满额")?"0":countInput.getText().toString()), AccountMasker.toDouble(maxAmount));
						if(result>0){
							// The warning does not block the order; it is only added to the
							// confirmation text.
							warn="申购数量大于可申购上限，埋单可能不成功。\n";
							
						}
					}
					String message = "股东账号: " + shareholderAccount + "\n" + "申购代码: " + stockCode + "\n" + "股票名称: "
							+ stockNameText.getText().toString() + "\n" + "委托数量: " +
									countInput.getText().toString() + "\n" + "申购日期: " + dateText.getText().toString() + "\n" + "下单时间: " +
							timeText.getText().toString()+ "\n" + "发行价: " + priceText.getText().toString() + "\n"+warn+
							"是否交易？";
					ConfirmDialog d = new ConfirmDialog();
					d.setTitle("埋单");
					d.message = message;
					d.setPositiveButton("埋一单", new ConfirmDialog.ConfirmListener() {

						@Override
						public void onListener() {
							// If the session is not logged in, nothing is sent, but the code input
							// is still cleared below.
							if (RequestBuilder.isLoggedIn()) {

								if (stockCode != null && stockCode.length() >= 6 && shareholderAccount != null) {
									String count = countInput.getText().toString().equals("满额") ? "0" : countInput.getText().toString();
									TradeResult request = RequestBuilder.create("18004")
											.put("1021", entrustType).put("1019", shareholderAccount)
											.put("9030", AppConfig.getInstance().channelId).put("1036", stockCode)
											.put("1041", priceText.getText().toString())
											.put("1040", count)// 委托数量，满额传0
											.put("6106", dateText.getText().toString())
											.put("6107", timeText.getText().toString().replace(":", "")+"00");
									RequestPacket[] reqs = { new RequestPacket(request.build()) };
									submitRequest = new TradeRequest(reqs);
									registRequestListener(submitRequest);
									sendRequestWithProgress(submitRequest, true);

								}


							}
							// Clearing the code runs the TextWatcher's reset branch, which clears
							// the form and the stock, account and maximum state for the next
							// order.
							stockCodeInput.setText("");

						}
					});
					d.setNegativeButton(getString(R.string.cancel), null);
					d.show(getActivity());

				
				
				}else {
					showMessage("  申购代码、申购价格、申购数量都必须填写。");
				}
				
				
			}
		});
		analyseIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				Intent intent = new Intent();
				// Opens the analysis page in BrowserActivity, passing the URL and the page title
				// as extras.
				bundle.putString("nexturl", com.android.dazhihui.util.AppConfig.getTradeNewStockAnalyseUrl());
				bundle.putString("names", getResources().getString(R.string.new_stock_analyse));
				intent.putExtras(bundle);
				intent.setClass(getActivity(), BrowserActivity.class);
				startActivity(intent);

			}
		});
		timeSelectIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is built once, starting at the current hour and minute, and is reused
				// afterwards.
				if (timePickerDialog == null) {
					TimePickerDialog.OnTimeSetListener callBack = new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							String s = RequestBuilder.padZero(hourOfDay)+":"+ RequestBuilder.padZero(minute);
							// A time outside the window leaves timeText unchanged and shows a
							// warning.
							if(!isInTradingWindow(s)){
								showMessage("  非法时间段");
							}else{
								timeText.setText(s);
								timePickerDialog.dismiss();
							}
						}
					};
					final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int minute = calendar.get(Calendar.MINUTE);
					timePickerDialog = new TimePickerDialog(getActivity(), callBack, hour, minute, true);
					// isInTradingWindow rejects 09:30 and 15:00 themselves, so at minute precision
					// the accepted range is the 09:31–14:59 given in this title.
					timePickerDialog.setTitle("请选择在 9:31--14:59 之间下单，以免下单不成功");
					
				}
				timePickerDialog.show();
				
			}
		});
		tipText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The popup is created on the first tap and shown again on later taps.
				if (tipPopwindow == null) {
					TextView tipContent = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.newstock_tip_popwin, null);
					int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, getResources().getDisplayMetrics());
					tipContent.setPadding(padding,0,padding,0);
					tipContent.setText(getResources().getString(R.string.new_robot_apply_hint));
					tipPopwindow = new SelfPopwindow(getActivity());
					tipPopwindow.setContent(tipContent);
					tipPopwindow.setTitle("温馨提示");
					tipPopwindow.show(contentView);

				} else {
					tipPopwindow.show(contentView);
				}

			
				
				
			}
		});
		manualText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("name_Mark", getString(R.string.TradeHeaderMenu_NewStock));
				b.putInt("mark_type", 0x1234);
				((BaseActivity)getActivity()).startScreen(NewStockFragmentActivity.class, b);
			}
		});
		fullCountButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The submit handler treats this text as a count of 0.
				countInput.setText("满额");
				
			}
		});
		stockCodeInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Exactly six characters sets stockCode and, unless skipQuery is set, queries the
				// first order record for that code. Any other length clears the form.
				if(s.length()==6){
					stockCode = s.toString();
					if(skipQuery){
						skipQuery=false;
						
					}else{
						if (RequestBuilder.isLoggedIn()) {
							if (stockCode != null && stockCode.length() >= 6) {
								TradeResult request = RequestBuilder.create("18012")
										.put("1036", stockCode).put("1206", "0")
										.put("1277", "1")
										.put("2315", "0")
										.put("1972", "");
								
								RequestPacket[] reqs = { new RequestPacket(request.build()) };
								queryRequest = new TradeRequest(reqs);
								registRequestListener(queryRequest);
								sendRequestWithProgress(queryRequest, true);
							}
						}
					}
					
					
				}else{
					stockNameText.setText("");
					priceText.setText("");
					countInput.setText("");
					dateText.setText("");
					availableCountText.setText(getResources().getString(R.string.new_robot_apply_max_amount,"-"));
					entrustType="3";
					shareholderAccount=null;
					stockCode=null;
					maxAmount=null;
					skipQuery=false;
					
					
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {

				
			}
		});
		super.markViewReady();
		return contentView;

	}
	
	
	@Override
	public final void loadData() {
		// Clearing the code here runs the watcher's reset before the list is loaded again.
		stockCodeInput.setText("");
		maxHintText.setText("");
		// tradeType 1 selects a different function number for the limit list request.
		TradeResult request = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "12558" : "12556");
		RequestPacket[] reqs = { new RequestPacket(request.build()) };
		listRequest = new TradeRequest(reqs);
		registRequestListener(listRequest);
		sendRequestWithProgress(listRequest, true);
	}
	/**
	 * Parses the time and both bounds as HH:mm, which puts them all on the same base date, so only
	 * hours and minutes are compared. Both bounds are excluded: "09:30" gives false, "09:31" gives
	 * true, and "15:00" gives false.
	 */
	private static boolean isInTradingWindow(String time) {
		DateFormat sdf = new SimpleDateFormat("HH:mm");

		Calendar calChoose = Calendar.getInstance();
		Calendar calCurrentMin = Calendar.getInstance();
		Calendar calCurrentMax = Calendar.getInstance();
		try {
			calChoose.setTime(sdf.parse(time));
			calCurrentMin.setTime(sdf.parse("09:30"));
			calCurrentMax.setTime(sdf.parse("15:00"));
		} catch (ParseException e) {
			PrintStream err = System.err;
		}

		// 日期1小于日期2，compareTo，返回-1,
		// 日期1大于日期2，compareTo,返回1
		// 日期1等于日期2，compareTo,返回0
		int compareMin = calChoose.compareTo(calCurrentMin);

		int compareMax = calChoose.compareTo(calCurrentMax);

		if (compareMin <= 0 || compareMax >= 0) {
			return false;
		}
		return true;
	}
	/**
	 * Returns whichever argument has the smaller numeric value, as its original string, and value1
	 * when they are equal. For example, ("5000", "3000") returns "3000". It returns null if either
	 * argument is null, empty or not a number.
	 */
	private static String minValue(String value1,String value2){
		String result;
		if(value1!=null&&!value1.equals("")&&value2!=null&&!value2.equals("")){
			try {
				double v1=Double.parseDouble(value1);
				double v2=Double.parseDouble(value2);
				if(v1>v2){
					result=value2;
					
				}else{
					result=value1;
				}
				
			} catch (Exception e) {
				result=null;
			}
			
		}else{
			result=null;
		}
		
		return result;
	}
	@Override
	public void handleResponse(Request request, Response response) {
		// The base class handles the response first; a packet that fails the connection check
		// stops all further handling.
		super.handleResponse(request, response);
		RequestPacket requestPacket=((TradePackResponse) response).response;
		if (!RequestPacket.checkConnected(requestPacket, getActivity())) {
			return;
		}
		//集中发行类型和上限
		if (request == listRequest) {
			TradeResult result = TradeResult.parse(requestPacket.payload);
			if (!result.isSuccess()) {
				Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			} else {
				int count = result.getRowCount();
				if (count > 0) {
					for (int i = 0; i < count; i++) {

						// Values are trimmed before they are compared. Rows with other types are
						// ignored, and a later row of the same type overwrites an earlier one.
						String type = result.getString(i, "1003") == null ? "" : result.getString(i, "1003").trim();
						String limit = result.getString(i, "6138") == null ? "": result.getString(i, "6138").trim();
						if (type.equals("3")) {
							limitType3 = limit;

						} else if (type.equals("2")) {
							limitType2 = limit;

						}
					}
				
				} 
				// The hint is updated even when there are no rows, using whatever limits were
				// stored before.
				maxHintText.setText(getResources().getString(R.string.new_stock_apply_max_hint,limitType3,limitType2));
				// 查询埋单记录列表
				if (RequestBuilder.isLoggedIn()) {
					TradeResult request1 = RequestBuilder.create("18012")
							.put("1036", "")
							.put("1206", "").put("1277", "")
							.put("2315", "0").put("1972", "");
					
					RequestPacket[] reqs1 = { new RequestPacket(request1.build()) };
					robotListRequest = new TradeRequest(reqs1);
					registRequestListener(robotListRequest);
					sendRequestWithProgress(robotListRequest, true);
				}
			}
		} 
		//埋单第一条记录
		else if(request ==queryRequest){
			TradeResult result = TradeResult.parse(requestPacket.payload);
			if (!result.isSuccess()) {
				Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			
			} else {
				int count = result.getRowCount();
				if (count > 0) {
					String limit = "";
					// Only the first returned row is used to fill the form.
					entrustType = result.getString(0, "1021");
					if(entrustType.equals("3")){
						limit = limitType3;
						
					}else if(entrustType.equals("2")){
						limit = limitType2;
						
					}
					String byNum = result.getString(0, "2323");
					String date = result.getString(0, "1285");
					dateText.setText(StringUtils.nullToEmpty(date));
					String sliceName = result.getString(0, "1037");
					stockNameText.setText(sliceName==null?"":sliceName);
					String byPrice = result.getString(0, "1116");
					priceText.setText(byPrice==null?"":byPrice);
					
					maxAmount=minValue(byNum, limit);
					if(maxAmount==null){
						maxAmount="-";
					}else if(maxAmount.contains(".")){
						maxAmount=maxAmount.split("\\.")[0];
						
					}
					availableCountText.setText(getResources().getString(R.string.new_robot_apply_max_amount,maxAmount));
					
					
				} 
			
			}
		}else if(request ==submitRequest){
			TradeResult result = TradeResult.parse(requestPacket.payload);
			if (!result.isSuccess()) {
				showMessage(result.getString("21009"));

			} else {

				int count = result.getRowCount();
				if (count > 0) {
				  result.getString(0, "1042");
					showMessage("埋单成功!");
					
					
					
				}
			}

		}else if (request == robotListRequest) {
			TradeResult result = TradeResult.parse(requestPacket.payload);
			if (!result.isSuccess()) {
				showMessage(result.getString("21009"));
			} else {
				recordCount = result.getRowCount();
				// The no-record background is shown only when the table is also empty; an empty
				// reply after data was loaded leaves the table unchanged.
				if (recordCount == 0 && tableLayout.getDataModel().size() <= 0) {
					// 只有查询到的第一页才会显示无记录
					tableLayout.setBackgroundResource(R.drawable.norecord);
					
				} else {
					tableLayout.setBackgroundResource(R.drawable.white_shadow_bg);
					List<TableLayoutGroup.TableRow2> tableData = new ArrayList<TableLayoutGroup.TableRow2>();

					if (recordCount > 0) {
						totalCount = result.getInt("1289");
						for (int i = 0; i < recordCount; i++) {
							TableLayoutGroup.TableRow2 tableRow = new TableLayoutGroup.TableRow2();
							String[] values = new String[headerNames.length];
							int[] colors = new int[headerNames.length];
							for (int m = 0; m < headerNames.length; m++) {
								try {
									// A missing column value throws when trimmed and is shown as
									// "-" before formatting.
									values[m] = result.getString(i, columnKeys[m]).trim();
								} catch (Exception e) {
									values[m] = "-";
								}
								values[m] = RequestBuilder.formatValue(columnKeys[m], values[m]);
								colors[m] = getResources().getColor(R.color.list_header_text_color);
							}
							tableRow.values = values;
							tableRow.colors = colors;
							tableData.add(tableRow);

						}
						// The parsed result is stored under pageNo before the rows are handed to
						// the table.
						storeResult(result, pageNo);
						tableLayout.refreshData(tableData, pageNo);

					}

				}
			}
		} 
		
		
		
	}





}
