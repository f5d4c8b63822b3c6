/*
 * A menu screen with three image buttons, each of which opens TenderOfferFragmentActivity with its
 * own Bundle. Declare and relieve both pass mark_type 2, each with its own type value, while the
 * info button passes mark_type 1 and no type. The header is set up in init with this activity as
 * both listeners. Its back button, identified by tag 0, closes the screen, and the header is
 * refreshed whenever the theme changes.
 */
package com.android.dazhihui.ui.delegate.screen.tenderoffer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

/**
 * 要约权益界面
 */
public class TenderOfferMenu extends DelegateBaseActivity implements View.OnClickListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /** 标题控件 */
    private DzhHeader header;
    /** 要约申报按钮 */
    private ImageView declareButton;
    /** 要约解除按钮 */
    private ImageView relieveButton;
    /** 要约收购信息按钮 */
    private ImageView infoButton;

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The layout has to be set before findViewById can locate the header and the buttons.
        setContentView(ResourceIds.Layout.trade_tender_offer_layout);

        header = (DzhHeader) findViewById(ResourceIds.Id.addTitle);
        // Must run after the header lookup. configureHeader supplies the title, the style and this
        // activity as listener.
        header.setup(this, this);

        declareButton = (ImageView) findViewById(ResourceIds.Id.iv_offer_declare);
        relieveButton = (ImageView) findViewById(ResourceIds.Id.iv_offer_relieve);
        infoButton = (ImageView) findViewById(ResourceIds.Id.iv_offer_info);

        declareButton.setOnClickListener(this);
        relieveButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only name_Mark, type and mark_type are filled. The info button leaves type out of the
        // bundle.
        Bundle bundle = new Bundle();
        if (id == ResourceIds.Id.iv_offer_declare) {//要约申报
            bundle.putString("name_Mark", "要约申报");
            bundle.putInt("type", 4097);
            bundle.putInt("mark_type", 2);
        } else if (id == ResourceIds.Id.iv_offer_relieve) {//要约解除
            bundle.putString("name_Mark", "要约解除");
            bundle.putInt("type", 4098);
            bundle.putInt("mark_type", 2);
        } else if (id == ResourceIds.Id.iv_offer_info) {//要约收购信息
            bundle.putString("name_Mark", "要约收购信息");
            bundle.putInt("mark_type", 1);
        }
        startScreen(TenderOfferFragmentActivity.class, bundle);
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // A header button without an Integer tag would make this cast fail.
        int tag = ((Integer) v.getTag()).intValue();
        if (tag == 0) {
            finish();
        }
        // Returns false for every tag, including 0 after finish has been called.
        return false;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        // Refreshes whichever header is current, so it must already have been assigned by init or
        // by setHeader.
        header.refresh();
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        // The title comes from a string resource, so it follows the current resources.
        String text = getResources().getString(ResourceIds.StringIds2.TradeMenu_TenderOffer);
        config.style = 40;
        config.title = text;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        // The header can be replaced through this callback; init also assigns it from the layout,
        // and onThemeChanged refreshes whichever one is current.
        this.header = header;
    }
}
