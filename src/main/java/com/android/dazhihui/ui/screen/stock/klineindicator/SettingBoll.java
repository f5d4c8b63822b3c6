/*
 * Settings screen for the two Boll parameters. The first is typed in 5..300 and shown on a bar
 * whose progress is the value minus five. The second is typed in 1..10, with progress equal to the
 * value minus one. Text fields and seek bars update each other and the shared params array, which
 * is saved through IndicatorSettings. Reset asks the settings to restore the values and reloads
 * both controls.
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

public class SettingBoll extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private View header = null;
    private View backButton = null;
    private View resetButton = null;

    private EditText valueEdit1 = null;
    private EditText valueEdit2 = null;

    private SeekBar seekBar1 = null;
    private SeekBar seekBar2 = null;

    IndicatorSettings settings = null;
    /**
     * Refers to settings.bollParam itself, so writes here change the settings object before
     * saveBoll is called.
     */
    int[] params = null;

    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(R.layout.setting_boll_activity);

        header = findViewById(R.id.header);
        backButton = findViewById(R.id.head_menu_left);
        resetButton = findViewById(R.id.reset);
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        seekBar2 = (SeekBar) findViewById(R.id.seekBar2);

        valueEdit1 = (EditText) findViewById(R.id.value1);
        valueEdit2 = (EditText) findViewById(R.id.value2);

        // Arguments are minimum, maximum and 1-based parameter index.
        valueEdit1.addTextChangedListener(new BollValueWatcher(valueEdit1,5,300,1));
        valueEdit2.addTextChangedListener(new BollValueWatcher(valueEdit2,1,10,2));

        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);

        // Runs after the watchers are attached, so the loaded text goes through them and is saved
        // back.
        refreshFields();
    }

    private void refreshFields() {
        settings = IndicatorSettings.getInstance();
        if (settings != null) {
            params = settings.bollParam;
            // Any length other than two leaves the controls untouched.
            if (params != null && params.length==2) {
                valueEdit1.setText("" + params[0]);
                valueEdit2.setText("" + params[1]);
                // Offsets differ per bar: a stored first value of 20 gives progress 15, and a
                // second value of 2 gives progress 1.
                seekBar1.setProgress(params[0] - 5);
                seekBar2.setProgress(params[1] - 1);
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
                settings.resetBoll();
                // Re-reads bollParam so params and both controls show the reset values.
                refreshFields();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skipping non-user changes keeps setProgress calls from refreshFields and the watcher
        // from rewriting the text fields.
        if (!fromUser) {
            return;
        }
        if (seekBar.getId() == R.id.seekBar1) {
            // Adding 5 undoes the offset: progress 0 means a value of 5.
            params[0] = progress+5;
            valueEdit1.setText("" + (progress + 5));
            valueEdit1.setSelection(valueEdit1.getText().length());
        } else if (seekBar.getId() == R.id.seekBar2) {
            params[1] = progress+1;
            valueEdit2.setText("" + (progress + 1));
            valueEdit2.setSelection(valueEdit2.getText().length());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves once the drag ends; params already holds the last dragged value.
        settings = IndicatorSettings.getInstance();
        if (settings != null) {
            settings.saveBoll(params);
        }
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        // A null state or any theme other than BLACK and WHITE leaves the header color as it was.
        if (state != null) {
            switch (state) {
            case BLACK:
                if (this.header != null) {
                    this.header.setBackgroundColor(this.getResources().getColor(R.color.theme_black_head_bg_color));
                }
                break;
            case WHITE:
                if (this.header != null) {
                    this.header.setBackgroundColor(this.getResources().getColor(R.color.theme_white_head_bg_color));
                }
                break;
            }
        }
    }

    /** Clamps the typed value to the allowed range and syncs it to the seek bar and settings. */
    final class BollValueWatcher implements TextWatcher {
        private EditText editText;
        private int value;
        private int minValue = 0;
        private int maxValue = 0;
        private int paramIndex = 0;

        public BollValueWatcher(EditText edit, int min, int max, int index) {
            editText = edit;
            minValue = min;
            maxValue = max;
            paramIndex = index;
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
                new StringBuilder("s = ").append((Object) s);
                if (editText == null) {
                    return;
                }
                // Empty or non-numeric text throws here and the catch ignores it, so nothing is
                // stored until the field holds a number.
                value = Integer.valueOf(s.toString());

                // A value below the minimum is stored clamped while the field keeps what was
                // typed: typing 3 in the first field stores 5 but still shows 3.
                if (minValue > value) {
                    value = minValue;
                }

                if (maxValue < value) {
                    // For the second field, typing 15 stores 10 and sets the text to "10", which
                    // re-enters this method with an in-range value.
                    value = maxValue;
                    editText.setText("" + maxValue);
                }
                editText.setSelection(editText.getText().length());
                
                if (paramIndex == 1) {
                    params[0] = value;
                    // Uses the same offsets as refreshFields so text and bar stay aligned.
                    seekBar1.setProgress(params[0] - 5);
                } else if (paramIndex == 2) {
                    params[1] = value;
                    seekBar2.setProgress(params[1] - 1);
                }
                // Saves on every accepted edit, in addition to the save when a drag ends.
                settings.saveBoll(params);
            } catch (Exception ex) {
            }
        }
    }
}
