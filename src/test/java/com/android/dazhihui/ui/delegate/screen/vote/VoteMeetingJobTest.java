/*
 * Walks the shareholder-meeting vote screen by screen, building each next Activity from the intent
 * its predecessor started. Robolectric records started intents but does not launch them. The first
 * test goes from the vote menu to the meeting list, the vote codes and the proposals, votes on
 * both proposals, then reads the result query. The second test reaches the same meeting list
 * through the Other menu instead. Lists fill from asynchronous replies, so every read waits on
 * TradeSession.await for the expected row count first.
 */
package com.android.dazhihui.ui.delegate.screen.vote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryActivity;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 股东大会投票: the meeting list leads to its proposals; a vote on all of them shows in the result query. */
@RunWith(RobolectricTestRunner.class)
public class VoteMeetingJobTest extends TradeStandInCase {
    /**
     * Polls from's shadow until an intent has been started, then builds that activity through
     * TradeMenuEntry.start. That way it is recorded in STARTED and closed when the test ends.
     */
    private static <T extends Activity> T next(Activity from) throws Exception {
        return TradeMenuEntry.start(TradeSession.await(() -> shadowOf(from).getNextStartedActivity()));
    }

    /**
     * Waits until the adapter exists and holds exactly one row, then clicks position 0. getView
     * builds a fresh row view for performItemClick to pass along.
     */
    private static void tapFirst(Activity screen) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        TradeSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void meetingVoteAndResult() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        VoteMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_VoteShareholderMeeting));
        menu.findViewById(R.id.img_vote).performClick();
        VoteShareholderMeetingChioceScreen meetings = next(menu);
        ListView list = (ListView) meetings.findViewById(R.id.listview);
        TradeSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("浦发银行2026年第一次临时股东大会", list.getAdapter().getItem(0));
        // The vote button sits inside the row view, so it is clicked on a freshly built row
        // instead of through performItemClick on the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_vote).performClick();
        VoteCodeChoiceNew codes = next(meetings);
        tapFirst(codes);
        VoteMainScreen vote = next(codes);
        // Both proposals must have loaded before any button is pressed. Otherwise the checks below
        // could run against a partial list.
        TradeSession.await(() -> vote.voteItems != null && vote.voteItems.size() == 2);

        // Submitting with no proposal voted must give the unvoted warning. Only after btn_agree
        // does a second submit bring up the confirm dialog.
        vote.findViewById(R.id.view_ljya_no).findViewById(R.id.btn_submit).performClick();
        TradeSession.dialogShowing("尚未表决，请完成所有议案表决才能提交");
        vote.findViewById(R.id.view_ljya_no).findViewById(R.id.btn_agree).performClick();
        vote.findViewById(R.id.view_ljya_no).findViewById(R.id.btn_submit).performClick();
        // The confirm dialog's view may not be built right away, so await polls until the latest
        // dialog has a confirm view.
        TradeSession.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("投票成功，共2项议案");

        menu.findViewById(R.id.img_vote_query).performClick();
        TradeQueryActivity results = next(menu);
        // The query page is a fragment that is added to trade_base_content after the activity
        // starts, so it is awaited. Its table should then hold one row per proposal voted.
        TradeQueryFragment page = TradeSession.await(() -> (TradeQueryFragment) results.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 2);
        assertEquals("同意", page.tableLayout.getDataModel().get(1).values[4]);
    }

    @Test
    public void otherMenuListsTheMeetingsAndTheirVoteCodes() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        // openRow matches the first row of the Other menu whose item text ends with the vote
        // label. It then builds the screen that the row starts.
        Activity meetings = TradeMenuEntry.openRow(entry.open(entry.main.getString(R.string.TradeMenu_Other)),
                R.id.TradeMenu_ListView, entry.main.getString(R.string.TradeMenu_VoteShareholderMeeting));
        // Here the meeting row itself is tapped first, and its vote button is used only after
        // that.
        tapFirst(meetings);
        ListView list = (ListView) meetings.findViewById(R.id.listview);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_vote).performClick();
        Activity codes = next(meetings);
        tapFirst(codes);
        assertEquals(VoteMainScreen.class, next(codes).getClass());
    }
}
