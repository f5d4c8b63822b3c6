/*
 * Shows a modal 24-hour time picker and reports the chosen hour and minute to a listener. setTime
 * fills the picker and shows the dialog. The confirm button passes the picker's current values to
 * listener.onTimeSelected and then dismisses.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.resources.ResourceIds;

public final class TimePickerDialog2 extends Dialog {
    private Button confirmButton = null;
    TimeSelectListener listener = null;
    TimePicker timePicker = null;
    private TextView titleView = null;

    public interface TimeSelectListener {
        void onTimeSelected(int hour, int minute);
    }

    public TimePickerDialog2(Context context) {
        super(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no system title bar and the
        // layout's own title view takes its place.
        requestWindowFeature(1);
        setContentView(ResourceIds.Layout.timepicker_layout);
        this.timePicker = (TimePicker) findViewById(ResourceIds.Id.tpTime);
        // 393216 is FOCUS_BLOCK_DESCENDANTS, which keeps focus away from the picker's inner
        // fields, so the soft keyboard does not open for typed entry.
        this.timePicker.setDescendantFocusability(393216);
        this.titleView = (TextView) findViewById(ResourceIds.Id.title);
        this.confirmButton = (Button) findViewById(ResourceIds.Id.btn);
        this.timePicker.setIs24HourView(true);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With no listener set, the button does nothing and the dialog stays open.
                if (TimePickerDialog2.this.listener != null) {
                    TimePickerDialog2.this.listener.onTimeSelected(TimePickerDialog2.this.timePicker.getCurrentHour(), TimePickerDialog2.this.timePicker.getCurrentMinute());
                    TimePickerDialog2.this.dismiss();
                }
            }
        });
    }

    /**
     * Hours are read in the 24-hour range 0 to 23. Calling this also shows the dialog, so no
     * separate show call is needed.
     */
    public final void setTime(int hour, int minute) {
        this.timePicker.setCurrentHour(hour);
        this.timePicker.setCurrentMinute(minute);
        show();
    }

    public final void setTitleText(String str) {
        this.titleView.setText(str);
    }
}
