/*
 * Lets the user edit the moving-average periods held in the IndicatorSettings singleton, from two
 * up to six of them, each shown as a seek bar paired with a number field. loadSettings copies the
 * settings' maParams array reference into params, fills the rows, and shows or hides rows 3–6
 * according to the array's length. Typing goes through ValueWatcher and dragging goes through
 * onProgressChanged; both write into params and keep the other control in step, and the watcher
 * saves the whole array to settings. Reset and "add" both change the stored array and then call
 * loadSettings again to rebuild the screen.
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

public class SettingMa extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private View headerView;
	private View headMenuLeft;
	private View resetView;
	
	/**
	 * Row n (1–6) pairs seekBarN with valueEditN and edits params[n-1]; a bar's progress is always
	 * the value minus 1.
	 */
	private SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6;
	private EditText valueEdit1, valueEdit2, valueEdit3, valueEdit4, valueEdit5, valueEdit6;
	/**
	 * Rows 3–6 each have a layout and a divider, and loadSettings shows or hides them together;
	 * addMaButton appends a new row.
	 */
	private View addMaButton, ma3Layout, ma4Layout, ma5Layout, ma6Layout;
	private View ma3Dev, ma4Dev, ma5Dev, ma6Dev;
	/**
	 * Set by the add button so that the next loadSettings shows the newly appended row with an
	 * empty field, ready for the user to type, and then clears the flag.
	 */
	private boolean pendingNewMa = false;
	
	IndicatorSettings settings = null;
	/**
	 * After loadSettings this is the same array object as settings.maParams, so writing params[i]
	 * in place also changes that array. The add button replaces it with a longer copy.
	 */
	int[] params = null;

	/**
	 * Parses each edit of one number field, clamps it to 1–250, writes it into params at slot
	 * index-1, moves the matching seek bar and saves the whole array.
	 */
	final class ValueWatcher implements TextWatcher {
		private EditText editText;
		private int minValue = 0;
		private int maxValue = 0;
		private int index = 0;
		private int value;

		/**
		 * Every MA field uses the same bounds of 1 to 250; index is the 1-based row number.
		 */
		public ValueWatcher(EditText editText, int index) {
			this.editText = editText;
			this.minValue = 1;
			this.maxValue = 250;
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
					// An empty or non-numeric field makes valueOf throw, and the catch below
					// absorbs it, so params is not changed and nothing is saved. This is also what
					// happens when loadSettings blanks a new row.
					value = Integer.valueOf(s.toString());
					// A value below 1 is stored as 1, but the text itself is left as the user
					// typed it.
					if (minValue > value) {
						value = minValue;
					}
					// A value over 250 is written back as "250". That setText runs this watcher
					// again with 250, which is in range, before this outer call continues. For
					// example, typing 300 stores 250.
					if (maxValue < value) {
						value = maxValue;
						editText.setText("" + maxValue);
					}
					// Keeps the cursor at the end after any rewrite, so further typing appends.
					editText.setSelection(editText.getText().length());
					// The progress is the value minus 1; for example, 20 gives progress 19. This
					// screen's onProgressChanged has no fromUser check, so this call comes back
					// and rewrites the same field's text.
					if (index == 1) {
						params[0] = value;
						seekBar1.setProgress(params[0] - 1);
					} else if (index == 2) {
						params[1] = value;
						seekBar2.setProgress(params[1] - 1);
					} else if (index == 3) {
						params[2] = value;
						seekBar3.setProgress(params[2] - 1);
					} else if (index == 4) {
						params[3] = value;
						seekBar4.setProgress(params[3] - 1);
					} else if (index == 5) {
						params[4] = value;
						seekBar5.setProgress(params[4] - 1);
					} else if (index == 6) {
						params[5] = value;
						seekBar6.setProgress(params[5] - 1);
					}
					// Every accepted edit saves the full array at once, not just the one changed
					// slot.
					settings.saveMaParams(params);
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
		// Only the header background follows the BLACK and WHITE themes; any other theme leaves it
		// unchanged.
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
		setContentView(R.layout.setting_ma_activity);

		headerView = findViewById(R.id.header);
		headMenuLeft = findViewById(R.id.head_menu_left);
		resetView = findViewById(R.id.reset);
		headMenuLeft.setOnClickListener(this);
		resetView.setOnClickListener(this);

		seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
		seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
		seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
		seekBar4 = (SeekBar) findViewById(R.id.seekBar4);
		seekBar5 = (SeekBar) findViewById(R.id.seekBar5);
		seekBar6 = (SeekBar) findViewById(R.id.seekBar6);
		valueEdit1 = (EditText) findViewById(R.id.value1);
		valueEdit2 = (EditText) findViewById(R.id.value2);
		valueEdit3 = (EditText) findViewById(R.id.value3);
		valueEdit4 = (EditText) findViewById(R.id.value4);
		valueEdit5 = (EditText) findViewById(R.id.value5);
		valueEdit6 = (EditText) findViewById(R.id.value6);
		addMaButton = findViewById(R.id.add_ma);
		ma3Layout = findViewById(R.id.ma3_ll);
		ma4Layout = findViewById(R.id.ma4_ll);
		ma5Layout = findViewById(R.id.ma5_ll);
		ma6Layout = findViewById(R.id.ma6_ll);
		ma3Dev = findViewById(R.id.ma3_dev);
		ma4Dev = findViewById(R.id.ma4_dev);
		ma5Dev = findViewById(R.id.ma5_dev);
		ma6Dev = findViewById(R.id.ma6_dev);

		// The watchers are attached before loadSettings runs, so each setText in loadSettings
		// passes through ValueWatcher, which writes the same value back into params and calls
		// saveMaParams.
		valueEdit1.addTextChangedListener(new ValueWatcher(valueEdit1, 1));
		valueEdit2.addTextChangedListener(new ValueWatcher(valueEdit2, 2));
		valueEdit3.addTextChangedListener(new ValueWatcher(valueEdit3, 3));
		valueEdit4.addTextChangedListener(new ValueWatcher(valueEdit4, 4));
		valueEdit5.addTextChangedListener(new ValueWatcher(valueEdit5, 5));
		valueEdit6.addTextChangedListener(new ValueWatcher(valueEdit6, 6));

		seekBar1.setOnSeekBarChangeListener(this);
		seekBar2.setOnSeekBarChangeListener(this);
		seekBar3.setOnSeekBarChangeListener(this);
		seekBar4.setOnSeekBarChangeListener(this);
		seekBar5.setOnSeekBarChangeListener(this);
		seekBar6.setOnSeekBarChangeListener(this);
		addMaButton.setOnClickListener(this);

		loadSettings();
	}

	private void loadSettings() {
		settings = IndicatorSettings.getInstance();
		if (settings == null)
			return;
		params = settings.maParams;
		// At least two values are needed to fill rows 1 and 2; otherwise the screen keeps whatever
		// the layout shows.
		if (params == null || params.length < 2)
			return;
		valueEdit1.setText("" + params[0]);
		valueEdit2.setText("" + params[1]);
		seekBar1.setProgress(params[0] - 1);
		seekBar2.setProgress(params[1] - 1);

		// Starts from the two-row state: rows 3–6 and their dividers are hidden and the add button
		// is visible. The branches below widen this for longer arrays.
		addMaButton.setVisibility(View.VISIBLE);
		ma3Layout.setVisibility(View.GONE);
		ma4Layout.setVisibility(View.GONE);
		ma5Layout.setVisibility(View.GONE);
		ma6Layout.setVisibility(View.GONE);
		ma3Dev.setVisibility(View.GONE);
		ma4Dev.setVisibility(View.GONE);
		ma5Dev.setVisibility(View.GONE);
		ma6Dev.setVisibility(View.GONE);

		// Each branch shows rows 3 up to params.length, puts values into every row before the
		// last, and sets the last row's seek bar. The last row's field is left empty when
		// pendingNewMa is set, and shows its value otherwise. The add button is hidden only at six
		// values.
		if (params != null && params.length == 6) {
			addMaButton.setVisibility(View.GONE);
			ma3Layout.setVisibility(View.VISIBLE);
			ma4Layout.setVisibility(View.VISIBLE);
			ma5Layout.setVisibility(View.VISIBLE);
			ma6Layout.setVisibility(View.VISIBLE);
			ma3Dev.setVisibility(View.VISIBLE);
			ma4Dev.setVisibility(View.VISIBLE);
			ma5Dev.setVisibility(View.VISIBLE);
			ma6Dev.setVisibility(View.VISIBLE);
			valueEdit3.setText("" + params[2]);
			valueEdit4.setText("" + params[3]);
			valueEdit5.setText("" + params[4]);
			seekBar3.setProgress(params[2] - 1);
			seekBar4.setProgress(params[3] - 1);
			seekBar5.setProgress(params[4] - 1);
			seekBar6.setProgress(params[5] - 1);
			// The appended slot holds 1, so its seek bar sits at progress 0 while the field is
			// blank, waiting for input.
			if (pendingNewMa) {
				pendingNewMa = false;
				valueEdit6.setText("");
			} else {
				valueEdit6.setText("" + params[5]);
			}
			// In each branch, focus goes to the last visible row, which is the newest value.
			valueEdit6.requestFocus();
		} else if (params != null && params.length == 5) {
			addMaButton.setVisibility(View.VISIBLE);
			ma3Layout.setVisibility(View.VISIBLE);
			ma4Layout.setVisibility(View.VISIBLE);
			ma5Layout.setVisibility(View.VISIBLE);
			ma6Layout.setVisibility(View.GONE);
			ma3Dev.setVisibility(View.VISIBLE);
			ma4Dev.setVisibility(View.VISIBLE);
			ma5Dev.setVisibility(View.VISIBLE);
			ma6Dev.setVisibility(View.GONE);
			valueEdit3.setText("" + params[2]);
			valueEdit4.setText("" + params[3]);
			seekBar3.setProgress(params[2] - 1);
			seekBar4.setProgress(params[3] - 1);
			seekBar5.setProgress(params[4] - 1);
			if (pendingNewMa) {
				pendingNewMa = false;
				valueEdit5.setText("");
			} else {
				valueEdit5.setText("" + params[4]);
			}
			valueEdit5.requestFocus();
		} else if (params != null && params.length == 4) {
			addMaButton.setVisibility(View.VISIBLE);
			ma3Layout.setVisibility(View.VISIBLE);
			ma4Layout.setVisibility(View.VISIBLE);
			ma5Layout.setVisibility(View.GONE);
			ma6Layout.setVisibility(View.GONE);
			ma3Dev.setVisibility(View.VISIBLE);
			ma4Dev.setVisibility(View.VISIBLE);
			ma5Dev.setVisibility(View.GONE);
			ma6Dev.setVisibility(View.GONE);
			valueEdit3.setText("" + params[2]);
			seekBar3.setProgress(params[2] - 1);
			seekBar4.setProgress(params[3] - 1);
			if (pendingNewMa) {
				pendingNewMa = false;
				valueEdit4.setText("");
			} else {
				valueEdit4.setText("" + params[3]);
			}
			valueEdit4.requestFocus();
		} else if (params != null && params.length == 3) {
			addMaButton.setVisibility(View.VISIBLE);
			ma3Layout.setVisibility(View.VISIBLE);
			ma4Layout.setVisibility(View.GONE);
			ma5Layout.setVisibility(View.GONE);
			ma6Layout.setVisibility(View.GONE);
			ma3Dev.setVisibility(View.VISIBLE);
			ma4Dev.setVisibility(View.GONE);
			ma5Dev.setVisibility(View.GONE);
			ma6Dev.setVisibility(View.GONE);
			seekBar3.setProgress(params[2] - 1);
			if (pendingNewMa) {
				pendingNewMa = false;
				valueEdit3.setText("");
			} else {
				valueEdit3.setText("" + params[2]);
			}
			valueEdit3.requestFocus();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_menu_left) {
			this.finish();
		} else if (v.getId() == R.id.reset) {
			settings = IndicatorSettings.getInstance();
			if (settings != null) {
				settings.resetMaParams();
				loadSettings();
			}
		} else if (v.getId() == R.id.add_ma) {
			pendingNewMa = true;
			// The flag is set before this check, so a click that is refused, because there is no
			// array or there are already six values, leaves it set.
			if (params == null || params.length == 6) {
				return;
			}
			// Copies the array into one slot longer and puts 1 in the new last slot. For example,
			// [5,10,20] becomes [5,10,20,1], which loadSettings then shows through its four-row
			// branch.
			int[] temp = new int[params.length + 1];
			int i = 0;
			for (i = 0; i < params.length; i++) {
				temp[i] = params[i];
			}
			temp[i] = 1;
			params = temp;
			settings = IndicatorSettings.getInstance();
			if (settings != null) {
				// Saves the longer array, then rebuilds the screen from settings.maParams.
				settings.saveMaParams(temp);
				loadSettings();
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.getId() == R.id.seekBar1) {
			// Converts progress back to a period by adding 1; for example, progress 4 gives 5. The
			// setText below goes through ValueWatcher, which also saves.
			params[0] = progress + 1;
			valueEdit1.setText("" + (progress + 1));
			valueEdit1.setSelection(valueEdit1.getText().length());
		} else if (seekBar.getId() == R.id.seekBar2) {
			params[1] = progress + 1;
			valueEdit2.setText("" + (progress + 1));
			valueEdit2.setSelection(valueEdit2.getText().length());
		} else if (seekBar.getId() == R.id.seekBar3) {
			params[2] = progress + 1;
			valueEdit3.setText("" + (progress + 1));
			valueEdit3.setSelection(valueEdit3.getText().length());
		} else if (seekBar.getId() == R.id.seekBar4) {
			params[3] = progress + 1;
			valueEdit4.setText("" + (progress + 1));
			valueEdit4.setSelection(valueEdit4.getText().length());
		} else if (seekBar.getId() == R.id.seekBar5) {
			params[4] = progress + 1;
			valueEdit5.setText("" + (progress + 1));
			valueEdit5.setSelection(valueEdit5.getText().length());
		} else if (seekBar.getId() == R.id.seekBar6) {
			params[5] = progress + 1;
			valueEdit6.setText("" + (progress + 1));
			valueEdit6.setSelection(valueEdit6.getText().length());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		settings = IndicatorSettings.getInstance();
		if (settings != null) {
			settings.saveMaParams(params);
		}
	}

}
