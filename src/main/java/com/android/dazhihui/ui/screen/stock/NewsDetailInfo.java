/*
 * Shows a news article in two steps. init fills the title and source at once from the intent
 * extras and, if a url is given, sends a StringRequest for it. handleResponse then replaces the
 * title when the document has one, sets origin and time, and fills the content. Other screens
 * start it through open, which puts the extras that init reads.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯详情: reads the news document at extra "url" ([{"header":..,"data":{"title","content",
 * "time","origins"}}]) and shows its title, source, time and text.
 */
public class NewsDetailInfo extends BaseActivity {
	private StringRequest request;

	public static void open(Context context, String url, String newsId, String title, String columnTitle,
			String source, String summary, String time) {
		Intent intent = new Intent(context, NewsDetailInfo.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("name", columnTitle);
		intent.putExtra("source", source);
		context.startActivity(intent);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.news_detail_info);
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// Without extras only the layout is shown: there is no header setup and no request.
			return;
		}
		((DzhHeader) findViewById(ResourceIds.Id.customHeader)).setup(this, DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE, extras.getString("name"));
		((TextView) findViewById(ResourceIds.Id.title)).setText(extras.getString("title"));
		((TextView) findViewById(ResourceIds.Id.noticetime)).setText(extras.getString("source"));
		if (!TextUtils.isEmpty(extras.getString("url"))) {
			request = new StringRequest();
			request.text = extras.getString("url");
			registRequestListener(request);
			sendRequest(request);
		}
	}

	@Override
	public void handleResponse(Request req, Response response) {
		if (req != request || !(response instanceof BinaryResponse)) {
			return;
		}
		try {
			String text = new String(((BinaryResponse) response).data, "UTF-8");
			// Everything before the first '[' is cut off, so a wrapper around the array does no
			// harm. With no '[' the substring call throws, and the page keeps the values taken
			// from the extras.
			JSONObject data = new JSONArray(text.substring(text.indexOf("["))).getJSONObject(0).getJSONObject("data");
			// An empty title in the document keeps the title taken from the extras.
			if (!TextUtils.isEmpty(data.optString("title"))) {
				((TextView) findViewById(ResourceIds.Id.title)).setText(data.optString("title"));
			}
			((TextView) findViewById(ResourceIds.Id.noticetime)).setText(data.optString("origins") + "  " + data.optString("time"));
			((TextView) findViewById(ResourceIds.Id.content)).setText(data.optString("content"));
		} catch (Exception e) {
		}
	}
}
