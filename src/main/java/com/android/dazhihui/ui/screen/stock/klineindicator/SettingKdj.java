/*
 * Lets the user edit the three KDJ periods through paired text fields and seek bars, both backed
 * by the period array held in IndicatorSettings. A seek bar position maps to a period by adding 1
 * for the first field and 2 for the other two, and the text watchers clamp typed values to 1–100,
 * 2–40 and 2–40 before moving the bar. Changes go straight into the shared array and are saved
 * with saveKdj after each valid typed value and at the end of each drag. Reset restores defaults
 * through resetKdj and reloads both controls.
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

/**
 * kdj参数设置界面
 */
public class SettingKdj extends BaseActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	private View headerView;
	private View menuLeftView;
	private View resetView;
	private SeekBar shortSeekBar;
	private SeekBar midSeekBar;
	private SeekBar longSeekBar;
	private EditText shortValueEdit;
	private EditText midValueEdit;
	private EditText longValueEdit;
	IndicatorSettings settings = null;
	/**
	 * Same array object as settings.kdjPeriods, so writes here change the settings' copy before
	 * saveKdj runs.
	 */
	int[] periods = null;

	@Override
	public final void init(Bundle arg0) {
		setContentView(R.layout.setting_kdj_activity);
		headerView = this.findViewById(R.id.header);
		menuLeftView = this.findViewById(R.id.head_menu_left);
		resetView = this.findViewById(R.id.reset);
		menuLeftView.setOnClickListener(this);
		resetView.setOnClickListener(this);
		shortSeekBar = (SeekBar) this.findViewById(R.id.seekBar1);
		midSeekBar = (SeekBar) this.findViewById(R.id.seekBar2);
		longSeekBar = (SeekBar) this.findViewById(R.id.seekBar3);
		shortValueEdit = (EditText) this.findViewById(R.id.value1);
		midValueEdit = (EditText) this.findViewById(R.id.value2);
		longValueEdit = (EditText) this.findViewById(R.id.value3);
		// Each watcher gets its field's bounds and the period index it edits, and these must agree
		// with the offsets used for the seek bars.
		shortValueEdit.addTextChangedListener(new KdjValueWatcher(
				shortValueEdit, 1, 100, 1));
		midValueEdit.addTextChangedListener(new KdjValueWatcher(midValueEdit,
				2, 40, 2));
		longValueEdit.addTextChangedListener(new KdjValueWatcher(longValueEdit,
				2, 40, 3));
		shortSeekBar.setOnSeekBarChangeListener(this);
		midSeekBar.setOnSeekBarChangeListener(this);
		longSeekBar.setOnSeekBarChangeListener(this);
		loadSettings();
	}

	private void loadSettings() {
		settings = IndicatorSettings.getInstance();
		if (settings != null) {
			periods = settings.kdjPeriods;
			// Without exactly three periods, the controls keep their layout defaults. Example:
			// periods {9, 3, 3} give progress 8, 1 and 1.
			if (periods != null && periods.length == 3) {
				shortValueEdit.setText(periods[0] + "");
				midValueEdit.setText(periods[1] + "");
				longValueEdit.setText(periods[2] + "");
				// Setting progress from code reports fromUser false to onProgressChanged, so it
				// does not loop back into the text fields.
				shortSeekBar.setProgress(periods[0] - 1);
				midSeekBar.setProgress(periods[1] - 2);
				longSeekBar.setProgress(periods[2] - 2);
			}
		}
	}

	final class KdjValueWatcher implements TextWatcher {
		private EditText editText;
		private int minValue = 0;
		private int maxValue = 0;
		// 1..3: index of the period this field edits
		private int target = 0;
		private int parsedValue;

		public KdjValueWatcher(EditText editText, int minValue, int maxValue,
				int target) {
			this.editText = editText;
			this.minValue = minValue;
			this.maxValue = maxValue;
			this.target = target;
		}

		@Override
		public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public final void afterTextChanged(Editable arg0) {
			// Clearing the field or typing a non-number throws while parsing, and the catch leaves
			// periods and the saved settings as they were.
			try {
				new StringBuilder("s = ").append((Object) arg0);
				if (editText != null) {
					parsedValue = Integer.valueOf(arg0.toString());
					// A value under the minimum is stored as the minimum without changing the
					// text. Only a value over the maximum rewrites the field, and that setText
					// runs this method again with the maximum. Example: typing 120 in the first
					// field shows and stores 100.
					if (minValue > parsedValue) {
						parsedValue = minValue;
					}
					if (maxValue < parsedValue) {
						parsedValue = maxValue;
						editText.setText(maxValue + "");
					}
					// Keeps the cursor after the last digit, since setText may have replaced the
					// text.
					editText.setSelection(editText.getText().length());
					if (target == 1) {
						periods[0] = parsedValue;
						shortSeekBar.setProgress(periods[0] - 1);
					} else if (target == 2) {
						periods[1] = parsedValue;
						midSeekBar.setProgress(periods[1] - 2);
					} else if (target == 3) {
						periods[2] = parsedValue;
						longSeekBar.setProgress(periods[2] - 2);
					}
					settings.saveKdj(periods);
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_menu_left) {
			finish();
		} else if (v.getId() == R.id.reset) {
			settings = IndicatorSettings.getInstance();
			if (settings != null) {
				settings.resetKdj();
				loadSettings();
			}
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only drags by the user feed the text fields. Progress set by a watcher or by
		// loadSettings stops here.
		if (!fromUser) {
			return;
		}
		if (seekBar.getId() == R.id.seekBar1) {
			periods[0] = progress + 1;
			// This setText triggers the field's watcher, which saves the value and re-sets the
			// progress. Example: the first bar at progress 8 gives period 9.
			shortValueEdit.setText((progress + 1) + "");
			shortValueEdit.setSelection(shortValueEdit.getText().length());
		} else if (seekBar.getId() == R.id.seekBar2) {
			periods[1] = progress + 2;
			midValueEdit.setText((progress + 2) + "");
			midValueEdit.setSelection(midValueEdit.getText().length());
		} else if (seekBar.getId() == R.id.seekBar3) {
			periods[2] = progress + 2;
			longValueEdit.setText((progress + 2) + "");
			longValueEdit.setSelection(longValueEdit.getText().length());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Saves the final position when the drag ends; intermediate positions were already saved
		// by the watcher.
		settings = IndicatorSettings.getInstance();
		if (settings != null) {
			settings.saveKdj(periods);
		}
	}

	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		if (screenState != null) {
			switch (screenState) {
			case BLACK:
				if (headerView != null) {
					headerView.setBackgroundColor(getResources().getColor(
							R.color.theme_black_head_bg_color));
				}
				break;
			case WHITE:
				if (headerView != null) {
					headerView.setBackgroundColor(getResources().getColor(
							R.color.theme_white_head_bg_color));
				}
				break;
			default:
				break;
			}
		}
	}
}
