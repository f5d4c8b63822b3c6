/*
 * Shows a text passed in the launching intent on a white page with a back button in the header and
 * a search-key shortcut. init inflates the layout itself so the background can be set on the root
 * view before it becomes the content view.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

public class TradeTextNew extends BaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private String text = null;
    private TextView contentView;

    private DzhHeader header;

    @Override
    public final void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Requires extras on the intent; a null "str" leaves the text view empty.
        text = bundle.getString("str");

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.trade_text, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        setContentView(view);
        header = (DzhHeader) view.findViewById(R.id.addTitle);
        // Title and style come from configureHeader, not from this method.
        header.setup(this, this);
        contentView = (TextView) view.findViewById(R.id.show);
        if (text != null) {
            contentView.setText(text);
        }
        contentView.setTextSize(20f);
        // Text colour comes from a resource here, unlike the fixed white used by TradeText.
        contentView.setTextColor(getResources().getColor(R.color.list_time));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key opens stock search, and the event is then still handed to the base class.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            startScreen(SearchStockScreen.class, null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // An Integer tag of 0 closes the screen; other tags do nothing, and false is returned.
        int order = (Integer) v.getTag();
        if (order == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = "详细信息";
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        // Keeps the header that onThemeChanged refreshes.
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        // Redraws the header after a theme change.
        header.refresh();
    }
}
