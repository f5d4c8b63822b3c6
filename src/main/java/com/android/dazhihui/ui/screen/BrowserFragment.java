/*
 * Fragment whose view is a WebView it creates itself. reload reads the URL from the arguments each
 * time, so setting new arguments and calling reload shows another page.
 */
package com.android.dazhihui.ui.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page showing the web page of argument "nexturl".
 */
public class BrowserFragment extends BaseFragment {
    public WebView webView;

    public static BrowserFragment newInstance(Bundle bundle) {
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.webView = new WebView(getActivity());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient());
        reload();
        return this.webView;
    }

    public void reload() {
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("nexturl");
        // Before onCreateView the WebView is null and nothing loads; an empty URL leaves the
        // current page in place.
        if (this.webView != null && !TextUtils.isEmpty(url)) {
            this.webView.loadUrl(url);
        }
    }

    /** Called when the page comes to the front. */
    public void onShow() {
    }
}
