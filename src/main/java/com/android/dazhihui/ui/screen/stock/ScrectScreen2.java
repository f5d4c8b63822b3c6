/*
 * A debug screen that turns a persisted "check by web" flag on or off and shows its state. The
 * flag sits in a static cache backed by the shared preference "CHECK_C_BY_WEB_FLAG". A click flips
 * it using the current value from isWebCheckEnabled, writes both the cache and the preference, and
 * then relabels the views. isWebCheckEnabled is static, so other code can read the flag without
 * opening this screen.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

public class ScrectScreen2 extends BaseActivity {
    /**
     * Holds "0" or "1" once loaded. It stays null until the first read or click, so a read after
     * that costs no preference lookup.
     */
    private static String cachedFlag = null;
    private TextView statusText;
    private Button toggleButton;

    @Override
    protected final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.secret2);
        this.statusText = (TextView) findViewById(ResourceIds.Id.tv);
        this.toggleButton = (Button) findViewById(ResourceIds.Id.btn);
        refreshButtonState();
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The new value is the opposite of the current one. The cache and the preference
                // are written together so that later reads served from the cache agree with what
                // is stored.
                if (ScrectScreen2.isWebCheckEnabled()) {
                    cachedFlag = "0";
                    ScrectScreen2.this.getSharedPreferences("CHECK_C_BY_WEB_FLAG", 0).edit().putString("CHECK_C_BY_WEB_FLAG", "0").commit();
                } else {
                    cachedFlag = "1";
                    ScrectScreen2.this.getSharedPreferences("CHECK_C_BY_WEB_FLAG", 0).edit().putString("CHECK_C_BY_WEB_FLAG", "1").commit();
                }
                ScrectScreen2.this.refreshButtonState();
            }
        });
    }

    /**
     * Shows one of two label pairs: an "enabled" message with a "close" button, or a "not enabled"
     * message with an "open" button.
     */
    private void refreshButtonState() {
        if (isWebCheckEnabled()) {
            this.statusText.setText("web校验功能已开启！");
            this.toggleButton.setText("关闭");
            return;
        }
        this.statusText.setText("web校验功能未开启！");
        this.toggleButton.setText("开启");
    }

    /**
     * Outside a test environment this always returns false, whatever is stored. Any exception
     * while reading the preference through PushManager's activity also gives false.
     */
    public static boolean isWebCheckEnabled() {
        if (!AppConfig.isTestEnvironment()) {
            return false;
        }
        try {
            if (cachedFlag == null) {
                // A missing preference defaults to "0", which counts as disabled.
                cachedFlag = PushManager.getInstance().activity.getSharedPreferences("CHECK_C_BY_WEB_FLAG", 0).getString("CHECK_C_BY_WEB_FLAG", "0");
            }
            return cachedFlag.equals("1");
        } catch (Exception e) {
            return false;
        }
    }
}
