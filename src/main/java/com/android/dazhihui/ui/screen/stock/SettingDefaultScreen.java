/*
 * Lets the user pick which page is the default screen and a daily begin/end time window, and saves
 * them in the "DefaultScreen" preferences. init loads saved values into fields, binds the radio
 * group and two time rows to those fields, and nothing is written back until the header's save
 * button commits all five values together. Both time pickers share one dialog, and each tap swaps
 * in a listener that checks the new time against the other bound before accepting it.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

public class SettingDefaultScreen extends BaseActivity implements DzhHeader.HeaderClickListener {
	private DzhHeader header;
	private RadioGroup radioGroup = null;
	private RelativeLayout beginLayout;
	private RelativeLayout endLayout;
	TextView beginText;
	TextView endText;
	TimePickerDialog2 timePicker = null;

	int pageTag = 0;
	int beginHour = 0;
	int beginMinute = 0;
	int endHour = 0;
	int endMinute = 0;

	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;

	/**
	 * Pads only the minute to two digits, so hour 9 and minute 5 show as "9:05" while the hour is
	 * never padded.
	 */
	static void setTimeText(TextView tv, int hour, int minute) {
		tv.setText(new StringBuilder().append(hour).append(":").append((minute < 10) ? "0" + minute : minute).toString());
	}

	@Override
	public void showToast(String txt) {
		Toast toast = Toast.makeText(SettingDefaultScreen.this, txt, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected final void init(Bundle state) {
		setContentView(R.layout.setting_default_page);
		// When nothing has been saved yet, these defaults give the self page and a 9:00 to 16:00
		// window.
		prefs = getSharedPreferences("DefaultScreen", Activity.MODE_PRIVATE);
		pageTag = prefs.getInt("Page_Switch_Tag", 268435456);
		beginHour = prefs.getInt("Begin_Hour_Tag", 9);
		beginMinute = prefs.getInt("Begin_Minute_Tag", 0);
		endHour = prefs.getInt("End_Hour_Tag", 16);
		endMinute = prefs.getInt("End_Minute_Tag", 0);

		header = (DzhHeader) findViewById(R.id.customHeader);
		header.setup(this, this);

		radioGroup = (RadioGroup) findViewById(R.id.rgScreen);
		beginLayout = (RelativeLayout) findViewById(R.id.rl_begintime);
		endLayout = (RelativeLayout) findViewById(R.id.rl_endtime);
		beginText = (TextView) findViewById(R.id.tv_begintime);
		endText = (TextView) findViewById(R.id.tv_endtime);

		timePicker = new TimePickerDialog2(this);

		setTimeText(beginText, beginHour, beginMinute);
		setTimeText(endText, endHour, endMinute);

		// page tags: 0 home, 268435456 self, 536870912 market, 805306368 info, TRADE_TAB trade
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rbHome) {
					pageTag = 0;
				} else if (checkedId == R.id.rbSelf) {
					pageTag = 268435456;
				} else if (checkedId == R.id.rbMarket) {
					pageTag = 536870912;
				} else if (checkedId == R.id.rbInfo) {
					pageTag = 805306368;
				} else if (checkedId == R.id.rbTrade) {
					pageTag = RequestBuilder.TRADE_TAB;
				}
			}
		});

		// A saved tag matching no case leaves every button unchecked and keeps pageTag as loaded.
		switch (pageTag) {
		case 0:
			radioGroup.check(R.id.rbHome);
			break;
		case 268435456:
			radioGroup.check(R.id.rbSelf);
			break;
		case 536870912:
			radioGroup.check(R.id.rbMarket);
			break;
		case 805306368:
			radioGroup.check(R.id.rbInfo);
			break;
		case RequestBuilder.TRADE_TAB:
			radioGroup.check(R.id.rbTrade);
			break;

		default:
			break;
		}

		beginLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				timePicker.setTitle("起始时间");
				timePicker.setTime(beginHour, beginMinute);
				// Reassigning the listener on each tap makes the one shared dialog report to
				// whichever row was tapped last.
				timePicker.listener = new TimePickerDialog2.TimeSelectListener() {
					@Override
					public final void onTimeSelected(int hour, int minute) {
						// Times are compared as minutes since midnight, and the begin time must be
						// strictly earlier: with end at 16:00 (960), picking 16:00 gives 960,
						// which is not less, so it is rejected with a toast.
						if ((hour * 60 + minute) < (endHour * 60 + endMinute)) {
							beginHour = hour;
							beginMinute = minute;
							setTimeText(beginText, beginHour, beginMinute);
						} else {
							showToast("起始时间必须在截止时间在之前");
						}
					}
				};
			}
		});

		endLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				timePicker.setTitle("截止时间");
				timePicker.setTime(endHour, endMinute);
				timePicker.listener = new TimePickerDialog2.TimeSelectListener() {
					@Override
					public final void onTimeSelected(int hour, int minute) {
						// Same strict check from the other side, so equal begin and end times are
						// never accepted.
						if ((beginHour * 60 + beginMinute) < (hour * 60 + minute)) {
							endHour = hour;
							endMinute = minute;
							setTimeText(endText, endHour, endMinute);
						} else {
							showToast("截止时间必须在起始时间之后");
						}
					}
				};
			}
		});
	}

	@Override
	public final void setHeader(DzhHeader header) {

	}

	@Override
	public final void configureHeader(Context arg0, DzhHeader.HeaderConfig hc) {
		hc.style = 16680;
		hc.rightText = "保存";
		hc.title = getString(R.string.SystemSettingMenu_DefaultScreen);
		hc.listener = new DzhHeader.HeaderButtonListener() {
			@Override
			public final boolean onHeaderButtonClick(View v) {
				// tag 3: save button, tag 0: back button
				switch ((Integer) v.getTag()) {
				case 3:
					if (editor == null)
						editor = prefs.edit();
					editor.putInt("Page_Switch_Tag", pageTag);
					editor.putInt("Begin_Hour_Tag", beginHour);
					editor.putInt("Begin_Minute_Tag", beginMinute);
					editor.putInt("End_Hour_Tag", endHour);
					editor.putInt("End_Minute_Tag", endMinute);
					// commit writes synchronously before the toast, so the saved values are
					// already stored when it appears.
					editor.commit();
					showToast("保存成功");
					break;
				case 0:
					finish();
					break;

				default:
					break;
				}
				// Returning true for every tag, including unknown ones, reports each click as
				// handled.
				return true;
			}
		};
	}

	@Override
	protected final void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		// Runs after the superclass theme change so the header is redrawn with the new theme.
		header.refresh();
	}

}
