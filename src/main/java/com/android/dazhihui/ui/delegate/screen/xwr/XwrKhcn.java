/*
 * Shows a single read-only text screen under a fixed header. init puts the launching intent's
 * "str1867" string extra into the text view. The header button tagged 0 closes the activity, and
 * theme changes redraw the header.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

public class XwrKhcn extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private TextView khcnText;
    private String message;

    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.xwr_khcn);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        khcnText = (TextView) findViewById(ResourceIds.Id.tv_khcn);
        Bundle bundle = getIntent().getExtras();
        // When the extra is absent, message stays null and the view keeps whatever text the layout
        // gives it.
        message = bundle.getString("str1867");
        if (message != null) {
            khcnText.setText(message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // Only the button tagged 0 acts; any other tag falls through and the method returns false.
        if (((Integer) v.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = "客户承诺";
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        // The header is refreshed after the base class applies the new theme so that it redraws
        // under that theme.
        super.onThemeChanged(screenState);
        this.header.refresh();
    }
}
