/*
 * Robolectric tests that show ConfirmDialog in a real FragmentActivity, then check its inflated
 * views and which listener runs on a click or cancel. Every listener appends its own name to the
 * shared calls builder, so one string shows both which callback fired and how often. The main
 * looper is idled after showing and after each action so that queued work runs before the asserts.
 */
package com.android.dazhihui.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.dazhihui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfirmDialogTest {
	/**
	 * JUnit builds a new test instance per test method, so this starts empty in each test; every
	 * listener made by record writes into it.
	 */
	private final StringBuilder calls = new StringBuilder();

	/**
	 * The listener only appends its name, so an expected value such as "ok" proves that exactly
	 * one listener ran, and ran once; "okcancel" would mean both ran.
	 */
	private ConfirmDialog.ConfirmListener record(final String name) {
		return new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
				calls.append(name);
			}
		};
	}

	/**
	 * Each call sets up a fresh activity and idles the looper after show, so the returned Dialog
	 * is one whose views are already inflated.
	 */
	private Dialog show(ConfirmDialog dialog) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		dialog.show(activity);
		shadowOf(Looper.getMainLooper()).idle();
		return dialog.getDialog();
	}

	@Test
	public void showsTextsAndButtonsRunTheirListeners() {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle("提示");
		dialog.message = "确认委托吗？";
		dialog.setPositiveButton("确定", record("ok"));
		dialog.setNegativeButton("取消", record("cancel"));
		Dialog shown = show(dialog);
		assertEquals("提示", ((TextView) shown.findViewById(R.id.title)).getText().toString());
		assertEquals("确认委托吗？", ((TextView) shown.findViewById(R.id.content)).getText().toString());
		assertEquals("取消", ((TextView) shown.findViewById(R.id.cancel)).getText().toString());
		// Only the positive listener may run, so calls must be "ok". After idling, getDialog must
		// return null, which shows the click also dismissed the dialog.
		shown.findViewById(R.id.confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ok", calls.toString());
		assertNull(dialog.getDialog());
	}

	@Test
	public void missingButtonIsHiddenAndBackRunsBackListener() {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.message = "只有确定";
		// The positive button has a null listener and no negative button or title is set, so both
		// the title and cancel views are expected to be GONE.
		dialog.setPositiveButton("确定", null);
		dialog.cancelListener = record("cancel");
		dialog.backListener = record("back");
		Dialog shown = show(dialog);
		assertEquals(View.GONE, shown.findViewById(R.id.title).getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.cancel).getVisibility());
		assertTrue(shown.isShowing());
		// Cancelling the dialog, as the back key would, must run backListener and not
		// cancelListener, leaving "back" and a dialog that is no longer showing.
		shown.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("back", calls.toString());
		assertFalse(shown.isShowing());
	}
}
