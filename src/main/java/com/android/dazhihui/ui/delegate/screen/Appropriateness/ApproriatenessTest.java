/*
 * Runs a risk-tolerance questionnaire screen: it shows an intro text, fetches the questions with
 * one trade request, lets the user tick options in a list, and sends the ticked options back as an
 * encoded string. The button does two jobs, keyed on questionsLoaded: the first click hides the
 * intro and requests questions, and later clicks check that every question is answered, ask for
 * confirmation, then submit. handleResponse tells replies apart by comparing the request against
 * the three stored TradeRequest fields. When the app flag is 8635, AppropriatenessManager runs
 * first and onPass sets tradeCode before the intro loads. Submission then goes through
 * autoSubmitRequest, whose reply leads either to an SMS dialog or to submitAnswers. Category 8
 * skips the intro and will not let the user leave without the exit dialog, which logs out.
 */
package com.android.dazhihui.ui.delegate.screen.Appropriateness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.fundinfo.ConfigData;
import com.android.dazhihui.ui.delegate.fundinfo.GroupedDetails;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.fund.FundEntrust;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.delegate.screen.trade.TradeLoginInfoScreen;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 适当性测试（投资风格问卷调查）
 */
public class ApproriatenessTest extends DelegateBaseActivity implements AppropriatenessManager.AppropriatenessListener,
		AppropriatenessManager.ManagerResultListener, SmsVerifyController.SmsVerifyCallback,
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/**
	 * The latest query request; replies are matched by reference, so building a new request means
	 * a reply to an older one matches no branch.
	 */
	private TradeRequest queryRequest;
	private TradeRequest submitRequest;
	/**
	 * Set only on the flag-8635 confirm path; its reply opens either the SMS dialog or a plain
	 * submitAnswers.
	 */
	TradeRequest autoSubmitRequest;
	private DzhHeader header;
	ListView listView;
	Button button;
	ScrollView scrollView;
	private TextView tipText;

	private LayoutInflater inflater;
	private AnswerAdapter adapter;
	/**
	 * One ApprInfo per returned question row, in reply order; flags[j] marks option j, which is
	 * sent to the server as j + 1.
	 */
	ArrayList<ApprInfo> answers;
	/**
	 * False while the intro is shown. The button's first click sets it and requests questions;
	 * loadIntro sets it at once for category 8, so the first click there submits.
	 */
	boolean questionsLoaded = false;
	
	/**
	 * Defaults to 2 unless the "category" extra overrides it. It is sent as field 1671; 7 adds
	 * extra request fields and 8 changes the screen flow.
	 */
	int category = 2;
	
	private String otcInstitutionCode;
	/**
	 * Filled by onPass or onMessage; while null, field 6225 is left out of every request.
	 */
	String tradeCode;
	public static String cachedValue;
	/**
	 * Built lazily on the first confirmation of the auto-submit reply and reused afterwards, so
	 * the notice and preset phone from that first reply stay in effect.
	 */
	SmsVerifyController smsController;
	
	@Override
	protected final void init(Bundle bundle) {
		super.init(bundle);
		setContentView(R.layout.investment_style_test_layout);
		header = (DzhHeader) findViewById(R.id.main_header);
		listView = (ListView) findViewById(R.id.listview);
		button = (Button) findViewById(R.id.btn);
		scrollView = (ScrollView) findViewById(R.id.sv_tip);
		tipText = (TextView) findViewById(R.id.tv_tip);
		
		// Without extras, category stays 2 and otcInstitutionCode stays null; the requests then
		// send "" for field 6110.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			category = extras.getInt("category", 2);
			otcInstitutionCode = extras.getString("otcinstitutioncode");
		}
		header.setup(this, this);
		inflater = LayoutInflater.from(this);// this是上下文对象
		this.answers = new ArrayList<ApprInfo>();
		listView.setDivider(null);
		adapter = new AnswerAdapter();
		listView.setAdapter(adapter);
		
		// For this flag the intro and button start hidden and the manager flow runs first.
		// loadIntro only runs later, from onPass, so tradeCode is already set before any
		// question request is built.
		if (AppConfig.getAppFlag() == 8635) {
			scrollView.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			AppropriatenessManager.getInstance().reset();
			AppropriatenessManager.getInstance().start(this, this, null, null, null, "28", null, "0");
		} else {
			loadIntro();
		}
		
		// Two roles: the first click switches from the intro to the question list, and later
		// clicks validate and submit.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!questionsLoaded) {
					questionsLoaded = true;
					scrollView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					button.setText("提交");
					requestQuestions();
				} else {
					// An empty list means no question rows came back, for example after a failed
					// query, so nothing is submitted.
					if (answers.size() != 0) {
						boolean mark = true;
						boolean hasAnswer = false;
						// Each question needs at least one ticked option; the loop stops at the
						// first question with none. Questions pre-filled from the server already
						// have flags set, so they pass.
						for (ApprInfo info : answers) {
							hasAnswer = false;
							for (int i = 0; i < info.flags.length; i++) {
								if (info.flags[i]) {
									hasAnswer = true;
									break;
								}
							}
							if (!hasAnswer) {
								mark = false;
								break;
							}
						}
						if (mark) {
							String message = "";
							// Only the text of the confirmation differs by flag; the confirm
							// action below is the same for both texts.
							if (AppConfig.getAppFlag() == 8647) {
								message = "        投资者签署确认：本人/本机构已经了解并愿意遵守国家有关证券市场管理的法律、法规、规章及相关业务规则，本人/本机构在此郑重承诺以上填写的内容真实、准确、完整并对其负责。若本人/本机构提供的信息发生任何重大变化，本人/本机构将及时书面通知贵公司。\n";
							} else {
								message = "        投资者确认：本人/本机构已经了解并愿意遵守国家有关证券市场管理的法律、法规、规章及相关业务规则，本人/本机构在此郑重承诺以上填写的内容真实、准确、完整。若本人/本机构提供的信息发生任何重大变化，本人/本机构将及时书面通知贵公司。\n";
							}
							ConfirmDialog dialog = new ConfirmDialog();
							dialog.setTitle("信息提示");
							dialog.message = message;
							dialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {

								@Override
								public void onListener() {

									if ( AppConfig.getAppFlag() == 8635 ) {

										// Builds the same encoding as submitAnswers. For example,
										// option 2 ticked in question 1 and options 1 and 3 in
										// question 2 give "2,;1,3,;". An unanswered question would
										// add only ";".
										StringBuffer buffer = new StringBuffer();
										for (int i = 0; i < answers.size(); i++) {
											for (int j = 0; j < answers.get(i).flags.length; j++) {
												if (answers.get(i).flags[j]) {
													buffer.append(j + 1 + ",");
												}
											}
											buffer.append(";");
										}

										// Unlike submitAnswers, this sends 9 instead of the screen
										// category for 1671, always sends "0" for 2315, and never
										// sends 6110.
										TradeResult res = RequestBuilder.create("12186");
										res.put("1671", 9);
										res.put("1333", buffer.toString());
										res.put("1350", RiskEvaluationNew.evaluationFlag);
										res.put("2315", "0");
										if (tradeCode != null) {
											res.put("6225", tradeCode);
										}
										RequestPacket[] requestPackets = { new RequestPacket(res.build()) };
										autoSubmitRequest = new TradeRequest(requestPackets);
										registRequestListener(autoSubmitRequest);
										sendRequest(autoSubmitRequest, true);
									} else {
										submitAnswers();
									}
								};
							});
							dialog.setNegativeButton("取消", null);
							dialog.show(ApproriatenessTest.this);
						} else {
							// For category 8, an incomplete sheet opens the exit dialog instead of
							// a toast.
							if (8 == category) {
								showExitDialog();
								return;
							}
							showToast("请先完成做题。");
						}
					} else {
						showToast("未取到题目。");
					}
				}

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The pending step resumes only with the new appropriateness flow, when this screen holds
		// the flow and the manager has a step left to resume.
		if (AppConfig.isNewAppropriateness()) {
			if (AppropriatenessManager.getInstance().isListener(this)) {
				if (AppropriatenessManager.getInstance().resumeFlag) {
					AppropriatenessManager.getInstance().dispatchStep();
				}
			}
		}
	}
	
	/**
	 * Picks the intro text by app flag, fills in the tip view, then either shows the intro or, for
	 * category 8, goes straight to the question list.
	 */
	private void loadIntro() {
		String temp = "尊敬的客户：\n        本问卷旨在了解您可承受的风险程度等情况，借此协助您选择合适的产品或服务类别，以符合您的风险承受能力。风险承受能力评估是本公司向投资者履行适当性职责的一个环节，其目的是使本公司所提供的产品或服务与您的风险承受能力等级相匹配。本公司特别提醒您：本公司向投资者履行风险承受能力评估等适当性职责，并不能取代您自己的投资判断，也不会降低产品或服务的固有风险。同时，与产品或服务相关的投资风险、履约责任以及费用等将由您自行承担。本公司提示您：本公司根据您提供的信息对您进行风险承受能力评估，开展适当性工作。您应当如实提供相关信息及证明材料，并对所提供的信息和证明材料的真实性、准确性、完整性负责。\n        本公司建议：当您的各项状况发生重大变化时，需对您所投资的产品及时进行重新审视，以确保您的投资决定与您可承受的投资风险程度等实际情况一致。本公司在此承诺，对于您在本问卷中所提供的一切信息，本公司将严格按照法律法规要求承担保密义务。除法律法规规定的有权机关依法定程序进行查询以外，本公司保证不会将涉及您的任何信息提供、泄露给任何第三方，或者将相关信息用于违法、不当用途。\n";
		if (AppConfig.getAppFlag() == 8617) {
			temp = "尊敬的客户：\n        本问卷旨在了解您可承受的风险承受能力等情况，借此协助您选择合适的产品或服务类别，以符合您的风险承受能力。风险承受能力评估是本公司向投资者履行适当性职责的一个环节，其目的是使本公司所提供的产品或服务与您的风险承受能力等级相匹配。\n"
					+ "        本公司特别提醒您：本公司向投资者履行风险承受能力评估等适当性职责，并不能取代您自己的投资判断，也不会降低产品或服务的固有风险。同时，与产品或服务相关的投资风险、履约责任以及费用等将由您自行承担。请您如实提供相关信息及证明材料，并对真实性、准确性、完整性负责。如当您的各项状况发生重大变化时，需对您所投资的产品及时进行重新审视，以确保您的投资决定与您可承受的投资风险程度等实际情况一致。本公司在此承诺将对您在本问卷中所提供的一切信息严格保密。\n";
		} else if (AppConfig.getAppFlag() == 8635) {

			// Any parse failure or empty nested list is caught below and keeps the default text,
			// so a bad stored value never blocks the screen.
			String json = PrefsStore.getInstance(this).getString("JJKH_JSON");
			try {
				Gson gson = new Gson();
				List<ConfigData> datas = (List<ConfigData>) gson.fromJson(json, new TypeToken<List<ConfigData>>() {}.getType());

				if (datas != null && datas.size() > 0) {
					// 标记是哪一个词的位置
					String str = datas.get(0).groups.codes.get(0).value;
					int nameIndex = str.indexOf("客户姓名");
					// With evaluationFlag 1 the text comes from the second group, and the name
					// is found by a different keyword.
					if (RiskEvaluationNew.evaluationFlag == 1) {
						str = datas.get(0).groups.types.get(0).value;
						nameIndex = str.indexOf("客户名称");
					}
					int accountIndex = str.indexOf("资金账号");

					StringBuilder sb = new StringBuilder(str);
					// 插入位置跳过关键词及其后的一个字符
					if (nameIndex != -1) {
						// The customer name goes right after the keyword and the one character
						// that follows it.
						sb.insert(nameIndex + 5, TradeConstants.customerName);
					}
					// accountIndex was taken before the name insertion, so the offset adds the
					// name's length. For example, account at 30 and a name of length 6 insert
					// at 30 + 5 + 6 = 41.
					if (accountIndex != -1) {
						sb.insert(accountIndex + 5 + TradeConstants.customerName.length(),
								RequestBuilder.getAccount());
					}
					temp = sb.toString();
				}
			} catch (Exception e) {

			}
		}else if(AppConfig.getAppFlag() == 8647){
			// As above, a missing or malformed stored value falls back silently to the default
			// intro text.
			String json = PrefsStore.getInstance(this).getString("TIP_JSON");
			
			try {
				Gson gson = new Gson();
				
				List<GroupedDetails> details =(List<GroupedDetails>) gson.fromJson(json , new TypeToken<List<GroupedDetails>>() {}.getType());
				if (details != null && details.size() > 0) {
					temp = details.get(0).details.items.get(0).value;
				}
			} catch (Exception e) {

			}
		}
		tipText.setText(temp);
		
		// Category 8 shows no intro: it marks questions as loaded and requests them straight away,
		// so the button's first click submits.
		if (8 == category) {
			questionsLoaded = true;
			scrollView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			button.setText("提交");
			requestQuestions();
		} else {
			scrollView.setVisibility(View.VISIBLE);
		}
		// Made visible here because the flag-8635 path hides it in init until the manager calls
		// onPass.
		button.setVisibility(View.VISIBLE);
	}

	/**
	 * One listener per option row of a list item. It is reused with recycled views, and getView
	 * rewrites both indices on every bind.
	 */
	final class AnswerClickListener implements View.OnClickListener {

		int answerIndex;
		int questionIndex;
		
		// 点击问题答案
		public final void onClick(View v) {
			// A question that came back with saved content is read-only, so clicks on its options
			// are ignored.
			if (!TextUtils.isEmpty(answers.get(questionIndex).content)) {
				return;
			}
			// When needsTest is true the question behaves as single choice, so the clicked option
			// is set and all others are cleared. Otherwise each click toggles one option.
			if (answers.get(questionIndex).needsTest()) {
				// 单选
				if (!answers.get(questionIndex).flags[answerIndex]) {
					answers.get(questionIndex).flags[answerIndex] = true;
				}
				for (int i = 0; i < answers.get(questionIndex).flags.length; i++) {
					if (answerIndex != i) {
						answers.get(questionIndex).flags[i] = false;
					}
				}
			} else {
				// 多选
				if (answers.get(questionIndex).flags[answerIndex]) {
					answers.get(questionIndex).flags[answerIndex] = false;
				} else {
					answers.get(questionIndex).flags[answerIndex] = true;
				}
			}
			// Redraws the list so the icons match the changed flags.
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Holds ten fixed slots that match the ten option rows of the item layout and the ten option
	 * fields read from each reply row.
	 */
	final class ViewHolder {
		TextView titleView;

		LinearLayout[] answerLayouts;
		ImageView[] pointImages;
		TextView[] answerTexts;
	}

	/**
	 * Draws one row per question from answers; each row's icons show whether the question is
	 * single- or multi-choice, its selection, and whether it is locked.
	 */
	final class AnswerAdapter extends BaseAdapter {

		public final int getCount() {
			return answers.size();
		}

		public final Object getItem(int position) {
			return answers.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			AnswerClickListener[] clickListeners = null;

			// On a fresh view, the ten rows are looked up and their listeners attached once. The
			// listener array is kept as a keyed tag so a recycled view can get it back.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.investment_test_layout, null);
				holder = new ViewHolder();

				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);

				holder.answerLayouts = new LinearLayout[10];
				holder.answerLayouts[0] = (LinearLayout) convertView.findViewById(R.id.ll_answer1);
				holder.answerLayouts[1] = (LinearLayout) convertView.findViewById(R.id.ll_answer2);
				holder.answerLayouts[2] = (LinearLayout) convertView.findViewById(R.id.ll_answer3);
				holder.answerLayouts[3] = (LinearLayout) convertView.findViewById(R.id.ll_answer4);
				holder.answerLayouts[4] = (LinearLayout) convertView.findViewById(R.id.ll_answer5);
				holder.answerLayouts[5] = (LinearLayout) convertView.findViewById(R.id.ll_answer6);
				holder.answerLayouts[6] = (LinearLayout) convertView.findViewById(R.id.ll_answer7);
				holder.answerLayouts[7] = (LinearLayout) convertView.findViewById(R.id.ll_answer8);
				holder.answerLayouts[8] = (LinearLayout) convertView.findViewById(R.id.ll_answer9);
				holder.answerLayouts[9] = (LinearLayout) convertView.findViewById(R.id.ll_answer10);

				holder.pointImages = new ImageView[10];
				holder.pointImages[0] = (ImageView) convertView.findViewById(R.id.img_answer1_point);
				holder.pointImages[1] = (ImageView) convertView.findViewById(R.id.img_answer2_point);
				holder.pointImages[2] = (ImageView) convertView.findViewById(R.id.img_answer3_point);
				holder.pointImages[3] = (ImageView) convertView.findViewById(R.id.img_answer4_point);
				holder.pointImages[4] = (ImageView) convertView.findViewById(R.id.img_answer5_point);
				holder.pointImages[5] = (ImageView) convertView.findViewById(R.id.img_answer6_point);
				holder.pointImages[6] = (ImageView) convertView.findViewById(R.id.img_answer7_point);
				holder.pointImages[7] = (ImageView) convertView.findViewById(R.id.img_answer8_point);
				holder.pointImages[8] = (ImageView) convertView.findViewById(R.id.img_answer9_point);
				holder.pointImages[9] = (ImageView) convertView.findViewById(R.id.img_answer10_point);

				holder.answerTexts = new TextView[10];
				holder.answerTexts[0] = (TextView) convertView.findViewById(R.id.tv_answer1);
				holder.answerTexts[1] = (TextView) convertView.findViewById(R.id.tv_answer2);
				holder.answerTexts[2] = (TextView) convertView.findViewById(R.id.tv_answer3);
				holder.answerTexts[3] = (TextView) convertView.findViewById(R.id.tv_answer4);
				holder.answerTexts[4] = (TextView) convertView.findViewById(R.id.tv_answer5);
				holder.answerTexts[5] = (TextView) convertView.findViewById(R.id.tv_answer6);
				holder.answerTexts[6] = (TextView) convertView.findViewById(R.id.tv_answer7);
				holder.answerTexts[7] = (TextView) convertView.findViewById(R.id.tv_answer8);
				holder.answerTexts[8] = (TextView) convertView.findViewById(R.id.tv_answer9);
				holder.answerTexts[9] = (TextView) convertView.findViewById(R.id.tv_answer10);

				clickListeners = new AnswerClickListener[10];
				for (int i = 0; i < 10; i++) {
					clickListeners[i] = new AnswerClickListener();
					holder.answerLayouts[i].setOnClickListener(clickListeners[i]);
				}
				convertView.setTag(holder);
				// View.setTag(int, Object) needs a resource ID as its key, so the title view's id
				// is used here.
				convertView.setTag(holder.titleView.getId(), clickListeners);
			} else {
				holder = (ViewHolder) convertView.getTag();
				clickListeners = (AnswerClickListener[]) convertView.getTag(holder.titleView.getId());
			}

			ApprInfo info = answers.get(position);

			// With a non-blank title the text is "title.hint" followed by the choice label,
			// otherwise just the hint and label. For example, title "3", hint "Age", single choice
			// gives "3.Age（单选）".
			String titleStr = info.title != null && info.title.trim().length() > 0 ? info.title + "."
					+ info.hint + (info.needsTest() ? "（单选）" : "（多选）")
					: info.hint + (info.needsTest() ? "（单选）" : "（多选）");
			holder.titleView.setText(titleStr);

			// options always has 10 entries; rows at or past info.index are hidden. For example,
			// info.index 4 shows rows 0 to 3 only.
			for (int i = 0; i < info.options.length; i++) {
				if (i >= info.index) {
					holder.answerLayouts[i].setVisibility(View.GONE);
				} else {
					// Four icon cases, single or multi by needsTest and ticked or not; a ticked
					// option on a locked question (non-empty content) uses the "enable" variant.
					if (info.flags[i] && info.needsTest()) {
						if (!TextUtils.isEmpty(answers.get(position).content)) {
							holder.pointImages[i]
									.setImageDrawable(((getResources()
											.getDrawable(R.drawable.approriateness_blue_point_shape_selected_enable))));
						} else {
							holder.pointImages[i]
									.setImageDrawable(((getResources()
											.getDrawable(R.drawable.approriateness_blue_point_shape_selected))));
						}
						holder.answerLayouts[i].setVisibility(View.VISIBLE);
						holder.answerTexts[i].setVisibility(View.VISIBLE);
						holder.answerTexts[i].setText(info.options[i]);
					} else if (!info.flags[i] && info.needsTest()) {
						holder.pointImages[i]
								.setImageDrawable(getResources().getDrawable(
										R.drawable.approriateness_blue_point_shape));
						holder.answerLayouts[i].setVisibility(View.VISIBLE);
						holder.answerTexts[i].setVisibility(View.VISIBLE);
						holder.answerTexts[i].setText(info.options[i]);
					} else if (info.flags[i] && !info.needsTest()) {
						if (!TextUtils.isEmpty(answers.get(position).content)) {
							holder.pointImages[i]
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.approriateness_blue_point_shape_multi_selected_enable));
						} else {
							holder.pointImages[i]
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.approriateness_blue_point_shape_multi_selected));
						}
						holder.answerLayouts[i].setVisibility(View.VISIBLE);
						holder.answerTexts[i].setVisibility(View.VISIBLE);
						holder.answerTexts[i].setText(info.options[i]);
					} else if (!info.flags[i] && !info.needsTest()) {
						holder.pointImages[i].setImageDrawable(getResources().getDrawable(
								R.drawable.approriateness_blue_point_multi_shape));
						holder.answerLayouts[i].setVisibility(View.VISIBLE);
						holder.answerTexts[i].setVisibility(View.VISIBLE);
						holder.answerTexts[i].setText(info.options[i]);
					}
				}
			}

			// Listeners are retargeted on every bind, so a recycled view's clicks act on the
			// question now shown, not the one it was built for.
			for (int i = 0; i < 10; i++) {
				clickListeners[i].answerIndex = i;
				clickListeners[i].questionIndex = position;
			}
			return convertView;
		}

	}

	/**
	 * Sends the question query with fixed values "0" and "100" for 1352 and 1353, plus the
	 * evaluation flag and category; the reply is handled in the queryRequest branch.
	 */
	final void requestQuestions() {
		TradeResult res = RequestBuilder.create("12184");
		res.put("1352", "0").put("1353", "100").put("1350", RiskEvaluationNew.evaluationFlag).put("1671", category);
		if (tradeCode != null) {
			res.put("6225", tradeCode);
		}
		// Only category 7 sends "2" for 2315 plus the institution code; every other category sends
		// "0".
		if (category == 7) {
			res.put("2315", "2").put("6110", (otcInstitutionCode == null ? "" : otcInstitutionCode));
		} else {
			res.put("2315", "0");
		}
		RequestPacket[] requestPackets = { new RequestPacket(res.build()) };
		queryRequest = new TradeRequest(requestPackets);
		registRequestListener(queryRequest);
		sendRequest(queryRequest, true);
	}

	/**
	 * 提交答案
	 */
	final void submitAnswers() {
		// Each question adds the 1-based numbers of its ticked options, each followed by ",", and
		// then ";". For example, options 1 and 4 give "1,4,;".
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < answers.size(); i++) {
			for (int j = 0; j < answers.get(i).flags.length; j++) {
				if (answers.get(i).flags[j]) {
					buffer.append(j + 1 + ",");
				}
			}
			buffer.append(";");
		}

		TradeResult res = RequestBuilder.create("12186");
		res.put("1671", category);
		res.put("1333", buffer.toString());
		res.put("1350", RiskEvaluationNew.evaluationFlag);
		if (tradeCode != null) {
			res.put("6225", tradeCode);
		}
		if (category == 7) {
			res.put("2315", "2").put("6110", (otcInstitutionCode == null ? "" : otcInstitutionCode));
		} else {
			res.put("2315", "0");
		}
		RequestPacket[] requestPackets = { new RequestPacket(res.build()) };
		submitRequest = new TradeRequest(requestPackets);
		registRequestListener(submitRequest);
		sendRequest(submitRequest, true);
	}

	/**
	 * Dismisses the loading dialog, checks the connection, parses the payload, then branches on
	 * which stored request this reply belongs to.
	 */
	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (getLoadingDialog().isShowing()) {
			getLoadingDialog().dismiss();
		}
		// Assumes every reply here is a TradePackResponse, as all three requests are
		// TradeRequests.
		RequestPacket packet = ((TradePackResponse) response).response;
		if (!RequestPacket.checkConnected(packet, this)) {
			return;
		}
		TradeResult res = TradeResult.parse(packet.payload);
		if (request == queryRequest) {
			if (res.isSuccess()) {

				// Each row becomes one ApprInfo; a count of 0 leaves the list as it was.
				int count = res.getRowCount();
				if (count != 0) {
					for (int i = 0; i < count; i++) {
						int index = AccountMasker.toInt(StringUtils.nullToEmpty(res.getString(i, "1672")));
						String title = StringUtils.nullToEmpty(res.getString(i, "1673"));
						String str = StringUtils.nullToEmpty(res.getString(i, "1360"));
						int maxCount = AccountMasker.toInt(StringUtils.nullToEmpty(res.getString(i, "1381")));
						String content = StringUtils.nullToEmpty(res.getString(i, "1333"));
						String[] options = new String[10];
						boolean[] flags = { false, false, false, false, false, false, false, false, false, false };
						// Saved content such as "2,5" ticks options 2 and 5 (flags 1 and 4).
						// Numbers outside 1..10 are skipped, and if none is valid the content is
						// cleared so the question stays editable.
						if (!TextUtils.isEmpty(content)) {
							String[] result = content.split(",");
							boolean hasRes = false;
							for (int j = 0; j < result.length; j++) {
								int r = AccountMasker.toInt(result[j]);
								if (r > 0 && r < 11) {
									flags[r - 1] = true;
									hasRes = true;
								}
							}
							if (!hasRes) {
								content = "";
							}
						}
						options[0] = StringUtils.nullToEmpty(res.getString(i, "1361"));
						options[1] = StringUtils.nullToEmpty(res.getString(i, "1362"));
						options[2] = StringUtils.nullToEmpty(res.getString(i, "1363"));
						options[3] = StringUtils.nullToEmpty(res.getString(i, "1364"));
						options[4] = StringUtils.nullToEmpty(res.getString(i, "1365"));
						options[5] = StringUtils.nullToEmpty(res.getString(i, "1366"));
						options[6] = StringUtils.nullToEmpty(res.getString(i, "1367"));
						options[7] = StringUtils.nullToEmpty(res.getString(i, "1368"));
						options[8] = StringUtils.nullToEmpty(res.getString(i, "1369"));
						options[9] = StringUtils.nullToEmpty(res.getString(i, "1370"));
						ApprInfo info = new ApprInfo(index, title, str, maxCount, options, flags, content);
						answers.add(info);
					}

					adapter.notifyDataSetChanged();
				}

			} else {
				showMessage(res.getString("21009"), true);
			}
		} else if (request == autoSubmitRequest) {

			if (res.isSuccess()) {
				if (res.getRowCount() > 0) {
					// 1208 is the dialog text (default ""), and 1800 is handed to the SMS
					// controller as its notice.
					String info = res.getString(0, "1208", "");
					final String notice = res.getString(0, "1800");

					ConfirmDialog dialog = new ConfirmDialog();
					dialog.setTitle("提示信息");
					dialog.message = info;
					dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {

						@Override
						public void onListener() {
							// While the manager flow is active for this screen, the SMS dialog
							// must be passed before submitting; otherwise the answers go straight
							// to submitAnswers.
							if (AppropriatenessManager.getInstance().isFlowActiveFor(ApproriatenessTest.this)) {
								if (smsController == null) {
									smsController = new SmsVerifyController(tradeCode, notice);
									smsController.presetPhone = AppropriatenessManager
											.getInstance().getFlowMessage();
									smsController.callback = ApproriatenessTest.this;
								}
								smsController.showSmsDialog();
							} else {
								submitAnswers();
							}
						}
					});
					// Not cancelable, so the user has to press the button and trigger the next
					// step.
					dialog.setCancelable(false);
					dialog.show(this);
				}

			} else {
				showMessage(res.getString("21009"));
			}
		} else if (request == submitRequest) {
			if (res.isSuccess()) {
				TradeLoginInfoScreen.fromCategory = false;
				String str = "";
				// The message comes from the first row when rows exist, otherwise from the reply's
				// top-level field.
				if (res.getRowCount() > 0) {
					str = StringUtils.nullToEmpty(res.getString(0, "1208"));
				} else {
					str = StringUtils.nullToEmpty(res.getString("1208"));
				}
				// Category 8 only shows a non-empty message and stays on the screen; with an empty
				// message nothing visible happens.
				if (8 == category) {
					if (!TextUtils.isEmpty(str)) {
						showMessage(str, true);
					}
				} else {
					// With no message the result screen opens at once; otherwise it opens only
					// after the user confirms the dialog.
					if (str.equals("")) {
						startRiskQuery();
						finish();
					} else {
						ConfirmDialog dialog = new ConfirmDialog();
						dialog.setTitle("提示信息");
						dialog.message = str;
						dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {

							@Override
							public void onListener() {
								startRiskQuery();
								finish();
							}
						});
						dialog.show(this);
					}
				}
			} else {
				showMessage(res.getString("21009"));
			}
		}
	}

	/**
	 * Opens RiskAbilityQuery with the same category. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
	 * existing instance of it in the task to the front instead of stacking a new one.
	 */
	private void startRiskQuery() {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		intent.setClass(ApproriatenessTest.this, RiskAbilityQuery.class);
		bundle.putInt("category", category);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	public void netException(Request request, Exception ex) {
		// The loading dialog shown by sendRequest is closed before the base class handles the
		// failure.
		if (getLoadingDialog().isShowing()) {
			getLoadingDialog().dismiss();
		}
		super.netException(request, ex);
	}

	@Override
	public void handleTimeout(Request request) {
		if (getLoadingDialog().isShowing()) {
			getLoadingDialog().dismiss();
		}
		super.handleTimeout(request);
	}

	@Override
	public void onBackPressed() {

		// Category 8 cannot be left with Back; the user must pick between continuing and logging
		// out.
		if (8 == category) {
			showExitDialog();
		} else {
			super.onBackPressed();
			FundEntrust.resultFlag = 1;
			finish();
		}
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// The header tags its buttons with Integer tags; tag 0 is the back button and acts like
		// onBackPressed.
		switch ((Integer) v.getTag()) {
		case 0:
			// 返回
			if (8 == category) {
				showExitDialog();
			} else {
				FundEntrust.resultFlag = 1;
				finish();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * The positive button has no listener, so the user stays on the questions. The negative button
	 * resets request state, clears the trade login and returns to the login screen.
	 */
	final void showExitDialog() {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle(getResources().getString(R.string.warn));
		dialog.message = "尊敬的客户，您当前尚有题目还未完成，请继续答题！点击取消，则会直接退出登录";
		dialog.setPositiveButton("继续答题", null);
		dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {

			@Override
			public void onListener() {
				RequestBuilder.reset();
				TradeLoginManager.getInstance().clearState();
				RequestBuilder.backToLogin((Context) ApproriatenessTest.this);
			}
		});
		dialog.setCancelable(false);
		dialog.show(this);
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		if (8 == category) {
			config.title = "新开户自主回访";
		} else {
			config.title = "风险承受能力测评";
		}
		config.listener = this;
	}
	
	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}
	
	@Override
	protected final void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		header.refresh();
	}

	@Override
	public final void onResult(String result) {
		if (result != null) {
			showMessage(result, true);
		} else {
			finish();
		}
	}

	@Override
	public final void onError() {
		showMessage("网络或接口异常，适当性检查中断", true);
	}

	@Override
	public final void onPass(String tradeCode) {
		this.tradeCode = tradeCode;
		loadIntro();
	}

	@Override
	public final void onSuccess() {
		// Hands control back to the manager so it can move on to its next step.
		AppropriatenessManager.getInstance().proceed(this);
	}

	@Override
	public final void onFailure(String error) {
		if (error != null) {
			showMessage(error);
		}
	}

	@Override
	public final void onMessage(String tradeCode) {
		this.tradeCode = tradeCode;
		submitAnswers();
	}

}
