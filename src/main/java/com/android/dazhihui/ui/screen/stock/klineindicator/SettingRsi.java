/*
 * Edits the three RSI periods stored in the IndicatorSettings singleton, each as a seek bar paired
 * with a number field. All three fields share the range 2–100, and each bar's progress is the
 * value minus 2. loadSettings fills both controls from rsiParams. Typing goes through
 * ValueWatcher, which clamps, syncs the bar and saves; dragging updates params and the text, and
 * the array is saved when the drag ends. Reset restores the settings' defaults and reloads.
 */
package com.android.dazhihui.ui.screen.stock.klineindicator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.android.dazhihui.IndicatorSettings;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.R;

public class SettingRsi extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private View headerView;
	private View headMenuLeft;
	private View resetView;
	
	private SeekBar seekBar1, seekBar2, seekBar3;
	private EditText valueEdit1, valueEdit2, valueEdit3;
	
	IndicatorSettings settings = null;
	/**
	 * After loadSettings this is the same array object as settings.rsiParams, so in-place writes
	 * change that array too.
	 */
	int[] params = null;

	/**
	 * Clamps typed input to 2–100, writes it to params[index-1], sets the bar to the value minus 2
	 * and saves all three values. Empty or non-numeric text throws and is absorbed by the catch.
	 */
	final class ValueWatcher implements TextWatcher {
		private EditText editText;
		private int minValue = 0;
		private int maxValue = 0;
		private int index = 0;
		private int value;

		public ValueWatcher(EditText editText, int index) {
			this.editText = editText;
			this.minValue = 2;
			this.maxValue = 100;
			this.index = index;
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public final void afterTextChanged(Editable s) {
			try {
				new StringBuilder("s = ").append((Object) s);
				if (this.editText != null) {
					value = Integer.valueOf(s.toString());
					if (minValue > value) {
						value = minValue;
					}
					// A value above 100 is rewritten as "100", which runs this watcher again. A
					// value below 2 is stored as 2 without changing the text.
					if (maxValue < value) {
						value = maxValue;
						editText.setText("" + maxValue);
					}
					editText.setSelection(editText.getText().length());
					// The progress is the value minus 2 for every bar; for example, 14 gives
					// progress 12.
					if (index == 1) {
						params[0] = value;
						seekBar1.setProgress(params[0] - 2);
					} else if (index == 2) {
						params[1] = value;
						seekBar2.setProgress(params[1] - 2);
					} else if (index == 3) {
						params[2] = value;
						seekBar3.setProgress(params[2] - 2);
					}
					settings.saveRsiParams(params);
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected final void onThemeChanged(ScreenState theme) {
		super.onThemeChanged(theme);
		if (theme == null)
			return;
		switch (theme) {
		case BLACK:
			if (headerView != null)
				headerView.setBackgroundColor(getResources().getColor(R.color.theme_black_head_bg_color));
			break;
		case WHITE:
			if (headerView != null)
				headerView.setBackgroundColor(getResources().getColor(R.color.theme_white_head_bg_color));
			break;
		default:
			break;
		}
	}

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(R.layout.setting_rsi_activity);

		headerView = findViewById(R.id.header);
		headMenuLeft = findViewById(R.id.head_menu_left);
		resetView = findViewById(R.id.reset);
		headMenuLeft.setOnClickListener(this);
		resetView.setOnClickListener(this);

		seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
		seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
		seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
		valueEdit1 = (EditText) findViewById(R.id.value1);
		valueEdit2 = (EditText) findViewById(R.id.value2);
		valueEdit3 = (EditText) findViewById(R.id.value3);
		
		// The watchers are attached before loadSettings, so the setText calls there also save
		// through the watcher.
		valueEdit1.addTextChangedListener(new ValueWatcher(valueEdit1, 1));
		valueEdit2.addTextChangedListener(new ValueWatcher(valueEdit2, 2));
		valueEdit3.addTextChangedListener(new ValueWatcher(valueEdit3, 3));

		seekBar1.setOnSeekBarChangeListener(this);
		seekBar2.setOnSeekBarChangeListener(this);
		seekBar3.setOnSeekBarChangeListener(this);
		
		loadSettings();
	}

	private void loadSettings() {
		settings = IndicatorSettings.getInstance();
		if (settings == null)
			return;
		params = settings.rsiParams;
		// Anything other than exactly three values leaves the controls as the layout shows them.
		if (params == null || params.length != 3)
			return;
		valueEdit1.setText("" + params[0]);
		valueEdit2.setText("" + params[1]);
		valueEdit3.setText("" + params[2]);
		seekBar1.setProgress(params[0] - 2);
		seekBar2.setProgress(params[1] - 2);
		seekBar3.setProgress(params[2] - 2);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_menu_left) {
			this.finish();
		} else if (v.getId() == R.id.reset) {
			settings = IndicatorSettings.getInstance();
			if (settings != null) {
				settings.resetRsiParams();
				loadSettings();
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Ignores programmatic progress changes from loadSettings and the watcher, so they do not
		// rewrite the text a second time.
		if (!fromUser) {
			return;
		}
		if (seekBar.getId() == R.id.seekBar1) {
			// Adds the offset back; for example, progress 4 gives a period of 6.
			params[0] = progress + 2;
			valueEdit1.setText("" + (progress + 2));
			valueEdit1.setSelection(valueEdit1.getText().length());
		} else if (seekBar.getId() == R.id.seekBar2) {
			params[1] = progress + 2;
			valueEdit2.setText("" + (progress + 2));
			valueEdit2.setSelection(valueEdit2.getText().length());
		} else if (seekBar.getId() == R.id.seekBar3) {
			params[2] = progress + 2;
			valueEdit3.setText("" + (progress + 2));
			valueEdit3.setSelection(valueEdit3.getText().length());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		settings = IndicatorSettings.getInstance();
		if (settings != null) {
			settings.saveRsiParams(params);
		}
	}

}
