/*
 * Shows one web page under a header with a back button. The title comes from the extras, or from
 * the loaded page when none is given, and the back key steps through the page history before
 * leaving.
 */
package com.android.dazhihui.ui.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

/**
 * 浏览器页面: opens the page of extra "nexturl" under the title of extra "names", or of the page
 * itself when that is empty.
 */
public class BrowserActivity extends BaseActivity {
	private WebView webView;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.browser_layout);
		Bundle extras = getIntent().getExtras();
		String url = extras == null ? null : extras.getString("nexturl");
		final String title = extras == null ? null : extras.getString("names");
		final DzhHeader header = (DzhHeader) findViewById(ResourceIds.Id.browsertitle);
		header.setup(this, DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE, title);
		webView = (WebView) findViewById(ResourceIds.Id.browser_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				// The captured title is checked each time a page reports its title, so a title
				// passed in the extras is never replaced.
				if (TextUtils.isEmpty(title)) {
					header.setTitle(pageTitle);
				}
			}
		});
		// With no URL the page stays blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the WebView's history first; only at the first page does the activity
		// close.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
