/*
 * Shows a menu of three image entries: voting, vote-result query and password service. Each tap
 * opens the matching screen through startScreen. The password-service entry is made visible only
 * when the app flag is one of a fixed set of values. The header's back button closes the menu.
 */
package com.android.dazhihui.ui.delegate.screen.vote;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

public class VoteMenu extends DelegateBaseActivity implements View.OnClickListener, DzhHeader.HeaderClickListener, DzhHeader.HeaderButtonListener {

    private DzhHeader header;
    private ImageView voteImage;
    private ImageView voteQueryImage;
    private ImageView passwordServiceImage;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.votemenu_layout);
        header = (DzhHeader) findViewById(R.id.addTitle);
        voteImage = (ImageView) findViewById(R.id.img_vote);
        voteQueryImage = (ImageView) findViewById(R.id.img_vote_query);
        passwordServiceImage = (ImageView) findViewById(R.id.img_password_service);
        // For any other flag value the entry keeps the visibility set in the layout, though its
        // click listener is still attached below.
        if (AppConfig.getAppFlag() == 8662 || AppConfig.getAppFlag() == 8657 || AppConfig.getAppFlag() == 8660
                || AppConfig.getAppFlag() == 8628 || AppConfig.getAppFlag() == 8646 || AppConfig.getAppFlag() == 8659
                || AppConfig.getAppFlag() == 8626 || AppConfig.getAppFlag() == 8617) {
            passwordServiceImage.setVisibility(View.VISIBLE);
        }
        voteImage.setOnClickListener(this);
        voteQueryImage.setOnClickListener(this);
        passwordServiceImage.setOnClickListener(this);
        header.setup(this, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_vote) {
            startScreen(VoteShareholderMeetingChioceScreen.class, null);
        } else if (id == R.id.img_vote_query) {
            // The shared query screen is configured entirely through this bundle: query id 12886,
            // mark type 1 and the title shown.
            Bundle bundle = new Bundle();
            bundle.putInt("id_Mark", 12886);
            bundle.putInt("mark_type", 1);
            bundle.putString("name_Mark", "网络投票结果查询");
            startScreen(TradeQueryActivity.class, bundle);
        } else if (id == R.id.img_password_service) {
            startScreen(PasswordService.class, null);
        }
    }

    @Override
    public boolean onHeaderButtonClick(View v) {
        if ((Integer) v.getTag() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void configureHeader(Context c, DzhHeader.HeaderConfig c2) {
        // The title comes from a string resource, and the header style matches the other screens
        // in this package.
        String titleString = getResources().getString(R.string.TradeMenu_VoteShareholderMeeting);
        c2.style = 40;
        c2.title = titleString;
        c2.listener = this;
    }

    @Override
    public void setHeader(DzhHeader h) {
        header = h;
    }

    @Override
    protected void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        header.refresh();
    }
}
