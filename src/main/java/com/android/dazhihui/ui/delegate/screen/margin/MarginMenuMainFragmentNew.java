package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.AccountManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessMenu;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.RiskAbilityQuery;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.delegate.screen.TradeMainFragment;
import com.android.dazhihui.ui.delegate.screen.bank.TransferMenuNew;
import com.android.dazhihui.ui.delegate.screen.newstock.NewRobotRiskAgreementActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.NewRobotTabActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockFragmentActivity;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockRequester;
import com.android.dazhihui.ui.delegate.screen.newstock.RequestHandler;
import com.android.dazhihui.ui.delegate.screen.newstock.SelectionListener;
import com.android.dazhihui.ui.delegate.screen.newstocktwo.NewStockTwoMainActivity;
import com.android.dazhihui.ui.delegate.screen.trade.Security;
import com.android.dazhihui.ui.delegate.screen.trade.TradeChecklistMenu;
import com.android.dazhihui.ui.delegate.screen.trade.TradeLoginInfoScreen;
import com.android.dazhihui.ui.delegate.screen.trade.Warrant;
import com.android.dazhihui.ui.delegate.screen.trade.vote.VoteListMenu;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.NoScrollListView;
import com.android.dazhihui.ui.widget.SelfPopwindow;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.util.TradePrompt;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.List;

public class MarginMenuMainFragmentNew extends DelegateBaseFragment
		implements AccountManager.AccountListener, AppropriatenessManager.AppropriatenessListener2, SelectionListener {
	private class ButtonClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			Bundle data = new Bundle();
			int rid = view.getId();
			if (rid == R.id.btn_yzzz) {
				((BaseActivity) getActivity()).startScreen(TransferMenuNew.class, null);
			} else if (rid == R.id.ll_dbpmr) {
				data.putInt("type", 0);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen.class, data);
			} else if (rid == R.id.ll_dbpmc) {
				data.putInt("type", 1);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen.class, data);
			} else if (rid == R.id.ll_rzmr) {
				data.putInt("mode", 0);
				data.putInt("type", 0);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen2.class, data);
			} else if (rid == R.id.ll_rqmc) {
				data.putInt("mode", 1);
				data.putInt("type", 0);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen2.class, data);
			} else if (rid == R.id.ll_cancel) {
				data.putInt("type", 2);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen.class, data);
			} else if (rid == R.id.xgsgMsg) {
				ServerListManager.getInstance().tradeHost = pendingFlag;
				data.putString("name_Mark", getResources().getString(R.string.MarginMenuMain_XG));
				data.putInt("mark_type", 0x1234);
				((BaseActivity) getActivity()).startScreen(NewStockFragmentActivity.class, data);
			} else if (rid == R.id.xgsgPay) {
				data.putInt("id_Mark", 12522);
				data.putInt("mark_type", 1);
				data.putString("name_Mark", getResources().getString(R.string.NewStockMenu_ZQCX));
				startScreen(NewStockFragmentActivity.class, data);
			} else if (rid == R.id.close) {
				remindLayout.setVisibility(View.GONE);
				RequestBuilder.saveValue(RequestBuilder.tradeType + "", TradeConstants.NEW_STOCK_REMIND_KEY, "0");
			}
		}
	}

	private class ItemClickHandler implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView tv = (TextView) view.findViewById(R.id.tv);
			String title = tv.getText().toString();
			Bundle data = new Bundle();
			if (title.equals(getString(R.string.MarginMenuMain_XGSG))) {
				if (getResources().getBoolean(R.bool.SUPPORT_NEW_NEWSTOCK)){
					((BaseActivity) getActivity()).startScreen(NewStockTwoMainActivity.class, data);
				}else {
					data.putString("name_Mark", getString(R.string.MarginMenuMain_XG));
					data.putInt("mark_type", 0x1234);
					((BaseActivity) getActivity()).startScreen(NewStockFragmentActivity.class, data);
				}	
			} else if (title.equals(getString(R.string.ConvertibleBondMenu_KZZSG))) {
				data.putString("name_Mark", title);
				data.putInt("mark_type", 0x1235);
				((BaseActivity) getActivity()).startScreen(NewStockFragmentActivity.class, data);
			} else if (title.equals(getString(R.string.TradeMenu_ConvertibleBond))) {
				data.putString("name_Mark", title);
				data.putInt("mark_type", 0x1235);
				((BaseActivity) getActivity()).startScreen(NewStockFragmentActivity.class, data);
			} else if (title.equals(getString(R.string.MarginMenuMain_ZJGF))) {
				data.putInt("type", 3);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen.class, data);
			} else if (title.equals(getString(R.string.MarginMenuMain_ZHCX))) {
				data.putInt("type", 4);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen.class, data);
			} else if (title.equals(getString(R.string.MarginMenuMain_ZCFZCX))) {
				((BaseActivity) getActivity()).startScreen(MarginCaptialDebtQuiry.class, null);
			} else if (title.equals(getString(R.string.MarginMenuMain_XJHK))) {
				data.putInt("mode", 2);
				data.putInt("type", 0);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen2.class, data);
			} else if (title.equals(getString(R.string.MarginMenuMain_MQHK))) {
				data.putInt("mode", 2);
				data.putInt("type", 1);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen2.class, data);
			} else if (title.equals(getString(R.string.MarginMenuMain_XQHH))) {
				data.putInt("mode", 3);
				data.putInt("type", 0);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen2.class, data);
			} else if (title.equals(getString(R.string.MarginMenuMain_MQHQ))) {
				data.putInt("mode", 3);
				data.putInt("type", 1);
				((BaseActivity) getActivity()).startScreen(MarginCommonScreen2.class, data);
			} else if (title.equals(getString(R.string.MarginMenuMain_DBPHZ))) {
				if (MarColVerify.verified)
					startScreen(MarginColScreen.class, null);
				else {
					startScreen(MarColVerify.class, null);
				}
			} else if (title.equals(getString(R.string.MarginMenuMain_SXBG))) {
				if (AppConfig.isNewAppropriateness() && (AppConfig.getAppFlag() == 8660) ) {
					AppropriatenessManager.getInstance().reset();
					AppropriatenessManager.getInstance().start(getActivity(), MarginMenuMainFragmentNew.this,
							null, null, null, "24", "16", "0");
				} else {
					((BaseActivity) getActivity()).startScreen(MarginCreditChangeMain.class, null);
				}
			} else if (title.equals(getString(R.string.MarginMenuMain_HYZQ))) {
				if (AppConfig.isNewAppropriateness() && (AppConfig.getAppFlag() == 8660)) {
					AppropriatenessManager.getInstance().reset();
					AppropriatenessManager.getInstance().start(getActivity(), MarginMenuMainFragmentNew.this,
							null, null, null, "9", "7", "0");
				} else {
					if (AppConfig.getAppFlag() == 8660)
						((BaseActivity) getActivity()).startScreen(MarginContractExtensionRuleScreen.class, null);
					else {
						((BaseActivity) getActivity()).startScreen(MarginContractExtensionMain.class, data);
					}
				}
			} else if (title.equals(getString(R.string.TradeMenu_VoteShareholderMeeting))) {
				startScreen(VoteListMenu.class, null);
			} else if (title.equals(getString(R.string.MarginMenuMain_XGJYMM))) {
				data.putInt("type", 0);
				startScreen(AccountPass.class, data);
			} else if (title.equals(getString(R.string.MarginMenuMain_XGZJMM))) {
				data.putInt("type", 1);
				startScreen(AccountPass.class, data);
			} else if (title.equals(getString(R.string.TradeMenu_NewRobot))) {
				if (robotController == null) {
					robotController = new NewStockRequester(MarginMenuMainFragmentNew.this, MarginMenuMainFragmentNew.this);
				}
				robotController.loadData();
			} else if (title.equals(getString(R.string.MarginMenuMain_SETTINGS))) {
				data.putInt("type", 2);
				((BaseActivity) getActivity()).startScreen(TradeChecklistMenu.class, data);
			} else if (title.equals(getString(R.string.TradeMenu_Warrant))) {
				startScreen(Warrant.class, null);
			} else if (title.equals(getString(R.string.Trade_Common))) {
				((TradeMainFragment) getParentFragment()).switchToTab(0);
			} else if (title.equals(getString(R.string.TradeMenu_Appropriateness))) {
				((BaseActivity) getActivity()).startScreen(AppropriatenessMenu.class, null);
			} else if (title.equals(getString(R.string.TradeAppropriatenessMenu_FXXXCX))) {
				if (AppConfig.isNewAppropriateness()) {
					startScreen(RiskAbilityQuery.class, null);
				} else {
					requestRiskQuery();
				}
			} else if (title.equals(getResources().getString(R.string.MarginMenuMain_ZXRZRQ))) {
				((BaseActivity) getActivity()).startScreen(MarginSpecialMenu.class, null);
			} else if (title.equals(getString(R.string.MarginMenuMain_GHRQLX))) {
				((BaseActivity) getActivity()).startScreen(PayMarginInterest.class, null);
			} else if (title.equals(getString(R.string.MarginMenuMain_ZJHLXFY))) {
				((BaseActivity) getActivity()).startScreen(MarginAlsoInterest.class, data);
			}
		}
	}

	final class MarginMenuAdapter extends BaseAdapter {
		String[] labels;
		int[] visibilities;

		@Override
		public int getCount() {
			return labels.length;
		}

		@Override
		public Object getItem(int position) {
			return labels[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.margin_main_listitem_layout_test, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.tv);
				holder.subtitle = (TextView) convertView.findViewById(R.id.tv1);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			holder.title.setText(labels[position]);
			holder.subtitle.setVisibility(visibilities[position]);
			return convertView;
		}

	}

	class ViewHolder {
		TextView title;
		TextView subtitle;
	}

	private LayoutInflater inflater;
	private TextView value1;
	private TextView value2;
	private TextView value3;
	private TextView value4;
	private TextView value5;
	private TextView value11;
	private TextView value22;
	private TextView value33;
	private TextView value44;
	private TextView value55;
	private Button transferButton;
	private LinearLayout dbpmrLayout;
	private LinearLayout dbpmcLayout;
	private LinearLayout rzmrLayout;
	private LinearLayout rqmcLayout;
	private LinearLayout cancelLayout;

	private ScrollView scrollView;
	private LinearLayout listContainer;
	private LinearLayout.LayoutParams[] itemParams;

	private NoScrollListView[] listViews;
	private String[][] itemTitles;

	private MarginMenuAdapter[] adapters;
	private static ConfirmDialog dialog;

	private TextView dbpmrText;
	private TextView dbpmcText;

	private boolean firstResume;

	private View rootView;
	private TradePrompt requester;
	private boolean hidden = false;

	private String gotoFlag;
	private String dynaMenu;

	private LinearLayout tipLayout;
	private TextView xgsgMsgView;
	private TextView xgsgPayView;

	private String pendingFlag;


	private ImageView dropDownIcon;
	private LinearLayout remindLayout;
	private ImageView closeIcon;
	private SelfPopwindow popWindow;
	private TextView[] fundValueViews;
	private String[] labels;
	private String[] fieldCodes;
	private int fieldCount;
	private int fundRowIndex;
	private TradeResult fundResult;

	private TradeRequest fundDetailRequest = null;
	private TradeRequest newStockQuery=null;
	private TradeRequest winningQuery = null;
	private TradeRequest allotQuery = null;
	private TradeRequest riskQuery=null;
	private RequestHandler robotController=null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.margin_menu_main_test, container, false);
		value1 = (TextView) rootView.findViewById(R.id.tv_1);
		value11 = (TextView) rootView.findViewById(R.id.tv_11);
		value2 = (TextView) rootView.findViewById(R.id.tv_2);
		value22 = (TextView) rootView.findViewById(R.id.tv_22);
		value3 = (TextView) rootView.findViewById(R.id.tv_3);
		value33 = (TextView) rootView.findViewById(R.id.tv_33);
		value4 = (TextView) rootView.findViewById(R.id.tv_4);
		value44 = (TextView) rootView.findViewById(R.id.tv_44);
		value5 = (TextView) rootView.findViewById(R.id.tv_5);
		value55 = (TextView) rootView.findViewById(R.id.tv_55);
		transferButton = (Button) rootView.findViewById(R.id.btn_yzzz);
		dbpmrLayout = (LinearLayout) rootView.findViewById(R.id.ll_dbpmr);
		dbpmcLayout = (LinearLayout) rootView.findViewById(R.id.ll_dbpmc);
		dbpmrText = (TextView) rootView.findViewById(R.id.tv_dbpmr);
		dbpmcText = (TextView) rootView.findViewById(R.id.tv_dbpmc);
		if (AppConfig.getAppFlag() == 8606 || AppConfig.getAppFlag() == 8623
				|| AppConfig.getAppFlag() == 8646 || AppConfig.getAppFlag() == 8663) {
			dbpmrText.setText("担保品买入");
			dbpmcText.setText("担保品卖出");
		}
		rzmrLayout = (LinearLayout) rootView.findViewById(R.id.ll_rzmr);
		cancelLayout = (LinearLayout) rootView.findViewById(R.id.ll_cancel);
		rqmcLayout = (LinearLayout) rootView.findViewById(R.id.ll_rqmc);
		scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
		listContainer = (LinearLayout) rootView.findViewById(R.id.ll_listview);

		tipLayout = (LinearLayout) rootView.findViewById(R.id.tip);
		xgsgMsgView = (TextView) rootView.findViewById(R.id.xgsgMsg);
		xgsgPayView = (TextView) rootView.findViewById(R.id.xgsgPay);



		dropDownIcon = (ImageView) rootView.findViewById(R.id.img_xiala);

		remindLayout = (LinearLayout) rootView.findViewById(R.id.remind);
		closeIcon = (ImageView) rootView.findViewById(R.id.close);



		this.inflater = LayoutInflater.from(getActivity());

		String[] sections = getResources().getStringArray(R.array.MarginMenuMainIds);
		int n = sections.length;
		listViews = new NoScrollListView[n];
		itemTitles = new String[n][];
		adapters = new MarginMenuAdapter[n];
		itemParams = new LinearLayout.LayoutParams[n];

		requester = new TradePrompt(requestCallback);
		AccountManager.getInstance(getActivity()).listener = this;

		for (int i = 0; i < n; i++) {
			int rid = getResources().getIdentifier(sections[i], "array", getActivity().getPackageName());
			itemTitles[i] = getResources().getStringArray(rid);
			adapters[i] = new MarginMenuAdapter();
			adapters[i].labels = itemTitles[i];
			int[] is = new int[itemTitles[i].length];
			for (int j = 0; j < itemTitles[i].length; j++) {
				is[j] = View.INVISIBLE;
			}
			adapters[i].visibilities = is;
			listViews[i] = new NoScrollListView(getActivity());
			listViews[i].setAdapter(adapters[i]);
			listViews[i].setBackgroundColor(Color.WHITE);
			listViews[i].setDivider(getResources().getDrawable(R.color.margin_main_menu_divider));
			listViews[i].setDividerHeight((int) getResources().getDimension(R.dimen.dip1));
			listViews[i].setPadding((int) getResources().getDimension(R.dimen.dip15), 0, 0, 0);
			itemParams[i] = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i != 0)
				itemParams[i].setMargins(0, (int) getResources().getDimension(R.dimen.dip10), 0, 0);
			listContainer.addView(listViews[i], itemParams[i]);
		}
		resetViews();
		loadMenuNames();
		bindListeners();
		requestFundList(false);
		firstResume = true;
		return rootView;
	}

	private void resetViews() {
		value11.setText("");
		value22.setText("");
		value33.setText("");
		value44.setText("");
		value55.setText("");
		popWindow = null;
		remindLayout.setVisibility(View.GONE);
		xgsgPayView.setText("");
	}

	@Override
	public void onDestroy() {
		if (requester != null) {
			requester.dismissDialog();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (RequestBuilder.isLoggedIn()) {
			if (!isHidden() && !hidden && !firstResume &&
					!AccountManager.getInstance(getActivity()).connecting && RequestBuilder.isLoggedIn()) {
				loadMenuNames();
				requestFundList(false);
				scrollView.scrollTo(0, 0);
			}
			if (TradeLogin.keepLoginFlag && !isHidden() && !hidden) {
				TradeLogin.keepLoginFlag = false;
				if (AppConfig.getAppFlag() == 8654) {
					Security.showSecurityInfo((BaseFragment) this);
				}
			}
			firstResume = false;
			if (RequestBuilder.tradeType == 1
					&& (TradeLoginInfoScreen.hasInfoItems() || !TextUtils.isEmpty(TradeLoginInfoScreen.pendingInfo))
					&& !requester.busy && !hidden) {
				if (RequestBuilder.isLoggedIn() && TradePrompt.savedIndex == -1) {
					TradePrompt.savedType = TradeLoginInfoScreen.infoItems.length;
					TradePrompt.savedIndex = 0;
					requester.showPendingPrompt(getActivity(), TradePrompt.savedIndex, this);
				} else if (TradePrompt.savedIndex < TradePrompt.savedType) {
					String prompt = TradeLoginInfoScreen.infoItems[TradePrompt.savedIndex][1];
					String[] items = TradeLoginInfoScreen.infoItems[TradePrompt.savedIndex][0].split("\\"
							+ "\u0002", -1);
					if (!prompt.equals("2") || !TradeLoginInfoScreen.fromCategory) {
						// a prompt of type "8" whose third field is "1" forces a new login
						if (prompt.equals("8") && items.length > 2 && items[2].trim().equals("1")) {
							RequestBuilder.reset();
							TradeLoginManager.getInstance().clearState();
							RequestBuilder.backToLogin(getActivity());
							return;
						} else if (TradePrompt.browserOpened)
							TradePrompt.browserOpened = false;
						else
							TradePrompt.savedIndex++;
					}
					requester.showPendingPrompt(getActivity(), TradePrompt.savedIndex, this);
				}
			}
			if (!RequestBuilder.dynaMenuHandled) {
				Bundle extras = getActivity().getIntent().getExtras();
				if (extras != null) {
					gotoFlag = extras.getString("gotoFlag");
					dynaMenu = extras.getString("DynaMenu");
				}
			}
			processGotoFlag();
			if (AppConfig.isNewAppropriateness()) {
				if (AppropriatenessManager.getInstance().isListener(this)) {
					if (AppropriatenessManager.getInstance().resumeFlag) {
						AppropriatenessManager.getInstance().dispatchStep();
					}
				}
			}
		}
	}

	private void processGotoFlag() {
		if (!TextUtils.isEmpty(gotoFlag)) {
			if (!RequestBuilder.dynaMenuHandled
					&& (TradePrompt.savedIndex > TradePrompt.savedType || !requester.busy)) {
				RequestBuilder.gotoDynaMenu(getActivity(), gotoFlag, dynaMenu);
				gotoFlag = null;
				dynaMenu = "";
				RequestBuilder.dynaMenuHandled = true;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 2) {
			requester.startSign();
		}
	}

	

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
	}

	private TradePrompt.ResultCallback requestCallback = new TradePrompt.ResultCallback() {
		@Override
		public void onFinished() {
			if (RequestBuilder.isLoggedIn() && !hidden) {
				TradePrompt.savedIndex++;
				requester.showPendingPrompt(getActivity(), TradePrompt.savedIndex, MarginMenuMainFragmentNew.this);
				processGotoFlag();
			}
		}

		@Override
		public void onMessage(String message) {
			showDialog("提示", message, "确定", null, new ConfirmDialog.ConfirmListener() {

				@Override
				public void onListener() {
					TradePrompt.savedIndex++;
					requester.showPendingPrompt(getActivity(), TradePrompt.savedIndex, MarginMenuMainFragmentNew.this);
					processGotoFlag();
				}
			}, new ConfirmDialog.ConfirmListener() {

				@Override
				public void onListener() {
					if (RequestBuilder.isLoggedIn() && !hidden) {
						TradePrompt.savedIndex++;
						requester.showPendingPrompt(getActivity(), TradePrompt.savedIndex, MarginMenuMainFragmentNew.this);
						processGotoFlag();
					}
				}
			});
		}
	};

	private void showFundDetail(TradeResult result, boolean show) {
		if (popWindow == null) {
			fieldCount = fieldCodes.length;
			LinearLayout contentView = (LinearLayout) LayoutInflater.from(getActivity())
					.inflate(R.layout.fund_detail_popwin, null);
			TableLayout table = (TableLayout) contentView.findViewById(R.id.auto_table);
			TableRow rows[] = new TableRow[fieldCount];
			TextView fundName[] = new TextView[fieldCount];
			fundValueViews = new TextView[fieldCount];
			for (int i = 0; i < fieldCount; i++) {
				rows[i] = new TableRow(getActivity());
				rows[i].setGravity(Gravity.CENTER);

				fundName[i] = new TextView(getActivity());
				fundName[i].setTextColor(getResources().getColor(R.color.black));
				fundName[i].setGravity(Gravity.CENTER_HORIZONTAL);
				fundName[i].setPadding(10, 5, 10, 5);
				rows[i].addView(fundName[i]);
				fundName[i].setText(labels[i]);

				fundValueViews[i] = new TextView(getActivity());
				fundValueViews[i].setTextColor(getResources().getColor(R.color.black));
				fundValueViews[i].setGravity(Gravity.CENTER_HORIZONTAL);
				fundValueViews[i].setPadding(70, 5, 10, 5);
				rows[i].addView(fundValueViews[i]);
				fundValueViews[i].setText("--");
				table.addView(rows[i]);
			}
			popWindow = new SelfPopwindow(getActivity());
			popWindow.setContent(contentView);
			popWindow.setTitle("资金详情");
		}

		for (int i = 0; i < fieldCount; i++) {
			String text;
			if (result == null || result.getRowCount() == 0) {
				text = "";
			} else
				text = result.getString(fundRowIndex, fieldCodes[i]);
			text = StringUtils.trimToEmpty(text);
			if (fieldCodes[i].equals("1028"))
				text = RequestBuilder.formatValue("1028", text);
			if (fieldCodes[i].equals("1064") || fieldCodes[i].equals("2223") || fieldCodes[i].equals("6099")) {
				TextView tv = fundValueViews[i];
				if (!TextUtils.isEmpty(text) && Double.parseDouble(text) > 0)
					tv.setTextColor(Color.RED);
				else if (!TextUtils.isEmpty(text) && Double.parseDouble(text) < 0)
					tv.setTextColor(getResources().getColor(R.color.bule_color));
				else
					tv.setTextColor(Color.BLACK);
			}
			if (text.equals("")) {
				text = "--";
			}

			fundValueViews[i].setText(text);
		}

		if (show)
			popWindow.show(rootView);

	}


	@Override
	public void onPageShown() {
		super.onPageShown();
		if (rootView != null) {
			resetViews();
			loadMenuNames();
			requestFundList(false);
			scrollView.scrollTo(0, 0);
		}
	}


	private void refreshItemStates(){
		for (int i = 0; i < adapters.length; i++) {
			int[] is = new int[itemTitles[i].length];
			for (int j = 0; j < itemTitles[i].length; j++) {
				if (itemTitles[i][j].equals(getResources().getString(R.string.NewStockMenu_XGSG))) {
					is[j] = View.VISIBLE;
				} else {
					is[j] = View.INVISIBLE;
				}
			}
			adapters[i].visibilities = is;
			adapters[i].notifyDataSetChanged();
		}
	}
	private void loadMenuNames() {
		String popupCode = "12133";
		String[][] results = DictionaryLoader.loadDictionary(popupCode);

		labels = results[0];
		fieldCodes = results[1];
		if (labels != null && fieldCodes != null) {
			if (labels.length > 0) {
				value1.setText(labels[0]);
			}
			if (labels.length > 1) {
				value2.setText(labels[1]);
			}
			if (labels.length > 2) {
				value3.setText(labels[2]);
			}
			if (labels.length > 3) {
				value4.setText(labels[3]);
			}
			if (labels.length > 4) {
				value5.setText(labels[4]);
			}
		} else {
			labels = new String[] { "" };
			fieldCodes = new String[] { "" };
		}
	}

	private void bindListeners() {
		ButtonClickHandler handler = new ButtonClickHandler();
		dbpmrLayout.setOnClickListener(handler);
		dbpmcLayout.setOnClickListener(handler);
		rzmrLayout.setOnClickListener(handler);
		rqmcLayout.setOnClickListener(handler);
		cancelLayout.setOnClickListener(handler);
		transferButton.setOnClickListener(handler);
		closeIcon.setOnClickListener(handler);

		ItemClickHandler itemHandler = new ItemClickHandler();
		for (int i = 0; i < listViews.length; i++) {
			listViews[i].setOnItemClickListener(itemHandler);
		}

		xgsgMsgView.setOnClickListener(handler);
		xgsgPayView.setOnClickListener(handler);

		dropDownIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestFundList(true);
			}
		});
	}

	public void requestFundList(boolean show) {
		if (RequestBuilder.isLoggedIn()) {
			int functionId = 12132;
			TradeResult req = RequestBuilder.create(functionId + "");
			req.put("1028", "0");
			req.put("1234", "1");

			RequestPacket[] reqs = new RequestPacket[1];
			RequestPacket p = new RequestPacket(req.build());
			reqs[0] = p;
			fundDetailRequest = new TradeRequest(reqs);
			// remembers whether the fund detail popup is to be shown on response
			fundDetailRequest.tag = show;
			registRequestListener(fundDetailRequest);
			sendRequestWithProgress(fundDetailRequest, true);
		}

	}

	public void requestWinningQuery() {
		if (RequestBuilder.isLoggedIn()) {
			int functionId = 12522;
			TradeResult req = RequestBuilder.create(String.valueOf(functionId)).put("1206", 0)
					.put("1277", 20).put("1022", RequestBuilder.getDate(0)).put("1023", RequestBuilder.getDate(0));

			RequestPacket[] reqs = new RequestPacket[1];
			RequestPacket p = new RequestPacket(req.build());
			reqs[0] = p;
			winningQuery = new TradeRequest(reqs);
			registRequestListener(winningQuery);
			sendRequestWithProgress(winningQuery, true);
		}
	}
	
	public void requestNewStockList() {
		if (RequestBuilder.isLoggedIn()) {
			TradeResult req;
			String functiond= RequestBuilder.tradeType == 1 ?
					"18418" : "18416";
			req = RequestBuilder.create(functiond);
			if (RequestBuilder.tradeType == 0) {
				req.put("1552", "0");
			} else if (RequestBuilder.tradeType == 1) {
				req.put("1552", "1");
			}

			RequestPacket[] reqs = new RequestPacket[1];
			RequestPacket p = new RequestPacket(req.build());
			reqs[0] = p;
			allotQuery = new TradeRequest(reqs);
			registRequestListener(allotQuery);
			sendRequestWithProgress(allotQuery, false);
		}
	}
	public void requestRiskQuery(){
		TradeResult req = RequestBuilder.create("12282");
		req.put("1671","1");
		RequestPacket[] reqs = new RequestPacket[1];
		RequestPacket p = new RequestPacket(req.build());
		reqs[0] = p;
		riskQuery = new TradeRequest(reqs);
		registRequestListener(riskQuery);
		sendRequestWithProgress(riskQuery, true);
		
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (response != null) {
			if (request == fundDetailRequest) {
				RequestPacket p = ((TradePackResponse) response).response;
				if (RequestPacket.checkConnected(p, getActivity())) {
					TradeResult result = TradeResult.parse(p.payload);
					if (result.isSuccess()) {
						int count = result.getRowCount();
						fundResult = result;
						if (count > 0) {
							int rowIndex = 0;
							for (int i = 0; i < count; i++) {
								String code = result.getString(i, "1415");
								if (code != null && code.equals("1")) {
									rowIndex = i;
									break;
								}
							}
							for (int j = 0; j < fieldCodes.length; j++) {
								String str = result.getString(rowIndex, fieldCodes[j]);
								str = RequestBuilder.formatValue(fieldCodes[j], str);
								if (j == 0)
									value11.setText(str == null ? "" : str);
								if (j == 1)
									value22.setText(str == null ? "" : str);
								if (j == 2)
									value33.setText(str == null ? "" : str);
								if (j == 3)
									value44.setText(str == null ? "" : str);
								if (j == 4)
									value55.setText(str == null ? "" : str);

								if (fieldCodes[j].equals("1064")) {
									if (!str.equals("") && Double.parseDouble(str) > 0) {
										switch (j) {
										case 0:
											value11.setTextColor(Color.RED);
											break;
										case 1:
											value22.setTextColor(Color.RED);
											break;
										case 2:
											value33.setTextColor(Color.RED);
											break;
										case 3:
											value44.setTextColor(Color.RED);
											break;
										case 4:
											value55.setTextColor(Color.RED);
											break;
										default:
											break;
										}
									} else if (!str.equals("") && Double.parseDouble(str) < 0) {
										switch (j) {
										case 0:
											value11.setTextColor(getResources().getColor(R.color.bule_color));
											break;
										case 1:
											value22.setTextColor(getResources().getColor(R.color.bule_color));
											break;
										case 2:
											value33.setTextColor(getResources().getColor(R.color.bule_color));
											break;
										case 3:
											value44.setTextColor(getResources().getColor(R.color.bule_color));
											break;
										case 4:
											value55.setTextColor(getResources().getColor(R.color.bule_color));
											break;
										default:
											break;
										}
									} else {
										switch (j) {
										case 0:
											value11.setTextColor(Color.BLACK);
											break;
										case 1:
											value22.setTextColor(Color.BLACK);
											break;
										case 2:
											value33.setTextColor(Color.BLACK);
											break;
										case 3:
											value44.setTextColor(Color.BLACK);
											break;
										case 4:
											value55.setTextColor(Color.BLACK);
											break;
										default:
											break;
										}
									}
								}

							}

							fundRowIndex = rowIndex;
						}

						boolean show = (Boolean) request.getTag();
						showFundDetail(fundResult, show);
						if (!show && RequestBuilder.isLoggedIn()) {
							TradeResult req12938 = RequestBuilder.create(String.valueOf(12938))
									.put("1206", 0)
									.put("1022", "")
									.put("1023", "")
									.put("1277", 20)
									.put("2315", "4")
									.put("1972", "");

							RequestPacket[] reqs1 = new RequestPacket[1];
							RequestPacket p1 = new RequestPacket(req12938.build());
							reqs1[0] = p1;
							newStockQuery = new TradeRequest(reqs1);
							registRequestListener(newStockQuery);
							sendRequestWithProgress(newStockQuery, true);
						}

					} else {
						Toast toast = Toast.makeText(getActivity(), result.getString("21009"),
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return;
					}

				}
			}

			else if (request == newStockQuery) {
				if (AppConfig.getAppFlag() != 8621
						&& RequestBuilder.getFlagValue(RequestBuilder.tradeType+"",TradeConstants.NEW_STOCK_REMIND_KEY) == 1 ) {
					if (getActivity().getResources().getBoolean(R.bool.SUPPORT_NEW_NEWSTOCK)){
						requestNewStockList() ;
					}else {
						requestWinningQuery();
					}
				}


				RequestPacket p = ((TradePackResponse) response).response;
				if (RequestPacket.checkConnected(p, getActivity())) {
					TradeResult result = TradeResult.parse(p.payload);
					if (!result.isSuccess()) {
						return;
					}
					int count = result.getRowCount();
					if (AppConfig.getAppFlag() == 8621) {
						if (count == 0) {
							if (RequestBuilder.getFlagValue(RequestBuilder.tradeType+"", TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
								if (getActivity().getResources().getBoolean(R.bool.SUPPORT_NEW_NEWSTOCK)){
									requestNewStockList() ;
								}else {
									requestWinningQuery();
								}
							}
							return;
						}
						if (RequestBuilder.getFlagValue(RequestBuilder.tradeType + "", TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
							String popupCode = "12939";
							String[][] results = DictionaryLoader.loadDictionary(popupCode);
							String[] array = results[0];
							String[] code = results[1];
							String[] newstockfieldLabel = { "" };
							List<String> label = new ArrayList<String>();
							for (int i = 0; i < count; i++) {
								String temp = "";
								int columnCount;
								if (code.length >= 3) {
									columnCount = 3;
								} else {
									columnCount = code.length;
								}
								newstockfieldLabel = new String[columnCount];
								for (int j = 0; j < columnCount; j++) {
									newstockfieldLabel[j] = array[j];
									String str = result.getString(i, code[j]);
									if (str == null) {
										str = "";
									}
									if (code[j].equals("1026")) {
										str = RequestBuilder.formatValue("1026", str);
									} else if (code[j].equals("1028")) {
										str = RequestBuilder.formatValue("1028", str);
									} else if (code[j].equals("1214")) {
										str = RequestBuilder.formatValue("1214", str);
									} else if (code[j].equals("1193")) {
										str = RequestBuilder.formatValue("1193", str);
									} else if (code[j].equals("1021")) {
										str = RequestBuilder.formatValue("1021", str);
									}
									String n = str + "    ";
									temp = temp + n;
								}
								label.add(temp);
							}
							StringBuffer item1 = new StringBuffer();
							for (int i = 0; i < newstockfieldLabel.length; i++) {
								item1.append(newstockfieldLabel[i] + "  ");
							}
							item1.append("\n");
							for (String data : label) {
								item1.append(data + "\n");
							}
							item1.append("\n温馨提示:申购新股需市值配售额度");
							dialog = new ConfirmDialog();
							dialog.setTitle("今日新股信息提醒");
							dialog.message = item1.toString();
							dialog.setPositiveButton("申购新股", new ConfirmDialog.ConfirmListener() {

								@Override
								public void onListener() {
									if (RequestBuilder.getFlagValue(RequestBuilder.tradeType+"",TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
										if (getActivity().getResources().getBoolean(R.bool.SUPPORT_NEW_NEWSTOCK)){
											requestNewStockList() ;
										}else {
											requestWinningQuery();
										}
									}
									((BaseActivity) getActivity()).startScreen(NewStockTwoMainActivity.class, null);
									RequestBuilder.saveValue(RequestBuilder.tradeType+"", TradeConstants.NEW_STOCK_REMIND_KEY, "0");
								}
							});
							dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {

								@Override
								public void onListener() {
									if (RequestBuilder.getFlagValue(RequestBuilder.tradeType+"", TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
										if (getActivity().getResources().getBoolean(R.bool.SUPPORT_NEW_NEWSTOCK)){
											requestNewStockList() ;
										}else {
											requestWinningQuery();
										}
									}
									RequestBuilder.saveValue(RequestBuilder.tradeType+"", TradeConstants.NEW_STOCK_REMIND_KEY, "0");
								}
							});
							dialog.setCancelable(false);
							dialog.show(getActivity());

						} else if (RequestBuilder.getFlagValue(RequestBuilder.tradeType+"", TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
							if (getActivity().getResources().getBoolean(R.bool.SUPPORT_NEW_NEWSTOCK)){
								requestNewStockList() ;
							}else {
								requestWinningQuery();
							}
						}
					}
					if (count > 0) {
						refreshItemStates();
					}
				}
			}

			else if (request==winningQuery) {
				RequestPacket p = ((TradePackResponse) response).response;
				if (RequestPacket.checkConnected(p, getActivity())) {
					TradeResult result=TradeResult.parse(p.payload);
					if (!result.isSuccess()) {
						return;
					}
					int count = result.getRowCount();
					if (count > 0 ) {
						String temp = "恭喜您中签啦！";
						for (int i = 0; i < count; i++) {
							temp = temp + StringUtils.trimToEmpty(result.getString(i, "1037")) + " ("
									+ StringUtils.trimToEmpty(result.getString(i, "1036")) + " )";
							String quantityStr = StringUtils.trimToEmpty(result.getString(i, "1219"));
							if (TextUtils.isEmpty(quantityStr)) {
								quantityStr = StringUtils.trimToEmpty(result.getString(i, "1047"));
							}
							temp = temp + quantityStr + "股  ";
						}
						String temp2 = temp + " 详情";
						if (RequestBuilder.getFlagValue(RequestBuilder.tradeType+"", TradeConstants.NEW_STOCK_REMIND_KEY) == 1) {
							remindLayout.setVisibility(View.VISIBLE);
							xgsgPayView.setText(temp2);
						}
					}
				}
			}
			else if (request==allotQuery) {
				RequestPacket p = ((TradePackResponse) response).response;
				TradeResult result=TradeResult.parse(p.payload);
				if (result.isSuccess()) {
					int count = result.getRowCount();
					if (count <= 0) return;
					String info= "恭喜！您本次新股申购已中签,中签情况如下：\n";
					boolean hasTenList=false;
					SpannableStringBuilder spanBuilder = new SpannableStringBuilder(info);
					int startPostion=0;
					for (int i = 0; i < count; i++) {
						String stockName = StringUtils.trimToEmpty(result.getString(i, "1036"));
						String stockCode = StringUtils.trimToEmpty(result.getString(i,  "1037"));
						String successAmountStr = AccountMasker.toInt(StringUtils.trimToEmpty(result.getString(i, "1060")))+"";
						String moneyAmount = StringUtils.trimToEmpty(result.getString(i,"6134"));
						float successAmount = StringUtils.parseFloat(successAmountStr);
						if (successAmount > 0) {
							hasTenList=true;
							String temp = stockCode + "\t" + stockName + "\n" + "中签" + successAmountStr + "股,所需资金" + moneyAmount + "元" + "\n";
							info=info+temp;
							spanBuilder.append(temp);
							startPostion=info.indexOf("资金"+moneyAmount,startPostion);
							startPostion++;
							// highlight the required amount that follows "资金"
							int endPosition=startPostion +1+ moneyAmount.length();
							spanBuilder.setSpan(new ForegroundColorSpan(Color.RED), startPostion+1, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						}
					}
					spanBuilder.append("请于今日16点前确保您的可用资金。\n");
					if (hasTenList) {
						dialog = new ConfirmDialog();
						dialog.setTitle("中签提醒");
						dialog.message = spanBuilder;
						dialog.setPositiveButton("马上去转账", new ConfirmDialog.ConfirmListener() {	
							@Override
							public void onListener() {
								startScreen(TransferMenuNew.class, null);
							}
						});
						dialog.setNegativeButton("嗯,我知道了",null);
						dialog.setCancelable(false);	  
						if (isAdded()) {
							dialog.setNegativeColor(getResources().getColor(R.color.gray));
						}
						dialog.show(getActivity());
						RequestBuilder.saveValue(RequestBuilder.tradeType+"",TradeConstants.NEW_STOCK_REMIND_KEY, "0");
					}
				}
			}else if (request == riskQuery) {
				RequestPacket p = ((TradePackResponse) response).response;
				if (RequestPacket.checkConnected(p, getActivity())) {
					TradeResult result = TradeResult.parse(p.payload);
					if (result.isSuccess()) {
						AppropriatenessMenu.riskRating = result.getString(0, "1393");
						AppropriatenessMenu.riskLevel = result.getString(0, "1336");
						AppropriatenessMenu.riskClass = result.getString(0, "1322");
						AppropriatenessMenu.assessDate = result.getString(0, "1351");
						AppropriatenessMenu.expiryDate = result.getString(0, "1337");
						if (TextUtils.isEmpty(AppropriatenessMenu.riskLevel) || TextUtils.isEmpty(AppropriatenessMenu.riskClass)) {
							showMessage("未查询到您的风险等级");
							return;
						} else {
							StringBuilder message = new StringBuilder();
							message.append("当前用户风险等级：" + AppropriatenessMenu.riskClass + "," + AppropriatenessMenu.riskLevel + "。");
							if (AppropriatenessMenu.expiryDate != null)
								message.append("\n风险测评到期日为：" + AppropriatenessMenu.expiryDate + ",");
							if (AppropriatenessMenu.expiryDate != null
									&& StringUtils.toDateNumber(AppropriatenessMenu.expiryDate) < StringUtils.toDateNumber(RequestBuilder.getCurrentDate())) {
								message.append("您的风险测评已过期，请再次参加测评。");
							} else if (AppropriatenessMenu.expiryDate != null) {
								message.append("请于此日期前再次参加测评。");
							}
							showMessage(message.toString());
						}
					}else{
						Toast toast = Toast.makeText(getActivity(),result.getString("21009"),
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return;
					}
				}
			}
			if(robotController!=null){
				robotController.onResponse(request, response);

			}
		}
	}

	@Override
	public void onMessage(String warning) {
		if (warning != null)
			showMessage(warning);
	}

	@Override
	public void onError() {
		showMessage("网络或接口异常，适当性检查中断");
		AppropriatenessManager.getInstance().reset();
	}

	@Override
	public void onPass(String nodeId) {
	}

	@Override
	public void onProductResult(String s, String nodeId) {
		Bundle bundle = new Bundle();
		bundle.putString("sdxjym", s);
		if (nodeId == "24") {
			if (AppConfig.getAppFlag() == 8660) {
				if (MarColVerify.verified) {
					((BaseActivity) getActivity()).startScreen(MarginCreditChangeMain.class, bundle);
				} else {
					bundle.putString("str1738", nodeId);
					startScreen(MarColVerify.class, bundle);
				}
			} else {
				((BaseActivity) getActivity()).startScreen(MarginCreditChangeMain.class, bundle);
			}
		} else if (nodeId == "9") {
			if (AppConfig.getAppFlag() == 8660)
				((BaseActivity) getActivity()).startScreen(MarginContractExtensionRuleScreen.class, bundle);
			else {
				((BaseActivity) getActivity()).startScreen(MarginContractExtensionMain.class, bundle);
			}
		}
	}

	@Override
	public void netException(Request request, Exception e) {
		super.netException(request, e);
		if (request == fundDetailRequest) {
			if ((Boolean) request.getTag()) {
				if (popWindow == null) {
					showFundDetail(fundResult, true);
				} else {
					popWindow.show(rootView);
				}
			}
		}
	}

	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		if (request == fundDetailRequest) {
			if ((Boolean) request.getTag()) {
				if (popWindow == null) {
					showFundDetail(fundResult, true);
				} else {
					popWindow.show(rootView);
				}
			}
		}
	}

	@Override
	public void onSelected(NewStockRequester.StockSelection selection) {
		if (selection.flag) {
			((BaseActivity) getActivity()).startScreen(NewRobotTabActivity.class, null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("content", selection.code);
			((BaseActivity) getActivity()).startScreen(NewRobotRiskAgreementActivity.class, bundle);
		}
	}

}
