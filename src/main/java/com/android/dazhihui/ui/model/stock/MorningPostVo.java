/*
 * Holds one entry of the morning-post list, copied from its JSON object when it is built.
 */
package com.android.dazhihui.ui.model.stock;

import org.json.JSONObject;

/**
 * 早报列表的一条: {"title", "topical"(主题), "star"(星级), "otime"("yyyy-MM-dd HH:mm"), "url"(主题详情), "imgurl"}.
 */
public class MorningPostVo {
	private String title;
	private String topical;
	private String star;
	private String otime;
	private String url;
	private String imgurl;

	public MorningPostVo(JSONObject item) {
		title = item.optString("title");
		topical = item.optString("topical");
		// A missing star gives "0", so callers always get a number string.
		star = item.optString("star", "0");
		otime = item.optString("otime");
		// The fallback is null, so a missing url stays null rather than becoming the empty string.
		// Callers can then tell that there is no detail page.
		url = item.optString("url", null);
		imgurl = item.optString("imgurl");
	}

	public String getTitle() {
		return title;
	}

	public String getTopical() {
		return topical;
	}

	public String getStar() {
		return star;
	}

	public String getOtime() {
		return otime;
	}

	public String getUrl() {
		return url;
	}

	public String getImgurl() {
		return imgurl;
	}
}
