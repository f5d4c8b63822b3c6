/*
 * Lets the user edit the three DMA periods either by typing in a text field or by dragging the
 * matching seek bar, and keeps each pair in step. loadSettings takes the shared period array from
 * IndicatorSettings and pushes it into both controls. A seek bar position becomes a period by
 * adding a fixed offset (2, 10 and 1 for the three fields), and the text watcher turns a period
 * back into a position by subtracting it. Edits write straight into that shared array and are
 * saved through saveDma, both from the watcher on each valid change and when a seek bar drag ends.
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
 * Dma参数设置界面
 */
public class SettingDma extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private View headerView;
	private View menuLeftView;
	private View resetView;
	private SeekBar shortSeekBar;
	private SeekBar midSeekBar;
	private SeekBar longSeekBar;
	private EditText shortValueEdit;
	private EditText midValueEdit;
	private EditText longValueEdit;
	/**
	 * Both fields are filled by loadSettings; periods is the same array object as
	 * settings.dmaPeriods, so every write to it changes the settings' array even before a save.
	 */
	IndicatorSettings settings = null;
	int[] periods = null;

	@Override
	public final void init(Bundle arg0) {
		setContentView(R.layout.setting_dma_activity);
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
		// The lower bounds passed here match the seek bar offsets used in loadSettings and
		// onProgressChanged; the upper bound is fixed at 500 inside the watcher.
		shortValueEdit.addTextChangedListener(new DmaValueWatcher(shortValueEdit, 2, 1));
		midValueEdit.addTextChangedListener(new DmaValueWatcher(midValueEdit, 10, 2));
		longValueEdit.addTextChangedListener(new DmaValueWatcher(longValueEdit, 1, 3));
		shortSeekBar.setOnSeekBarChangeListener(this);
		midSeekBar.setOnSeekBarChangeListener(this);
		longSeekBar.setOnSeekBarChangeListener(this);
		loadSettings();
	}
	
	private void loadSettings() {
		settings = IndicatorSettings.getInstance();
		if (settings != null) {
			periods = settings.dmaPeriods;
			// Anything other than exactly three periods leaves the controls at their layout
			// defaults. Example: periods {5, 20, 10} give progress 5-2=3, 20-10=10 and 10-1=9.
			if (periods != null && periods.length == 3) {
				shortValueEdit.setText(periods[0] + "");
				midValueEdit.setText(periods[1] + "");
				longValueEdit.setText(periods[2] + "");
				// Progress set from code reaches onProgressChanged with fromUser false, so it does
				// not write back into the text fields.
				shortSeekBar.setProgress(periods[0] - 2);
				midSeekBar.setProgress(periods[1] - 10);
				longSeekBar.setProgress(periods[2] - 1);
			}
		}
	}

	final class DmaValueWatcher implements TextWatcher {
		private EditText editText;
		private int minValue = 0;
		private int maxValue = 0;
		// 1..3: index of the period this field edits
		private int target = 0;
		private int parsedValue;

		public DmaValueWatcher(EditText editText, int minValue, int target) {
			this.editText = editText;
			this.minValue = minValue;
			this.maxValue = 500;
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
			// An empty or non-numeric entry makes Integer.valueOf throw, and the catch leaves
			// periods unchanged and the typed text in place.
			try {
				new StringBuilder("s = ").append((Object) arg0);
				if (editText != null) {
					
					parsedValue = Integer.valueOf(arg0.toString());
					// A value below the minimum is stored as the minimum while the field keeps the
					// typed text. Only a value above 500 is rewritten, and that setText re-enters
					// this method with the text "500".
					if (minValue > parsedValue) {
						parsedValue = minValue;
					}
					if (maxValue < parsedValue) {
						parsedValue = maxValue;
						editText.setText(maxValue+"");
					}
					// Moves the cursor to the end so typing continues after the digits.
					editText.setSelection(editText.getText().length());
					if (target == 1) {
						periods[0] = parsedValue;
						shortSeekBar.setProgress(periods[0] - 2);
					} else if (target == 2) {
						periods[1] = parsedValue;
						midSeekBar.setProgress(periods[1] - 10);
					} else if (target == 3) {
						periods[2] = parsedValue;
						longSeekBar.setProgress(periods[2] - 1);
					}
					settings.saveDma(periods);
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
				settings.resetDma();
				loadSettings();
			}
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Ignores progress set by the watcher or by loadSettings, which would otherwise rewrite
		// the field the user is typing in.
		if (!fromUser) {
			return;
		}
		if (seekBar.getId() == R.id.seekBar1) {
			periods[0] = progress + 2;
			// Setting the text runs the field's watcher, which stores the same value, saves it and
			// sets the progress again. Example: the short bar at progress 3 gives period 5.
			shortValueEdit.setText((progress + 2) + "");
			shortValueEdit.setSelection(shortValueEdit.getText().length());
		} else if (seekBar.getId() == R.id.seekBar2) {
			periods[1] = progress + 10;
			midValueEdit.setText((progress + 10) + "");
			midValueEdit.setSelection(midValueEdit.getText().length());
		} else if (seekBar.getId() == R.id.seekBar3) {
			periods[2] = progress + 1;
			longValueEdit.setText((progress + 1) + "");
			longValueEdit.setSelection(longValueEdit.getText().length());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Saves once the drag ends; positions passed during the drag have already been saved by
		// the watcher through setText.
		settings = IndicatorSettings.getInstance();
		if (settings != null) {
			settings.saveDma(periods);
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
