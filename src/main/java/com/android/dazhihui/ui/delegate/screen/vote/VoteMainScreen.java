package com.android.dazhihui.ui.delegate.screen.vote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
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
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.Vector;

/**
 * 上市公司网络投票----主界面
 */
public class VoteMainScreen extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private LayoutInflater itemInflater;
    int tabMode = 2;//1 累计投票制  2分累计投票制
  	String voteNumber;
    Vector<VoteItem> voteItems;
  	private AgreeAdapter agreeAdapter;
  	RuleAdapter ljtpAdapter;
  	private TradeRequest queryRequest;
  	int selectedCount = 0;
  	private String voteCode;
  	boolean submitting = false;//当前是否处于提交状态(点击提交后不允许进行新的投票操作)
  	TradeRequest submitRequest;
  	private DzhHeader header;
    /**主页的按钮*/
  	private Button tabNoButton;
  	private Button tabLjtpButton;
    /**主页的底部**/
   	private LinearLayout tabNoContainer;
    private LinearLayout tabLjtpContainer;
    private RelativeLayout rootLayout;
    /**
     * 分累计投票制
     **/
    private ScrollView scrollView;//竖直滚动,可以包含任意个元素
    private LinearLayout topLayout;
    private ListView listView;
    private Button submitButton;
    //同意,反对，弃权
    private LinearLayout agreeLayout;
    private ImageView agreeImage;
    private TextView agreeText;
    private LinearLayout disagreeLayout;
    private ImageView disagreeImage;
    private TextView disagreeText;
    private LinearLayout waiverLayout;
    private ImageView waiverImage;
    private TextView waiverText;
    private int currentChoice = 0;//检查当前全选状态
    private LayoutInflater inflater;
    /**
     * 累计投票制
     **/
    private ListView ljtpListView;
    private Button ljtpSubmitButton;
    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.vote_main_screen_layout);
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        tabNoButton = (Button) findViewById(R.id.btn_ljtp_no);
        tabLjtpButton = (Button) findViewById(R.id.btn_ljtp);
        tabNoContainer = (LinearLayout) findViewById(R.id.view_ljya_no);
        tabLjtpContainer = (LinearLayout) findViewById(R.id.view_ljya);
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        //分累计投票制页面布局
        inflater = LayoutInflater.from(VoteMainScreen.this);
        View fljtpContainer = inflater.inflate(R.layout.vote_fljtp,null);
        tabNoContainer.addView(fljtpContainer);//初始化, 将分累计投票布局先添加到布局中
        scrollView = (ScrollView)fljtpContainer.findViewById(R.id.sv);
        topLayout = (LinearLayout)fljtpContainer.findViewById(R.id.ll_top);
        listView = (ListView)fljtpContainer.findViewById(R.id.listview);
        submitButton = (Button)fljtpContainer.findViewById(R.id.btn_submit);
        agreeLayout = (LinearLayout) fljtpContainer.findViewById(R.id.btn_agree);
        agreeImage = (ImageView)fljtpContainer.findViewById(R.id.img_agree);
        agreeText = (TextView)fljtpContainer.findViewById(R.id.tv_agree);
        disagreeLayout = (LinearLayout) fljtpContainer.findViewById(R.id.btn_disagree);
        disagreeImage = (ImageView)fljtpContainer.findViewById(R.id.img_disagree);
        disagreeText = (TextView)fljtpContainer.findViewById(R.id.tv_disagree);
        waiverLayout = (LinearLayout) fljtpContainer.findViewById(R.id.btn_waiver);
        waiverImage = (ImageView)fljtpContainer.findViewById(R.id.img_waiver);
        waiverText = (TextView)fljtpContainer.findViewById(R.id.tv_waiver);

        //累计投票制页面布局
        View lijtpContainer = inflater.inflate(R.layout.vote_ljtp,null);
        tabLjtpContainer.addView(lijtpContainer);//初始化, 将累计投票布局先添加到布局中
        ljtpListView = (ListView) tabLjtpContainer.findViewById(R.id.listview);
        ljtpSubmitButton = (Button) tabLjtpContainer.findViewById(R.id.btn_submit);
        header.setup(this, this);
        itemInflater = LayoutInflater.from(VoteMainScreen.this);
        setChoiceTab(0);//初始化，默认设置为0，同意反对弃权都没有选择
        //默认显示分累计投票制布局
        tabNoButton.setTextColor(getResources().getColor(R.color.vote_blue2));
        tabNoButton.setBackgroundResource(R.drawable.blue_frame_bottom_line_shape);
        tabLjtpButton.setTextColor(getResources().getColor(R.color.vote_black));
        tabLjtpButton.setBackgroundDrawable(null);
        tabNoContainer.setVisibility(View.VISIBLE);
        tabLjtpContainer.setVisibility(View.GONE);
        listView.setDivider(null);
        //取参数
        Bundle bundle = getIntent().getExtras();
        voteNumber = bundle.getString("num");
        voteCode = bundle.getString("votecode");
        //设置listeners
        TabClickListener tabClickListener = new TabClickListener();
        tabNoButton.setOnClickListener(tabClickListener);
        tabLjtpButton.setOnClickListener(tabClickListener);
        SubmitClickListener clickListener = new SubmitClickListener();
        submitButton.setOnClickListener(clickListener);
        agreeLayout.setOnClickListener(clickListener);
        disagreeLayout.setOnClickListener(clickListener);
        waiverLayout.setOnClickListener(clickListener);
        ljtpSubmitButton.setOnClickListener(clickListener);
        requestVoteList();//请求数据
    }
    /**
     * 重设投票结果
     */
    private void resetVotes() {
        selectedCount = 0;
        submitting = false;
        if(tabMode == 2) {
            topLayout.setVisibility(View.GONE);
            setChoiceTab(0);
        }
        if(voteItems != null) {
            voteItems.clear();
        }
        if(agreeAdapter != null) {
            agreeAdapter.notifyDataSetChanged();
        }
        if(ljtpAdapter != null) {
            ljtpAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 设置顶部同意反对弃权状态
     *
     * @param choice :  0表示都没选   1:同意   2:反对  3:弃权
     */
    private void setChoiceTab(int choice) {
        currentChoice = choice;
        if (choice == 0) {
            agreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
            agreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
            disagreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
            disagreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
            waiverImage.setImageResource(R.drawable.vote_radiobutton_unselected);
            waiverText.setTextColor(getResources().getColor(R.color.vote_gray2));
        } else if (choice == 1) {
            agreeImage.setImageResource(R.drawable.vote_radiobutton_selected);
            agreeText.setTextColor(getResources().getColor(R.color.vote_orange));
            disagreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
            disagreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
            waiverImage.setImageResource(R.drawable.vote_radiobutton_unselected);
            waiverText.setTextColor(getResources().getColor(R.color.vote_gray2));
        } else if (choice == 2) {
            agreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
            agreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
            disagreeImage.setImageResource(R.drawable.vote_radiobutton_selected);
            disagreeText.setTextColor(getResources().getColor(R.color.vote_orange));
            waiverImage.setImageResource(R.drawable.vote_radiobutton_unselected);
            waiverText.setTextColor(getResources().getColor(R.color.vote_gray2));
        } else if (choice == 3) {
            agreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
            agreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
            disagreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
            disagreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
            waiverImage.setImageResource(R.drawable.vote_radiobutton_selected);
            waiverText.setTextColor(getResources().getColor(R.color.vote_orange));
        }
    }
    private final class AgreeItemHolder {
        LinearLayout divider;
        LinearLayout chooseLayout;
        TextView name;
        //同意,反对，弃权
        LinearLayout agreeLayout;
        ImageView agreeImage;
        TextView agreeText;
        LinearLayout disagreeLayout;
        ImageView disagreeImage;
        TextView disagreeText;
        LinearLayout waiverLayout;
        ImageView waiverImage;
        TextView waiverText;
    }
    /**
     * 投票item
     */
    final class ItemVoteClickListener implements View.OnClickListener {
        int position;
        AgreeItemHolder holder;

        @Override
        public final void onClick(View v) {
            int nId = v.getId();
            if(submitting){
                showMessage("　　投票结果仍在发送中，请稍后。");
                return;
            }
            String choice = "";
            if (nId == R.id.btn_agree) {
                if (currentChoice == 0 || currentChoice == 1) {

                } else {
                    setChoiceTab(0);
                }
                choice = "1";
                if (isNumeric(voteItems.get(position).voteItemId) && hasLinkedItem(voteItems.get(position).voteItemId)) {
                    setChoice(voteItems.get(position).voteItemId, choice);
                } else {
                    voteItems.get(position).choice = choice;//设置选择状态
                }
            } else if (nId == R.id.btn_disagree) {
                if (currentChoice == 0 || currentChoice == 2) {

                } else {
                    setChoiceTab(0);
                }
                choice = "2";
                if (isNumeric(voteItems.get(position).voteItemId) && hasLinkedItem(voteItems.get(position).voteItemId)) {
                    setChoice(voteItems.get(position).voteItemId, choice);
                } else {
                    voteItems.get(position).choice = choice;//设置选择状态
                }
            } else if (nId == R.id.btn_waiver) {
                if (currentChoice == 0 || currentChoice == 3) {

                } else {
                    setChoiceTab(0);
                }
                choice = "3";
                if (isNumeric(voteItems.get(position).voteItemId) && hasLinkedItem(voteItems.get(position).voteItemId)) {
                    setChoice(voteItems.get(position).voteItemId, choice);
                } else {
                    voteItems.get(position).choice = choice;//设置选择状态
                }
            } else {
                return;
            }
            if (choice.equals("1")) {
                holder.agreeImage.setImageResource(R.drawable.vote_radiobutton_selected);
                holder.agreeText.setTextColor(getResources().getColor(R.color.vote_orange));
                holder.disagreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                holder.disagreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                holder.waiverImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                holder.waiverText.setTextColor(getResources().getColor(R.color.vote_gray2));
            } else if (choice.equals("2")) {
                holder.agreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                holder.agreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                holder.disagreeImage.setImageResource(R.drawable.vote_radiobutton_selected);
                holder.disagreeText.setTextColor(getResources().getColor(R.color.vote_orange));
                holder.waiverImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                holder.waiverText.setTextColor(getResources().getColor(R.color.vote_gray2));
            } else if (choice.equals("3")) {
                holder.agreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                holder.agreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                holder.disagreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                holder.disagreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                holder.waiverImage.setImageResource(R.drawable.vote_radiobutton_selected);
                holder.waiverText.setTextColor(getResources().getColor(R.color.vote_orange));
            } else {
                holder.agreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                holder.agreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                holder.disagreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                holder.disagreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                holder.waiverImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                holder.waiverText.setTextColor(getResources().getColor(R.color.vote_gray2));
            }
        }
    }
    /**
     * 分累计投票制下已表决的议案数，只要有一个未表决则返回0
     */
    private int getDecidedCount() {
        int count = 0;
        if(voteItems == null) {
            return count;
        }
        for (int i = 0, size = voteItems.size(); i < size; i++) {
            if (!hasLinkedItem(voteItems.get(i).voteItemId)) {
                if (voteItems.get(i).choice.equals("0")) {
                    return 0;
                }
                count++;
            }
        }
        return count;
    }
    private int getSelectedCount() {
        int count = 0;
        if(voteItems == null) {
            return count;
        }
        for (int i = 0, size = voteItems.size(); i < size; i++) {
            if (!isNumeric(voteItems.get(i).voteItemId) && 0 != parseFloatOrZero(voteItems.get(i).inputNum)) {
                count += 1;
            }
        }
        return count;
    }
    final class SubmitClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            int nId = v.getId();
            if (nId == R.id.btn_a_key_vote) {
                if(voteItems == null||voteItems.size()==0){
                    return;
                }
                if (submitting) {
                    showMessage("　　投票结果仍在发送中，请稍后。");
                    return;
                }
            } else if (nId == R.id.btn_agree) {
                String choice = "1";
                if (tabMode == 2) {
                    for (int i = 0, size = voteItems.size(); i < size; i++) {
                        if (hasLinkedItem(voteItems.get(i).voteItemId)) {
                            setChoice(voteItems.get(i).voteItemId, choice);
                        } else {
                            voteItems.get(i).choice = choice;
                        }
                    }
                }
                setChoiceTab(1);
                agreeAdapter.notifyDataSetChanged();
            } else if (nId == R.id.btn_disagree) {
                String choice = "2";
                if (tabMode == 2) {
                    for (int i = 0, size = voteItems.size(); i < size; i++) {
                        if (hasLinkedItem(voteItems.get(i).voteItemId)) {
                            setChoice(voteItems.get(i).voteItemId, choice);
                        } else {
                            voteItems.get(i).choice = choice;
                        }
                    }
                }
                setChoiceTab(2);
                agreeAdapter.notifyDataSetChanged();
            } else if (nId == R.id.btn_waiver) {
                String choice = "3";
                if (tabMode == 2) {
                    for (int i = 0, size = voteItems.size(); i < size; i++) {
                        if (hasLinkedItem(voteItems.get(i).voteItemId)) {
                            setChoice(voteItems.get(i).voteItemId, choice);
                        } else {
                            voteItems.get(i).choice = choice;
                        }
                    }
                }
                setChoiceTab(3);
                agreeAdapter.notifyDataSetChanged();
            } else if (nId == R.id.btn_submit) {
                if (voteItems == null || voteItems.size() == 0) {
                    return;
                }
                if (submitting) {
                    showMessage("　　投票结果仍在发送中，请稍后。");
                    return;
                }
                if (tabMode == 2) {
                    selectedCount = getDecidedCount();
                    if (selectedCount == 0) {//未完全表决
                        if(voteItems != null){
                            StringBuilder votedList = new StringBuilder();
                            boolean isVoted = false;
                            for (int i = 0, size = voteItems.size(); i < size; i++) {
                                if ((isNumeric(voteItems.get(i).voteItemId) && !isFullyDecided(voteItems.get(i).voteItemId))||(isNumeric(voteItems.get(i).voteItemId) && !hasLinkedItem(voteItems.get(i).voteItemId) && voteItems.get(i).choice.equals("0"))) {
                                    votedList.append("\t议案" + voteItems.get(i).voteItemId + "\n");
                                    isVoted = true;
                                }
                            }
                            if (isVoted) {
                                votedList.append("尚未表决，请完成所有议案表决才能提交\n");
                            } else {
                                votedList.append("全部已投票\n");
                            }
                            ConfirmDialog dialog = new ConfirmDialog();
                            dialog.setTitle("提示");
                            dialog.message = votedList.toString();
                            dialog.setPositiveButton("确定", null);
                            dialog.show(VoteMainScreen.this);
                        }
                    } else {//已完全表决
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle("投票确认");
                        dialog.message = "是否确认投票？";
                        dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                                submitting = true;
                                showMessage("　　投票结果正在发送中，请稍后。");
                                sendVotes();
                            }
                        });
                        dialog.setNegativeButton("取消", null);
                        dialog.show(VoteMainScreen.this);
                    }
                } else {
                    String[] msgs = new String[2];
                    msgs[0] = "";
                    StringBuilder votedList = new StringBuilder();//已选择议案
                    boolean messUrgent = false;
                    for (int i = 0, size = voteItems.size(); i < size; i++) {
                        if (isNumeric(voteItems.get(i).voteItemId)) {
                            int miniFlag = getSelectionStatus(voteItems.get(i).voteItemId);
                            if (miniFlag == -1) {
                                msgs[0] += "议案" + voteItems.get(i).voteItemId + "的应选人数为" + voteItems.get(i).requiredCount + ",投票人数不能超过此人数。\n";
                                messUrgent = true;
                            } else if (miniFlag == 0) {
                                msgs[0] += "议案" + voteItems.get(i).voteItemId + "未表决。\n";
                                messUrgent = true;
                            } else if (miniFlag == 2) {
                                msgs[0] += "议案" + voteItems.get(i).voteItemId + "的可投票数为" + voteItems.get(i).votesAllowed + ",投票总数不能超过此票数。\n";
                                messUrgent = true;
                            }
                            votedList.append(voteItems.get(i).stockName + "\n");
                        } else {
                            float voteData = 0;
                            if (!voteItems.get(i).inputNum.equals("")) {
                                voteData = StringUtils.parseFloat(voteItems.get(i).inputNum);
                            }
                            if (voteData > 0) {
                                votedList.append(voteItems.get(i).stockName + ":" + voteData + "\n");
                            }
                        }
                    }
                    if (!messUrgent) {
                        //选择股票数目
                        selectedCount = getSelectedCount();
                        votedList.append("\t是否投票?");
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle("投票确认");
                        dialog.message = votedList.toString();
                        dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                                submitting = true;
                                showMessage("　　投票结果正在发送中，请稍后。");
                                ljtpAdapter.notifyDataSetChanged();
                                sendVotes();
                            }
                        });
                        dialog.setNegativeButton("取消", null);
                        dialog.show(VoteMainScreen.this);
                    } else {
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle("提示");
                        dialog.message = msgs[0];
                        dialog.setPositiveButton("确定", null);
                        dialog.show(VoteMainScreen.this);
                    }
                    return;
                }
            }
        }

        /**
         * 发送投票
         */
        private void sendVotes() {
            if (voteNumber == null || voteItems == null || voteItems.size() == 0) {
                return;
            }
            if (RequestBuilder.isLoggedIn()) {
                StringBuffer content = new StringBuffer();
                if (selectedCount > 0) {
                    content.append("21000=").append(selectedCount + "").append("\u0001");
                    int chosenSize = 0;
                    if (tabMode == 2) {
                        for (int i = 0; i < voteItems.size(); i++) {
                            if (hasLinkedItem(voteItems.get(i).voteItemId) || (!hasLinkedItem(voteItems.get(i).voteItemId) && voteItems.get(i).choice.equals("0"))) {
                                continue;
                            } else {
                                content.append("21002=").append(String.valueOf(chosenSize)).append("\u0001");
                                content.append("1021=").append(voteItems.get(i).categoryCode).append("\u0001")
                                        .append("1019=").append(voteItems.get(i).categoryName).append("\u0001")
                                        .append("6075=").append(voteItems.get(i).stockCode).append("\u0001")
                                        .append("6076=").append(voteItems.get(i).voteItemId).append("\u0001")
                                        .append("6077=").append(voteItems.get(i).businessFlag).append("\u0001")
                                        .append("1026=").append(tabMode == 2 ? voteItems.get(i).choice : "").append("\u0001")
                                        .append("1040=").append(tabMode == 1 ? voteItems.get(i).inputNum : "").append("\u0001")
                                        .append("1036=").append(voteItems.get(i).shareNum).append("\u0001")
                                        .append("1800=").append(voteItems.get(i).restrictCode).append("\u0001");
                                content.append("21003=").append(String.valueOf(chosenSize)).append("\u0001");
                                if (chosenSize == selectedCount - 1) {
                                    content.append("21001=").append(selectedCount + "").append("\u0001");
                                    break;
                                }
                                chosenSize++;
                            }
                        }
                    } else if (tabMode == 1) {
                        for (int i = 0; i < voteItems.size(); i++) {
                            if (isNumeric(voteItems.get(i).voteItemId) || (!isNumeric(voteItems.get(i).voteItemId) && 0 >= parseFloatOrZero(voteItems.get(i).inputNum))) {
                                continue;
                            } else {
                                content.append("21002=").append(String.valueOf(chosenSize)).append("\u0001");
                                content.append("1021=").append(voteItems.get(i).categoryCode).append("\u0001")
                                        .append("1019=").append(voteItems.get(i).categoryName).append("\u0001")
                                        .append("6075=").append(voteItems.get(i).stockCode).append("\u0001")
                                        .append("6076=").append(voteItems.get(i).voteItemId).append("\u0001")
                                        .append("6077=").append(voteItems.get(i).businessFlag).append("\u0001")
                                        .append("1026=").append(tabMode == 2 ? voteItems.get(i).choice : "").append("\u0001")
                                        .append("1040=").append(tabMode == 1 ? voteItems.get(i).inputNum : "").append("\u0001")
                                        .append("1036=").append(voteItems.get(i).shareNum).append("\u0001")
                                        .append("1800=").append(voteItems.get(i).restrictCode).append("\u0001");
                                content.append("21003=").append(String.valueOf(chosenSize)).append("\u0001");
                                if (chosenSize == selectedCount - 1) {
                                    content.append("21001=").append(selectedCount + "").append("\u0001");
                                    break;
                                }
                                chosenSize++;
                            }
                        }
                    }
                    TradeResult tr = RequestBuilder.create("18412");
                    if (content.toString().length() != 0) {
                        tr.content = content.toString();
                    }
                    RequestPacket[] packets = {new RequestPacket(tr.build())};
                    submitRequest = new TradeRequest(packets);
                    registRequestListener(submitRequest);
                    sendRequest(submitRequest, true);
                }
            }
        }
    }

    final class InputWatcher implements TextWatcher {
        int index;

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public final void afterTextChanged(Editable s) {
            voteItems.get(index).inputNum = s.toString();
        }
    }

    private final class RuleItemHolder {
        LinearLayout divider;
        TextView itemNum;
        TextView titleName;
        LinearLayout itemLayout;
        TextView itemName;
        TextView voteRule;
        EditText voteEdit;
    }
    final class RuleAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return voteItems.size();
        }
        @Override
        public final Object getItem(int position) {
            return voteItems.get(position);
        }
        @Override
        public final long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            RuleItemHolder holder;
            InputWatcher watcher;

            if (convertView == null) {
                convertView = itemInflater.inflate(R.layout.vote_litp_item, null);
                holder = new RuleItemHolder();
                holder.divider = (LinearLayout) convertView.findViewById(R.id.ll_title);
                holder.itemNum = (TextView) convertView.findViewById(R.id.tv_item_num);
                holder.titleName = (TextView) convertView.findViewById(R.id.tv_title_name);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                holder.itemName = (TextView) convertView.findViewById(R.id.tv_item_name);
                holder.voteRule = (TextView) convertView.findViewById(R.id.tv_vote_rule);
                holder.voteEdit = (EditText) convertView.findViewById(R.id.et_vote);
                watcher = new InputWatcher();
                holder.voteEdit.addTextChangedListener(watcher);
                convertView.setTag(holder);
                convertView.setTag(holder.voteEdit.getId(), watcher);
            } else {
                holder = ((RuleItemHolder) convertView.getTag());
                watcher = ((InputWatcher) convertView.getTag(holder.voteEdit.getId()));
            }
            if (voteItems != null && voteItems.size() > position) {
                holder.itemNum.setText(voteItems.get(position).voteItemId);
                holder.itemName.setText(voteItems.get(position).stockName);
                watcher.index = position;
                if (isNumeric(voteItems.get(position).voteItemId)) {
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.titleName.setText(voteItems.get(position).voteItemId + " " + voteItems.get(position).stockName);
                    SpannableStringBuilder spanStr = null;
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.vote_blue2));
                    if(AppConfig.getAppFlag() == 8661) {
                        String holding = "应选人数" + voteItems.get(position).requiredCount + "人(可投票数=持仓*应选数)";
                        spanStr = new SpannableStringBuilder(holding);
                        int startIndex = holding.indexOf(voteItems.get(position).requiredCount + "人");
                        spanStr.setSpan(span, startIndex, startIndex + voteItems.get(position).requiredCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        String holding = "应选人数" + voteItems.get(position).requiredCount + "人 可投票数" + voteItems.get(position).votesAllowed + "票";
                        spanStr = new SpannableStringBuilder(holding);
                        int startIndex = holding.indexOf(voteItems.get(position).requiredCount + "人");
                        int endIndex = voteItems.get(position).requiredCount.length();
                        int votesAllowedStarIndex = holding.indexOf(voteItems.get(position).votesAllowed + "票");
                        int votesAllowedEndIndex = voteItems.get(position).votesAllowed.length();
                        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.vote_blue3));
                        spanStr.setSpan(span, startIndex, startIndex + endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanStr.setSpan(span2, votesAllowedStarIndex, votesAllowedStarIndex + votesAllowedEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.voteRule.setText(spanStr);
                } else {
                    holder.divider.setVisibility(View.GONE);
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    holder.voteEdit.setEnabled(true);
                    holder.voteEdit.setText(voteItems.get(position).inputNum);
                    if(submitting){
                        holder.voteEdit.setEnabled(false);
                    }
                }
            }
            return convertView;
        }
    }
    private boolean hasLinkedItem(String itemID) {
        if ( isNumeric(itemID)) {
            for (int i = 0, size = voteItems.size(); i < size; i++) {
                if (isMatchingStock(itemID, voteItems.get(i).voteItemId)) {
                    return true;
                }
            }
        }
        return false;
    }
    private static boolean isNumeric(String str) {
        float itemId = Float.parseFloat(str);
        int intId = (int) itemId;
        if (itemId == intId) {
            return true;
        }
        return false;
    }
    private static boolean isMatchingStock(String firstId, String secondId) {
        if (isNumeric(firstId) && !isNumeric(secondId) && (int) Float.parseFloat(firstId) == (int) Float.parseFloat(secondId)) {
            return true;
        }
        return false;
    }
    private boolean isFullyDecided(String itemID) {
        if (tabMode != 2 || !isNumeric(itemID)) {
            return false;
        }
        for (int i = 0, size = voteItems.size(); i < size; i++) {
            if (isMatchingStock(itemID, voteItems.get(i).voteItemId) && voteItems.get(i).choice.equals("0")) {
                return false;
            }
        }
        return true;
    }
    private void setChoice(String itemID, String chioceType) {
        if (tabMode != 2 || !isNumeric(itemID)) {
            return;
        }
        for (int i = 0, size = voteItems.size(); i < size; i++) {
            if (isMatchingStock(itemID, voteItems.get(i).voteItemId)) {
                voteItems.get(i).choice = chioceType;
            }
        }
    }
    /**
     * 获取议案状态
     *
     * @param itemId 议案id
     * @return 议案状态 返回 0:未表决; 1:已表决; 2:超过议案投票总数； -1:超过议案投票人数
     */
    private int getSelectionStatus(String itemId) {
        float totalNum = 0;
        float totalVoteNum = 0;
        float allowNum = 0;
        float choosedNum = 0;
        for (int i = 0, size = voteItems.size(); i < size; i++) {
            if (voteItems.get(i).voteItemId.equals(itemId)) {
                allowNum = voteItems.get(i).requiredCount.equals("") ? 0 : StringUtils.parseFloat(voteItems.get(i).requiredCount);
                if (voteItems.get(i).votesAllowed.equals("") || StringUtils.parseFloat(voteItems.get(i).votesAllowed) == 1) {
                    return 1;
                }
                totalNum = StringUtils.parseFloat(voteItems.get(i).votesAllowed);
            }
            if (isMatchingStock(itemId, voteItems.get(i).voteItemId) && !voteItems.get(i).inputNum.equals("") && StringUtils.parseFloat(voteItems.get(i).inputNum) > 0) {
                totalVoteNum += StringUtils.parseFloat(voteItems.get(i).inputNum);
                choosedNum += 1.0f;
            }
        }
        if (choosedNum == 0.0f) {
            return 0;//未表决
        }
        if (choosedNum > allowNum) {
            return -1;//超过议案投票人数
        }
        if (totalVoteNum > totalNum) {
            return 2;
        }
        return 1;
    }

    static float parseFloatOrZero(String str) {
        return str.equals("") ? 0.0f : StringUtils.parseFloat(str);
    }

    final class AgreeAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return voteItems.size();
        }

        @Override
        public final Object getItem(int position) {
            return voteItems.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            AgreeItemHolder holder;
            ItemVoteClickListener listener;

            if (convertView == null) {
                convertView = itemInflater.inflate(R.layout.vote_fljtp_item, null);
                holder = new AgreeItemHolder();
                holder.divider = (LinearLayout) convertView.findViewById(R.id.ll_divier);
                holder.chooseLayout = (LinearLayout) convertView.findViewById(R.id.ll_choose);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.agreeLayout = (LinearLayout) convertView.findViewById(R.id.btn_agree);
                holder.agreeImage = (ImageView) convertView.findViewById(R.id.img_agree);
                holder.agreeText = (TextView) convertView.findViewById(R.id.tv_agree);
                holder.disagreeLayout = (LinearLayout) convertView.findViewById(R.id.btn_disagree);
                holder.disagreeImage = (ImageView) convertView.findViewById(R.id.img_disagree);
                holder.disagreeText = (TextView) convertView.findViewById(R.id.tv_disagree);
                holder.waiverLayout = (LinearLayout) convertView.findViewById(R.id.btn_waiver);
                holder.waiverImage = (ImageView) convertView.findViewById(R.id.img_waiver);
                holder.waiverText = (TextView) convertView.findViewById(R.id.tv_waiver);
                listener = new ItemVoteClickListener();
                holder.agreeLayout.setOnClickListener(listener);
                holder.disagreeLayout.setOnClickListener(listener);
                holder.waiverLayout.setOnClickListener(listener);
                convertView.setTag(holder);
                convertView.setTag(holder.agreeLayout.getId(), listener);
            } else {
                holder = ((AgreeItemHolder) convertView.getTag());
                listener = ((ItemVoteClickListener) convertView.getTag(holder.agreeLayout.getId()));
            }
            if (voteItems != null && voteItems.size() > position) {
                holder.name.setText(voteItems.get(position).voteItemId + " " + voteItems.get(position).stockName);
                listener.position = position;
                listener.holder = holder;
                if (isNumeric(voteItems.get(position).voteItemId) && hasLinkedItem(voteItems.get(position).voteItemId)) {
                    holder.chooseLayout.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                } else {
                    if(isNumeric(voteItems.get(position).voteItemId)){
                        holder.divider.setVisibility(View.VISIBLE);
                    } else {
                        holder.divider.setVisibility(View.GONE);
                    }
                    holder.chooseLayout.setVisibility(View.VISIBLE);
                    String choice = voteItems.get(position).choice;
                    if (choice.equals("1")) {
                        holder.agreeImage.setImageResource(R.drawable.vote_radiobutton_selected);
                        holder.agreeText.setTextColor(getResources().getColor(R.color.vote_orange));
                        holder.disagreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                        holder.disagreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                        holder.waiverImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                        holder.waiverText.setTextColor(getResources().getColor(R.color.vote_gray2));
                    } else if (choice.equals("2")) {
                        holder.agreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                        holder.agreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                        holder.disagreeImage.setImageResource(R.drawable.vote_radiobutton_selected);
                        holder.disagreeText.setTextColor(getResources().getColor(R.color.vote_orange));
                        holder.waiverImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                        holder.waiverText.setTextColor(getResources().getColor(R.color.vote_gray2));
                    } else if (choice.equals("3")) {
                        holder.agreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                        holder.agreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                        holder.disagreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                        holder.disagreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                        holder.waiverImage.setImageResource(R.drawable.vote_radiobutton_selected);
                        holder.waiverText.setTextColor(getResources().getColor(R.color.vote_orange));
                    } else {
                        holder.agreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                        holder.agreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                        holder.disagreeImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                        holder.disagreeText.setTextColor(getResources().getColor(R.color.vote_gray2));
                        holder.waiverImage.setImageResource(R.drawable.vote_radiobutton_unselected);
                        holder.waiverText.setTextColor(getResources().getColor(R.color.vote_gray2));
                    }
                }
            }
            return convertView;
        }
    }
    /**
     * 标签头 点击
     */
    final class TabClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int nId = v.getId();
            if(nId == R.id.btn_ljtp_no){
                tabMode = 2;
                tabNoButton.setTextColor(getResources().getColor(R.color.vote_blue2));
                tabNoButton.setBackgroundResource(R.drawable.blue_frame_bottom_line_shape);
                tabLjtpButton.setTextColor(getResources().getColor(R.color.vote_black));
                tabLjtpButton.setBackgroundDrawable(null);
                tabNoContainer.setVisibility(View.VISIBLE);
                tabLjtpContainer.setVisibility(View.GONE);
            }else if(nId == R.id.btn_ljtp){
                tabMode = 1;
                tabNoButton.setTextColor(getResources().getColor(R.color.vote_black));
                tabNoButton.setBackgroundDrawable(null);
                tabLjtpButton.setTextColor(getResources().getColor(R.color.vote_blue2));
                tabLjtpButton.setBackgroundResource(R.drawable.blue_frame_bottom_line_shape);
                tabNoContainer.setVisibility(View.GONE);
                tabLjtpContainer.setVisibility(View.VISIBLE);
            }
            resetVotes();//重设投票页面
            requestVoteList();//请求列表数据
        }
    }

    Handler handler = new Handler(){
        @Override
        public final void handleMessage(Message msg) {
            handler.post(scrollToTop);
        }};

    /**
     * 滚动到顶部
     */
    Runnable scrollToTop = new Runnable() {
        public final void run(){
            scrollView.scrollTo(0, 0);
        }
    };

    /**
     * 请求 数据
     */
    private void requestVoteList() {
        if(voteNumber == null||!RequestBuilder.isLoggedIn()){
            return;
        }
        TradeResult tr = RequestBuilder.create("12882")
                .put("6075", voteNumber).put("6077", tabMode)
                .put("1026", "1").put("2315", "0")
                .put("1036", voteCode);
        RequestPacket pack = new RequestPacket(tr.build());
        RequestPacket[] packets = {pack};
        queryRequest = new TradeRequest(packets);
        registRequestListener(queryRequest);
        sendRequest(queryRequest, true);
    }
    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (request == queryRequest) {
            TradePackResponse resp = (TradePackResponse) response;
            RequestPacket pack = resp.response;
            if(RequestPacket.checkConnected(pack,VoteMainScreen.this)){
                TradeResult tradeResult = TradeResult.parse(pack.payload);
                if (tradeResult.fields != null) {
                    if (!tradeResult.isSuccess()) {
                        Toast toast = Toast.makeText(VoteMainScreen.this, tradeResult.getString("21009"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                    	toast.show();
                        return;
                    }
                    int currentSize = tradeResult.getRowCount();
                    if(currentSize == 0) {
                        if (tabMode == 2) {
                            scrollView.setBackgroundResource(R.drawable.norecord);
                        } else {
                            ljtpListView.setBackgroundResource(R.drawable.norecord);
                        }
                        return;
                    } else {
                        scrollView.setBackgroundColor(getResources().getColor(R.color.vote_bg));
                        ljtpListView.setBackgroundColor(getResources().getColor(R.color.vote_bg));
                    }
                    if(voteItems != null){
                        voteItems.clear();
                    }
                    voteItems = new Vector<VoteItem>();
                    for(int i=0;i<currentSize;i++){
                        VoteItem currentVoteItem = new VoteItem();
                        currentVoteItem.stockName = tradeResult.getString(i, "2529")==null?"":tradeResult.getString(i, "2529").trim();
                        currentVoteItem.businessFlag = tradeResult.getString(i, "6077")==null?"":tradeResult.getString(i, "6077").trim();
                        currentVoteItem.stockCode = tradeResult.getString(i, "6075")==null?"":tradeResult.getString(i, "6075").trim();
                        //议案编号
                        currentVoteItem.voteItemId = tradeResult.getString(i, "6076")==null?"":tradeResult.getString(i, "6076").trim();
                        //应选人数
                        currentVoteItem.requiredCount = tradeResult.getString(i, "2531")==null?"":tradeResult.getString(i, "2531").trim();
                        //持仓
                        currentVoteItem.holdingQty = tradeResult.getString(i, "1946")==null?"":tradeResult.getString(i, "1946").trim();
                        if((StringUtils.trimToEmpty(currentVoteItem.holdingQty)).length()==0){
                            currentVoteItem.holdingQty="0";
                        }
                        //注释
                        currentVoteItem.remark = tradeResult.getString(i, "1739")==null?"":tradeResult.getString(i, "1739").trim();
                        //市场代码
                        currentVoteItem.categoryCode = tradeResult.getString(i, "1021")==null?"":tradeResult.getString(i, "1021").trim();
                        //市场名字
                        currentVoteItem.categoryName = tradeResult.getString(i, "1019")==null?"":tradeResult.getString(i, "1019").trim();
                        if(currentVoteItem.categoryName.equals("")){
                            for(int j=RequestBuilder.accounts.length - 1; j>=0; j--){
                                if(RequestBuilder.accounts[j][0].equals(currentVoteItem.categoryCode)){
                                    String flag = RequestBuilder.accounts[j][2];
                                    if (flag != null && flag.equals("1")) {
                                        currentVoteItem.categoryName = RequestBuilder.accounts[j][1];
                                        break;
                                    } else {
                                        currentVoteItem.categoryName = RequestBuilder.accounts[j][1];
                                    }
                                }
                            }
                        }
                        currentVoteItem.shareNum = tradeResult.getString(i, "1036")==null?"":tradeResult.getString(i, "1036").trim();
                        //可投票数
                        currentVoteItem.votesAllowed = tradeResult.getString(i, "1462")==null?"":tradeResult.getString(i, "1462").trim();
                        currentVoteItem.restrictCode = tradeResult.getString(i, "1800")==null?"":tradeResult.getString(i, "1800").trim();
                        //0未选，1同意，2反对，3弃权
                        currentVoteItem.choice = "0";
                        currentVoteItem.inputNum = "";
                        voteItems.add(currentVoteItem);
                    }
                    if(tabMode == 2){
                        topLayout.setVisibility(View.VISIBLE);
                        if(agreeAdapter == null){
                            agreeAdapter = new AgreeAdapter();
                            listView.setAdapter(agreeAdapter);
                        } else {
                            agreeAdapter.notifyDataSetChanged();
                            listView.scrollTo(0, 0);
                        }
                        handler.postDelayed(scrollToTop,100);
                    } else {
                        if (ljtpAdapter == null) {
                            ljtpListView.setDivider(null);
                            ljtpAdapter = new RuleAdapter();
                            ljtpListView.setAdapter(ljtpAdapter);
                        } else {
                            ljtpAdapter.notifyDataSetChanged();
                            ljtpListView.scrollTo(0, 0);
                        }
                    }
                }
            } else {
                Toast toast = Toast.makeText(VoteMainScreen.this, "　　连接失败，请重试!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
            	toast.show();
            }
        } else if(request == submitRequest){
            TradePackResponse resp = (TradePackResponse) response;
            RequestPacket pack = resp.response;
            if(RequestPacket.checkConnected(pack,VoteMainScreen.this)){
                TradeResult tradeResult = TradeResult.parse(pack.payload);
                if (tradeResult.fields != null) {
                    if(!tradeResult.isSuccess()){
                        showMessage(tradeResult.getString("21009"));
                    } else {
                        String result = tradeResult.getString(0,"1273");//处理结果
                        if(result!=null){
                            showMessage(result);
                        }
                    }
                    resetVotes();
                    requestVoteList();//刷新列表
                }
            }
        }
    }

    @Override
    public void netException(Request request, Exception error) {
        super.netException(request, error);
        if (this == PushManager.getInstance().activity) {
            submitting = false;
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (this == PushManager.getInstance().activity) {
            submitting = false;
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        final int nId = ((Integer) v.getTag()).intValue();
        if (nId == 0) {
            finish();
        }
        return false;
    }
    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = "投票表决";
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

    /**投票item*/
    public final class VoteItem {
        String stockName;
        String businessFlag;
        String stockCode;
        String voteItemId;//议案编号
        String requiredCount;//应选人数
        String holdingQty;//持仓
        String remark;//注释
        String categoryCode;
        String categoryName;
        String shareNum;
        String votesAllowed;//可投票数
        String restrictCode;
        String choice;//0未选，1同意，2反对，3弃权
        String inputNum;
    }

}
