/*
 * Edits the single integer that IndicatorSettings keeps in wrParams[0], through a text field and a
 * seek bar whose progress is the value minus two. init wires both views and calls refreshUi to
 * load the stored value. WrValueWatcher clamps typed text to 2..100, moves the bar and pushes the
 * array with setWrParams. Dragging the bar writes progress + 2 back into values and the field, and
 * the array is saved when the drag ends. The reset button restores defaults and reloads.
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

public class SettingWr extends BaseActivity implements
		View.OnClickListener, android.widget.SeekBar.OnSeekBarChangeListener {
	IndicatorSettings settings = null;
	/**
	 * Holds the same array object as settings.wrParams after refreshUi, and only index 0 is used.
	 */
	int[] values = null;

	private EditText value1Input;

	private View header;
	private View headMenuLeft;
	private View resetButton;

	private SeekBar seekBar1;

	final class WrValueWatcher implements TextWatcher {
		private int minValue = 0;
		private int maxValue = 0;
		private EditText editText;
		private int fieldIndex = 0;
		private int parsedValue;

		public WrValueWatcher(EditText editText) {
			this.editText = editText;
			// The range is 2..100 and progress 0 stands for 2, so typing 20 sets progress 18.
			this.minValue = 2;
			this.maxValue = 100;
			this.fieldIndex = 1;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			try {

				new StringBuilder().append("s = ").append(s);

				if (editText != null) {
					// Empty or non-numeric text throws, and the catch ignores it, leaving values
					// unchanged.
					parsedValue = Integer.valueOf(s.toString());

					// A value under 2 is stored as 2, but the field keeps the typed text, because
					// the bar update below does not rewrite the field.
					if (minValue > parsedValue) {
						parsedValue = minValue;
					}

					// A value over 100 is rewritten to "100" in the field, and that setText
					// re-enters this watcher, which stores 100.
					if (maxValue < parsedValue) {
						parsedValue = maxValue;
						editText.setText("" + maxValue);
					}

					editText.setSelection(editText.getText().length());

					if (fieldIndex == 1) {
						values[0] = parsedValue;
						seekBar1.setProgress(values[0] - 2);
					}

					settings.setWrParams(values);
				}

			} catch (Exception e) {
				// empty or non-numeric input is ignored
			}
		}
	}

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(com.app.resources.ResourceIds.Layout.setting_wr_activity);

		header = findViewById(com.app.resources.ResourceIds.Id.header);
		headMenuLeft = findViewById(com.app.resources.ResourceIds.Id.head_menu_left);
		resetButton = findViewById(com.app.resources.ResourceIds.Id.reset);

		headMenuLeft.setOnClickListener(this);
		resetButton.setOnClickListener(this);

		seekBar1 = (SeekBar) findViewById(com.app.resources.ResourceIds.Id.seekBar1);

		value1Input = (EditText) findViewById(com.app.resources.ResourceIds.Id.value1);

		value1Input.addTextChangedListener(new WrValueWatcher(value1Input));

		seekBar1.setOnSeekBarChangeListener(this);

		refreshUi();
	}

	private void refreshUi() {
		settings = IndicatorSettings.getInstance();

		if (settings != null) {
			values = settings.wrParams;
		}

		// Fills the field first, whose watcher also moves the bar, and then sets the bar directly.
		if (settings != null && values != null && values.length > 0) {
			value1Input.setText("" + values[0]);
			seekBar1.setProgress(values[0] - 2);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == com.app.resources.ResourceIds.Id.head_menu_left) {
			finish();
		} else if (v.getId() == com.app.resources.ResourceIds.Id.reset) {
			settings = IndicatorSettings.getInstance();

			if (settings != null) {
				settings.resetWrParams();
				refreshUi();
			}
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only drags update the field, so setProgress from the watcher or refreshUi never rewrites
		// text while the user is typing. The setText here re-enters the watcher, which stores the
		// same value.
		if (fromUser && seekBar.getId() == com.app.resources.ResourceIds.Id.seekBar1) {
			values[0] = progress + 2;
			value1Input.setText("" + (progress + 2));
			value1Input.setSelection(value1Input.getText().length());
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Saves the array once a drag ends.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		settings = IndicatorSettings.getInstance();

		if (settings != null) {
			settings.setWrParams(values);
		}

	}

	/**
	 * Recolors the header for the black and white themes only, and does so only after init has
	 * found it.
	 */
	@Override
	protected final void onThemeChanged(ScreenState s) {
		super.onThemeChanged(s);

		if (s != null) {
			switch (s) {
			case BLACK:
				if (header != null) {
					header.setBackgroundColor(getResources()
							.getColor(
									com.app.resources.ResourceIds.Color2.theme_black_head_bg_color));
				}
				break;
			case WHITE:
				if (header != null) {
					header.setBackgroundColor(getResources()
							.getColor(
									com.app.resources.ResourceIds.Color2.theme_white_head_bg_color));
				}
				break;
			default:
				break;
			}
		}
	}

}
