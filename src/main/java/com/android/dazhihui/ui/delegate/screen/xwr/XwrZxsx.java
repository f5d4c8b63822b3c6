/*
 * Runs a paged questionnaire for one of two channels chosen by the "type" extra: risk evaluation
 * (1) or credit authorisation (2). init builds ten reusable radio buttons and ten checkboxes, then
 * sends the question query. handleResponse turns the result rows into QuestionItem objects and
 * shows the first one. The Next button saves the selection on screen and moves forward. After the
 * last question it joins every answer into one string and sends the submit request. The submit
 * response then opens the trade menu, the signing screen, or a new instance of this screen for the
 * credit step, depending on the XwrAuthGate flags; the listeners, saveAnswers and the Next handler
 * all share selectedAnswers and currentIndex.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Collections;

public class XwrZxsx extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Holds the submitted answer string. It is appended to only on the first tap past the last
     * question, so later taps resend the same text.
     */
    private StringBuffer answerBuffer = new StringBuffer();

    /**
     * One row of the question query. Option texts are in answers, and the chosen options are kept
     * in selectedAnswers as 1-based numbers in string form.
     */
    public final class QuestionItem {
        /**
         * Result field keys for the option texts: index j gives the key for option j+1. Only the
         * first answerNum keys are read, so answerNum must not exceed ten, which is also the
         * number of option buttons.
         */
        public final String[] answerKeys = {"1361", "1362", "1363", "1364", "1365", "1366", "1367", "1368", "1369", "1370"};
        int answerNum;
        String content;
        int id;
        String[] answers;
        ArrayList<String> selectedAnswers = new ArrayList<>();
        /**
         * Filled only for channel 2, where riskType defaults to "2" when absent. showQuestion
         * reads these two fields only for channel 2, so a null riskType on channel 1 is never
         * dereferenced.
         */
        String riskType;
        String lastAnswer;
        int category;

        @Override
        public final String toString() {
            return "id=" + this.id + ", content" + this.content + ", answerNum=" + this.answerNum + "anwsers={" + this.answers.toString() + "}";
        }
    }

    /**
     * Passed with the isxwrsign flag whenever the flow moves on to CashBaoQuirys.
     */
    private static final int ID_MARK = 12376;
    private static final String NAME_MARK = "小微融协议签署";
    /**
     * Static, so it is shared by every instance: starting a new instance with type 2 changes it
     * for any instance still open. When the intent has no extras, it keeps its earlier value.
     */
    public static int questionType;//频道   1.风险测评  2.征信授信
    private Button nextButton;
    private Button returnButton;
    private LinearLayout contentLayout;
    private TextView titleView;
    private int queryType = 0;
    private TradeRequest queryRequest;
    private TradeRequest submitRequest;//提交
    /**
     * Selection for the question on screen. The radio listener replaces it with one number, the
     * checkbox listener adds or removes numbers, and saveAnswers copies it into the QuestionItem.
     */
    private ArrayList<String> selectedAnswers = new ArrayList<>();
    /**
     * Zero-based and only moves forward. Taps after the last question push it past questionCount.
     */
    private int currentIndex;//当前题数
    /**
     * Stays 0 until a query succeeds with at least one row.
     */
    private int questionCount;
    private ArrayList<QuestionItem> questions = new ArrayList<>();
    private RadioGroup optionGroup;
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trade_fundrisk_evaluation_new);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Falls back to 1 when the extras lack the "type" key.
            questionType = bundle.getInt("type", 1);//频道 默认风险测评
        }
        titleView = (TextView) findViewById(R.id.title_content);
        contentLayout = (LinearLayout) findViewById(R.id.ll);
        optionGroup = new RadioGroup(this);

        //初始化创建radiobuttons
        for (int i = 0; i < 10; i++) {
            RadioButton rb = new RadioButton(this);
            rb.setId(i);
            optionGroup.addView(rb);
            radioButtons.add(rb);
        }
        contentLayout.addView(optionGroup);
        optionGroup.setOnCheckedChangeListener(radioChangeListener);

        //初始化创建checkboxes;
        for (int x = 0; x < 10; x++) {
            CheckBox cb = new CheckBox(this);
            cb.setId(x);
            cb.setOnCheckedChangeListener(checkChangeListener);
            checkBoxes.add(cb);
            contentLayout.addView(cb);
        }

        //下一题或提交
        nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Blocks only while a question is on screen. Once currentIndex reaches
                // questionCount, taps pass straight through to the submit branch.
                if (!hasAnswer(currentIndex) && currentIndex < questionCount) {//当前题没有答案提示
                    showMessage("您还没有完成此题");
                    return;
                }
                // Example with three questions: taps move currentIndex 0→1 and 1→2 (showing
                // questions two and three), and 2→3 submits.
                currentIndex += 1;
                if (currentIndex >= questionCount) {//提交
                    // True only on the first tap past the last question, so the final save and the
                    // appending happen once. A later tap, for instance after a failed submit,
                    // resends answerBuffer unchanged.
                    if (currentIndex == questionCount) {

                        // Only the last question's selection still needs saving; earlier ones were
                        // saved as each question was left.
                        saveAnswers(currentIndex - 1, selectedAnswers);
                        //将问题答案拼装起来
                        for (int i = 0; i < questionCount; i++) {
                            QuestionItem tempQt = questions.get(i);
                            int size = tempQt.selectedAnswers.size();
                            String[] selected = tempQt.selectedAnswers.toArray(new String[size]);
                            String selectedStr = "";
                            // Each option number gets a trailing comma and each question ends with
                            // a semicolon; for example, selections ["2"] and ["1","3"] give
                            // "2,;1,3,;".
                            for (int j = 0; j < selected.length; j++) {
                                selectedStr += (selected[j] + ",");

                            }
                            answerBuffer.append(selectedStr + ";");
                        }

                    }

                    // Field 1350 is 1 when isPersonalClient is set and 2 otherwise, matching the
                    // query, and questionType tells the server which channel is being answered.
                    TradeResult mTradeResult = RequestBuilder.create("12758")
                            .put("1350", XwrAuthGate.isPersonalClient ? 1 : 2)
                            .put("1671", questionType)
                            .put("1333", answerBuffer.toString())
                            .put("1552", 0)
                            .put("2315", "0");
                    RequestPacket tradePacket = new RequestPacket(mTradeResult.build());
                    submitRequest = new TradeRequest(new RequestPacket[]{tradePacket});
                    registRequestListener(submitRequest);
                    sendRequest(submitRequest, true);

                } else {
                    // On reaching the last question the label changes, so the next tap submits.
                    if (currentIndex == questionCount - 1) {
                        nextButton.setText("提交");
                    }
                    if (currentIndex <= questionCount - 1) {
                        hideOptions();
                        // Saves the question just left (currentIndex - 1). This must run before
                        // showQuestion, which checks option 1 and so makes radioChangeListener
                        // overwrite selectedAnswers.
                        saveAnswers(currentIndex - 1, selectedAnswers);
                        showQuestion(currentIndex);
                    }
                }
            }
        });


        //返回按钮
        returnButton = (Button) findViewById(R.id.btnReturn);

        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt names the process by channel: 1 gives the risk-evaluation text, and
                // any other value gives the credit text.
                String message = "";
                if (questionType == 1) {
                    message = "是否中断风险测评流程？";
                } else {
                    message = "是否中断征信授信流程？";
                }
                showMessage(message, true);
            }
        });

        optionGroup.clearCheck();
        // Asks for the questions of the current channel, carrying the same client flag and channel
        // fields as the later submit request.
        TradeResult mTradeResult = RequestBuilder.create("12756")
                .put("1352", queryType)
                .put("1353", 30)
                .put("1350", XwrAuthGate.isPersonalClient ? 1 : 2)
                .put("1671", questionType)
                .put("1552", 0)
                .put("1750", 7)
                .put("2315", "0");
        RequestPacket tradePacket = new RequestPacket(mTradeResult.build());

        queryRequest = new TradeRequest(new RequestPacket[]{tradePacket});
        registRequestListener(queryRequest);
        sendRequest(queryRequest, true);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // A null response is ignored for both requests.
        if (response == null)
            return;
        if (request == queryRequest) {

            RequestPacket packet = ((TradePackResponse) response).response;
            // Both branches parse the payload only when checkConnected returns true.
            if (RequestPacket.checkConnected(packet, this)) {
                TradeResult result = TradeResult.parse(packet.payload);
                TradeResult mTradeResult = result;
                if (!mTradeResult.isSuccess()) {
                    // On failure the text in field 21009 is shown as a centred toast and no
                    // questions are loaded.
                    Toast toast = Toast.makeText(XwrZxsx.this, mTradeResult.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    questionCount = mTradeResult.getRowCount();//总共获取到几题
                    // With zero rows the screen stays empty and questionCount stays 0. A Next tap
                    // then passes the guard and submits an empty answer string.
                    if (questionCount == 0)
                        return;
                    else {
                        for (int i = 0; i < questionCount; i++) {
                            QuestionItem item = new QuestionItem();
                            item.id = mTradeResult.getInt(i, "1673");//题号
                            item.content = mTradeResult.getString(i, "1360");//题目内容
                            item.answerNum = mTradeResult.getInt(i, "1381");//答案数
                            item.category = mTradeResult.getInt(i, "1672");
                            // Only channel 2 reads a risk type and the previous answer for each
                            // question.
                            if (questionType == 2) {
                                item.riskType = mTradeResult.getString(i, "1577");
                                if (item.riskType == null) {
                                    item.riskType = "2";
                                }

                                item.lastAnswer = mTradeResult.getString(i, "1739");

                            }
                            int len = item.answerNum;
                            item.answers = new String[len];

                            // Reads option texts in key order, so answers[j] is the text of option
                            // j+1.
                            for (int j = 0; j < len; j++) {
                                item.answers[j] = mTradeResult.getString(i, item.answerKeys[j]);
                            }
                            questions.add(item);
                        }
                        // Hides every option button before the first question shows only the ones
                        // it needs.
                        hideOptions();
                        currentIndex = 0;
                        showQuestion(currentIndex);
                        // Resets the label in case it was left on the submit text.
                        nextButton.setText("下一题");
                    }
                }
            }
        } else if (request == submitRequest) {
            RequestPacket packet = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(packet, this)) {

                TradeResult result = TradeResult.parse(packet.payload);

                // The failure text comes from field 21009, as in the query branch.
                if (!result.isSuccess()) {
                    showMessage(result.getString("21009"), true);
                } else {
                    // For channel 1 the result carries the risk level, a post-evaluation flag and
                    // the score.
                    if (questionType == 1) {
                        String level = result.getString(0, "1336");
                        String afterLevel = result.getString(0, "1322");
                        String score = result.getString(0, "1393");
                        // A post-evaluation flag of "1" shows a warning with the score and level.
                        // Confirming continues the same routing below, and cancelling just closes
                        // the screen.
                        if (afterLevel != null && afterLevel.equals("1")) {//测评后等级是否过低
                            showConfirmDialog("信息提示", "客户风险等级测评得分为：" + score + ",等级为" + level + ",您的风险等级过低，不适合参与小微融业务，您确定继续吗？", "确定", "取消",
                                    new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onListener() {
                                            // An existing, valid authorisation opens the trade
                                            // menu. A record that is not valid offers a choice,
                                            // and no record restarts this screen on channel 2.
                                            if (XwrAuthGate.hasAuthRecord) {//已有授信记录
                                                if (XwrAuthGate.authValid) {
                                                    startScreen(XwrTradeMenu.class, null);
                                                    finish();
                                                } else {
                                                    // Offers either redoing the credit step (this screen
                                                    // again with type 2) or skipping straight to the
                                                    // signing screen.
                                                    showConfirmDialog("信息提示", "您已做过征信授信，可直接进协议签署。", "重新授信", "跳过授信", new ConfirmDialog.ConfirmListener() {
                                                                @Override
                                                                public void onListener() {
                                                                    Bundle bundle = new Bundle();//跳到征信授信
                                                                    bundle.putInt("type", 2);
                                                                    startScreen(XwrZxsx.class, bundle);
                                                                    finish();
                                                                }
                                                            }
                                                            , new ConfirmDialog.ConfirmListener() {
                                                                @Override
                                                                public void onListener() {
                                                                    Bundle bundle = new Bundle();//跳到小微融协议签署
                                                                    bundle.putInt("id_Mark", ID_MARK);
                                                                    bundle.putString("name_Mark", NAME_MARK);
                                                                    bundle.putBoolean("isxwrsign", true); //判断是否小微融进过来的
                                                                    startScreen(CashBaoQuirys.class, bundle);
                                                                    finish();
                                                                }
                                                            }, null);
                                                }
                                            } else {
                                                Bundle bundle = new Bundle();//跳到征信授信
                                                bundle.putInt("type", 2);
                                                startScreen(XwrZxsx.class, bundle);
                                                finish();
                                            }

                                        }
                                    }, new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onListener() {
                                            finish();
                                        }
                                    }, null);
                        } else {
                            // Same routing as in the warning dialog, except that a record which is
                            // not valid goes straight to signing without asking.
                            if (XwrAuthGate.hasAuthRecord) {//已有授信记录
                                if (XwrAuthGate.authValid) {
                                    startScreen(XwrTradeMenu.class, null);
                                } else {

                                    Bundle bundle = new Bundle();//跳到小微融协议签署
                                    bundle.putInt("id_Mark", ID_MARK);
                                    bundle.putString("name_Mark", NAME_MARK);
                                    bundle.putBoolean("isxwrsign", true); //判断是否小微融进过来的
                                    startScreen(CashBaoQuirys.class, bundle);
                                }
                            } else {
                                Bundle bundle = new Bundle();//跳到征信授信
                                bundle.putInt("type", 2);
                                startScreen(XwrZxsx.class, bundle);
                            }
                            // Runs after every branch above, so this screen always closes once its
                            // successor starts.
                            finish();
                        }
                    } else {
                        String creditScore = "";
                        // An absent coefficient field becomes an empty string in the message.
                        creditScore = result.getString(0, "2440") == null ? "" : result.getString(0, "2440");//授信结果
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle("信息提示");
                        dialog.message = "尊敬的客户，您的小微融业务授信系数为" + creditScore + ",融资金额 = 证券市值 * 产品折算率 * 授信系数。";
                        dialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {

                                // Here only authValid decides the next screen: the trade menu when
                                // it is set, the signing screen otherwise.
                                if (XwrAuthGate.authValid) {
                                    startScreen(XwrTradeMenu.class, null);
                                } else {
                                    Bundle bundle = new Bundle();//跳到小微融协议签署
                                    bundle.putInt("id_Mark", ID_MARK);
                                    bundle.putString("name_Mark", NAME_MARK);
                                    bundle.putBoolean("isxwrsign", true); //判断是否小微融进过来的
                                    startScreen(CashBaoQuirys.class, bundle);
                                }
                                finish();
                            }
                        });
                        // Not cancellable, so the confirm button is the only way on.
                        dialog.setCancelable(false);
                        dialog.show(this);
                    }
                }
            }
        }

    }

    private void hideOptions() {
        // The radio button count is used for both lists, which relies on init creating ten of
        // each.
        int length = radioButtons.size();
        for (int i = 0; i < length; i++) {
            radioButtons.get(i).setVisibility(View.GONE);
            checkBoxes.get(i).setVisibility(View.GONE);
        }
    }

    private void showQuestion(int currentIndex) {
        // Every question starts with option 1 checked. Because that check fires
        // radioChangeListener, selectedAnswers becomes ["1"] until the user changes it; the
        // clearCheck alone records nothing, since hasAnswer is then false.
        optionGroup.clearCheck();//清除原先选中

        radioButtons.get(0).setChecked(true);//默认选中第一个
        QuestionItem qt = questions.get(currentIndex);
        titleView.setText(qt.id + "，" + qt.content);

        // i indexes the buttons from 0, while x is the 1-based option number that lastAnswer is
        // compared with.
        for (int i = 0, x = 1; i < qt.answerNum; i++, x++) {

            RadioButton rb = radioButtons.get(i);
            rb.setVisibility(View.VISIBLE);
            // The buttons are reused, so colour and, for channel 2, enabled state are reset before
            // the rules below apply.
            rb.setTextColor(Color.BLACK);

            rb.setText(qt.answers[i]);
            if (questionType == 2) {
                rb.setClickable(true);//默认都是可点击
                rb.setEnabled(true);

                // The ninth question (index 8) follows its own rules on channel 2.
                if (currentIndex == 8) {
                    if (!XwrAuthGate.hasAuthRecord) {//没有授信记录

                        // Without an authorisation record only options 1 and 2 can be chosen; the
                        // rest are greyed.
                        if (i == 0 || i == 1) {
                            rb.setClickable(true);
                            rb.setEnabled(true);
                        } else {
                            rb.setClickable(false);
                            rb.setEnabled(false);
                            rb.setTextColor(0x80bebebe);
                        }

                    } else {//有授信记录
                        // With a record but an empty, null or "1" previous answer, options 1 and 2
                        // stay open. radioChangeListener then also disables option 1 after each
                        // check.
                        if (qt.lastAnswer == null || qt.lastAnswer.equals("1") || qt.lastAnswer.equals("")) {
                            if (i == 0 || i == 1) {//只能选择上面两种,其余的置灰
                                rb.setClickable(true);
                                rb.setEnabled(true);

                            } else {//其余的置灰
                                rb.setClickable(false);
                                rb.setEnabled(false);
                                rb.setTextColor(0x80bebebe);

                            }
                        } else {
                            // Otherwise the question is locked to the previous answer; for
                            // example, lastAnswer "4" leaves only option 4 checked.
                            rb.setClickable(false);
                            rb.setEnabled(false);

                            if (qt.lastAnswer.equals(String.valueOf(x))) {//选中
                                rb.setChecked(true);

                            } else {
                                rb.setChecked(false);
                                rb.setTextColor(0x80bebebe);

                            }
                        }
                    }
                } else if (qt.lastAnswer != null && qt.lastAnswer.length() > 0 && (qt.riskType.equals("1") || qt.riskType.equals("3"))) {
                    rb.setClickable(false);
                    rb.setEnabled(false);

                    // Example with answerNum 4: lastAnswer "3" checks option 3 and greys the rest,
                    // while "7" is out of range and falls to the branch below.
                    if (AccountMasker.toInt(qt.lastAnswer) <= qt.answerNum && AccountMasker.toInt(qt.lastAnswer) > 0) {

                        if (qt.lastAnswer.equals(String.valueOf(x))) {//选中
                            rb.setChecked(true);

                        } else {
                            rb.setChecked(false);
                            rb.setTextColor(0x80bebebe);
                        }
                    } else {
                        // An out-of-range previous answer checks option 1 instead.
                        if (x == 1) {
                            rb.setChecked(true);
                        } else {
                            rb.setChecked(false);
                            rb.setTextColor(0x80bebebe);
                        }
                    }

                }
            }
        }
    }

    private RadioGroup.OnCheckedChangeListener radioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // After clearCheck no visible option is checked, so the -1 id is never recorded.
            if (hasAnswer(currentIndex)) {//已经回答了问题
                selectedAnswers.clear();

                // On the ninth question with an authorisation record and an empty, null or "1"
                // previous answer, option 1 is disabled after each check, including the default
                // check made by showQuestion.
                if (XwrAuthGate.hasAuthRecord && currentIndex == 8) {//有授信过记录

                    QuestionItem qt = questions.get(currentIndex);
                    if (qt == null || qt.lastAnswer == null || qt.lastAnswer.equals("") || qt.lastAnswer.equals("1")) {
                        radioButtons.get(0).setEnabled(false);
                        radioButtons.get(0).setClickable(false);
                        radioButtons.get(0).setTextColor(0x80bebebe);
                    }
                }

                // Stores the 1-based option number, e.g. checkedId 2 gives "3".
                selectedAnswers.add(checkedId + 1 + "");
            }

        }
    };

    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Removal works by value, so unchecking takes out that option's number wherever it
            // sits in the list.
            int btnId = buttonView.getId();
            if (isChecked) {
                selectedAnswers.add((btnId + 1) + "");
            } else {
                selectedAnswers.remove((btnId + 1) + "");
            }

        }
    };

    private void saveAnswers(int questionIndex, ArrayList<String> answers) {
        // An index past the last question is ignored. An empty selection keeps whatever was saved
        // for that question before.
        if (questionIndex < questionCount) {//小于问题总数,则保存答案

            QuestionItem qt = questions.get(questionIndex);
            if (answers.size() != 0) {
                // The copy keeps the saved answers apart from later changes to the working list.
                // The sort is by string, so ["3","1"] becomes ["1","3"] and "10" sorts before "2".
                qt.selectedAnswers = (ArrayList<String>) answers.clone();
                Collections.sort(qt.selectedAnswers);
            }
        }
    }

    /**
     * Looks only at the first answerNum radio buttons and returns false for any index at or past
     * questionCount.
     */
    private boolean hasAnswer(int questionIndex) {
        boolean result = false;
        if (questionIndex < questionCount) {
            QuestionItem qt = questions.get(questionIndex);
            for (int i = 0; i < qt.answerNum; i++) {
                if (radioButtons.get(i).isChecked()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The header hooks are left empty, so this screen adds nothing to the header and handles no
     * header button clicks.
     */
    @Override
    public final void setHeader(DzhHeader header) {
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        return false;
    }
}
