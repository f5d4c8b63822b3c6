/*
 * Shows a numbered menu of suitability actions and routes each tap to another screen, to an
 * assessment, to a risk dialog, or to a risk-info query whose reply becomes a summary message.
 * init builds the list and installs the click listener. In the older flow the listener sends
 * queryRequest, and handleResponse recognises that reply by comparing the request object with the
 * field. The parsed risk values are kept in public static fields, so they outlive this screen
 * instance.
 */
package com.android.dazhihui.ui.delegate.screen.Appropriateness;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

public class AppropriatenessMenu extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/**
	 * Set only by handleResponse, from row 0 of a successful query reply; being static, the last
	 * values stay visible to other code after this screen is closed.
	 */
	public static String assessDate;
	public static String riskClass;
	public static String riskLevel;
	public static String riskRating;
	public static String expiryDate;
	private DzhHeader header;
	private String[] menuItems;
	/**
	 * Holds the request sent from the menu; handleResponse matches its reply by identity with this
	 * reference, so it must be assigned before sendRequest is called.
	 */
	TradeRequest queryRequest = null;

	@Override
	public final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.trade_fundmenu);
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);

		ListView list = (ListView) findViewById(R.id.FundMenu_ListView);

		if (menuItems == null) {
			menuItems = getResources().getStringArray(
					R.array.TradeAppropriatenessMenu);
		}
		// menuString is the same array as menuItems, so the numbering is written into the field
		// itself; for example {"A","B"} becomes {"1.A","2.B"}.
		final String[] menuString = menuItems;
		for (int i = 0; i < menuString.length; i++) {
			menuString[i] = (i + 1) + "." + menuString[i];
		}
		list.setAdapter(new StringArrayAdapter(this, menuString));
		list.setOnItemClickListener(new MenuItemClickListener());
	}

	/**
	 * 菜单项点击事件监听类
	 * 
	 */
	final class MenuItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(android.widget.AdapterView<?> parent,
				View view, int position, long id) {
			TextView tv = (TextView) view.findViewById(R.id.child_tv);
			String tvName = tv.getText().toString();
			// Drops the number prefix up to the first dot, so "2.A.B" yields "A.B"; the remainder
			// is matched against the same string resources the menu was built from.
			tvName = tvName.substring(tvName.indexOf(".") + 1);
			AppropriatenessMenu menu = AppropriatenessMenu.this;
			Resources res = menu.getResources();
			if (tvName.equals(res
					.getString(R.string.TradeAppropriatenessMenu_FXCSNLPC))) {
				RequestBuilder.startAssessment(menu, 2);
			} else if (tvName.equals(res
					.getString(R.string.TradeAppropriatenessMenu_FXXXCX))) {
				// Newer configurations open a separate query screen; otherwise the query goes out
				// here and its result arrives in handleResponse.
				if (AppConfig.isNewAppropriateness()) {
					menu.startScreen(RiskAbilityQuery.class, null);
				} else {
					TradeResult result = RequestBuilder
							.create("12282").put("1671", "1");

					RequestPacket from = new RequestPacket(result.build());
					menu.queryRequest = new TradeRequest(
							new RequestPacket[] { from });
					menu.registRequestListener(menu.queryRequest);
					menu.sendRequest(menu.queryRequest, true);
				}
			} else if (tvName
					.equals(res
							.getString(R.string.TradeAppropriatenessMenu_KHXXCSXG))) {
				menu.startScreen(CustomerInformation.class, null);
			} else if (tvName
					.equals(res
							.getString(R.string.TradeAppropriatenessMenu_FXBPPQRS))) {
				String branchFlag = "0";
				// Any branchFlag value other than 1 sends "0".
				if (RequestBuilder.branchFlag == 1) {
					branchFlag = "1";
				}
				AppropriatenessManager.getInstance().showRiskDialog(menu, "8", "", branchFlag, "0");
			}
		}
	};

	@Override
	public void handleResponse(final Request linkRequest,
			final Response baseResponse) {
		super.handleResponse(linkRequest, baseResponse);
		if (baseResponse != null) {
			// Replies to other requests get only the base handling above.
			if (linkRequest == queryRequest) {
				final TradePackResponse response = (TradePackResponse) baseResponse;
				final RequestPacket to = response.response;
				if (RequestPacket.checkConnected(to, this)) {
					TradeResult result = TradeResult.parse(to.payload);
					if (result.isSuccess()) {
						riskRating = result.getString(0, "1393");
						riskLevel = result.getString(0, "1336");
						riskClass = result.getString(0, "1322");
						assessDate = result.getString(0, "1351");
						expiryDate = result.getString(0, "1337");
						// A summary is shown only when both level and class came back non-empty;
						// the expiry lines are added only when expiryDate is not null.
						if (!TextUtils.isEmpty(riskLevel)
								&& !TextUtils.isEmpty(riskClass)) {
							StringBuilder builder = new StringBuilder();
							builder.append("当前用户风险等级：");
							builder.append(riskClass + "," + riskLevel + "。");
							if (expiryDate != null) {
								builder.append("\n风险测评到期日为：" + expiryDate + ",");
							}
							// Dates are compared as numbers from StringUtils.toDateNumber; an
							// expiry before today gives the expired notice, and any other expiry,
							// including today, gives the retake-before notice.
							if (expiryDate != null
									&& StringUtils.toDateNumber(expiryDate) < StringUtils
											.toDateNumber(RequestBuilder.getCurrentDate())) {
								builder.append("您的风险测评已过期，请再次参加测评。");
							} else if (expiryDate != null) {
								builder.append("请于此日期前再次参加测评。");
							}
							showMessage(builder.toString());
						} else {
							showMessage("未查询到您的风险等级");
						}
					} else {
						// On failure the text of field 21009 is shown as a short toast centred on
						// the screen.
						Toast toast = Toast.makeText(this,
								result.getString("21009"), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}
		}
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// The header tag must be an Integer; tag 0 closes the screen, and every tap returns false.
		int order = (Integer) v.getTag();
		if (order == 0) {
			finish();
		}
		return false;
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.title = getResources().getString(
				R.string.TradeMenu_Appropriateness);
		config.style = 40;
		config.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		header.refresh();
	}
}
