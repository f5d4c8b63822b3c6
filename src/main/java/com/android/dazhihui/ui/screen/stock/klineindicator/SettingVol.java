/*
 * Lets the user edit the integer list that IndicatorSettings keeps in volParams, with one text
 * field and one seek bar per entry, where bar progress is the value minus one. init looks up the
 * views, attaches the listeners and then calls refreshUi, which rereads the list from the
 * singleton and shows as many rows as it has entries. Every handler shares the array held in
 * values. VolValueWatcher clamps typed text to 1..250, mirrors it to the bar and pushes the array
 * to setVolParams. onProgressChanged mirrors bar moves back into the text, and the add and reset
 * buttons change the stored list and then call refreshUi.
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

public class SettingVol extends BaseActivity
        implements View.OnClickListener, android.widget.SeekBar.OnSeekBarChangeListener {
    private EditText value5Input;
    private EditText value6Input;

    private View vol3Dev;
    private View vol4Dev;
    private View vol5Dev;
    private View vol6Dev;

    private View vol3Layout;
    private View vol4Layout;
    private View vol5Layout;
    private View vol6Layout;


    private View addVolButton;

    /**
     * Set by the add button and cleared by the next refreshUi, so the row just added starts blank
     * instead of showing its placeholder 1.
     */
    private boolean refreshAddText = false;

    IndicatorSettings settings = null;
    /**
     * Refers to the array read from settings.volParams in refreshUi, or to the longer copy built
     * by the add button. Watchers and bar handlers write into it by index, so its length decides
     * which indexes are usable.
     */
    int[] values = null;

    private EditText value1Input;
    private EditText value2Input;
    private EditText value3Input;
    private EditText value4Input;

    private View header;
    private View headMenuLeft;
    private View resetButton;

    private SeekBar seekBar1;
    private SeekBar seekBar2;
    private SeekBar seekBar3;
    private SeekBar seekBar4;
    private SeekBar seekBar5;
    private SeekBar seekBar6;


    /**
     * Keeps one text field, picked by fieldIndex 1..6, in step with values[fieldIndex - 1] and the
     * matching seek bar.
     */
    final class VolValueWatcher implements TextWatcher {
        private int minValue = 0;
        private int maxValue = 0;
        private EditText editText;
        private int fieldIndex = 0;
        private int parsedValue;

        public VolValueWatcher(EditText editText, int index) {
            this.editText = editText;
            // The accepted range is 1..250, and bar progress is the value minus one, so progress 0
            // stands for 1.
            this.minValue = 1;
            this.maxValue = 250;
            this.fieldIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {

                new StringBuilder().append("s = ").append(s);

                if (editText != null) {
                    // Empty or non-numeric text throws here and lands in the catch, leaving values
                    // and the bar unchanged. This is what happens when refreshUi blanks a newly
                    // added row.
                    parsedValue = Integer.valueOf(s.toString());

                    // A value under 1 is stored as 1, but the field is not rewritten here.
                    if (minValue > parsedValue) {
                        parsedValue = minValue;
                    }

                    // A value over 250 is also replaced in the field, and that setText re-enters
                    // this watcher, which parses 250. Example: typing 300 leaves "250" in the
                    // field, 250 in values and progress 249.
                    if (maxValue < parsedValue) {
                        parsedValue = maxValue;
                        editText.setText("" + maxValue);
                    }

                    // Keeps the cursor at the end, since the text may just have been rewritten.
                    editText.setSelection(editText.getText().length());

                    // The entry index is fieldIndex minus one. An index past the end of the array
                    // throws, and the catch swallows it before setVolParams runs.
                    if (fieldIndex == 1) {
                        values[0] = parsedValue;
                        // If the progress actually changes, onProgressChanged fires and rewrites
                        // this field with progress + 1, which re-enters this watcher with the
                        // clamped value.
                        seekBar1.setProgress(values[0] - 1);
                    } else if (fieldIndex == 2) {
                        values[1] = parsedValue;
                        seekBar2.setProgress(values[1] - 1);
                    } else if (fieldIndex == 3) {
                        values[2] = parsedValue;
                        seekBar3.setProgress(values[2] - 1);
                    } else if (fieldIndex == 4) {
                        values[3] = parsedValue;
                        seekBar4.setProgress(values[3] - 1);
                    } else if (fieldIndex == 5) {
                        values[4] = parsedValue;
                        seekBar5.setProgress(values[4] - 1);
                    } else if (fieldIndex == 6) {
                        values[5] = parsedValue;
                        seekBar6.setProgress(values[5] - 1);
                    }

                    // Pushes the whole array after every accepted edit, so the settings follow
                    // typing without waiting for a drag to end.
                    settings.setVolParams(values);

                }

            } catch (Exception e) {
                // empty or non-numeric input is ignored
            }
        }

    }

    /**
     * Looks up every view, attaches the listeners, and only then calls refreshUi. The setText
     * calls made there therefore already pass through the watchers and reach setVolParams.
     */
    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(com.app.resources.ResourceIds.Layout.setting_vol_activity);

        header = findViewById(com.app.resources.ResourceIds.Id.header);
        headMenuLeft = findViewById(com.app.resources.ResourceIds.Id.head_menu_left);
        resetButton = findViewById(com.app.resources.ResourceIds.Id.reset);

        headMenuLeft.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        seekBar1 = (SeekBar) findViewById(com.app.resources.ResourceIds.Id.seekBar1);
        seekBar2 = (SeekBar) findViewById(com.app.resources.ResourceIds.Id.seekBar2);
        seekBar3 = (SeekBar) findViewById(com.app.resources.ResourceIds.Id.seekBar3);
        seekBar4 = (SeekBar) findViewById(com.app.resources.ResourceIds.Id.seekBar4);
        seekBar5 = (SeekBar) findViewById(com.app.resources.ResourceIds.Id.seekBar5);
        seekBar6 = (SeekBar) findViewById(com.app.resources.ResourceIds.Id.seekBar6);

        value1Input = (EditText) findViewById(com.app.resources.ResourceIds.Id.value1);
        value2Input = (EditText) findViewById(com.app.resources.ResourceIds.Id.value2);
        value3Input = (EditText) findViewById(com.app.resources.ResourceIds.Id.value3);
        value4Input = (EditText) findViewById(com.app.resources.ResourceIds.Id.value4);
        value5Input = (EditText) findViewById(com.app.resources.ResourceIds.Id.value5);
        value6Input = (EditText) findViewById(com.app.resources.ResourceIds.Id.value6);

        addVolButton = findViewById(com.app.resources.ResourceIds.Id.add_vol);
        vol3Layout = findViewById(com.app.resources.ResourceIds.Id.vol3_ll);
        vol4Layout = findViewById(com.app.resources.ResourceIds.Id.vol4_ll);
        vol5Layout = findViewById(com.app.resources.ResourceIds.Id.vol5_ll);
        vol6Layout = findViewById(com.app.resources.ResourceIds.Id.vol6_ll);

        vol3Dev = findViewById(com.app.resources.ResourceIds.Id.vol3_dev);
        vol4Dev = findViewById(com.app.resources.ResourceIds.Id.vol4_dev);
        vol5Dev = findViewById(com.app.resources.ResourceIds.Id.vol5_dev);
        vol6Dev = findViewById(com.app.resources.ResourceIds.Id.vol6_dev);

        // Each watcher gets the field it edits and that field's 1-based position in values.
        value1Input.addTextChangedListener(new VolValueWatcher(value1Input, 1));
        value2Input.addTextChangedListener(new VolValueWatcher(value2Input, 2));
        value3Input.addTextChangedListener(new VolValueWatcher(value3Input, 3));
        value4Input.addTextChangedListener(new VolValueWatcher(value4Input, 4));
        value5Input.addTextChangedListener(new VolValueWatcher(value5Input, 5));
        value6Input.addTextChangedListener(new VolValueWatcher(value6Input, 6));

        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar4.setOnSeekBarChangeListener(this);
        seekBar5.setOnSeekBarChangeListener(this);
        seekBar6.setOnSeekBarChangeListener(this);

        addVolButton.setOnClickListener(this);

        refreshUi();
    }

    /**
     * Rereads the list from the singleton each time, so it also picks up an array replaced by
     * reset or add. The first block resets the view to two filled rows with the add button shown.
     * A length-specific block then reveals rows 3 up to the array length, fills them and focuses
     * the last one. A two-entry list stops after the first block, and a null, empty or one-entry
     * list changes nothing.
     */
    private void refreshUi() {
        settings = IndicatorSettings.getInstance();

        if (settings != null) {
            values = settings.volParams;
        }

        if (settings != null && values != null && values.length >= 2) {
            value1Input.setText("" + values[0]);
            value2Input.setText("" + values[1]);
            seekBar1.setProgress(values[0] - 1);
            seekBar2.setProgress(values[1] - 1);

            addVolButton.setVisibility(View.VISIBLE);

            vol3Layout.setVisibility(View.GONE);
            vol4Layout.setVisibility(View.GONE);
            vol5Layout.setVisibility(View.GONE);
            vol6Layout.setVisibility(View.GONE);

            vol3Dev.setVisibility(View.GONE);
            vol4Dev.setVisibility(View.GONE);
            vol5Dev.setVisibility(View.GONE);
            vol6Dev.setVisibility(View.GONE);

        }

        // With six entries the add button is hidden, matching onClick, which refuses to grow the
        // list past six.
        if (settings != null && values != null && values.length == 6) {
            addVolButton.setVisibility(View.GONE);

            vol3Layout.setVisibility(View.VISIBLE);
            vol4Layout.setVisibility(View.VISIBLE);
            vol5Layout.setVisibility(View.VISIBLE);
            vol6Layout.setVisibility(View.VISIBLE);

            vol3Dev.setVisibility(View.VISIBLE);
            vol4Dev.setVisibility(View.VISIBLE);
            vol5Dev.setVisibility(View.VISIBLE);
            vol6Dev.setVisibility(View.VISIBLE);

            value3Input.setText("" + values[2]);
            value4Input.setText("" + values[3]);
            value5Input.setText("" + values[4]);
            seekBar3.setProgress(values[2] - 1);
            seekBar4.setProgress(values[3] - 1);
            seekBar5.setProgress(values[4] - 1);
            seekBar6.setProgress(values[5] - 1);

            // After an add, the new last entry is shown blank rather than as its placeholder 1.
            // The watcher ignores the empty text, so values still holds 1 until the user types.
            if (refreshAddText) {
                refreshAddText = false;
                value6Input.setText("");
            } else {
                value6Input.setText("" + values[5]);
            }

            // Moves the cursor to the last visible row, the one an add has just created.
            value6Input.requestFocus();

        } else if (settings != null && values != null && values.length == 5) {
            // Five entries: rows 3 to 5 are shown, row 6 stays hidden, and the add button remains
            // for a sixth.
            addVolButton.setVisibility(View.VISIBLE);

            vol3Layout.setVisibility(View.VISIBLE);
            vol4Layout.setVisibility(View.VISIBLE);
            vol5Layout.setVisibility(View.VISIBLE);
            vol6Layout.setVisibility(View.GONE);

            vol3Dev.setVisibility(View.VISIBLE);
            vol4Dev.setVisibility(View.VISIBLE);
            vol5Dev.setVisibility(View.VISIBLE);
            vol6Dev.setVisibility(View.GONE);

            value3Input.setText("" + values[2]);
            value4Input.setText("" + values[3]);

            seekBar3.setProgress(values[2] - 1);
            seekBar4.setProgress(values[3] - 1);
            seekBar5.setProgress(values[4] - 1);

            if (refreshAddText) {
                refreshAddText = false;
                value5Input.setText("");
            } else {
                value5Input.setText("" + values[4]);
            }
            value5Input.requestFocus();

        } else if (settings != null && values != null && values.length == 4) {
            // Four entries: rows 3 and 4 are shown, and row 4 is the one that may be blanked and
            // focused.
            addVolButton.setVisibility(View.VISIBLE);

            vol3Layout.setVisibility(View.VISIBLE);
            vol4Layout.setVisibility(View.VISIBLE);
            vol5Layout.setVisibility(View.GONE);
            vol6Layout.setVisibility(View.GONE);

            vol3Dev.setVisibility(View.VISIBLE);
            vol4Dev.setVisibility(View.VISIBLE);
            vol5Dev.setVisibility(View.GONE);
            vol6Dev.setVisibility(View.GONE);

            value3Input.setText("" + values[2]);

            seekBar3.setProgress(values[2] - 1);
            seekBar4.setProgress(values[3] - 1);

            if (refreshAddText) {
                refreshAddText = false;
                value4Input.setText("");
            } else {
                value4Input.setText("" + values[3]);
            }
            value4Input.requestFocus();

        } else if (settings != null && values != null && values.length == 3) {
            // Three entries: only row 3 is added to the base view.
            addVolButton.setVisibility(View.VISIBLE);

            vol3Layout.setVisibility(View.VISIBLE);
            vol4Layout.setVisibility(View.GONE);
            vol5Layout.setVisibility(View.GONE);
            vol6Layout.setVisibility(View.GONE);

            vol3Dev.setVisibility(View.VISIBLE);
            vol4Dev.setVisibility(View.GONE);
            vol5Dev.setVisibility(View.GONE);
            vol6Dev.setVisibility(View.GONE);

            seekBar3.setProgress(values[2] - 1);

            if (refreshAddText) {
                refreshAddText = false;
                value3Input.setText("");
            } else {
                value3Input.setText("" + values[2]);
            }
            value3Input.requestFocus();

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.app.resources.ResourceIds.Id.head_menu_left) {
            finish();
        } else if (v.getId() == com.app.resources.ResourceIds.Id.reset) {
            // Reset replaces the stored list with its defaults, and refreshUi rereads it so rows,
            // bars and visibility match the new length.
            settings = IndicatorSettings.getInstance();

            if (settings != null) {
                settings.resetVolParams();
                refreshUi();
            }
        } else if (v.getId() == com.app.resources.ResourceIds.Id.add_vol) {
            refreshAddText = true;
            int[] valuesParam = null;

            // Grows the list by one entry only while it has fewer than six. Example: [5, 10]
            // becomes [5, 10, 1], and refreshUi then shows row 3 blank and focused.
            if (values != null && values.length != 6) {
                valuesParam = new int[values.length + 1];

                int i;
                for (i = 0; i < values.length; i++) {
                    valuesParam[i] = values[i];
                }

                // After the loop, i equals the old length, so this fills the new last slot with 1,
                // the lowest accepted value.
                valuesParam[i] = 1;

                values = valuesParam;
                settings = IndicatorSettings.getInstance();

                if (settings != null) {
                    settings.setVolParams(values);
                    refreshUi();
                }
            }
        }

    }

    /**
     * Maps progress to a value by adding one (progress 9 gives 10) and writes it into both values
     * and the field. fromUser is not checked, so this also runs for setProgress calls from the
     * watcher and refreshUi. The setText re-enters the matching watcher, which parses the same
     * number and calls setVolParams.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == com.app.resources.ResourceIds.Id.seekBar1) {
            values[0] = progress + 1;
            value1Input.setText("" + (progress + 1));
            value1Input.setSelection(value1Input.getText().length());
        } else if (seekBar.getId() == com.app.resources.ResourceIds.Id.seekBar2) {
            values[1] = progress + 1;
            value2Input.setText("" + (progress + 1));
            value2Input.setSelection(value2Input.getText().length());
        } else if (seekBar.getId() == com.app.resources.ResourceIds.Id.seekBar3) {
            values[2] = progress + 1;
            value3Input.setText("" + (progress + 1));
            value3Input.setSelection(value3Input.getText().length());
        } else if (seekBar.getId() == com.app.resources.ResourceIds.Id.seekBar4) {
            values[3] = progress + 1;
            value4Input.setText("" + (progress + 1));
            value4Input.setSelection(value4Input.getText().length());
        } else if (seekBar.getId() == com.app.resources.ResourceIds.Id.seekBar5) {
            values[4] = progress + 1;
            value5Input.setText("" + (progress + 1));
            value5Input.setSelection(value5Input.getText().length());
        } else if (seekBar.getId() == com.app.resources.ResourceIds.Id.seekBar6) {
            values[5] = progress + 1;
            value6Input.setText("" + (progress + 1));
            value6Input.setSelection(value6Input.getText().length());
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Pushes the array to the settings once a drag ends.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        settings = IndicatorSettings.getInstance();

        if (settings != null) {
            settings.setVolParams(values);
        }

    }

    /**
     * Recolors the header for the black and white themes, and other states keep the current color.
     * header stays null until init has looked it up, which is why each branch checks it.
     */
    @Override
    protected final void onThemeChanged(ScreenState s) {
        super.onThemeChanged(s);

        if (s != null) {
            switch (s) {
                case BLACK:
                    if (header != null) {
                        header.setBackgroundColor(getResources().getColor(com.app.resources.ResourceIds.Color2.theme_black_head_bg_color));
                    }
                    break;
                case WHITE:
                    if (header != null) {
                        header.setBackgroundColor(getResources().getColor(com.app.resources.ResourceIds.Color2.theme_white_head_bg_color));
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
