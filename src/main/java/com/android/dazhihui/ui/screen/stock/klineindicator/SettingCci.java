/*
 * Settings screen for the single Cci parameter, typed in 2..100 and shown on a seek bar whose
 * progress is the value minus two. The text field and seek bar update each other and the
 * one-element params array, which is saved through IndicatorSettings. Reset asks the settings to
 * restore the value and reloads both controls.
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

public class SettingCci extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private View header = null;
    private View backButton = null;
    private View resetButton = null;

    private EditText valueEdit1 = null;

    private SeekBar seekBar1 = null;

    IndicatorSettings settings = null;
    /**
     * Refers to settings.cciParam itself, so writes here change the settings object before saveCci
     * is called.
     */
    int[] params = null;

    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(R.layout.setting_cci_activity);

        header = findViewById(R.id.header);
        backButton = findViewById(R.id.head_menu_left);
        resetButton = findViewById(R.id.reset);
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        seekBar1 = (SeekBar)findViewById(R.id.seekBar1);

        valueEdit1 = (EditText)findViewById(R.id.value1);

        valueEdit1.addTextChangedListener(new CciValueWatcher(valueEdit1));

        seekBar1.setOnSeekBarChangeListener(this);
        // Runs after the watcher is attached, so the loaded text goes through it and is saved
        // back.
        refreshFields();
    }

    private void refreshFields() {
        settings = IndicatorSettings.getInstance();
        if (settings != null) {
            params = settings.cciParam;
            // Any length other than one leaves the controls untouched.
            if (params != null && params.length==1) {
                valueEdit1.setText("" + params[0]);
                // A stored 14 puts the bar at progress 12.
                seekBar1.setProgress(params[0] - 2);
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
                settings.resetCci();
                // Re-reads cciParam so params and both controls show the reset value.
                refreshFields();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags on the bar update the text; setProgress calls from refreshFields and the
        // watcher are ignored here.
        if (fromUser && seekBar.getId() == R.id.seekBar1) {
            params[0] = progress+2;
            valueEdit1.setText("" + (progress + 2));
            valueEdit1.setSelection(valueEdit1.getText().length());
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
            settings.saveCci(params);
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
    final class CciValueWatcher implements TextWatcher {
        private EditText editText;
        private int value;
        private int minValue = 0;
        private int maxValue = 0;
        private int paramIndex = 0;

        /**
         * Bounds 2..100 and index 1 are fixed here; the constructor takes only the field.
         */
        public CciValueWatcher(EditText edit) {
            editText = edit;
            minValue = 2;
            maxValue = 100;
            paramIndex = 1;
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

                // A value below 2 is stored as 2 while the field keeps what was typed; only values
                // over 100 rewrite the text.
                if (minValue > value) {
                    value = minValue;
                }

                if (maxValue < value) {
                    // Typing 150 stores 100 and sets the text to "100", which re-enters this
                    // method once with an in-range value.
                    value = maxValue;
                    editText.setText("" + maxValue);
                }
                editText.setSelection(editText.getText().length());
                
                if (paramIndex == 1) {
                    params[0] = value;
                    seekBar1.setProgress(params[0]-2);
                }
                // Saves on every accepted edit, in addition to the save when a drag ends.
                settings.saveCci(params);
            } catch (Exception ex) {
            }
        }
    }
}
