/*
 * Activity with three push toggles, each drawn as an on or off switch image. init sets the layout,
 * wires the header and click listeners, and paints each image from the flags in the shared
 * GlobalSettings. Each click flips the matching flag through its setter and swaps the image.
 * onStop saves the push settings, but only when AppConfig.isSupportPushNewStock() is true.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.dazhihui.GlobalSettings;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

public class MessageCenterSettingScreen extends BaseActivity
        implements View.OnClickListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private ImageView selfStockToggle;
    private ImageView warnStockToggle;
    private ImageView publicMessageToggle;
    /**
     * Shared singleton. The flags are read from its fields and changed through its setters.
     */
    private GlobalSettings settings = GlobalSettings.getInstance();

    @Override
    protected final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.message_center_setting);

        header = (DzhHeader) findViewById(ResourceIds.Id.title);
        selfStockToggle = (ImageView) findViewById(ResourceIds.Id.setting_self_stock_toggle);
        warnStockToggle = (ImageView) findViewById(ResourceIds.Id.setting_warn_stock_toggle);
        publicMessageToggle = (ImageView) findViewById(ResourceIds.Id.setting_public_message_toggle);

        header.setup(this, this);
        header.setOnHeaderButtonClickListener(this);
        selfStockToggle.setOnClickListener(this);
        warnStockToggle.setOnClickListener(this);
        publicMessageToggle.setOnClickListener(this);

        // Each image starts from the stored flag, so the screen shows the current settings when it
        // opens.
        if (settings.selfStockPushOn) {
            selfStockToggle.setImageResource(ResourceIds.Drawable2.setting_switch_on);
        } else {
            selfStockToggle.setImageResource(ResourceIds.Drawable2.setting_switch_off);
        }
        if (settings.warnStockPushOn) {
            warnStockToggle.setImageResource(ResourceIds.Drawable2.setting_switch_on);
        } else {
            warnStockToggle.setImageResource(ResourceIds.Drawable2.setting_switch_off);
        }
        if (settings.publicMessagePushOn) {
            publicMessageToggle.setImageResource(ResourceIds.Drawable2.setting_switch_on);
        } else {
            publicMessageToggle.setImageResource(ResourceIds.Drawable2.setting_switch_off);
        }
    }

    @Override
    protected void onStop() {
        // Runs on every stop, including when the activity only goes to the background, so toggled
        // values are saved then without waiting for finish.
        if (AppConfig.isSupportPushNewStock()) {
            GlobalSettings.getInstance().savePushSettings();
        }
        super.onStop();
    }

    /**
     * Tag 0 finishes the activity. Every click reports itself as handled by returning true.
     */
    @Override
    public final boolean onHeaderButtonClick(View button) {
        switch ((Integer) button.getTag()) {
            case 0x00:
                finish();
            default:
                break;
        }
        return true;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = getString(ResourceIds.StringIds2.push_setting);
    }

    @Override
    public final void setHeader(DzhHeader header) {
    }

    /**
     * Each toggle inverts its current flag, then sets the image to match the new value. For
     * example, selfStockPushOn true leads to setSelfStockPush(false) and the switch_off image.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.setting_self_stock_toggle) {
            if (settings.selfStockPushOn) {
                settings.setSelfStockPush(false);
                selfStockToggle.setImageResource(ResourceIds.Drawable2.setting_switch_off);
            } else {
                settings.setSelfStockPush(true);
                selfStockToggle.setImageResource(ResourceIds.Drawable2.setting_switch_on);
            }
        } else if (id == ResourceIds.Id.setting_warn_stock_toggle) {
            if (settings.warnStockPushOn) {
                settings.setWarnStockPush(false);
                warnStockToggle.setImageResource(ResourceIds.Drawable2.setting_switch_off);
            } else {
                settings.setWarnStockPush(true);
                warnStockToggle.setImageResource(ResourceIds.Drawable2.setting_switch_on);
            }
        } else if (id == ResourceIds.Id.setting_public_message_toggle) {
            if (settings.publicMessagePushOn) {
                settings.setPublicMessagePush(false);
                publicMessageToggle.setImageResource(ResourceIds.Drawable2.setting_switch_off);
            } else {
                settings.setPublicMessagePush(true);
                publicMessageToggle.setImageResource(ResourceIds.Drawable2.setting_switch_on);
            }
        }
    }
}
