/*
 * Shows the user's risk assessment result. On start and on each resume it sends one trade request
 * whose fields depend on the category from the intent extras. handleResponse then fills the date,
 * investment and warning rows from the first result row. Optional rows are only ever made visible
 * here, never hidden. The level names and the user's level are written straight into
 * RiskLevelView's fields, and the view then animates its arrow to the matched level. The
 * confirmation fields saved from the response decide whether the sign button shows and what it
 * opens.
 */
package com.android.dazhihui.ui.delegate.screen.Appropriateness;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

public class RiskAbilityQuery extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/** 头部 */
	private DzhHeader header;
	private ScrollView scrollView;
	/** 风险等级/测评结果 */
	private RiskLevelView riskLevelView;
	/** 测评日期 */
	private TextView testDateText;
	/**
	 * Label for the expiry date; it is hidden along with dqDateText when the app flag is 8661, and
	 * dqFlagText shows a status text instead.
	 */
	private TextView dqDateNameText;
	/** 到期日期 */
	private TextView dqDateText;
	private TextView dqFlagText;
	/** 提示信息 */
	private TextView riskTipText;
	/**
	 * Hidden at init for app flag 8678, then shown again for that flag once any of the term, kind,
	 * max-loss or expected-return rows receives a non-blank value.
	 */
	private TextView investSignText;
	/** 投资期限 */
	private LinearLayout investTermLayout;
	private TextView investTermText;
	/**
	 * Row for the investment kind; it is made visible only when the matching response field is
	 * non-blank after trimming.
	 */
	private LinearLayout investKindLayout;
	private TextView investKindText;
	/** 可容忍最大损失 */
	private LinearLayout avaMaxLossLayout;
	private TextView avaMaxLossText;
	/** 投资预期收益 */
	private LinearLayout expectedReturnLayout;
	private TextView expectedReturnText;
	/** 有投资专业背景或工作经历 */
	private LinearLayout investmentExpertLayout;
	private TextView investmentExpertText;
	/** 风控警示 */
	private LinearLayout riskControlLayout;
	private TextView riskControlText;
	/** 重新风险测评 */
	private Button actionButton;
	/** 确认书 */
	private Button signButton;

	/**
	 * Confirmation title, message and type from the latest response, each read with a default of
	 * "". The sign button is shown, and acts on a click, only when all three are non-empty.
	 */
	String confirmTitle;
	String confirmMessage;
	String confirmType;

	/**
	 * Query category taken from the intent extra, defaulting to 2. It selects the request fields
	 * and the header title, and is passed on to the assessment screen.
	 */
	int category = 2;
	/**
	 * The most recently sent request. handleResponse compares by identity, so a reply to a request
	 * that a later requestRiskData call has replaced is ignored.
	 */
	private TradeRequest tradeRequest = null;

	/**
	 * Binds every view, hides buttons according to the app flag and reads the category before
	 * wiring the buttons and sending the first query. The category must be read before
	 * requestRiskData, because it decides which request fields are set.
	 */
	@Override
	protected final void init(Bundle bundle) {
		super.init(bundle);
		setContentView(ResourceIds.Layout.risk_ability_query_layout);
		header = (DzhHeader) findViewById(ResourceIds.Id.header);
		scrollView = (ScrollView) findViewById(ResourceIds.Id.sv_risk_level);
		riskLevelView = (RiskLevelView) findViewById(ResourceIds.Id.risklevelview);
		testDateText = (TextView) findViewById(ResourceIds.Id.tv_test_date);
		dqDateNameText = (TextView) findViewById(ResourceIds.Id.tv_dq_date_name);
		dqDateText = (TextView) findViewById(ResourceIds.Id.tv_dq_date);
		dqFlagText = (TextView) findViewById(ResourceIds.Id.tv_dq_flag);
		investSignText = (TextView) findViewById(ResourceIds.Id.tv_invest_sign);
		investTermLayout = (LinearLayout) findViewById(ResourceIds.Id.ll_invest_term);
		investTermText = (TextView) findViewById(ResourceIds.Id.tv_invest_term);
		investKindLayout = (LinearLayout) findViewById(ResourceIds.Id.ll_invest_kind);
		investKindText = (TextView) findViewById(ResourceIds.Id.tv_invest_kind);
		avaMaxLossLayout = (LinearLayout) findViewById(ResourceIds.Id.ll_ava_max_loss);
		avaMaxLossText = (TextView) findViewById(ResourceIds.Id.tv_ava_max_loss);
		expectedReturnLayout = (LinearLayout) findViewById(ResourceIds.Id.ll_expected_return);
		expectedReturnText = (TextView) findViewById(ResourceIds.Id.tv_expected_return);
		investmentExpertLayout = (LinearLayout) findViewById(ResourceIds.Id.ll_investment_expert);
		investmentExpertText = (TextView) findViewById(ResourceIds.Id.tv_investment_expert);
		riskControlLayout = (LinearLayout) findViewById(ResourceIds.Id.ll_risk_control);
		riskControlText = (TextView) findViewById(ResourceIds.Id.tv_risk_control);
		riskTipText = (TextView) findViewById(ResourceIds.Id.riskTip);

		// Flags 8624, 8660 and 8642 always hide the re-assessment button; 8602 hides it only while
		// RequestBuilder.riskTestFlag is 1.
		int appFlag = AppConfig.getAppFlag();
		actionButton = (Button) findViewById(ResourceIds.Id.btn);
		signButton = (Button) findViewById(ResourceIds.Id.btn_qrs);
		if (appFlag == 8624 || appFlag == 8660 || appFlag == 8642) {
			actionButton.setVisibility(View.GONE);
		} else if (appFlag == 8602) {
			if (RequestBuilder.riskTestFlag == 1) {
				actionButton.setVisibility(View.GONE);
			}
		}
		if (appFlag == 8678) {
			investSignText.setVisibility(View.GONE);
		}
		// Without extras the category stays 2, so the request takes the default branch in
		// requestRiskData.
		Bundle bundle2 = getIntent().getExtras();
		if (bundle2 != null) {
			category = bundle2.getInt("category", 2);
		}
		header.setup(this, this);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the current category on to RequestBuilder.startAssessment.
				RequestBuilder.startAssessment(RiskAbilityQuery.this, category);
			}
		});
		signButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sign button acts only when title, message and type are all non-empty. Type
				// "1" passes confirmMessage to PageNavigator.openUrl, "0" shows it in a dialog with a
				// single confirm button, and any other type does nothing.
				if (confirmTitle != null && confirmTitle.length() > 0
						&& confirmMessage != null && confirmMessage.length() > 0
						&& confirmType != null && confirmType.length() > 0) {
					// The type is compared after trimming, so a value such as " 1" still selects
					// the URL branch.
					if (confirmType.trim().equals("1")) {
						PageNavigator.openUrl(RiskAbilityQuery.this, null,
								confirmMessage, null);
					} else if (confirmType.trim().equals("0")) {
						DelegateBaseActivity activity = RiskAbilityQuery.this;
						String title = confirmTitle;
						String message = confirmMessage;
						ConfirmDialog dialog = new ConfirmDialog();
						dialog.setTitle(title);
						dialog.message = message;
						dialog.setPositiveButton(
								activity.getResources().getString(ResourceIds.StringIds2.confirm),
								null);
						dialog.show(activity);
					}
				}
			}
		});

		// 风险测评
		requestRiskData();
	}

	/**
	 * Queries again on every resume and replaces tradeRequest, so a result that changed while the
	 * screen was in the background, for example after an assessment started from actionButton, is
	 * shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 风险测评
		requestRiskData();
	}

	/**
	 * 风险测评
	 */
	private void requestRiskData() {
		// Builds a single-packet request for function 12282. Category 7 sets 2315 to "2" and 1671
		// to empty, category 1 sets 1671 to "1", and every other category sets 1671 to "2".
		TradeResult tradeResult = RequestBuilder.create("12282");
		if (category == 7) {
			tradeResult.put("2315", "2");
			tradeResult.put("1671", "");
		} else if (category == 1) {
			tradeResult.put("1671", "1");
		} else {
			tradeResult.put("1671", "2");
		}
		RequestPacket content = new RequestPacket(tradeResult.build());

		RequestPacket[] requestPackets = { content };
		tradeRequest = new TradeRequest(requestPackets);
		// Registering the request before sending it is what routes the reply back to this
		// activity's handleResponse.
		registRequestListener(tradeRequest);

		sendRequest(tradeRequest, true);
	}

	/**
	 * Handles only the reply to the latest tradeRequest, and only after
	 * RequestPacket.checkConnected passes. A successful result with at least one row fills the
	 * screen from row 0. Otherwise the text of field 21009 is shown in a short toast centred on
	 * the screen.
	 */
	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (response == null) {
			return;
		} else if (request == tradeRequest) {
			// The cast assumes that the reply to a TradeRequest arrives as a TradePackResponse.
			RequestPacket content = ((TradePackResponse) response).response;
			if (RequestPacket.checkConnected(content, this)) {
				TradeResult tradeResult = TradeResult.parse(content.payload);
				if (tradeResult.isSuccess() && tradeResult.getRowCount() != 0) {
					// 解析数据
					String status = StringUtils.nullToEmpty(tradeResult.getString(0, "1580"))
							.trim();// 响应状态
					String riskLevel = tradeResult.getString(0, "1336");// 风险等级
					String expireDate = tradeResult.getString(0, "1337");// 到期日
					String testDate = tradeResult.getString(0, "1351");// 测评日期
					String investTerm = tradeResult.getString(0, "6079");// 投资期限
					String investKind = tradeResult.getString(0, "6080");// 投资品种
					String avaMaxLoss = tradeResult.getString(0, "6217");// 可容忍最大损失
					String expectedReturn = tradeResult.getString(0, "6222");// 投资预期收益
					String levelRanges = tradeResult.getString(0, "6228");// 风险等级名称，以|分隔
					String myScore = tradeResult.getString(0, "1393");// 我的分值
					String investmentExpert = tradeResult.getString(0, "6233");// 有投资专业背景或工作经历
					String riskControl = tradeResult.getString(0, "6234");// 风控警示
					String riskTip = tradeResult.getString(0, "1208");// 提示信息
					// These three fields default to "", so the length checks further down never
					// see null. The other fields may still be null and are wrapped with
					// nullToEmpty wherever they are used.
					confirmTitle = tradeResult.getString(0, "6219", "");
					confirmMessage = tradeResult.getString(0, "6220", "");
					confirmType = tradeResult.getString(0, "6224", "");

					// The prompts appear only when status is "0". One shows when no level came
					// back, the other when the expiry date is before today, with both dates
					// compared as numbers from StringUtils.toDateNumber. Both prompts can show for
					// the same reply.
					if (status.equals("0")) {
						if (riskLevel == null || riskLevel.length() == 0) {
							// 未查询到风险等级，您可能还未测评，请进行测评。
							showMessage("\u672a\u67e5\u8be2\u5230\u98ce\u9669\u7b49\u7ea7\uff0c\u60a8\u53ef\u80fd\u8fd8\u672a\u6d4b\u8bc4\uff0c\u8bf7\u8fdb\u884c\u6d4b\u8bc4\u3002");
						}
						if (StringUtils.nullToEmpty(expireDate).length() > 0
								&& StringUtils.toDateNumber(expireDate) < StringUtils.toDateNumber(RequestBuilder
										.getCurrentDate())) {
							// 您的风险测评已过期，请再次参加测评。
							showMessage("\u60a8\u7684\u98ce\u9669\u6d4b\u8bc4\u5df2\u8fc7\u671f\uff0c\u8bf7\u518d\u6b21\u53c2\u52a0\u6d4b\u8bc4\u3002");
						}
					}
					testDateText.setText(StringUtils.nullToEmpty(testDate));
					// For flag 8661 the expiry date is replaced by a status text. Field 6073
					// values "0" and "1" each map to their own message, and anything else,
					// including null, shows "--".
					if (AppConfig.getAppFlag() == 8661) {
						dqFlagText.setVisibility(View.VISIBLE);
						dqDateText.setVisibility(View.GONE);
						dqDateNameText.setVisibility(View.GONE);
						String dqFlag = tradeResult.getString(0, "6073");
						if (dqFlag != null && dqFlag.equals("0")) {
							dqFlagText.setText("\u5df2\u8fc7\u671f");
						}
						else if (dqFlag != null && dqFlag.equals("1")) {
							dqFlagText.setText("\u672a\u8fc7\u671f");
						}
						else {
							dqFlagText.setText("--");
						}
					} else {
						dqDateText.setText(StringUtils.nullToEmpty(expireDate));
					}
					// Each optional row turns visible only when its field is non-blank after
					// trimming. A blank field leaves the row as it was, so a row shown by an
					// earlier reply stays visible.
					if (StringUtils.nullToEmpty(investTerm).trim().length() > 0) {
						investTermLayout.setVisibility(View.VISIBLE);
						investTermText.setText(investTerm);
						if (AppConfig.getAppFlag() == 8678) {
							investSignText.setVisibility(View.VISIBLE);
						}
					}
					if (StringUtils.nullToEmpty(investKind).trim().length() > 0) {
						investKindLayout.setVisibility(View.VISIBLE);
						investKindText.setText(investKind);
						if (AppConfig.getAppFlag() == 8678) {
							investSignText.setVisibility(View.VISIBLE);
						}
					}
					if (StringUtils.nullToEmpty(avaMaxLoss).trim().length() > 0) {
						avaMaxLossLayout.setVisibility(View.VISIBLE);
						avaMaxLossText.setText(StringUtils.nullToEmpty(avaMaxLoss));
						if (AppConfig.getAppFlag() == 8678) {
							investSignText.setVisibility(View.VISIBLE);
						}
					}
					if (StringUtils.nullToEmpty(expectedReturn).trim().length() > 0) {
						expectedReturnLayout.setVisibility(View.VISIBLE);
						expectedReturnText.setText(StringUtils.nullToEmpty(expectedReturn));
						if (AppConfig.getAppFlag() == 8678) {
							investSignText.setVisibility(View.VISIBLE);
						}
					}
					// The value must be exactly "1" to get the first label; any other non-blank
					// value, such as " 1", gets the second.
					if (StringUtils.nullToEmpty(investmentExpert).trim().length() > 0) {
						investmentExpertLayout.setVisibility(View.VISIBLE);
						if (StringUtils.nullToEmpty(investmentExpert).equals("1")) {
							investmentExpertText.setText("\u662f");
						} else {
							investmentExpertText.setText("\u5426");
						}
					}
					if (StringUtils.nullToEmpty(riskControl).trim().length() > 0) {
						riskControlLayout.setVisibility(View.VISIBLE);

						// A risk-control value of "1" also reveals the tip text, but only when the
						// reply carried one.
						if (StringUtils.nullToEmpty(riskControl).equals("1")) {
							riskControlText.setText("\u662f");
							if (!TextUtils.isEmpty(riskTip)) {
								riskTipText.setVisibility(View.VISIBLE);
								riskTipText.setText(riskTip);
							}
						} else {
							riskControlText.setText("\u5426");
						}
					}
					// The score is passed to the view only for app flag 8635.
					if (8635 == AppConfig.getAppFlag()) {
						if (StringUtils.nullToEmpty(myScore).trim().length() > 0) {
							riskLevelView.setMyScore(myScore);
						}
					}
					if (StringUtils.nullToEmpty(riskLevel).trim().length() > 0) {
						riskLevelView.setMyLevel(riskLevel);
					}
					// The level names arrive as one string split on "|". The 0–100 scale is
					// divided evenly and each name gets the centre of its slot. Example: "A|B|C|D"
					// gives step 25 and centres 12.5, 37.5, 62.5 and 87.5, and a level of "C" sets
					// myPosition to 62.5.
					if (StringUtils.nullToEmpty(levelRanges).trim().length() > 0) {
						// nullToEmpty keeps the equals and substring calls below from failing when
						// the reply has no level.
						riskLevelView.myLevel = StringUtils.nullToEmpty(riskLevel);
						riskLevelView.levelLabels = levelRanges.split("\\|");
						int length = riskLevelView.levelLabels.length;
						riskLevelView.levelCenters = new float[length];
						// 每个等级平均占用的刻度
						float step = StringUtils.divide("100", String.valueOf(length)).floatValue();
						for (int i = 0; i < length; i++) {
							riskLevelView.levelCenters[i] = i * step + step / 2.0F;
							// The loop does not break, so if a name appears twice the later slot
							// wins.
							if (riskLevelView.myLevel.equals(riskLevelView.levelLabels[i])) {
								riskLevelView.myPosition = riskLevelView.levelCenters[i];
							}
						}
						// 未完全匹配时按前两个字匹配
						if (riskLevelView.myPosition == 0.0F) {
							for (int i = 0; i < length; i++) {
								String myPrefix = riskLevelView.myLevel.length() < 2
										? riskLevelView.myLevel : riskLevelView.myLevel.substring(0, 2);
								String label = riskLevelView.levelLabels[i];
								String labelPrefix = label.length() < 2 ? label : label.substring(0, 2);
								if (myPrefix.equals(labelPrefix)) {
									riskLevelView.myPosition = riskLevelView.levelCenters[i];
									break;
								}
							}
						}
						// The arrow sweeps from 0 up to the chosen position.
						riskLevelView.setAnimator(riskLevelView.myPosition);
					}
					// Uses the same rule that the sign button's click handler checks: title,
					// message and type all non-empty.
					if (confirmTitle.length() > 0 && confirmMessage.length() > 0 && confirmType.length() > 0) {
						signButton.setVisibility(View.VISIBLE);
					} else {
						signButton.setVisibility(View.GONE);
					}
				} else {
					String errors = tradeResult.getString("21009");
					Toast toast = Toast.makeText(this, errors, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
	}

	/**
	 * A tag of 0 closes the screen, other tags do nothing, and the method returns false every
	 * time. The tag must be a non-null Integer, or the unboxing cast throws.
	 */
	@Override
	public final boolean onHeaderButtonClick(View v) {
		int id_ = (Integer) v.getTag();
		if (id_ == 0) {
			finish();
		}
		return false;
	}

	/**
	 * Category 7 gets its own fixed title and every other category uses the string resource. Style
	 * 40 and this listener are handed to the header as they are.
	 */
	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig headerconfig) {
		if (category == 7) {
			headerconfig.title = "OTC\u6295\u8d44\u8005\u9002\u5f53\u6027\u4fe1\u606f";
		} else {
			headerconfig.title = getString(ResourceIds.StringIds2.TradeAppropriatenessMenu_FXXXCX);
		}
		headerconfig.style = 40;
		headerconfig.listener = this;
	}

	/**
	 * Replaces the header reference that onThemeChanged refreshes.
	 */
	@Override
	public final void setHeader(DzhHeader dzhheader) {
		header = dzhheader;
	}

	@Override
	protected final void onThemeChanged(ScreenState data) {
		super.onThemeChanged(data);
		header.refresh();
	}

}
