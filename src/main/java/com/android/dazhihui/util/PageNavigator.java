package com.android.dazhihui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.dazhihui.GlobalData;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.callback.ResultCallback;
import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.stock.StockChartScreen;
import com.android.dazhihui.ui.screen.stock.funcmenu.FunctionMenuManager;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.LoadingDialog;

import java.net.URI;

/**
 * 页面跳转: 链接在应用内浏览器打开, 功能号按功能配置打开.
 */
public final class PageNavigator {
    private PageNavigator() {
    }

    /** Opens the link in the in-app browser under the given title. */
    public static void openUrl(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("nexturl", url);
        bundle.putString("names", title);
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrl(String url, Context context) {
        openUrl(context, url, "");
    }

    /**
     * Loads the link in the given web view, or opens it in the browser page when there is none. A
     * relative link is resolved against the referring page.
     */
    public static void openUrl(Activity activity, WebView webView, String url, String referer) {
        String target = parseUrl(url, referer)[1];
        if (webView != null) {
            webView.loadUrl(target);
        } else {
            openUrl(activity, target, "");
        }
    }

    /**
     * Returns {open type, absolute link, back key enabled}. Type "0" opens the link inside the app.
     */
    public static String[] parseUrl(String url, String referer) {
        String target = url == null ? "" : url.trim();
        if (!TextUtils.isEmpty(referer) && !target.contains("://")) {
            try {
                URI base = URI.create(referer);
                target = (TextUtils.isEmpty(base.getRawPath()) ? URI.create(referer + "/") : base).resolve(target).toString();
            } catch (IllegalArgumentException e) {
            }
        }
        return new String[] {"0", target, "true"};
    }

    /** Opens the quote chart of the stock; a stock that is not the current one of AppState.stockList becomes a list of its own. */
    public static void openStock(Context context, StockVo stock, Bundle extras) {
        if (context == null || stock == null) {
            return;
        }
        AppState state = AppState.getInstance();
        if (state.stockIndex < 0 || state.stockIndex >= state.stockList.size()
                || !stock.getCode().equals(state.stockList.get(state.stockIndex).getCode())) {
            java.util.Vector<StockVo> list = new java.util.Vector<StockVo>();
            list.add(stock);
            state.stockList = list;
            state.stockIndex = 0;
        }
        Intent intent = new Intent(context, StockChartScreen.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("stock_vo", stock);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the quote chart of the stock at index, the others of the list a swipe away. */
    public static void openStock(Context context, java.util.Vector<StockVo> stocks, int index, Bundle extras) {
        AppState.getInstance().stockList = stocks;
        AppState.getInstance().stockIndex = index;
        openStock(context, stocks.get(index), extras);
    }

    /** Opens a function of the function list by its id, through the link it is configured with. */
    public static void openFunction(final Activity activity, WebView webView, int funId) {
        for (FunctionItemInfo item : GlobalData.getInstance().functionMap.values()) {
            if (String.valueOf(funId).equals(item.getFunid()) && !TextUtils.isEmpty(item.getLinkurl())) {
                if (webView != null) {
                    webView.loadUrl(item.getLinkurl());
                } else {
                    openUrl(activity, item.getLinkurl(), item.getFunname());
                }
                return;
            }
        }
        // not on the home grid: look it up in the whole function list
        final Dialog dialog = LoadingDialog.create(activity, LoadingDialog.Style.COMMON_PROGRESS);
        dialog.show();
        FunctionMenuManager.InstanceHolder.getInstance().findFunction(String.valueOf(funId), dialog, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                FunctionItemInfo item = (FunctionItemInfo) result;
                if (item != null && !TextUtils.isEmpty(item.getLinkurl())) {
                    openUrl(activity, item.getLinkurl(), item.getFunname());
                }
            }

            @Override
            public void netException(Request request, Exception error) {
            }

            @Override
            public void handleTimeout(Request request) {
            }
        });
    }
}
