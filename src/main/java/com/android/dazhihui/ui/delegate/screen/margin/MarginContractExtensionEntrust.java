/*
 * Shows a checkable, paged table of margin contracts and sends one extension request that covers
 * every checked row. onCreateView sets up the table, sets the default dates and sends the first
 * query. handleResponse then fills the table from the reply and keeps a paging cursor for the next
 * page. The submit click walks the checked rows and fills selectedCount and selectedContractNos.
 * It then shows one or more confirm dialogs, chosen by app flag, which end in requestExtend either
 * directly or after AppropriatenessManager calls onPass. Each request object is kept in a field so
 * handleResponse can tell which reply it has by identity.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.fundinfo.GroupedDetails;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabViewBaseFragment;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.ProtocolDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Lists margin contracts that can be extended, lets the user check rows and submits one extension
 * request for all checked rows. It also acts as the appropriateness listener, so a passed check
 * comes back through onPass.
 */
public class MarginContractExtensionEntrust extends TradeTabViewBaseFragment implements AppropriatenessManager.AppropriatenessListener {
	/**
	 * Checkbox-enabled table; the submit click reads its checked row indices and getRowData by the
	 * same index.
	 */
	protected TableLayoutGroup dataTable;
	private Button queryButton;
	private Button submitButton;
	private Button chooseAllButton;
	private Button reverseAllButton;
	/**
	 * Date parts are kept with a 1-based month. The pickers subtract 1 when they open, because
	 * DatePicker months start at 0.
	 */
	private int startYear;
	private int startMonth;
	private int startDay;
	private int endYear;
	private int endMonth;
	private int endDay;
	/**
	 * Kept so handleResponse can match the extension reply by reference.
	 */
	private TradeRequest extendRequest;
	/**
	 * Replaced on every queryContracts call, so only the reply to the latest query fills the
	 * table.
	 */
	private TradeRequest queryRequest;
	/**
	 * Set from the column argument of onRowClick; the handler compares it with the data model
	 * size.
	 */
	int selectedRow;
	TableLayoutGroup.TableRow2 selectedRowData;
	/**
	 * Field 1972 of the first row in the last query reply, sent back as field 1972 with the next
	 * query; tryLoadData sets it to null, which is sent as an empty string.
	 */
	private String positionString;
	String[] headerNames;
	String[] headerKeys;
	private LinearLayout startDateLayout;
	private LinearLayout endDateLayout;
	private TextView startDateText;
	private TextView endDateText;
	/**
	 * Rows asked for per query: 20 on first load and refresh, 10 on load more.
	 */
	public int pageSize=20;
	/**
	 * Row index where the next page starts; handleResponse passes it to refreshData so new rows go
	 * at that position.
	 */
	int pageIndex=0;
	/**
	 * Count of checked rows from the last submit click; requestExtend builds exactly this many
	 * rows.
	 */
	private int selectedCount=0;
	public TradeRequest reportRequest;
	/**
	 * Field 1800 of each checked row, in table order. Filled together with selectedCount on submit
	 * and cleared at each submit and after a successful extension.
	 */
	private List<String> selectedContractNos=new ArrayList<String>();
	/**
	 * String extra from the launching intent; null when the intent has no extras or no value under
	 * that key. Paths that call requestExtend with it send it as field 6225.
	 */
	String pendingExtendCode;
	protected int recordLimit=0;
	/**
	 * Field 1289 of the last successful query reply; onLoadMore compares the requested index with
	 * it.
	 */
	protected int totalRecords=0;
	public String[][] cachedRows=null;
	public int[][] cachedColors=null;

	/**
	 * Eight-digit year-month-day strings. With month 3 and day 5 the picker gives year*10000 +
	 * 305, so a four-digit year always yields eight digits, and String.compareTo then orders them
	 * like numbers.
	 */
	private String startDateValue="";
	private String endDateValue="";
	public String reportText="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		// The app flag picks one of two layouts; the rest of the method needs both to hold the
		// same view ids.
		if (AppConfig.getAppFlag() == 8628) {
			view = inflater.inflate(R.layout.margin_contract_extension_entrust_datong, null);
		} else {
			view = inflater.inflate(R.layout.margin_contract_extension_entrust, null);
		}
		dataTable = (TableLayoutGroup) view.findViewById(R.id.tableLayout);
		startDateLayout = (LinearLayout) view.findViewById(R.id.ll_start_date);
		endDateLayout = (LinearLayout) view.findViewById(R.id.ll_end_date);
		queryButton = (Button) view.findViewById(R.id.btn_query);
		startDateText = (TextView) view.findViewById(R.id.tv_start_date);
		endDateText = (TextView) view.findViewById(R.id.tv_end_date);
		chooseAllButton = (Button) view.findViewById(R.id.chooseAll);
		reverseAllButton = (Button) view.findViewById(R.id.reverseAll);
		// For margin flag 10 or app flag 8662, confirmButton submits and the date row is hidden,
		// and queryContracts also sends empty dates for these flags. Otherwise btn_zq submits and
		// confirmButton is hidden.
		if (AppConfig.getMarginGtFlag() == 10 || AppConfig.getAppFlag() == 8662) {
			submitButton = (Button) view.findViewById(R.id.confirmButton);
			LinearLayout layoutTime=(LinearLayout) view.findViewById(R.id.contractExtension_DateLayout);
			layoutTime.setVisibility(View.GONE);
		} else {
			submitButton = (Button) view.findViewById(R.id.btn_zq);
			view.findViewById(R.id.confirmButton).setVisibility(View.GONE);
		}
		// getExtras can return null when the intent carries no extras, so the code reads the
		// string only inside the null check.
		Bundle bundle = this.getActivity().getIntent().getExtras();
		if(bundle!=null)
			pendingExtendCode = bundle.getString("sdxjym");
		// getDate must return at least eight digits, year first, or the substring and parseInt
		// calls throw. Start is offset 0 and end is offset 30.
		this.startDateValue=RequestBuilder.getDate(0);
		this.startYear = Integer.parseInt(this.startDateValue.substring(0,4));
		this.startMonth = Integer.parseInt(this.startDateValue.substring(4, 6));
		this.startDay = Integer.parseInt(this.startDateValue.substring(6,8));
		startDateText.setText(this.startYear + "-" + this.startMonth + "-"+ this.startDay);
		this.endDateValue=RequestBuilder.getDate(30);
		this.endYear = Integer.parseInt(this.endDateValue.substring(0,4));
		this.endMonth = Integer.parseInt(this.endDateValue.substring(4,6));
		this.endDay = Integer.parseInt(this.endDateValue.substring(6,8));
		endDateText.setText(this.endYear + "-" + this.endMonth + "-"+ this.endDay);
		// Row 0 holds the column titles and row 1 the reply field keys, matched by index. If
		// either is null, the table falls back to one empty column.
		String[][] dictData = DictionaryLoader.loadDictionary("12953");
		headerNames = dictData[0];
		headerKeys = dictData[1];
		if (headerNames == null || headerKeys == null) {
			headerNames = new String[] { "" };
			headerKeys = new String[] { "" };
		}
		this.dataTable.setCanCheck(true);
		dataTable.setHeaderColumn(headerNames);
		dataTable.setPullDownLoading(false);
		dataTable.setColumnClickable(null);
		dataTable.setContinuousLoading(false);
		dataTable.setHeaderBackgroundColor(getResources().getColor(R.color.white));
		dataTable.setHeaderDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
		dataTable.setDrawHeaderSeparateLine(false);
		dataTable.setHeaderTextColor(getResources().getColor(R.color.gray));
		dataTable.setHeaderFontSize(getResources().getDimension(R.dimen.font_smaller));
		dataTable.setHeaderHeight((int)getResources().getDimension(R.dimen.dip30));
		dataTable.setLeftPadding(25);
		dataTable.setListDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
		dataTable.setRowHighLightBackgroudDrawable(getResources().getDrawable(R.drawable.highlight_pressed_trade));
		dataTable.setStockNameColor(getResources().getColor(R.color.list_header_text_color));
		dataTable.setFirstColumnColorDifferent(true);
		this.dataTable.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
			@Override
			public void onRowClick(TableLayoutGroup.TableRow2 row, int column) {
				// When list show mode is nonzero, the bounds check is skipped and the dialog opens
				// for any row that has values.
				selectedRow = column;
				selectedRowData = row;
				if (AppConfig.getListShowMode()!=0||(selectedRow>=0&&selectedRow<dataTable.getDataModel().size()))
				{
					String[] data = selectedRowData.values;
						if (data!=null)
						{
							StringBuilder content=new StringBuilder();
							// Rows built in handleResponse hold headerNames.length values, so this
							// loop needs headerKeys to be no longer than headerNames.
							int headerLen=headerKeys.length;
							for (int i = 0; i < headerLen; i++) {
								content.append(headerNames[i]).append(":\t").append(data[i]).append("\n");
							}
							final ConfirmDialog detailDialog=new ConfirmDialog();
							detailDialog.setTitle("详细信息");
							detailDialog.message = content.toString();
							detailDialog.setPositiveButton(MarginContractExtensionEntrust.this.getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
								@Override
								public void onListener() {
									detailDialog.dismiss();
								}
							});
							detailDialog.setNegativeButton(MarginContractExtensionEntrust.this.getString(R.string.cancel), null);
							detailDialog.show(MarginContractExtensionEntrust.this.getActivity());
						}
				}
			}

			@Override
			public void onColumnClick(int column) {
			}

			@Override
			public void onRowLongClick(TableLayoutGroup.TableRow2 row) {
			}
		});
		// Refresh starts again from row 0 with 20 rows. Load more asks for 10 rows starting at the
		// table's index, unless that index has reached totalRecords.
		dataTable.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
			@Override
			public void onRefresh() {
				pageSize=20;
				pageIndex=0;
				queryContracts(false);
			}
			@Override
			public void onLoadMore(int index) {
				// When index reaches totalRecords, the table's loading state is ended rather than
				// the page values being moved.
				if(index>=totalRecords){
					dataTable.finishLoading();
				}else{
					pageSize=10;
					pageIndex=index;
				}
				queryContracts(false);
			}
		});
		queryButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		startDateLayout.setOnClickListener(clickListener);
		endDateLayout.setOnClickListener(clickListener);
		chooseAllButton.setOnClickListener(clickListener);
		reverseAllButton.setOnClickListener(clickListener);
		// The first query passes true so it runs with a progress indicator, before the base class
		// is told the view is ready.
		queryContracts(true);
		super.markViewReady();
		return view;
	}

	/**
	 * Shared by all six buttons and date rows and routed by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_query) {
				// Plain string comparison works because both values are eight-digit date strings;
				// the query is refused when start is later than end.
				if (startDateValue.compareTo(endDateValue)>0) 
				{
					MarginContractExtensionEntrust.this.showMessage("　　起始日期不能比结束日期晚。");
					return;
				}
				tryLoadData();
			}
			else if(id ==R.id.btn_zq ||id==R.id.confirmButton){
				// The count, total and contract list are rebuilt from zero on every click, so
				// earlier selections never carry over.
				selectedCount = 0;
				double totalRepayment=0d;
				selectedContractNos.clear();
				StringBuilder builder=new StringBuilder();
				int DataModelsize = dataTable.getDataModel().size();
				for (int i = 0; i < DataModelsize; i++) {
					// Boxes i so contains compares against the Integer row indices the table
					// reports as checked.
					boolean checked = dataTable.getCheckedIndex().contains(Integer.valueOf(i));
					if (checked) {
						Hashtable<String, String> contractNos = getRowData(i);
						// Field 1921 is summed for every checked row; the total appears in the
						// summary only for flag 8624.
						totalRepayment+=AccountMasker.toDouble(StringUtils.nullToEmpty(contractNos.get("1921")));
						builder.append("证券名称: ").append(StringUtils.nullToEmpty(contractNos.get("1037"))).append("\n");
						if (AppConfig.getAppFlag() != 8662) {
							builder.append("归还截止日期: ").append(StringUtils.nullToEmpty(contractNos.get("1621"))).append("\n");
						}
						if (AppConfig.getAppFlag()==8628&&!TextUtils.isEmpty(StringUtils.nullToEmpty(contractNos.get("6188")))) {
							builder.append("合约编号: ").append(StringUtils.nullToEmpty(contractNos.get("1911"))).append("\n");
							builder.append("展期后负债到期日期: ").append(StringUtils.nullToEmpty(contractNos.get("6188"))).append("\n\n");
						}else {
							builder.append("合约编号: ").append(StringUtils.nullToEmpty(contractNos.get("1911"))).append("\n\n");
						}
						// requestExtend reads this list by index, so its order matches the table
						// order of the checked rows.
						selectedContractNos.add(StringUtils.nullToEmpty(contractNos.get("1800")));
						selectedCount++;
					}
				}
				String str = "";
				if(AppConfig.getAppFlag()==8624){
					str += "共计" + selectedCount + "笔合约需要申请展期，未归还利息共计" + totalRepayment + "元，请确认！\n\n";
				}
				str += builder.toString();
				// Only flag 8661 fills this builder, using the summary plus a notice; other flags
				// keep it empty.
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
				if (AppConfig.getAppFlag() == 8661) {
				    String shenhe = "提示：本人申请合约展期，如合约利息未偿还，委托贵公司清算时扣划，如预留资金不够清算时扣划，同意不足部分从清算后（次日）转为融资负债并计收利息\n";
				    str = str + shenhe;
                    spannableStringBuilder = new SpannableStringBuilder(str);
                    //setSpan设置部分文字颜色
                    ForegroundColorSpan lanfColor = new ForegroundColorSpan(Color.RED);
                    // The notice is appended last and marked red from its start to its end.
                    // SPAN_EXCLUSIVE_INCLUSIVE also colours any text later inserted at its end.
                    int start = str.indexOf(shenhe);
                    int end = start + shenhe.length();
                    spannableStringBuilder.setSpan(lanfColor, start, end,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
				// With no checked rows only a message is shown; no dialog opens and no request is
				// sent.
				if(selectedCount==0){
					MarginContractExtensionEntrust.this.showMessage("请选择您要展期的合约");
				}else{
					// Flag 8646 shows the summary in one confirm dialog, then a protocol dialog
					// whose text comes from stored preferences, before sending.
					if (AppConfig.getAppFlag() == 8646) {
						final String message = str;
						final ConfirmDialog dialog = new ConfirmDialog();
						dialog.setTitle("合约展期确认");
						dialog.message = message;
						dialog.setPositiveButton("确认展期", new ConfirmDialog.ConfirmListener() {
							@Override
							public void onListener() {
								if (AppConfig.getAppFlag() == 8646) {
									// TIP_JSON is parsed as a list of GroupedDetails, and the text
									// is the value of the first item of the first group. Any parse
									// or index exception leaves the text empty. The title falls
									// back to a fixed text when the list is null or empty.
									String tipJson = PrefsStore.getInstance(getActivity()).getString("TIP_JSON");
									List<GroupedDetails> result = null;
									String content = "";
									try {
										Gson gson = new Gson();
										result = (List<GroupedDetails>) gson.fromJson(tipJson, new TypeToken<List<GroupedDetails>>() {
										}.getType());
										if (result != null && result.size() > 0) {
											content = result.get(0).details.items.get(0).value;
										}
									} catch (Exception e) {
										content = "";
									}
									final ProtocolDialog protocolDialog = new ProtocolDialog();
									protocolDialog.setTitle(result == null || result.isEmpty() ? "合约展期风险提示" : result.get(0).details.items.get(0).key);
									protocolDialog.message = content;
									protocolDialog.setNegativeButton("取消", null);
									protocolDialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
										@Override
										public void onListener() {
											// With the new appropriateness flow, nothing is sent
											// here. The extension is sent only when the manager
											// calls onPass. Otherwise the request is sent
											// without field 6225.
											if (AppConfig.isNewAppropriateness()) {
												// The manager is reset before start so no earlier
												// check's state leaks in. From then on, results come
												// back to this fragment through onPass, onMessage or
												// onError.
												AppropriatenessManager.getInstance().reset();
												AppropriatenessManager.getInstance().start(getActivity(),
														MarginContractExtensionEntrust.this, "", null, null, "9", "7", "0");
											} else {
												requestExtend(null);
											}
										}
									});
									protocolDialog.show(getActivity());
								} else {
									if (AppConfig.isNewAppropriateness()&&AppConfig.getAppFlag() != 8660) {
										AppropriatenessManager.getInstance().reset();
										AppropriatenessManager.getInstance().start(getActivity(),
												MarginContractExtensionEntrust.this, "", null, null, "9", "7", "0");
									} else {
										requestExtend(pendingExtendCode);
									}
									dialog.dismiss();
								}
							}
						});
						dialog.setNegativeButton(MarginContractExtensionEntrust.this.getString(R.string.cancel), null);
						dialog.show(getActivity());
					} else {
						// The tip text comes from a string resource chosen by app flag: 8628 and
						// 8624 each have their own, and all other flags share one.
						Resources resParam = MarginContractExtensionEntrust.this.getResources();
						String tip;
						if (AppConfig.getAppFlag() == 8628) {
							tip = resParam.getString(R.string.margin_contract_tip1);
						} else if (AppConfig.getAppFlag() == 8624) {
							tip = resParam.getString(R.string.nanjing_margin_contract_tip1);
						} else {
							tip = resParam.getString(R.string.margin_contract_tip);
						}
						// Flag 8660 shows only the summary confirm dialog and skips the tip
						// dialog.
						if (AppConfig.getAppFlag() == 8660) {
							final String message1 = str;
							final ConfirmDialog dialog = new ConfirmDialog();
							dialog.setTitle("合约展期确认");
							dialog.message = message1;
							dialog.setPositiveButton("确认展期", new ConfirmDialog.ConfirmListener() {
								@Override
								public void onListener() {
									if (AppConfig.getAppFlag() == 8646) {
										String tipJson = PrefsStore.getInstance(getActivity()).getString("TIP_JSON");
										List<GroupedDetails> result = null;
										String content = "";
										try {
											Gson gson = new Gson();
											result = (List<GroupedDetails>) gson.fromJson(tipJson, new TypeToken<List<GroupedDetails>>() {
											}.getType());
											if (result != null && result.size() > 0) {
												content = result.get(0).details.items.get(0).value;
											}
										} catch (Exception e) {
											content = "";
										}
										final ProtocolDialog protocolDialog = new ProtocolDialog();
										protocolDialog.setTitle(result == null || result.isEmpty() ? "合约展期风险提示" : result.get(0).details.items.get(0).key);
										protocolDialog.message = content;
										protocolDialog.setNegativeButton("取消", null);
										protocolDialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
											@Override
											public void onListener() {
												if (AppConfig.isNewAppropriateness()) {
													AppropriatenessManager.getInstance().reset();
													AppropriatenessManager.getInstance().start(getActivity(),
															MarginContractExtensionEntrust.this, "", null, null, "9", "7", "0");
												} else {
													requestExtend(null);
												}
											}
										});
										protocolDialog.show(getActivity());
									} else {
										// Inside the 8660 branch the flag test fails, so
										// confirming sends the extension at once with
										// pendingExtendCode as field 6225.
										if (AppConfig.isNewAppropriateness()&&AppConfig.getAppFlag() != 8660) {
											AppropriatenessManager.getInstance().reset();
											AppropriatenessManager.getInstance().start(getActivity(),
													MarginContractExtensionEntrust.this, "", null, null, "9", "7", "0");
										} else {
											requestExtend(pendingExtendCode);
										}
										dialog.dismiss();
									}
								}
							});
							dialog.setNegativeButton(MarginContractExtensionEntrust.this.getString(R.string.cancel), null);
							dialog.show(getActivity());
						} else {
							// For all other flags, the tip dialog comes first. Confirming it opens
							// a second confirm dialog with the summary, which is the red-marked
							// spannable for 8661 and plain text otherwise.
							final String message2 = str;
							final SpannableStringBuilder spannableBuilder = spannableStringBuilder;
							final ConfirmDialog dialog = new ConfirmDialog();
							dialog.setTitle("温馨提示");
							dialog.message = tip;
							dialog.setPositiveButton(MarginContractExtensionEntrust.this.getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
								@Override
								public void onListener() {
									// The tip dialog is closed before the next dialog opens, so
									// only one dialog is on screen.
									dialog.dismiss();
									if (AppConfig.getAppFlag() == 8661) {
										final ConfirmDialog dialog =
												new ConfirmDialog();
										dialog.setTitle("合约展期确认");
										dialog.message = spannableBuilder;
										dialog.setPositiveButton("确认展期", new ConfirmDialog.ConfirmListener() {
											@Override
											public void onListener() {
												if (AppConfig.getAppFlag() == 8646) {
													String tipJson = PrefsStore.getInstance(getActivity()).getString("TIP_JSON");
													List<GroupedDetails> result = null;
													String content = "";
													try {
														Gson gson = new Gson();
														result = (List<GroupedDetails>) gson.fromJson(tipJson, new TypeToken<List<GroupedDetails>>() {
														}.getType());
														if (result != null && result.size() > 0) {
															content = result.get(0).details.items.get(0).value;
														}
													} catch (Exception e) {
														content = "";
													}
													final ProtocolDialog protocolDialog = new ProtocolDialog();
													protocolDialog.setTitle(result == null || result.isEmpty() ? "合约展期风险提示" : result.get(0).details.items.get(0).key);
													protocolDialog.message = content;
													protocolDialog.setNegativeButton("取消", null);
													protocolDialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
														@Override
														public void onListener() {
															if (AppConfig.isNewAppropriateness()) {
																AppropriatenessManager.getInstance().reset();
																AppropriatenessManager.getInstance().start(getActivity(),
																		MarginContractExtensionEntrust.this, "", null, null, "9", "7", "0");
															} else {
																requestExtend(null);
															}
														}
													});
													protocolDialog.show(getActivity());
												} else {
													// Here the flag is 8661, so the test depends only on
													// whether the new appropriateness flow is on.
													if (AppConfig.isNewAppropriateness()&&AppConfig.getAppFlag() != 8660) {
														AppropriatenessManager.getInstance().reset();
														AppropriatenessManager.getInstance().start(getActivity(),
																MarginContractExtensionEntrust.this, "", null, null, "9", "7", "0");
													} else {
														requestExtend(pendingExtendCode);
													}
													// This dialog is the inner summary dialog, which
													// shadows the tip dialog already dismissed above.
													dialog.dismiss();
												}
											}
										});
										dialog.setNegativeButton(MarginContractExtensionEntrust.this.getString(R.string.cancel), null);
										dialog.show(getActivity());
									} else {
										final String message3 = message2;
										final ConfirmDialog dialog = new ConfirmDialog();
										dialog.setTitle("合约展期确认");
										dialog.message = message3;
										dialog.setPositiveButton("确认展期", new ConfirmDialog.ConfirmListener() {
											@Override
											public void onListener() {
												if (AppConfig.getAppFlag() == 8646) {
													String tipJson = PrefsStore.getInstance(getActivity()).getString("TIP_JSON");
													List<GroupedDetails> result = null;
													String content = "";
													try {
														Gson gson = new Gson();
														result = (List<GroupedDetails>) gson.fromJson(tipJson, new TypeToken<List<GroupedDetails>>() {
														}.getType());
														if (result != null && result.size() > 0) {
															content = result.get(0).details.items.get(0).value;
														}
													} catch (Exception e) {
														content = "";
													}
													final ProtocolDialog protocolDialog = new ProtocolDialog();
													protocolDialog.setTitle(result == null || result.isEmpty() ? "合约展期风险提示" : result.get(0).details.items.get(0).key);
													protocolDialog.message = content;
													protocolDialog.setNegativeButton("取消", null);
													protocolDialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
														@Override
														public void onListener() {
															if (AppConfig.isNewAppropriateness()) {
																AppropriatenessManager.getInstance().reset();
																AppropriatenessManager.getInstance().start(getActivity(),
																		MarginContractExtensionEntrust.this, "", null, null, "9", "7", "0");
															} else {
																requestExtend(null);
															}
														}
													});
													protocolDialog.show(getActivity());
												} else {
													// The 8660 case never reaches here, so the new
													// appropriateness flow alone decides between
													// starting the check and sending directly.
													if (AppConfig.isNewAppropriateness()&&AppConfig.getAppFlag() != 8660) {
														AppropriatenessManager.getInstance().reset();
														AppropriatenessManager.getInstance().start(getActivity(),
																MarginContractExtensionEntrust.this, "", null, null, "9", "7", "0");
													} else {
														requestExtend(pendingExtendCode);
													}
													dialog.dismiss();
												}
											}
										});
										dialog.setNegativeButton(MarginContractExtensionEntrust.this.getString(R.string.cancel), null);
										dialog.show(getActivity());
									}
								}
							});
							dialog.setNegativeButton(MarginContractExtensionEntrust.this.getString(R.string.cancel), null);
							dialog.show(getActivity());
						}
					}
				}
			}
			else if(id==R.id.ll_start_date){
				// startMonth is 1-based, so 1 is subtracted for the picker's 0-based month;
				// startDateListener adds it back.
				DatePickerDialog dpd = new DatePickerDialog(MarginContractExtensionEntrust.this.getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, startDateListener, startYear, startMonth - 1, startDay);//修改月份
				dpd.show();
			}
			else if(id==R.id.ll_end_date){
				DatePickerDialog dpd = new DatePickerDialog(MarginContractExtensionEntrust.this.getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, endDateListener, endYear, endMonth-1, endDay);//修改月份
				dpd.show();
			}
			else if(id==R.id.chooseAll){
				// Checking all or inverting changes what getCheckedIndex returns on the next
				// submit.
				dataTable.setAllChecked(true);
			}
			else if(id==R.id.reverseAll){
				dataTable.reverseAllChecked();
			}
		}
	};

	/**
	 * Clears rows, page position and cursor, then resets the table before querying, so the reply
	 * fills the table from row 0.
	 */
	public void tryLoadData() {
		dataTable.clearData();
		pageIndex=0;
		pageSize=20;
		positionString=null;
		dataTable.reset();
		queryContracts(true);
	}

	/**
	 * Updates the parts, the shown text and the eight-digit value together, so the query check and
	 * the request see the same date.
	 */
	private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker arg0, int year, int month, int day) {
			startYear = year;
			startMonth = month + 1;
			startDay = day;
			startDateText.setText(startYear + "-" + startMonth + "-" + startDay);
			startDateValue=(startYear*10000+startMonth*100+startDay)+"";
		}
	};

	private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker arg0, int year, int month, int day) {
			endYear = year;
			endMonth = month + 1;
			endDay = day;
			endDateText.setText(endYear + "-" + endMonth + "-" + endDay);
			endDateValue=(endYear*10000+endMonth*100+endDay)+"";
		}
	};
	/**
	 * When the new flow is on and this fragment is the manager's listener, a set resumeFlag makes
	 * the manager continue with its pending step.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (AppConfig.isNewAppropriateness()) {
			if (AppropriatenessManager.getInstance().isListener(this)) {
				if (AppropriatenessManager.getInstance().resumeFlag) {
					AppropriatenessManager.getInstance().dispatchStep();
				}
			}
		}

	}
	/**
	 * Builds request 18404 with one row per selected contract: field 1800 from selectedContractNos
	 * with fixed 1552 and 2315 values. Field 6225 is added only when code is non-null. It needs
	 * selectedContractNos to hold at least selectedCount entries, which the submit click ensures
	 * by filling both together.
	 */
	private void requestExtend(String code) {

		TradeResult builder=RequestBuilder.create("18404");
		if(code!=null)builder.put("6225",code);
		builder.startRows(selectedCount);
		for(int i=0;i<selectedCount;i++){
			builder.beginRow(i);
			builder.put("1800", selectedContractNos.get(i)).put("1552","1").put("2315", "0");
			builder.endRow(i);
		}
		builder.endRows(selectedCount);
		RequestPacket[] packets = new RequestPacket[1];
		packets[0] = new RequestPacket(builder.build());
		extendRequest = new TradeRequest(packets);
		this.registRequestListener(extendRequest);
		this.sendRequestWithProgress(extendRequest, true);
	}

	/**
	 * The code handed over by the appropriateness manager is sent as field 6225.
	 */
	@Override
	public void onPass(String code) {
		 requestExtend(code);
	}

	@Override
	public void onMessage(String msg) {
		if (msg != null) {
			this.showMessage(msg);
		}
	}

	/**
	 * The manager is reset after an error, so the next submit starts a fresh check.
	 */
	@Override
	public void onError() {
		this.showMessage("网络或接口异常，适当性检查中断");
		AppropriatenessManager.getInstance().reset();
	}

	/**
	 * Requests one page of the contracts that can be extended.
	 */
	public void queryContracts(boolean triggerSearch) {
		if (!RequestBuilder.isLoggedIn()) return;
		if (AppConfig.getMarginGtFlag() == 10 || AppConfig.getAppFlag() == 8662) {
			// These flags blank the stored dates themselves, so both later query checks compare
			// empty strings and pass.
			this.startDateValue = "";
			this.endDateValue = "";
		}
		TradeResult builder=RequestBuilder.create("12952")
				.put("1022", this.startDateValue)
				.put("1023", this.endDateValue)
				.put("1206", pageIndex)
				.put("1277", pageSize);
		builder.put("1972",positionString==null?"":positionString);
		if (AppConfig.getAppFlag() == 8628||AppConfig.getAppFlag() == 8662) {
			builder.put("1010",1);
		}

		RequestPacket[] packets = new RequestPacket[1];
		packets[0] = new RequestPacket(builder.build());
		queryRequest = new TradeRequest(packets);
		this.registRequestListener(queryRequest);
		this.sendRequestWithProgress(queryRequest, triggerSearch);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (response == null) return;
		if (request == queryRequest) {
			TradePackResponse resp = (TradePackResponse) response;
			RequestPacket packet = resp.response;
			// A false result from checkConnected ends handling here, with no table change.
			if (!RequestPacket.checkConnected(packet, getActivity()))return;
			TradeResult result=TradeResult.parse(packet.payload);
			if (!result.isSuccess()) {
				this.showMessage(result.getString("21009"));
			}
			else {
				this.totalRecords=result.getInt("1289");
				// The table is filled only in list show mode 0; other modes update just
				// totalRecords.
				if (AppConfig.getListShowMode() == 0) {
					int rows = result.getRowCount();
					// The no-record background is set only when both the reply and the table are
					// empty, so an empty later page keeps the rows already shown.
					if (rows == 0 && dataTable.getDataModel().size() == 0) {
						dataTable.setBackgroundResource(R.drawable.norecord);
					} else {
						dataTable.setBackgroundColor(getResources().getColor(R.color.white));
						if (rows > 0) {
						    // The cursor is taken from the first row of this page.
						    positionString = result.getString(0,"1972");
							List<TableLayoutGroup.TableRow2> list = new ArrayList<TableLayoutGroup.TableRow2>();
							for (int i = 0; i < rows; i++) {
								TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
								String[] values = new String[headerNames.length];
								int[] colors = new int[headerNames.length];
								for (int j = 0; j < headerNames.length; j++) {
									String value = "--";
									try{
										// If reading or trimming throws, the cell keeps "--".
										value = result.getString(i,headerKeys[j]).trim();
										if(value==null)value="--";
									}catch(Exception ex){
									}
									//颜色
									String strDRYKBS = result.getString(i,"1026");
									int color;
									if(strDRYKBS==null)color=Color.BLACK;
									else color = strDRYKBS.equals("0") ? Color.RED: getResources().getColor(R.color.bule_color);
									// The value is formatted per column key before it is stored in
									// the row.
									value = RequestBuilder.formatValue(headerKeys[j],value);
									values[j] = value;
									colors[j] = color;
								}
								row.values = values;
								row.colors = colors;
								list.add(row);
							}
							// storeResult runs before the rows are placed at pageIndex.
							storeResult(result, pageIndex);
							dataTable.refreshData(list, pageIndex);
						}
					}
				}
			}
		}
		else if (request == extendRequest) {
			// On failure, field 21009 is shown in a centred toast. On success, the message is
			// field 1273 of row 0 followed by field 6147 of each row whose field 6146 is 0. For
			// example, rows with 6146 values 0, 1 and 0 list two 6147 values.
			TradePackResponse resp = (TradePackResponse) response;
			TradeResult result=TradeResult.parse(resp.response.payload);
			if (!result.isSuccess()) {
				Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else {
                String temp = result.getString(0,"1273")+"\n";
                for(int i=0;i<result.getRowCount();i++){
                    int code = result.getInt(i,"6146");
                    if(code==0){
                        String delegateNO=result.getString(i,"6147");
                        temp+=delegateNO+"\n";
                    }
                }
                this.showMessage(temp);
                // The table is reloaded from row 0 so extended contracts show their new state.
                tryLoadData();
                selectedContractNos.clear();
			}
		}else if(request==reportRequest){
			TradePackResponse resp = (TradePackResponse) response;
			TradeResult result=TradeResult.parse(resp.response.payload);
			if (!result.isSuccess()) {
                Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                this.reportText = result.getString(0,"1208");
                this.showMessage(reportText);
            }
		}
	}

	/**
	 * Any timed-out request, whether query, extension or report, shows the same message after the
	 * base class handles it.
	 */
	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		showMessage("网络请求超时");
	}
}
