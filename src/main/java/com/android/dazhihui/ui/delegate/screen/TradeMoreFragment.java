/*
 * Shows a fixed list of seven trading sub-menus and opens the screen that matches the tapped
 * label. onCreateView builds the list from the in-code label array and attaches
 * MenuItemClickListener, which dispatches only on the row text.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessMenu;
import com.android.dazhihui.ui.delegate.screen.fund.FundMenu;
import com.android.dazhihui.ui.delegate.screen.fund.IFundMenu;
import com.android.dazhihui.ui.delegate.screen.ggt.GgtTradeMenu;
import com.android.dazhihui.ui.delegate.screen.otc.OtcMenu;
import com.android.dazhihui.ui.delegate.screen.setplan.SetPlanMenu;
import com.android.dazhihui.ui.delegate.screen.trade.vote.VoteShareholderMeeting;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.R;

public class TradeMoreFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Public and assigned in onCreateView; they stay null until the view is created.
     */
    public ListView listView;
    public String[] menuItems;
    public StringArrayAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trade_more_layout, container, false);
        listView = (ListView) view.findViewById(R.id.lv);
        // These labels must match the strings tested in onItemClick exactly; a label with no
        // matching branch does nothing when tapped.
        menuItems = new String[]{"基金", "券商理财", "集合计划", "沪港通", "场内基金", "适当性管理", "投票"};
        adapter = new StringArrayAdapter(getActivity(), menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MenuItemClickListener());
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 菜单项点击事件监听类
     */
    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Matching is by displayed text, not by position, so reordering the array does not
            // change where each item leads.
            TextView tv = (TextView) view.findViewById(R.id.child_tv);
            String title = tv.getText().toString();
            // Every branch casts the host activity to BaseActivity, so this fragment only works
            // inside one; an unmatched title falls through with no action.
            if (title.equals("基金")) { // 基金
                ((BaseActivity) getActivity()).startScreen(FundMenu.class, null);
            } else if (title.equals("集合计划")) { // 集合计划
                ((BaseActivity) getActivity()).startScreen(SetPlanMenu.class, null);
            } else if (title.equals("沪港通")) { // 沪港通
                // Only this entry passes arguments: market type 0 under "sh_sz_type" and the
                // tapped label as "title".
                Bundle bundle = new Bundle();
                bundle.putInt("sh_sz_type", 0);// 0 沪港通
                bundle.putString("title", title);
                ((BaseActivity) getActivity()).startScreen(
                        GgtTradeMenu.class, bundle);
            } else if (title.equals("券商理财")) { // 券商理财
                ((BaseActivity) getActivity()).startScreen(OtcMenu.class, null);
            } else if (title.equals("场内基金")) { // 场内基金
                ((BaseActivity) getActivity()).startScreen(IFundMenu.class, null);
            } else if (title.equals("适当性管理")) { // 适当性管理
                ((BaseActivity) getActivity()).startScreen(AppropriatenessMenu.class, null);
            } else if (title.equals("投票")) { // 投票
                ((BaseActivity) getActivity()).startScreen(VoteShareholderMeeting.class, null);
            }
        }
    }
}
