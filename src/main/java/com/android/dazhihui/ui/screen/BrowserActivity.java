package com.android.dazhihui.ui.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.resources.ResourceIds;

/**
 * 浏览器页面: opens the page of extra "nexturl" under the title of extra "names".
 */
public class BrowserActivity extends BaseActivity {
	private WebView webView;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.browser_layout);
		Bundle extras = getIntent().getExtras();
		String url = extras == null ? null : extras.getString("nexturl");
		((TextView) findViewById(ResourceIds.Id.browsertitle)).setText(extras == null ? null : extras.getString("names"));
		webView = (WebView) findViewById(ResourceIds.Id.browser_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
