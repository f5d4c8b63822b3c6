/*
 * Settings page with one checkbox for confirming orders before they are sent. Each toggle stores
 * the inverted flag under NO_CONFIRM_KEY and reloads HKTradeHelper.confirmEntrust, so HKEntrust
 * uses the new value the next time it checks.
 */
package com.android.dazhihui.ui.delegate.screen.hk;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.screen.TradeBaseFragmentActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.util.PrefsStore;

/**
 * 港股委托设置: 下单前是否确认, 保存后立即生效.
 */
public class HKSetting extends TradeBaseFragmentActivity {
    CheckBox confirmBox;

    @Override
    protected void init(Bundle savedInstanceState) {
        title = "委托设置";
        super.init(savedInstanceState);
        // Loads the stored setting before the checkbox reads confirmEntrust, so it shows the saved
        // state rather than the default true.
        HKTradeHelper.init();
        confirmBox = new CheckBox(this);
        confirmBox.setText("下单前确认委托");
        confirmBox.setChecked(HKTradeHelper.confirmEntrust);
        confirmBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                PrefsStore store = PrefsStore.getInstance(HKSetting.this);
                // The edit is made while holding prefs' monitor.
                synchronized (store.prefs) {
                    // The key means "no confirm", so a checked box stores false. commit writes
                    // synchronously before init recomputes the flag.
                    store.prefs.edit().putBoolean(HKTradeHelper.NO_CONFIRM_KEY, !checked).commit();
                }
                HKTradeHelper.init();
            }
        });
        ((FrameLayout) findViewById(R.id.trade_base_content)).addView(confirmBox);
    }

    @Override
    public BaseFragment createFragment(int type) {
        // There is no fragment; the page content is the checkbox that init adds.
        return null;
    }
}
