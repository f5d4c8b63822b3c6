/*
 * Sets up the decision screen: a header with only a back button and the title 决策, and a tap
 * handler on the 异动涨停 row that starts MorningPostScreen.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

/**
 * 决策 screen, opened from the market header's decision button; its 异动涨停 row opens the morning
 * post topics.
 */
public class DecisionScreen extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.decision_screen);
        ((DzhHeader) findViewById(R.id.customHeader)).setup(this, new DzhHeader.HeaderClickListener() {
            @Override
            public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
                config.style = DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE;
                config.title = "决策";
            }

            // The screen keeps no reference to the header, so this callback has nothing to store.
            @Override
            public void setHeader(DzhHeader header) {
            }
        });
        findViewById(R.id.decision_ydzt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so pressing back in the morning post topics returns
                // here.
                startActivity(new Intent(DecisionScreen.this, MorningPostScreen.class));
            }
        });
    }
}
