package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;

import com.android.dazhihui.ui.screen.BaseActivity;
import com.app.resources.ResourceIds;

/**
 * 决策 screen, opened from the market header's decision button.
 */
public class DecisionScreen extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.decision_screen);
        setTitle("决策");
    }
}
