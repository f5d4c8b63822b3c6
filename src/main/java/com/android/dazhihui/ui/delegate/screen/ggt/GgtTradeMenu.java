/*
 * Shows a numbered menu of cross-border trading functions and starts the matching order, query or
 * declaration screen when an item is tapped. The extras choose the menu: sh_sz_type 0 loads the
 * TradeHk array and 1 loads TradeSgt, and that type is passed on to every screen or request
 * launched from here. Tapping the open item sends a 12876 request, and handleResponse turns the
 * reply into risk-tip dialogs taken from the RISK_TIP table in preferences, into a risk evaluation
 * screen, or into an open submission. Static fields such as marketFlag, productCode, riskTip, the
 * opened flags and the rows17/rows21 split made by splitRowsByType are shared state read across
 * screens.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

import static com.android.dazhihui.util.StringUtils.nullToEmpty;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.fundinfo.FundTable;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.R;

/** 港沪深交易主界面 */
public class GgtTradeMenu extends DelegateBaseActivity implements
        DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/**
	 * Numbered menu labels. They stay null until init loads the resource array for the current
	 * type, and the adapter holds this same array.
	 */
	private String[] items;
	private TradeMenuAdapter adapter;
	private DzhHeader header;
	/**
	 * Kept so handleResponse can match the reply to the open request by identity.
	 */
	private TradeRequest request;
	/**市场标识*/
	public static int marketFlag = 0;
	/**
	 * Rows of RequestBuilder.accounts whose first column parses to 17. splitRowsByType rebuilds
	 * this field.
	 */
	public static String[][] rows17;
	/**
	 * Rows of RequestBuilder.accounts whose first column parses to 21. It is filled in the same
	 * pass as rows17.
	 */
	public static String[][] rows21;
	public static String[][] rowsBackup;
	public static String[][] rowsCache;
	/**
	 * Set from field 6202 of the open reply on non-8621 builds, then passed to submitOpenRequest.
	 */
	public static String productCode;
	/**
	 * Reset to false on non-8621 builds each time the open item is tapped.
	 */
	public static boolean openedFlagDefault = false;
	/**
	 * Reset to false on 8621 builds each time the open item is tapped.
	 */
	public static boolean openedFlagAlt = false;
	/**
	 * The risk-tip table text from preferences key RISK_TIP. It is reloaded on every successful
	 * open reply before any row lookup.
	 */
	public static String riskTip;
	// 交易类型：0对应TradeHk，1对应TradeSgt
    private int shSzType;
    /**
     * Falls back to TradeMenu_GgtTrade when the extras lack "title". It stays null when there are
     * no extras at all.
     */
    private String title;

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(R.layout.trademenu_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields 0, so the Hk menu is the default.
            shSzType = bundle.getInt("sh_sz_type");
            title = bundle.getString(
                    "title", getString(R.string.TradeMenu_GgtTrade));
        }
		// 初始化标题栏
		header = (DzhHeader) findViewById(R.id.addTitle);
		header.setup(this, this);
		final ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);

		// Only types 0 and 1 load a menu, and the loop below needs items to be non-null.
		if (items == null) {
			final Resources res = getResources();
            if (shSzType == 0) {
                items = res.getStringArray(R.array.TradeHk);
            }
            else if(shSzType == 1){
                items = res.getStringArray(R.array.TradeSgt);
            }
		}
		// Numbers each label in place from 1, so the third entry "X" becomes "3.X". The click
		// handler strips this prefix again before matching.
		for (int i = 0; i < items.length; i++) {
			items[i] = (i + 1) + "." + items[i];
		}
		adapter = new TradeMenuAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());
    }



	@Override
	public void handleResponse(Request r, Response response) {
		super.handleResponse(r, response);
		// Assumes every response routed here is a TradePackResponse.
		RequestPacket rp = ((TradePackResponse) response).response;

		// Stops when the connection check on the packet fails.
		if(!RequestPacket.checkConnected(rp,this))return;
		// Only the reply to the open request drives the dialog logic. Other replies get just the
		// base handling from super.
		if (r == request) {
			final TradeResult res = TradeResult.parse(rp.payload);
			if (!res.isSuccess()) {
				// On failure, the message in field 21009 is shown and nothing else happens.
				showMessage(res.getString("21009"));
			}
			else{
				riskTip = PrefsStore.getInstance(this).getString("RISK_TIP");

				// On 8621 builds, seven status fields from the first result row are read. A chain
				// of checks then picks a row key from "1" to "12" under "12876" in the risk-tip
				// table.
				if(AppConfig.getAppFlag() == 8621)
				{
					// nullToEmpty lets the equals checks below run on absent fields, which compare
					// as empty strings.
					final String isopened = nullToEmpty(res.getString(0, "6069"));
					final String  isxxcp  = nullToEmpty(res.getString(0,"6072"));
					final String  isgrg   = nullToEmpty(res.getString(0,"6192"));
					final String  iszkf   = nullToEmpty(res.getString(0,"6117"));
					final String  iszkfjg = nullToEmpty(res.getString(0,"6118"));
					final String  iszygztzz= nullToEmpty(res.getString(0,"6193"));
					final String  isSubmit = nullToEmpty(res.getString(0,"6189"));
					// Field 6069 equal to "1" shows row "1" with a single button, and no further
					// checks run.
					if(isopened.equals("1"))
					{
						FundTable.FundRow row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "1");
						if(row!=null)
							showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
					}
					else
					{

						// Otherwise row "2" is shown with two buttons. Every later check runs only
						// when its ConfirmListener fires, using the final locals captured from
						// this reply.
						FundTable.FundRow  row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "2");
						if(row!=null){

							showConfirmDialog("信息提示", row.info, row.leftBound,row.rightBound, new ConfirmDialog.ConfirmListener() {

								@Override
								public void onListener() {
									FundTable.FundRow row;
									// Field 6072 equal to "0" ends at row "3" and skips all the
									// remaining checks.
									if(isxxcp.equals("0"))
									{
										row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "3");
										if(row!=null)
											showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
									}
									else
									{
										// Checks run in order, and the first match wins. For
										// example, isgrg "0", iszkf "2", iszygztzz "a" fails every
										// branch up to row 9, which needs not "a", and ends at row
										// 11. With isgrg "0", iszkf "0" and iszkfjg neither "1"
										// nor "2", no branch matches and no dialog is shown.
										if(isgrg.equals("0") && iszkf.equals("0") && iszkfjg.equals("1"))
										{
											// Field 6189 equal to "1" opens the risk evaluation
											// screen with type 3 and isggtopen. Any other value
											// shows row "12" instead.
											if(isSubmit.equals("1"))
											{
												if(iszkf.equals("0"))
												{
													Bundle bundle = new Bundle();
													bundle.putInt("type", 3);
													bundle.putBoolean("isggtopen", true);
													startScreen(RiskEvaluationNew.class, bundle);
												}
											}
											else
											{
												row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "12");
												if(row!=null){
                                                    String info = row.info;
                                                    final String loginType = res.getString(0,"3210");
                                                    final String palittyType = res.getString(0,"3211");
                                                    // Row 12 text holds two [XX] placeholders. The first
                                                    // is filled with field 3210 and the second with
                                                    // 3211, in that order. replaceFirst treats
                                                    // backslashes and dollar signs in the replacement as
                                                    // special.
                                                    info = info.replaceFirst("\\[XX\\]", nullToEmpty(loginType));
                                                    info = info.replaceFirst("\\[XX\\]", nullToEmpty(palittyType));
													showConfirmDialog("信息提示", info, row.leftBound,null,null,null,null);
												}
											}

										}
										else if(isgrg.equals("0") && iszkf.equals("0") && iszkfjg.equals("2"))
										{
											row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "4");
											if(row!=null)
												showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
										}
										else if(isgrg.equals("9"))
										{
											row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "5");
											if(row!=null)
												showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
										}
										else if(isgrg.equals("0") && iszkf.equals("5") )
										{
											row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "6");
											if(row!=null)
												showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
										}
										else if(isgrg.equals("0") && iszkf.equals("9"))
										{
											row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "7");
											if(row!=null)
												showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
										}
										else if(!isgrg.equals("0"))
										{
											row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "8");
											if(row!=null)
												showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);

										}
										else if(isgrg.equals("0") && iszkf.equals("2") && !iszygztzz.equals("a") )
										{
											row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "9");
											if(row!=null)
												showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
										}
										else if(isgrg.equals("0") && !iszkf.equals("0") && !iszkf.equals("2") && !iszkf.equals("5") && !iszkf.equals("9"))
										{
											row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "10");
											if(row!=null)
												showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
										}
										else if(isgrg.equals("0") && iszkf.equals("2") && iszygztzz.equals("a"))
										{
											row = ((FundTable.FundTableParser) null).findRowByKeys(riskTip, "12876", "11");
											if(row!=null)
												showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
										}
									}
								}
							}, null, null);
						}
					}
				}
				else
				{

					// On other builds, only field 6069 decides between showing a notice and
					// submitting the open request.
					final String isopened = nullToEmpty(res.getString(0, "6069"));
					// Stored statically before branching, so it is set even when the account is
					// already opened.
					productCode = nullToEmpty(res.getString(0,"6202"));
					if(isopened.equals("1"))
					{
						FundTable.FundRow row;
                        // The four-key lookup uses table key "12876" for type 1 and "12876HGT"
                        // otherwise, together with field 6069 and its value.
                        if (shSzType == 1) {
                            row = ((FundTable.FundTableParser) null).findRowByFourKeys(riskTip, "12876", "6069", isopened);
                        }
                        else{
                            row = ((FundTable.FundTableParser) null).findRowByFourKeys(riskTip, "12876HGT", "6069", isopened);
                        }
						if(row!=null){
							showConfirmDialog("信息提示", row.info, row.leftBound,null,null,null,null);
						}
					}
					else
					{
					    // Builds an indexed packet from productCode and marketFlag. On these
					    // builds, marketFlag was reset to 0 when the open item was tapped.
					    submitOpenRequest(RequestBuilder.createIndexed(productCode, GgtTradeMenu.marketFlag), shSzType);
					}
				}

			}

		}
	}

    /**
     * 按类型17和21拆分行数据
     */
	public static void splitRowsByType(){
		// Counts first and then fills, so both arrays have exact sizes. Each row's first column
		// must parse as an int. For types 17, 21, 17, 5, rows17 gets 2 rows, rows21 gets 1, and
		// the type 5 row is dropped.
		int count17 = 0,count21 = 0;
		for(int i = 0; i<RequestBuilder.accounts.length;i++){
			if (Integer.parseInt(RequestBuilder.accounts[i][0]) == 17) {
				count17++;
			}else if(Integer.parseInt(RequestBuilder.accounts[i][0]) == 21){
				count21++;
			}
		}

		// With neither type present, it returns and leaves rows17 and rows21 as they were.
		if(count17 == 0 && count21 == 0){
			return;
		}

		rows17 = new String[count17][];
		rows21 = new String[count21][];
		int k = 0,j = 0;
		for(int i = 0; i<RequestBuilder.accounts.length;i++){
			if (Integer.parseInt(RequestBuilder.accounts[i][0]) == 17) {
				// Stores the same row arrays rather than copies.
				rows17[k++] = RequestBuilder.accounts[i];
			}else if(Integer.parseInt(RequestBuilder.accounts[i][0]) == 21){
				rows21[j++] = RequestBuilder.accounts[i];
			}
		}
	}

	/**
	 * Adapter over the label array that recycles row views through a ViewHolder kept in each
	 * view's tag.
	 */
	final class TradeMenuAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private String[] items;

		public TradeMenuAdapter(Context context, String[] items) {
			inflater = LayoutInflater.from(context);
			this.items = items;
		}

		@Override
		public final int getCount() {
			return items.length;
		}

		@Override
		public final Object getItem(int position) {
			return items[position];
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.ui_expandable_child2,
						null);
				viewHolder = new ViewHolder();
				viewHolder.text = (TextView) convertView
						.findViewById(R.id.child_tv);
				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.iv);
				// The holder is kept in the tag so recycled rows skip findViewById.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.text.setText(items[position]);
			return convertView;
		}

		final class ViewHolder {
			TextView text;
			ImageView icon;
		}
	}

	/**
	 * Dispatches by label text rather than position, so one handler serves both menu arrays
	 * whatever their order.
	 */
	private final class ItemClickListener implements AdapterView.OnItemClickListener {

	    @Override
		public final void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
			Bundle bundle;
			TextView textView = (TextView) view.findViewById(R.id.child_tv);
			String name = textView.getText().toString();
			// Removes the numbering, turning "3.X" into "X". A label with no dot stays whole,
			// because indexOf returns -1 and the substring starts at 0.
			name = name.substring(name.indexOf(".") + 1);//名称
			final Resources res = getResources();
			// Each label is compared with a resource string. A label that matches none does
			// nothing.
			if (name.equals(res.getString(R.string.SH_AND_HK_ENTRUST_BUY))) {
				bundle = new Bundle();
				bundle.putInt("type", 0);
				bundle.putInt("sh_sz_type", shSzType);
				startScreen(GgtEntrust.class, bundle);

			} else if (name.equals(res.getString(R.string.
					SH_AND_HK_ENTRUST_SELL))) {
				bundle = new Bundle();
				bundle.putInt("type", 1);
				bundle.putInt("sh_sz_type", shSzType);
				startScreen(GgtEntrust.class, bundle);
			} else if (name.equals(res
					.getString(R.string.SH_AND_HK_ENTRUST_CANCEL))) {// 撤单
				bundle = new Bundle();
				// Query entries pass id_Mark, mark_type, sh_sz_type and name_Mark to
				// GgtQuiryActivity.
				bundle.putInt("id_Mark", 12656);
				bundle.putInt("mark_type", 1);
				bundle.putInt("sh_sz_type", shSzType);
				bundle.putString("name_Mark", res.getString(R.string.SH_AND_HK_ENTRUST_CANCEL));
				startScreen(GgtQuiryActivity.class, bundle);
			}else if (name.equals(res.getString(R.string.SH_AND_HK_CAPTIAL))) {//账户资金
				bundle = new Bundle();
				bundle.putInt("id_Mark", 12654);
				bundle.putInt("mark_type", 2);
				bundle.putInt("sh_sz_type", shSzType);
				bundle.putString("name_Mark", res.getString(R.string.SH_AND_HK_CAPTIAL));
				startScreen(GgtQuiryActivity.class, bundle);
			}else if(name.equals(res.getString(R.string.SH_AND_HK_DEAL_TODAY)))
			{  //当日成交
				bundle = new Bundle();
				bundle.putInt("id_Mark", 12660);
				bundle.putInt("mark_type", 1);
				bundle.putInt("sh_sz_type", shSzType);
				bundle.putString("name_Mark", res.getString(R.string.SH_AND_HK_DEAL_TODAY));
				startScreen(GgtQuiryActivity.class, bundle);
			}else if(name.equals(res.getString(R.string.SH_AND_HK_ENTRUST_TODAY)))
			{  //当日委托
				bundle = new Bundle();
				bundle.putInt("id_Mark", 12658);
				bundle.putInt("mark_type", 1);
				bundle.putInt("sh_sz_type", shSzType);
				bundle.putString("name_Mark", res.getString(R.string.SH_AND_HK_ENTRUST_TODAY));
				startScreen(GgtQuiryActivity.class, bundle);
			}else if(name.equals(res.getString(R.string.SH_AND_HK_DEAL_HISTORY)))
			{  //历史成交
				bundle = new Bundle();
				bundle.putInt("id_Mark", 12664);
				bundle.putInt("mark_type", 1);
				bundle.putString("name_Mark", res.getString(R.string.SH_AND_HK_DEAL_HISTORY));
				bundle.putInt("sh_sz_type", shSzType);
				startScreen(GgtQuiryActivity.class, bundle);
			}else if(name.equals(res.getString(R.string.SH_AND_HK_ENTRUST_HISTORY)))
			{   //历史委托
				bundle = new Bundle();
				bundle.putInt("id_Mark", 12662);
				bundle.putInt("mark_type",1);
				bundle.putString("name_Mark",res.getString(R.string.SH_AND_HK_ENTRUST_HISTORY));
				bundle.putInt("sh_sz_type", shSzType);
				startScreen(GgtQuiryActivity.class,bundle);
			}else if(name.equals(res.getString(R.string.SH_AND_HK_DELIVERY_ORDER)))
			{    //交割单查询
				bundle = new Bundle();
				bundle.putInt("id_Mark", 12676);
				bundle.putInt("mark_type",1);
				bundle.putString("name_Mark",res.getString(R.string.SH_AND_HK_DELIVERY_ORDER));
				bundle.putInt("sh_sz_type", shSzType);
				startScreen(GgtQuiryActivity.class,bundle);
			}
			else if(name.equals(res.getString(R.string.SH_AND_HK_BEHAVIOR_DECLARE)))
			{    //行权申报
				bundle = new Bundle();
                bundle.putInt("sh_sz_type", shSzType);
                startScreen(BehaviorDeclare.class, bundle);
			}
			else if(name.equals(res.getString(R.string.SH_AND_HK_VOTE_DECLARE)))
			{    //投票申报
				bundle = new Bundle();
                bundle.putInt("sh_sz_type", shSzType);
                startScreen(VoteDeclare.class, bundle);
			}
			else if(name.equals(res.getString(R.string.SH_AND_HK_SUBJECT_MATTER)) || name.equals(res.getString(R.string.SZ_AND_HK_SUBJECT_MATTER)))
            {
                //投票标的
                bundle = new Bundle();
                bundle.putInt("id_Mark", 12778);
                bundle.putInt("mark_type",1);
                bundle.putString("name_Mark", name);
                bundle.putInt("sh_sz_type", shSzType);
               startScreen(GgtQuiryActivity.class,bundle);
            }
            else if(name.equals(res.getString(R.string.SH_AND_HK_BEHAVIOR_RESULT))) {    //行权结果
                bundle = new Bundle();
                bundle.putInt("id_Mark", 12776);
                bundle.putInt("mark_type", 1);
                bundle.putInt("sh_sz_type", shSzType);
                bundle.putString("name_Mark", name);
                startScreen(GgtQuiryActivity.class, bundle);
            }
            else if(name.equals(res.getString(R.string.SH_AND_HK_BEHAVIOR_RESULT_HISTORY))) {    //行权结果历史
                bundle = new Bundle();
                bundle.putInt("id_Mark", 7);
                bundle.putInt("mark_type", 1);
                bundle.putInt("sh_sz_type", shSzType);
                bundle.putString("name_Mark", name);
                startScreen(GgtQuiryActivity.class, bundle);
            }
            else if(name.equals(res.getString(R.string.SH_AND_HK_BEHAVIOR_CANCEL))) {    //取消行权
                bundle = new Bundle();
                bundle.putInt("id_Mark", 6);
                bundle.putInt("mark_type", 1);
                bundle.putInt("sh_sz_type", shSzType);
                bundle.putString("name_Mark", name);
                startScreen(GgtQuiryActivity.class, bundle);
            }
			else if(name.equals(res.getString(R.string.SH_AND_HK_VOTE_RESULT)))
			{    //投票结果
				bundle = new Bundle();
				// Flag 8646 with type 1 uses id_Mark 3, the same value as the today's-vote-result
				// entry. Every other case uses 12774.
				if(AppConfig.getAppFlag() == 8646 && shSzType == 1){
					bundle.putInt("id_Mark", 3);
				} else {
					bundle.putInt("id_Mark", 12774);
				}
				bundle.putInt("mark_type", 1);
				bundle.putInt("sh_sz_type", shSzType);
				bundle.putString("name_Mark",res.getString(R.string.SH_AND_HK_VOTE_RESULT));
				startScreen(GgtQuiryActivity.class,bundle);
			}
			else if(name.equals(res.getString(R.string.SH_AND_HK_VOTE_RESULT_TODAY)))
			{    //当日投票结果查询
				bundle = new Bundle();
				bundle.putInt("id_Mark", 3);
				bundle.putInt("mark_type",1);
				bundle.putString("name_Mark",name);
				bundle.putInt("sh_sz_type", shSzType);
				startScreen(GgtQuiryActivity.class,bundle);
			}
			else if(name.equals(res.getString(R.string.SH_AND_HK_VOTE_RESULT_TODAY_HISTORY)))
			{    //当日投票结果历史查询
				bundle = new Bundle();
				bundle.putInt("id_Mark", 4);
				bundle.putInt("mark_type",1);
				bundle.putString("name_Mark",name);
				bundle.putInt("sh_sz_type", shSzType);
				startScreen(GgtQuiryActivity.class,bundle);
			}
			else if(name.equals(res.getString(R.string.SH_AND_HK_VOTE_RESULT_DEADLINE)))
			{
				//截止投票结果查询
				bundle = new Bundle();
				bundle.putInt("id_Mark", 12986);
				bundle.putInt("mark_type",1);
				bundle.putString("name_Mark",name);
				bundle.putInt("sh_sz_type", shSzType);
				startScreen(GgtQuiryActivity.class,bundle);
			}
			else if(name.equals(res.getString(R.string.SH_AND_HK_VOTE_RESULT_DEADLINE_HISTORY)))
			{
				//截止投票结果历史查询
				bundle = new Bundle();
				bundle.putInt("id_Mark", 5);
				bundle.putInt("mark_type",1);
				bundle.putString("name_Mark",name);
				bundle.putInt("sh_sz_type", shSzType);
				startScreen(GgtQuiryActivity.class,bundle);
			}
            else if(name.equals(res.getString(R.string.SH_AND_HK_OPEN)) || name.equals(res.getString(R.string.SZ_AND_HK_OPEN)))
            {
                //开通
                if(AppConfig.getAppFlag() == 8621) {
                    // Flags are reset before sending. Only non-8621 builds also reset marketFlag,
                    // which handleResponse later reads.
                    openedFlagAlt = false;
                } else {
                    openedFlagDefault = false;
                    marketFlag = 0;
                }

                // Open request 12876 with field 6738 set to the trading type and field 2315 set to
                // "3".
                TradeResult result = RequestBuilder.create("12876").put("6738", shSzType)
                        .put("2315", "3") ;
                RequestPacket[] packets = {new RequestPacket(result.build())};
                // Stored in the field so handleResponse can recognise its reply.
                request = new TradeRequest(packets);
                // The listener is registered before sending so the reply reaches handleResponse.
                GgtTradeMenu.this.registRequestListener(request);
                sendRequest(request);
            }
		}
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// The button tag must be an Integer. Position 0 closes the screen, and both paths return
		// false.
		int postition = (Integer) v.getTag();
		if (0 == postition) {
			finish();
			return false;
		}
		return false;
	}

	@Override
	public final void configureHeader(Context ctx, DzhHeader.HeaderConfig cfg) {
		// Style 40, titled with the text taken from the extras in init.
		cfg.style = 40;
		cfg.title = title;
		cfg.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader dzhHeader) {
		// Replaces the header found in init. onThemeChanged refreshes whichever header was set
		// last.
		header = dzhHeader;
	}

	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		header.refresh();
	}


}
