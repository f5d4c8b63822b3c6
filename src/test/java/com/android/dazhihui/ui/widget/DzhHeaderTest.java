/*
 * Checks DzhHeader in two set-ups: one configured through a HeaderClickListener that fills a
 * HeaderConfig, and one with a null button listener. In the configured header, the setHeader
 * callback and the tag of each clicked button are added to one list in order. A single string
 * compare then proves the attach step and which buttons reach the handler. The plain header's left
 * button is expected to finish the hosting activity.
 */
package com.android.dazhihui.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.dazhihui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DzhHeaderTest {

	@Test
	public void headerShowsTitleAndButtonsReachTheScreensHandler() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Gets "attached" first, from setHeader during setup, and then one tag per clicked button
		// in click order.
		final List<Object> tags = new ArrayList<Object>();
		DzhHeader header = new DzhHeader(activity);
		header.setup(activity, new DzhHeader.HeaderClickListener() {
			@Override
			public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
				// The style value is passed as it stands; the asserts below expect the title
				// shown, head_more hidden, and the left and right buttons routed to the listener.
				config.style = 8232;
				config.title = "当日委托";
				config.listener = new DzhHeader.HeaderButtonListener() {
					@Override
					public boolean onHeaderButtonClick(View view) {
						tags.add(view.getTag());
						return true;
					}
				};
			}

			@Override
			public void setHeader(DzhHeader h) {
				tags.add("attached");
			}
		});
		assertEquals("当日委托", ((TextView) header.findViewById(R.id.head_title)).getText().toString());
		assertEquals(View.GONE, header.findViewById(R.id.head_more).getVisibility());
		header.findViewById(R.id.head_menu_left).performClick();
		header.findViewById(R.id.head_right).performClick();
		// The left menu button is expected to carry tag 0 and the right button tag 3.
		assertEquals("[attached, 0, 3]", tags.toString());

		DzhHeader plain = new DzhHeader(activity);
		// With no button listener, a click on the left button is expected to finish the activity,
		// which isFinishing confirms.
		plain.setOnHeaderButtonClickListener(null);
		plain.findViewById(R.id.head_menu_left).performClick();
		assertTrue(activity.isFinishing());
	}
}
