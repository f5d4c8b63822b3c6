/*
 * Settings screen for three integer bias parameters, with typed values clamped to 1..300. Each
 * value has a text field and a seek bar whose progress is the value minus one. Edits in either
 * control update the other and the shared params array, which is saved through IndicatorSettings.
 * The reset button asks IndicatorSettings to reset the values and then reloads both controls.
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

public class SettingBias extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private View header = null;
    private View backButton = null;
    private View resetButton = null;

    private EditText valueEdit1 = null;
    private EditText valueEdit2 = null;
    private EditText valueEdit3 = null;

    private SeekBar seekBar1 = null;
    private SeekBar seekBar2 = null;
    private SeekBar seekBar3 = null;

    IndicatorSettings settings = null;
    /**
     * Refers to settings.biasParam itself, not a copy, so writes to it change the settings object
     * before saveBias is called.
     */
    int[] params = null;

    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(R.layout.setting_bias_activity);

        header = findViewById(R.id.header);
        backButton = findViewById(R.id.head_menu_left);
        resetButton = findViewById(R.id.reset);
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        seekBar1 = (SeekBar)findViewById(R.id.seekBar1);
        seekBar2 = (SeekBar)findViewById(R.id.seekBar2);
        seekBar3 = (SeekBar)findViewById(R.id.seekBar3);

        valueEdit1 = (EditText)findViewById(R.id.value1);
        valueEdit2 = (EditText)findViewById(R.id.value2);
        valueEdit3 = (EditText)findViewById(R.id.value3);

        // The index passed here is 1-based; the watcher maps it to params[index - 1].
        valueEdit1.addTextChangedListener(new BiasValueWatcher(valueEdit1,1));
        valueEdit2.addTextChangedListener(new BiasValueWatcher(valueEdit2,2));
        valueEdit3.addTextChangedListener(new BiasValueWatcher(valueEdit3,3));

        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);

        // Runs after the watchers are attached, so its setText calls also pass through them and
        // save the loaded values back.
        refreshFields();
    }

    private void refreshFields() {
        settings = IndicatorSettings.getInstance();
        if (settings != null) {
            params = settings.biasParam;
            // Any length other than three leaves the controls untouched.
            if (params != null && params.length==3) {
                valueEdit1.setText(""+params[0]);
                valueEdit2.setText(""+params[1]);
                valueEdit3.setText(""+params[2]);
                // Progress is value minus one, so a stored 6 puts the bar at 5.
                seekBar1.setProgress(params[0]-1);
                seekBar2.setProgress(params[1]-1);
                seekBar3.setProgress(params[2]-1);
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
                settings.resetBias();
                // Re-reads biasParam so params and both controls show the reset values.
                refreshFields();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // No fromUser check here, so setProgress calls from refreshFields and the watcher also
        // come back through this method and rewrite the text with the same number.
        if (seekBar.getId() == R.id.seekBar1) {
            params[0] = progress+1;
            valueEdit1.setText("" + (progress + 1));
            // Moving the cursor to the end keeps further typing after the digits.
            valueEdit1.setSelection(valueEdit1.getText().length());
        } else if (seekBar.getId() == R.id.seekBar2) {
            params[1] = progress+1;
            valueEdit2.setText(""+(progress+1));
            valueEdit2.setSelection(valueEdit2.getText().length());
        } else if (seekBar.getId() == R.id.seekBar3) {
            params[2] = progress+1;
            valueEdit3.setText(""+(progress+1));
            valueEdit3.setSelection(valueEdit3.getText().length());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves once the drag ends; params already holds the last value set during the drag.
        settings = IndicatorSettings.getInstance();
        if (settings != null) {
            settings.saveBias(params);
        }
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        // A null state or any theme other than BLACK and WHITE leaves the header color unchanged.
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
    final class BiasValueWatcher implements TextWatcher {
        private EditText editText;
        private int value;
        private int minValue = 0;
        private int maxValue = 0;
        private int paramIndex = 0;

        public BiasValueWatcher(EditText edit, int index) {
            editText = edit;
            minValue = 1;
            maxValue = 300;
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

                // Below the minimum only value is clamped here; the text itself is rewritten only
                // in the upper case.
                if (minValue > value) {
                    value = minValue;
                }

                if (maxValue < value) {
                    // Typing 450 stores 300 and sets the text to "300", which re-enters this
                    // method once more with an in-range value.
                    value = maxValue;
                    editText.setText("" + maxValue);
                }
                editText.setSelection(editText.getText().length());
                
                // paramIndex 1, 2 and 3 select params[0], [1] and [2] and the matching seek bar.
                if (paramIndex == 1) {
                    params[0] = value;
                    seekBar1.setProgress(params[0]-1);
                } else if (paramIndex == 2) {
                    params[1] = value;
                    seekBar2.setProgress(params[1]-1);
                } else if (paramIndex == 3) {
                    params[2] = value;
                    seekBar3.setProgress(params[2]-1);
                }
                // Saves on every accepted edit, not only when a drag ends.
                settings.saveBias(params);
            } catch (Exception ex) {
            }
        }
    }
}
