/*
 * Walks from the market tab's decision button through the morning post list into one topic's
 * detail, building each next activity from the intent the previous one started, since Robolectric
 * records started activities rather than launching them. The content server on port 18080 starts
 * at the head of the single test and is stopped in finally, so a failed assertion does not leave
 * the port bound. Each list is awaited until its adapter reports two rows.
 */
package com.android.dazhihui.ui.screen.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.ui.screen.StartTest;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 异动涨停 (morning post topics), reached from the market tab header's decision button: the list from the content stand-in, a topic's detail and its stocks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.StartApplication.class)
public class MorningPostJobTest {

	/**
	 * Checks the first topic's title, then its detail's title, four-star rating, indented text and
	 * first stock code.
	 */
	@Test
	public void topicListOpensDetailWithRelatedStocks() throws Exception {
		ContentServer server = new ContentServer(18080).start();
		try {
			MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
			// This bottom button selects the tab whose fragment is cached as fragment3.
			main.findViewById(R.id.bottom_menu_button3).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// The decision button is found by its view tag within fragment3's view and must be
			// visible before it is clicked.
			View decisionButton = main.getContainer().getFragmentCache().fragment3.getView().findViewWithTag(5);
			assertTrue(decisionButton.isShown());
			decisionButton.performClick();
			// The recorded intent carries DecisionScreen's target and extras, so building from it
			// acts like the real launch.
			DecisionScreen decision = Robolectric.buildActivity(DecisionScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
			assertTrue(((com.android.dazhihui.ui.widget.DzhHeader) decision.findViewById(R.id.customHeader)).getTitleView().isShown());
			decision.findViewById(R.id.decision_ydzt).performClick();
			MorningPostScreen posts = Robolectric.buildActivity(MorningPostScreen.class, shadowOf(decision).getNextStartedActivity()).setup().get();
			final ListView list = (ListView) posts.findViewById(R.id.listView);
			MainConnection.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return list.getAdapter().getCount() == 2;
				}
			});
			// getView with a null convertView inflates a new row, so the text is read without
			// waiting for the list to lay out.
			TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_title);
			assertEquals("银行板块早盘走强", title.getText().toString());
			// The same fresh row is passed as the clicked view at position 0; the list then starts
			// the detail screen.
			list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
			Intent open = shadowOf(posts).getNextStartedActivity();
			assertEquals(MorningPostDetailScreen.class.getName(), open.getComponent().getClassName());

			MorningPostDetailScreen detail = Robolectric.buildActivity(MorningPostDetailScreen.class, open).setup().get();
			final ListView stocks = (ListView) detail.findViewById(R.id.theme_list);
			MainConnection.await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return stocks.getAdapter().getCount() == 2;
				}
			});
			// Idling after the stock wait lets main-thread work posted with the replies finish
			// before title, rating and text are read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("银行股估值修复", ((TextView) detail.findViewById(R.id.theme_title)).getText().toString());
			assertEquals(4f, ((RatingBar) detail.findViewById(R.id.morningpostdetail_ratingbar)).getRating(), 0f);
			// The eight leading spaces are part of the expected content text.
			assertEquals("        多家银行股估值处于低位, 资金回流板块。", ((TextView) detail.findViewById(R.id.morningpostdetail_content)).getText().toString());
			TextView code = (TextView) stocks.getAdapter().getView(0, null, stocks).findViewById(R.id.item_code);
			assertEquals("SH600000", code.getText().toString());
		} finally {
			// Stopping in finally releases port 18080 for the next test class that starts a
			// content server.
			server.stop();
		}
	}
}
