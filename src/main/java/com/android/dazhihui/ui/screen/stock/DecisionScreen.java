package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.app.resources.ResourceIds;

/**
 * 决策 screen, opened from the market header's decision button; its 异动涨停 row opens the morning
 * post topics.
 */
public class DecisionScreen extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.decision_screen);
        setTitle("决策");
        findViewById(R.id.decision_ydzt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DecisionScreen.this, MorningPostScreen.class));
            }
        });
    }
}
