/*
 * Shows a text passed in the launching intent on a plain page with a fixed title, and opens stock
 * search when the search key is pressed.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

public class TradeText extends BaseActivity {

    private String text = null;
    private TextView contentView;
    private DzhHeader header;

    @Override
    public final void init(Bundle savedInstanceState) {
        // The intent must carry extras; a missing "str" value leaves the text view as laid out.
        Bundle bundle = getIntent().getExtras();
        text = bundle.getString("str");

        setContentView(R.layout.trade_text);
        header = (DzhHeader) findViewById(R.id.addTitle);
        header.setTitle("详细信息");
        contentView = (TextView) findViewById(R.id.show);
        if (text != null) {
            contentView.setText(text);
        }
        contentView.setTextSize(20f);
        contentView.setTextColor(Color.WHITE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is still passed to the base class after search is opened.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            startScreen(SearchStockScreen.class, null);
        }
        return super.onKeyDown(keyCode, event);
    }
}
