/*
 * A diagnostics screen that fills its layout with connection and identity values read from two
 * AppConfig classes and UserSession, then wires buttons that save or clear overrides for the trade
 * and market server addresses. The overrides are kept in DatabaseManager under the keys
 * "max911_wt_address" and "dispatch_address". Each save handler checks the typed text before
 * writing it. Every successful write or clear ends with the same set_success toast.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.UserSession;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

public class ScrectScreen extends BaseActivity {
    /**
     * Static and shared by all instances, and only read in this code; when it is still null, the
     * current-dispatch view keeps its layout text.
     */
    public static String currentDispatchAddress;

    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.secret);
        TextView tv_diaodu = (TextView) findViewById(ResourceIds.Id.tv_diaodu);
        // Each address is trimmed and followed by a newline, so three addresses give three lines
        // with a trailing newline; a null array leaves the view untouched.
        String[] result = AppConfig.getMarketServerAddresses();
        if (result != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                sb.append(result[i].trim() + "\n");
            }
            tv_diaodu.setText(sb.toString());
        }
        if (AppConfig.isDiaoduMode()) {
            // The whole row is hidden in custom dispatch mode.
            findViewById(ResourceIds.Id.tr_diaodu).setVisibility(View.GONE);
        }
        TextView tv_current_diaodu = (TextView) findViewById(ResourceIds.Id.tv_current_diaodu);
        if (currentDispatchAddress != null) {
            tv_current_diaodu.setText(currentDispatchAddress);
        }
        TextView hq_json = (TextView) findViewById(ResourceIds.Id.hq_json);
        TextView zx_json = (TextView) findViewById(ResourceIds.Id.zx_json);
        hq_json.setText(AppConfig.getMarketMenuUrl());
        zx_json.setText(AppConfig.getNewsTitleJsonUrl());
        // The imported AppConfig supplies static settings, while this fully qualified AppConfig is
        // a singleton whose instance fields hold hosts, ports and IDs.
        com.android.dazhihui.AppConfig dispatche = com.android.dazhihui.AppConfig.getInstance();
        EditText sce_et = (EditText) findViewById(ResourceIds.Id.sce_et);
        // Host and port are joined with ":" so the field already has the host:port form that the
        // market save handler splits.
        sce_et.setText(dispatche.backupHost + ":" + dispatche.backupPort);
        sce_et.setFocusable(true);
        com.android.dazhihui.AppConfig dispatche2 = com.android.dazhihui.AppConfig.getInstance();
        String trdaddres = dispatche2.delegateHost + ":" + dispatche2.delegatePort;
        if (!TextUtils.isEmpty(dispatche2.tradeExtra)) {
            trdaddres = trdaddres + ":" + dispatche2.tradeExtra;
        }
        EditText sce_et_trade = (EditText) findViewById(ResourceIds.Id.sce_et_trade);
        sce_et_trade.setText(trdaddres);
        sce_et_trade.setFocusable(true);
        ((TextView) findViewById(ResourceIds.Id.sce_tx1)).setText("" + AppConfig.getAppFlag());
        ((TextView) findViewById(ResourceIds.Id.tv_device_id)).setText(dispatche.deviceId);
        ((TextView) findViewById(ResourceIds.Id.tv_cloud_id)).setText("" + UserSession.getInstance().cloudId);
        ((TextView) findViewById(ResourceIds.Id.sce_tx2)).setText("" + UserSession.getInstance().cloudId);
        ((TextView) findViewById(ResourceIds.Id.sce_tx3)).setText(String.valueOf(dispatche.channelId));
        ((TextView) findViewById(ResourceIds.Id.sce_tx4)).setText(dispatche.uploadEnabled ? "是" : "否");
        TextView sce_tx5 = (TextView) findViewById(ResourceIds.Id.sce_tx5);
        String sn = dispatche.clientId;
        // A null clientId is shown as the literal text null rather than an empty field.
        sce_tx5.setText(sn == null ? "null" : sn);
        ((TextView) findViewById(ResourceIds.Id.sce_tx6)).setText("" + UserSession.getInstance().token);
        try {
            // Only versionCode is taken from the PackageInfo lookup.
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 16384).versionCode;
            ((TextView) findViewById(ResourceIds.Id.version_code)).setText(String.valueOf(versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // version code stays unset when the package lookup fails
        }
        String homepageUrl = AppConfig.getHomePageUrl();
        ((TextView) findViewById(ResourceIds.Id.tv_home_json)).setText(homepageUrl);
        ((Button) findViewById(ResourceIds.Id.btn_kill)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The exception is unchecked and is not caught in this handler.
                throw new RuntimeException("KillAppTest");
            }
        });
        ((Button) findViewById(ResourceIds.Id.sce_btn_wt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The whole trimmed string is stored, including any third segment, and not only
                // the parsed host and port.
                String trdip = sce_et_trade.getText().toString().trim();
                String[] ad_port = trdip.split(":");
                if (ad_port.length <= 1 || !RequestBuilder.isIpAddress(ad_port[0])) {
                    ScrectScreen.this.showMessage("非法地址!");
                    return;
                }
                // The handler gets the DatabaseManager, writes the key and calls closeResources
                // before the toast, the same order that all four handlers use.
                DatabaseManager manager = DatabaseManager.getInstance();
                manager.putString("max911_wt_address", trdip);
                manager.closeResources();
                Toast.makeText(ScrectScreen.this, ScrectScreen.this.getResources().getString(ResourceIds.StringIds2.set_success), Toast.LENGTH_LONG).show();
            }
        });
        ((Button) findViewById(ResourceIds.Id.sce_btn_hq)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Validated the same way as the trade field, but the text is stored under the
                // market dispatch key.
                String ip = sce_et.getText().toString().trim();
                String[] ad_port = ip.split(":");
                if (ad_port.length <= 1 || !RequestBuilder.isIpAddress(ad_port[0])) {
                    ScrectScreen.this.showMessage("非法地址!");
                    return;
                }
                DatabaseManager dm = DatabaseManager.getInstance();
                dm.putString("dispatch_address", ip);
                dm.closeResources();
                Toast.makeText(ScrectScreen.this, ScrectScreen.this.getResources().getString(ResourceIds.StringIds2.set_success), Toast.LENGTH_LONG).show();
            }
        });
        ((Button) findViewById(ResourceIds.Id.clear_btn_wt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DatabaseManager dm = DatabaseManager.getInstance();
                // Clearing writes an empty string under the key rather than removing it.
                dm.putString("max911_wt_address", "");
                dm.closeResources();
                Toast.makeText(ScrectScreen.this, ScrectScreen.this.getResources().getString(ResourceIds.StringIds2.set_success), Toast.LENGTH_LONG).show();
            }
        });
        ((Button) findViewById(ResourceIds.Id.clear_btn_hq)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DatabaseManager dm = DatabaseManager.getInstance();
                // Same as the trade clear handler, but for the market dispatch key.
                dm.putString("dispatch_address", "");
                dm.closeResources();
                Toast.makeText(ScrectScreen.this, ScrectScreen.this.getResources().getString(ResourceIds.StringIds2.set_success), Toast.LENGTH_LONG).show();
            }
        });
        // The crash-test button is made visible only when enableFlag is set,
        // and its click does nothing.
        if (AppConfig.enableFlag) {
            // The button is looked up only inside this branch, so when the flag is off it keeps
            // its layout visibility and no listener.
            Button test_crash_btn = (Button) findViewById(ResourceIds.Id.clear_btn_crash);
            test_crash_btn.setVisibility(View.VISIBLE);
            test_crash_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                }
            });
        }
    }
}
