/*
 * Builds the shareholder-meeting vote tabs from a string-array resource. The votable-motions title
 * becomes a VoteQueryFragment with type 1, the all-motions title one with type 0, and any other
 * title is skipped.
 */
package com.android.dazhihui.ui.delegate.screen.trade.vote;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabBaseActivity;

import java.util.ArrayList;

/**
 * 股东大会投票: 可投票议案和全部议案两页, 每页是按类型(6083)查询的议案列表.
 */
public class VoteShareholderMeeting extends TradeTabBaseActivity {
    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setIndicatorVisible(true);
    }

    @Override
    public final String getHeaderTitle() {
        return getResources().getString(R.string.TradeMenu_VoteShareholderMeeting);
    }

    @Override
    public final int getTitlesResId() {
        return R.array.TradeVoteTabMenu;
    }

    @Override
    public final void loadFragments(ArrayList<Fragment> fragments) {
        Resources res = getResources();
        for (String title : getTitles()) {
            // Each title gets its own Bundle, since every fragment keeps its own arguments.
            Bundle b = new Bundle();
            // Titles are compared with resource strings, so the array and these strings must
            // agree. An entry that differs drops its page without any error.
            if (title.equals(res.getString(R.string.VoteShareholderMeeting_KTPYA))) {
                b.putString("type", "1");
            } else if (title.equals(res.getString(R.string.VoteShareholderMeeting_QBYA))) {
                b.putString("type", "0");
            } else {
                continue;
            }
            Fragment fragment = new VoteQueryFragment();
            fragment.setArguments(b);
            fragments.add(fragment);
        }
    }
}
