/*
 * Runs a risk questionnaire: it fetches the questions from the trade server, shows them one at a
 * time as up to ten radio options, and submits the chosen option numbers once the last one is
 * answered. init wires the views and sends the query. handleResponse tells the query reply from
 * the submit reply by comparing request objects, builds the Question list and shows the first
 * question. The next button walks currentIndex through the list and appends selectedScore to
 * answerHistory, while the radio listener keeps selectedScore in step with the checked option. The
 * submit reply stores the risk level in FundMenu's static fields and shows it, or under one app
 * flag may offer a retest.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.android.dazhihui.ui.delegate.screen.trade.TradeLoginInfoScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Arrays;

public class RiskEvaluation extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private int startPos = 0;
    private ArrayList<Question> questions = new ArrayList<>();
    /**
     * One parsed question row: its id and text, plus answerNum option texts read from the first
     * answerNum entries of answerKeys.
     */
    public final class Question {
        String[] answers;
        String content;
        int answerNum;
        int id;
        // Result keys holding the text of each answer option
        public final String[] answerKeys = new String[]{"1361", "1362", "1363", "1364", "1365", "1366", "1367", "1368", "1369", "1370"};

        @Override
        public final String toString() {
            return "id=" + this.id + ", content" + this.content + ", answerNum=" + this.answerNum + "anwsers={" + Arrays.toString(this.answers) + "}";
        }
    }

    private ArrayList<RadioButton> answerButtons = new ArrayList<>();
    private RadioGroup answerGroup;
    private Button nextButton;
    private Button returnButton;
    private TextView titleView;
    private int questionCount;
    private int currentIndex;
    private TradeRequest queryRequest;
    private TradeRequest submitRequest;
    /**
     * Both fields are static, so all instances share them and both are sent with each request;
     * evaluationType comes from the "type" extra (default 2) and keeps its previous value when
     * there are no extras.
     */
    public static int marketType, evaluationType;
    // Chosen option numbers, one "n,;" entry per answered question
    StringBuffer answerHistory = new StringBuffer();
    /**
     * Option number of the current answer as "n," text; it starts at "1," so an untouched first
     * choice counts as option 1.
     */
    private String selectedScore = "1,";
    private RadioGroup.OnCheckedChangeListener answerListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Maps answer_k to option k+1, so answer_2 gives "3,"; any other id falls back to
            // "1,".
            if (checkedId == R.id.answer_0) {
                selectedScore = "1,";
            } else if (checkedId == R.id.answer_1) {
                selectedScore = "2,";
            } else if (checkedId == R.id.answer_2) {
                selectedScore = "3,";
            } else if (checkedId == R.id.answer_3) {
                selectedScore = "4,";
            } else if (checkedId == R.id.answer_4) {
                selectedScore = "5,";
            } else if (checkedId == R.id.answer_5) {
                selectedScore = "6,";
            } else if (checkedId == R.id.answer_6) {
                selectedScore = "7,";
            } else if (checkedId == R.id.answer_7) {
                selectedScore = "8,";
            } else if (checkedId == R.id.answer_8) {
                selectedScore = "9,";
            } else if (checkedId == R.id.answer_9) {
                selectedScore = "10,";
            } else {
                selectedScore = "1,";
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with back sets FundEntrust.resultFlag to 1, the same value the return dialog's
        // confirm sets.
        FundEntrust.resultFlag = 1;
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trade_fundrisk_evaluation);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            evaluationType = bundle.getInt("type", 2);
        }
        this.titleView = (TextView) findViewById(R.id.title_content);
        this.answerGroup = (RadioGroup) findViewById(R.id.ansRadioGroup);
        // The listener is attached before any button is checked, so checking a button in code also
        // updates selectedScore.
        this.answerGroup.setOnCheckedChangeListener(this.answerListener);
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_0));
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_1));
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_2));
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_3));
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_4));
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_5));
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_6));
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_7));
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_8));
        this.answerButtons.add((RadioButton) findViewById(R.id.answer_9));
        this.nextButton = (Button) findViewById(R.id.btnNext);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View arg0) {
                // Record the current answer and show the next question; after the last one submit all answers
                currentIndex = currentIndex + 1;
                // With three questions, clicks one and two append the answers to questions 0 and 1
                // and show questions 1 and 2. Click three makes currentIndex 3, appends the third
                // answer and submits a history such as "2,;1,;4,;". Later clicks push the index
                // past the count, so they resend the history without adding to it.
                if (currentIndex >= questionCount) {
                    if (currentIndex == questionCount) {
                        String score = selectedScore;
                        answerHistory.append(score + ";");
                    }
                    // Request 12186 sends the market type and evaluation type along with the whole
                    // answer history under key 1333.
                    TradeResult result = RequestBuilder.create("12186").put("1350", RiskEvaluation.marketType).put("1671", RiskEvaluation.evaluationType).put("1333", answerHistory.toString());
                    RequestPacket[] pkgs = new RequestPacket[]{new RequestPacket(result.build())};
                    submitRequest = new TradeRequest(pkgs);
                    RiskEvaluation.this.registRequestListener(submitRequest);
                    RiskEvaluation.this.sendRequest(submitRequest, true);
                    return;
                }
                // On the last question the button text becomes "Submit" (提交).
                if (currentIndex == questionCount - 1) {
                    nextButton.setText("提交");
                }
                if (currentIndex <= questionCount - 1) {
                    resetAnswerButtons();
                    String score = selectedScore;
                    // The answer recorded here belongs to the previous question, since
                    // selectedScore has not yet been reset for the new one.
                    answerHistory.append(score + ";");
                    Question qustionImpl = questions.get(currentIndex);
                    // The title shows the question id and its text joined by a full-width comma.
                    titleView.setText(qustionImpl.id + "，" + qustionImpl.content);
                    // Only the first answerNum buttons are shown; the first is checked and
                    // selectedScore is reset to "1," so each new question starts on option 1.
                    for (int i = 0; i < qustionImpl.answerNum; i++) {
                        RadioButton btn = answerButtons.get(i);
                        btn.setVisibility(View.VISIBLE);
                        btn.setText(qustionImpl.answers[i]);
                        if (i == 0) {
                            btn.setChecked(true);
                            selectedScore = "1,";
                        }
                    }
                }
            }
        });
        this.returnButton = (Button) findViewById(R.id.btnReturn);
        this.returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View arg0) {
                String msg;
                // Type 2 asks whether to interrupt the fund risk test; any other type names the
                // securities test instead.
                if (RiskEvaluation.evaluationType == 2) {
                    msg = "是否中断基金风险评测测试？";
                } else {
                    msg = "是否中断证券风险评测测试？";
                }
                // Only app flag 8647 asks through a ConfirmDialog. Confirm sets resultFlag and
                // closes the screen, and cancel does nothing. Other apps get showMessage instead.
                if (AppConfig.getAppFlag() == 8647) {
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTitle(getResources().getString(R.string.warn));
                    dialog.message = msg;
                    dialog.setPositiveButton(getResources().getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            FundEntrust.resultFlag = 1;
                            RiskEvaluation.this.finish();
                        }
                    });
                    dialog.cancelListener = new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                        }
                    };
                    dialog.show(RiskEvaluation.this);
                    return;
                }
                RiskEvaluation.this.showMessage(msg, true);
            }
        });
        requestQuestions();
    }

    final void requestQuestions() {
        // Request 12184 sends startPos (0 here) under key 1352, 30 under key 1353, and the market
        // and evaluation types.
        TradeResult result = RequestBuilder.create("12184").put("1352", this.startPos).put("1353", 30).put("1350", marketType).put("1671", evaluationType);
        RequestPacket[] pkgs = new RequestPacket[]{new RequestPacket(result.build())};
        this.queryRequest = new TradeRequest(pkgs);
        registRequestListener(this.queryRequest);
        sendRequest(this.queryRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (response != null) {
            RequestPacket pkg;
            // Replies are matched by identity with the stored request objects, so only the latest
            // query or submit is handled, and checkConnected must pass before the payload is
            // parsed.
            if (request == this.queryRequest) {
                pkg = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(pkg, this)) {
                    Question qustionImpl;
                    TradeResult result = TradeResult.parse(pkg.payload);
                    if (result.isSuccess()) {
                        // Each result row is one question; with zero rows the screen is left as it
                        // was.
                        this.questionCount = result.getRowCount();
                        if (this.questionCount != 0) {
                            for (int i = 0; i < this.questionCount; i++) {
                                qustionImpl = new Question();
                                qustionImpl.id = result.getInt(i, "1673");
                                qustionImpl.content = result.getString(i, "1360");
                                // answerNum must not exceed ten, the size of both answerKeys and
                                // answerButtons, or the indexing below fails.
                                qustionImpl.answerNum = result.getInt(i, "1381");
                                qustionImpl.answers = new String[qustionImpl.answerNum];
                                for (int j = 0; j < qustionImpl.answerNum; j++) {
                                    qustionImpl.answers[j] = result.getString(i, qustionImpl.answerKeys[j]);
                                }
                                this.questions.add(qustionImpl);
                            }
                            resetAnswerButtons();
                            this.currentIndex = 0;
                            // The first question is shown with no option checked, so unless the
                            // user picks one its answer is recorded as whatever selectedScore
                            // already holds, which is "1," on a fresh screen.
                            qustionImpl = this.questions.get(this.currentIndex);
                            this.titleView.setText(qustionImpl.id + "，" + qustionImpl.content);
                            for (int i2 = 0; i2 < qustionImpl.answerNum; i2++) {
                                RadioButton btn = this.answerButtons.get(i2);
                                btn.setVisibility(View.VISIBLE);
                                btn.setText(qustionImpl.answers[i2]);
                            }
                            // The button reads "Next question" (下一题) until the last question is
                            // reached; with a single question it keeps this text and the first
                            // click submits.
                            this.nextButton.setText("下一题");
                        }
                    } else {
                        // Shows the error text from key 21009 as a short toast.
                        Toast toast = Toast.makeText(this, result.getString("21009"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            } else if (request == this.submitRequest) {
                pkg = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(pkg, this)) {
                    TradeResult result = TradeResult.parse(pkg.payload);
                    if (result.isSuccess()) {
                        int riskValue;
                        // Stores the level (key 1336) and type name (key 1322) in FundMenu's
                        // static fields; key 1208 holds a warning text that may be shown with the
                        // result.
                        FundMenu.riskLevel = result.getString(0, "1336");
                        FundMenu.riskTypeName = result.getString(0, "1322");
                        String warn = result.getString(0, "1208");
                        // TradeLoginInfoScreen.fromCategory is cleared on every successful submit.
                        TradeLoginInfoScreen.fromCategory = false;
                        // Only trade type 1 under app flag 8661 looks at the warning; riskTypeName
                        // must then be empty or an integer string, since Integer.valueOf throws on
                        // other text, and an empty name becomes -99.
                        if (RequestBuilder.tradeType == 1 && AppConfig.getAppFlag() == 8661) {
                            String str;
                            if (!TextUtils.isEmpty(FundMenu.riskTypeName)) {
                                riskValue = Integer.valueOf(FundMenu.riskTypeName).intValue();
                            } else {
                                riskValue = -99;
                            }
                            // With no warning the level is shown. A value above 2, or the -99
                            // marker, shows the warning, and values up to 2 open a dialog. For
                            // example, type "1" with a warning offers an immediate retest, which
                            // clears answerHistory and queries again, while both other listeners
                            // close the screen.
                            if (TextUtils.isEmpty(warn)) {
                                showMessage("答题成功！你当前的风险等级为：" + FundMenu.riskLevel, true);
                            } else if (riskValue > 2) {
                                str = "答题成功！" + warn;
                                showMessage(str, true);
                            } else if (riskValue == -99) {
                                str = "答题成功！" + warn;
                                showMessage(str, true);
                            } else {
                                showConfirmDialog("提示", "答题成功！" + warn, "立即测评", "取消", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        answerHistory = new StringBuffer();
                                        requestQuestions();
                                    }
                                }, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        finish();
                                    }
                                }, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        finish();
                                    }
                                });
                            }
                        } else {
                            showMessage("答题成功！你当前的风险等级为：" + FundMenu.riskLevel, true);
                        }
                    } else {
                        // A failed submit shows the server's text from key 21009.
                        showMessage(result.getString("21009"), true);
                    }
                }
            }
        }
    }

    /**
     * Hides all ten buttons; callers then show only the ones the next question uses.
     */
    private void resetAnswerButtons() {
        int size = this.answerButtons.size();
        // Buttons that are shown are set to View.VISIBLE.
        for (int i = 0; i < size; i++) {
            this.answerButtons.get(i).setVisibility(View.GONE);
        }
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
    }

    @Override
    public final void setHeader(DzhHeader header) {
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        return false;
    }
}
