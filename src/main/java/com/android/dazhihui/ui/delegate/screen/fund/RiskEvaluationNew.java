/*
 * Runs a risk or knowledge questionnaire: one trade request loads the questions, which are shown
 * one at a time on ten reusable radio buttons and ten check boxes, and a second request submits
 * all answers. Control flows from init, which builds the option widgets and sends the question
 * request, through handleResponse, which fills the questions list and shows the first question, to
 * the next button, which saves each answer and finally sends the submission. The submission reply
 * picks the follow-up by app flag, trade type, riskType and ggtOpen: a result message, a retake of
 * the questionnaire, a signing request, or opening an agreement screen. The current position, the
 * selection in progress and the answer string live in fields shared by the listeners and the
 * response handler.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.android.dazhihui.ui.delegate.fundinfo.FundTable.FundRow;
import com.android.dazhihui.ui.delegate.fundinfo.FundTable.FundTableParser;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.delegate.screen.ggt.GgtTradeMenu;
import com.android.dazhihui.ui.delegate.screen.trade.TradeLoginInfoScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.ConfirmDialog.ConfirmListener;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;

public class RiskEvaluationNew extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    /**
     * Institution code sent as field 6110 in both the question and the submission request when
     * riskType is 7.
     */
    private String otcInstitutionCode;
    /**
     * From the isggtopen extra; after a successful submission for riskType 3 to 6, the follow-up
     * dialogs and the signing request happen only when this is true.
     */
    private boolean ggtOpen;
    private LinearLayout optionContainer;
    private TextView titleView;
    private Button nextButton;
    private Button returnButton;
    RadioGroup radioGroup;
    private TradeRequest evaluationRequest;
    private TradeRequest submitRequest;
    private TradeRequest signRequest;
    /**
     * Sent as field 1352 of the question request; nothing in this class changes it.
     */
    private int pageNo = 0;
    /**
     * Static, so one value is shared by all instances and other classes; sent as field 1350 in
     * both the question and the submission request.
     */
    public static int evaluationFlag;
    /**
     * Static evaluation type from the type extra, defaulting to 2 when that key is absent; it
     * selects the extra request fields, the abort message and the follow-up after submission.
     */
    public static int riskType;
    /**
     * Row count of the last question reply; hasAnswer and saveAnswer treat indices at or past it
     * as having no question.
     */
    private int questionCount;
    /**
     * Zero-based index of the shown question; the next button raises it to questionCount when
     * submitting, and each later press keeps raising it.
     */
    private int currentIndex;
    /**
     * One-based option numbers, as strings, picked for the shown question; the widget listeners
     * keep it in step, and it is cleared whenever a new question is shown.
     */
    private ArrayList<String> selectedOptions = new ArrayList<String>();
    private ArrayList<Question> questions = new ArrayList<Question>();
    /**
     * Both lists hold ten widgets whose ids are 0 to 9, so a widget id plus one gives the option
     * number; hideAllOptions walks both lists by the radio list's size.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
    private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
    /**
     * Answer string built once all questions are answered and sent as field 1333; it must be
     * emptied before a retake because the builder only appends.
     */
    StringBuffer answerBuffer = new StringBuffer();
    private String data = "1,";

    // One question of the evaluation with its options and the chosen answers
    public final class Question{
        /**
         * Response field keys of up to ten option texts; option j of a row is read from
         * optionIds[j], so answerCount must not exceed ten.
         */
        public final String[] optionIds = new String[]{"1361", "1362", "1363", "1364", "1365", "1366", "1367", "1368", "1369", "1370"};
        int questionId;
        String content;
        int answerCount;
        /**
         * 0 means single choice shown with radio buttons, 1 means multiple choice shown with check
         * boxes.
         */
        int answerType;
        String[] answers;
        /**
         * Sorted copy of the picked option numbers; it stays empty until saveAnswer stores a
         * non-empty selection.
         */
        ArrayList<String> selectedAnswers;
        Question() {
            selectedAnswers = new ArrayList<String>();
        }
        @Override
        public String toString() {
            return "id=" + questionId + ", content" + content + ", answerNum=" + answerCount + "anwsers={" + answers.toString() + "}";
        }
    }

    private RadioGroup.OnCheckedChangeListener radioCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = checkedId;
            // clearCheck also fires this listener with id -1; no radio is checked then, so
            // hasAnswer returns false and the stored selection is left alone.
            if (hasAnswer(currentIndex)) {
                selectedOptions.clear();
                // A radio pick replaces any earlier pick; for example checkedId 2 stores option
                // "3".
                selectedOptions.add("" + ( id + 1));
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener checkBoxListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            // Checking adds the option number and unchecking removes it, including the unchecks
            // that showQuestion makes when it resets the boxes.
            if (isChecked) {
                selectedOptions.add("" + (id + 1));
            } else {
                selectedOptions.remove("" + (id + 1));
            }
        }
    };

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.trade_fundrisk_evaluation_new);
        // With no extras, riskType keeps whatever static value it already held and ggtOpen stays
        // false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            riskType = bundle.getInt("type", 2);
            ggtOpen = bundle.getBoolean("isggtopen", false);
            otcInstitutionCode = bundle.getString("otcinstitutioncode");
        }
        titleView = (TextView) findViewById(ResourceIds.Id.title_content);
        optionContainer = (LinearLayout) findViewById(ResourceIds.Id.ll);
        // Ten widgets of each kind are made once and reused for every question, so no question can
        // show more than ten options.
        int option_count = 10;
        radioGroup = new RadioGroup(this);
        for (int i = 0; i < option_count; i++) {
            RadioButton radioButton = new RadioButton(this);
            // Ids 0 to 9 are what both listeners turn into option numbers 1 to 10.
            radioButton.setId(i);
            radioGroup.addView(radioButton);
            radioButtons.add(radioButton);
        }
        optionContainer.addView(radioGroup);
        radioGroup.setOnCheckedChangeListener(radioCheckListener);
        for (int i = 0; i < option_count; i++) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            checkBox.setOnCheckedChangeListener(checkBoxListener);
            checkBoxes.add(checkBox);
            optionContainer.addView(checkBox);
        }
        nextButton = (Button) findViewById(ResourceIds.Id.btnNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks leaving an unanswered question by reading the widgets, not
                // selectedOptions; once currentIndex has reached questionCount this guard no
                // longer applies.
                if (!hasAnswer(currentIndex) && currentIndex < questionCount) {
                    showMessage("您还没有完成此题");
                    return;
                }
                currentIndex++;
                if (currentIndex >= questionCount) {
                    // Only the press that moves past the last question saves its answer and builds
                    // answerBuffer; any later press skips this and resends the same buffer.
                    if (currentIndex == questionCount) {
                        saveAnswer(currentIndex - 1, selectedOptions);
                        // Each question's sorted answers as "x,y," followed by ";"
                        for (int i = 0; i < questionCount; i++) {
                            Question q = questions.get(i);
                            int size = q.selectedAnswers.size();
                            String[] answers = q.selectedAnswers.toArray(new String[size]);
                            String resultString = "";
                            for (int j = 0; j < answers.length; j++) {
                                resultString += answers[j] + ",";
                            }
                            // Example: picking "2" on question 1 and "3" then "1" on question 2
                            // gives "2,;1,3,;". Sorting is by string, so "10" comes before "2".
                            answerBuffer.append(resultString + ";");
                        }
                    }
                    TradeResult result = RequestBuilder.create("12186")
                            .put("1350", evaluationFlag).put("1671", riskType)
                            .put("1333", answerBuffer.toString());
                    // These type-specific fields are the same ones requestQuestions adds to the
                    // question request.
                    if (riskType == 3 || riskType == 4||riskType==5||riskType==6) {
                        result.put("2315", "3");
                    } else if(riskType == 7) {
                        result.put("6110",otcInstitutionCode);
                        result.put("2315","2");
                    }
                    RequestPacket r = new RequestPacket(result.build());
                    submitRequest = new TradeRequest(new RequestPacket[]{r});
                    registRequestListener(submitRequest);
                    sendRequest(submitRequest, true);
                } else {
                    // On the last question the button label becomes submit (提交).
                    if (currentIndex == questionCount - 1) {
                        nextButton.setText("提交");
                    }
                    if(currentIndex <= questionCount -1){
                        hideAllOptions();
                        // The previous question is saved before showQuestion runs, because
                        // showQuestion unchecks boxes, which fires checkBoxListener and would
                        // remove options from selectedOptions.
                        saveAnswer(currentIndex - 1, selectedOptions);
                        showQuestion(currentIndex);
                        // Cleared after showing, so the new question starts with no selection
                        // whatever the listeners did while the widgets were reset.
                        selectedOptions.clear();
                    }
                }
            }
        });
        returnButton = (Button) findViewById(ResourceIds.Id.btnReturn);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String messageText;
                // riskType 2 names the fund test and any other type the securities test; then 3 or
                // 4 switch to the knowledge test and 7 to the OTC test, while 5 and 6 keep the
                // securities text.
                if (riskType == 2) {
                    messageText = "是否中断基金风险评测测试？";
                } else {
                    messageText = "是否中断证券风险评测测试？";
                }
                if (riskType == 3 || riskType == 4) {
                    messageText = "是否中断知识评测测试？";
                }
                if (riskType == 7) {
                    messageText = "是否中断OTC风险测评？";
                }
                // Only app flag 8647 uses a confirm dialog; confirming sets FundEntrust.resultFlag
                // to 1 and closes the screen, and cancelling leaves the test running.
                if (AppConfig.getAppFlag() == 8647) {
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTitle(RiskEvaluationNew.this.getResources().getString(ResourceIds.StringIds2.warn));
                    dialog.message = messageText;
                    dialog.setPositiveButton(RiskEvaluationNew.this.getResources().getString(ResourceIds.StringIds2.confirm), new ConfirmListener() {
                        @Override
                        public void onListener() {
                            FundEntrust.resultFlag = 1;
                            finish();
                        }
                    });
                    dialog.cancelListener =  new ConfirmListener() {
                        @Override
                        public void onListener() {
                        }
                    };
                    dialog.show(RiskEvaluationNew.this);
                } else {
                    showMessage(messageText, true);
                }
            }
        });
        radioGroup.clearCheck();
        requestQuestions();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set on every back press too, the same as confirming the abort dialog.
        FundEntrust.resultFlag = 1;
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (response != null) {
            // Replies are matched to the request object that was sent, so each of the three
            // request fields must hold the latest request of its kind.
            if (request == evaluationRequest) {
                RequestPacket r = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(r, this)) {
                    TradeResult result = TradeResult.parse(r.payload);
                    if (!result.isSuccess()) {
                        Toast toast = Toast.makeText(this, result.getString("21009"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // One reply row per question; with zero rows nothing is shown and the
                        // questions list is left as it was.
                        questionCount = result.getRowCount();
                        if (questionCount != 0) {
                            for (int i = 0; i < questionCount; i++) {
                                Question q = new Question();
                                q.questionId = result.getInt(i, "1673");
                                q.content = result.getString(i, "1360");
                                q.answerCount = result.getInt(i, "1381");
                                // A type of -1 is treated as 0, single choice.
                                q.answerType = result.getInt(i, "1672")==-1?0:result.getInt(i, "1672");
                                q.answers = new String[q.answerCount];
                                for (int j = 0; j < q.answerCount; j++) {
                                    q.answers[j] = result.getString(i, q.optionIds[j]);
                                }
                                questions.add(q);
                            }
                            // Shows question 0 with an empty selection.
                            resetToFirstQuestion();
                        }
                    }
                }
            } else if (request == submitRequest) {
                RequestPacket r = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(r, this)) {
                    TradeResult result = TradeResult.parse(r.payload);
                    if (!result.isSuccess()) {
                        showMessage(result.getString("21009"), true);
                    } else {
                        // The level name and level number go into FundMenu static fields, where
                        // they outlive this screen.
                        FundMenu.riskTypeName = result.getString(0, "1336");
                        FundMenu.riskLevel = result.getString(0, "1322");
                        String infomations  = result.getString(0, "1208");
                        TradeLoginInfoScreen.fromCategory = false;
                        // For trade type 1 with app flag 8661 the outcome follows riskLevel: no
                        // message text shows only the level name; a level above 2, or no level,
                        // shows the message; a level of 2 or less offers a retake.
                        if(RequestBuilder.tradeType==1&&AppConfig.getAppFlag()== 8661){
                            int riskLevel = -99;
                            if(!TextUtils.isEmpty(FundMenu.riskLevel)) {
                                // Integer.valueOf throws NumberFormatException if field 1322 is
                                // not a whole number; an empty field leaves -99. For "2" the
                                // retake dialog appears, for "3" only the message.
                                riskLevel = Integer.valueOf(FundMenu.riskLevel);
                            }
                            if(TextUtils.isEmpty(infomations)){
                                showMessage("答题成功！你当前的风险等级为：" + FundMenu.riskTypeName, true);
                            }else {
                                if(riskLevel>2){
                                    showMessage("答题成功！"+infomations, true);
                                }else if(riskLevel==-99){
                                    showMessage("答题成功！"+infomations, true);
                                }else {
                                    // Evaluate now (立即测评) empties answerBuffer and reloads the
                                    // questions; cancel and the third listener both close the
                                    // screen.
                                    showConfirmDialog("提示","答题成功！"+infomations,"立即测评","取消", new ConfirmListener() {
                                        @Override
                                        public void onListener() {
                                            answerBuffer=new StringBuffer();
                                            requestQuestions();
                                        }
                                    }, new ConfirmListener() {
                                        @Override
                                        public void onListener() {
                                            finish();
                                        }
                                    }, new ConfirmListener() {
                                        @Override
                                        public void onListener() {
                                            finish();
                                        }
                                    });
                                }
                            }
                        }else {
                            // For riskType 3 to 6 field 6191 decides the follow-up; nothing is
                            // shown when ggtOpen is false.
                            if (riskType == 3 || riskType == 4||riskType==5||riskType==6) {
                                String isJudgeQualified = StringUtils.nullToEmpty(result.getString(0, "6191"));
                                String info = StringUtils.nullToEmpty(result.getString(0, "1208"));
                                if (ggtOpen) {
                                    // Under app flag 8621 a value of "0" shows a configured
                                    // prompt, and any other value sends the signing request.
                                    if (AppConfig.getAppFlag() == 8621) {
                                        String operatorName = StringUtils.nullToEmpty(result.getString(0, "1393"));
                                        if (isJudgeQualified.equals("0")) {
                                            FundRow row = ((FundTableParser) null).findRowByKeys(GgtTradeMenu.riskTip, "12186", "15");
                                            if (row != null) {
                                                // Replaces the first [XX] in the configured text
                                                // with the operator name from field 1393; the left
                                                // button restarts the questionnaire with an empty
                                                // answerBuffer, and the right one closes the screen.
                                                // No dialog appears if no row matches.
                                                showConfirmDialog("信息提示", row.info.replaceFirst("\\[XX\\]", operatorName), row.leftBound, row.rightBound, new ConfirmListener() {
                                                    @Override
                                                    public void onListener() {
                                                        radioGroup.clearCheck();
                                                        answerBuffer.setLength(0);
                                                        resetToFirstQuestion();
                                                    }
                                                }, new ConfirmListener() {
                                                    @Override
                                                    public void onListener() {
                                                        finish();
                                                    }
                                                }, null);
                                            }
                                        } else {
                                            // Sends request 12376 with field 1026 set to 0; the
                                            // signRequest branch below handles its reply.
                                            TradeResult r1 = RequestBuilder.create("12376").put("1026", "0");
                                            RequestPacket p = new RequestPacket(r1.build());
                                            signRequest = new TradeRequest(new RequestPacket[]{p});
                                            registRequestListener(signRequest);
                                            sendRequest(signRequest);
                                        }
                                    } else {
                                        // For other app flags, "1" offers to continue opening and
                                        // any other value offers a retake of the test.
                                        if (isJudgeQualified.equals("1")) {
                                            showConfirmDialog("信息提示", info, "继续开通", null, new ConfirmListener() {
                                                @Override
                                                public void onListener() {
                                                    // Advances the static market counter before building
                                                    // the indexed code from it.
                                                    GgtTradeMenu.marketFlag++;
                                                    String[] info = RequestBuilder.createIndexed(GgtTradeMenu.productCode, GgtTradeMenu.marketFlag);
                                                    boolean isJudgeOnce = false;
                                                    // The condition holds for every type except 4 and 6,
                                                    // so isJudgeOnce is true only for riskType 4 or 6
                                                    // and is passed as 1; every other type passes 0.
                                                    if ((riskType == 3 || riskType == 5) || !(riskType == 4 || riskType == 6)) {
                                                        isJudgeOnce = false;
                                                    } else {
                                                        isJudgeOnce = true;
                                                    }
                                                    submitOpenRequest(info, isJudgeOnce ? 1 : 0);
                                                    finish();
                                                }
                                            }, null, null);
                                        } else {
                                            // Yes (是) restarts the questionnaire with cleared
                                            // widgets and answers; no (否) closes the screen.
                                            showConfirmDialog("信息提示", info, "是", "否", new ConfirmListener() {
                                                @Override
                                                public void onListener() {
                                                    radioGroup.clearCheck();
                                                    answerBuffer.setLength(0);
                                                    resetToFirstQuestion();
                                                }
                                            }, new ConfirmListener() {
                                                @Override
                                                public void onListener() {
                                                    finish();
                                                }
                                            }, null);
                                        }
                                    }
                                }
                            } else if(riskType == 7){
                                // For OTC evaluation a server message takes precedence; otherwise
                                // a dialog shows the level name, or a completion text when no name
                                // came back, and closes the screen on confirm.
                                if(!TextUtils.isEmpty(infomations)){
                                    showMessage(infomations,true);
                                }else{
                                    ConfirmDialog dialog = new ConfirmDialog();
                                    dialog.setTitle("提示");
                                    if(!TextUtils.isEmpty(FundMenu.riskTypeName)){
                                        dialog.message = "答题成功！你当前的风险等级为：" + FundMenu.riskTypeName;
                                    }else{
                                        dialog.message = "测评已完成";
                                    }
                                    dialog.setPositiveButton("确认",new ConfirmListener() {
                                        @Override
                                        public void onListener() {
                                            finish();
                                        }
                                    });
                                    dialog.show(this);
                                }
                            }else {
                                // Every other type, including the default 2, only reports the
                                // level name.
                                showMessage("答题成功！你当前的风险等级为：" + FundMenu.riskTypeName, true);
                            }
                        }
                    }
                }
            } else if (request == signRequest) {
                RequestPacket r = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(r, this)) {
                    TradeResult result = TradeResult.parse(r.payload);
                    if (!result.isSuccess()) {
                        showMessage(result.getString("21009"));
                    } else {
                        // Field 1863 equal to "0" shows a configured prompt before opening the
                        // e-signature agreement with protocoltype 0, and nothing appears if no row
                        // matches; any other value opens the agreement screen with protocoltype 1
                        // at once. This screen closes whenever the agreement screen opens.
                        if (StringUtils.nullToEmpty(result.getString(0, "1863")).equals("0")) {
                            FundRow row = ((FundTableParser) null).findRowByKeys(GgtTradeMenu.riskTip, "12376", "16");
                            if (row != null) {
                                showConfirmDialog("信息提示", row.info, row.leftBound, row.rightBound, new ConfirmListener() {
                                    @Override
                                    public void onListener() {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id_Mark", 12376);
                                        bundle.putString("name_Mark", "电子签名约定书");
                                        bundle.putBoolean("isggtopen", true);
                                        bundle.putInt("protocoltype", 0);
                                        bundle.putInt("sh_sz_type", 0);
                                        startScreen(CashBaoQuirys.class, bundle);
                                        finish();
                                    }
                                }, new ConfirmListener() {
                                    @Override
                                    public void onListener() {
                                        finish();
                                    }
                                }, null);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id_Mark", 12376);
                            bundle.putString("name_Mark", "沪港通协议签署");
                            bundle.putBoolean("isggtopen", true);
                            bundle.putInt("protocoltype", 1);
                            bundle.putInt("sh_sz_type", 0);
                            startScreen(CashBaoQuirys.class, bundle);
                            finish();
                        }

                    }
                }
            }
        }
    }

    /**
     * Used for the first display and for every restart; it needs at least one loaded question
     * because it shows index 0.
     */
    void resetToFirstQuestion() {
        hideAllOptions();
        currentIndex = 0;
        showQuestion(currentIndex);
        // Cleared after showQuestion so the resets it makes leave no stale option behind; the
        // button label goes back to next question (下一题).
        selectedOptions.clear();
        nextButton.setText("下一题");
    }

    /**
     * Only hides the widgets; showQuestion resets their checked state later.
     */
    private void hideAllOptions() {
        int size = radioButtons.size();
        for (int i = 0; i < size; i++) {
            radioButtons.get(i).setVisibility(View.GONE);
            checkBoxes.get(i).setVisibility(View.GONE);
        }
    }

    private void showQuestion(int index) {
        Question q = questions.get(index);
        // A questionId of -1 shows the text without a number prefix.
        if (q.questionId == -1) {
            titleView.setText(q.content);
        } else {
            titleView.setText(q.questionId + "，" + q.content);
        }
        // Only the first answerCount widgets of the question's kind are shown; an answerType other
        // than 0 or 1 shows none.
        for (int i = 0; i < q.answerCount; i++) {
            if (q.answerType == 0) {
                // Clears the previous radio choice so that it cannot count as an answer to this
                // question.
                radioGroup.clearCheck();
                RadioButton radioButton = radioButtons.get(i);
                radioButton.setVisibility(View.VISIBLE);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setText(q.answers[i]);
            } else if (q.answerType == 1) {
                CheckBox checkBox = checkBoxes.get(i);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setTextColor(Color.BLACK);
                checkBox.setText(q.answers[i]);
                // Unchecking a ticked box fires checkBoxListener, which removes that option from
                // selectedOptions.
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Stores a sorted copy of answers into question idx; an index at or past questionCount is
     * ignored, and an empty selection keeps any answer stored earlier.
     */
    private void saveAnswer(int idx, ArrayList<String> answers) {
        if (idx >= questionCount) {
            return;
        }
        Question q = this.questions.get(idx);
        if (answers.size() != 0) {
            // A copy is stored because selectedOptions is cleared and reused for the next
            // question.
            q.selectedAnswers = (ArrayList<String>) answers.clone();
            Collections.sort(q.selectedAnswers);
        }
    }

    /**
     * Reads the checked state from the widgets rather than selectedOptions, and only the first
     * answerCount of them, so a box still ticked from an earlier question with more options does
     * not count. An index at or past questionCount gives false.
     */
    private boolean hasAnswer(int idx) {
        boolean result = false;
        if (idx >= questionCount) {
            return result;
        }
        Question q = this.questions.get(idx);
        if (q.answerType == 1) {
            for (int i = 0; i < q.answerCount; i++) {
                CheckBox checkBox = checkBoxes.get(i);
                if (checkBox.isChecked()) {
                    result = true;
                    break;
                }
            }
        } else {
            for (int i = 0; i < q.answerCount; i++) {
                RadioButton radio = radioButtons.get(i);
                if (radio.isChecked()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    void requestQuestions() {
        // Builds request 12184 with the page field 1352, the fixed value 30 in 1353,
        // evaluationFlag and riskType; the new request replaces evaluationRequest, so only its
        // reply is accepted.
        TradeResult r = RequestBuilder.create("12184").put("1352", pageNo)
                .put("1353", 30).put("1350", evaluationFlag)
                .put("1671", riskType);
        if (riskType == 3 || riskType == 4||riskType==5||riskType==6) {
            r.put("2315", "3");
        } else if(riskType == 7){
            r.put("6110",otcInstitutionCode);
            r.put("2315", "2");
        }
        RequestPacket req = new RequestPacket(r.build());
        evaluationRequest = new TradeRequest(new RequestPacket[]{req});
        registRequestListener(evaluationRequest);
        sendRequest(evaluationRequest, true);
    }
    /**
     * The header callbacks do nothing, and the click handler reports each click as not handled.
     */
    @Override
    public boolean onHeaderButtonClick(View view) {
        return false;
    }
    @Override
    public void setHeader(DzhHeader header) {

    }
    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {

    }
}
