/*
 * Holds one news or advertising item, copied from its JSON object when it is built.
 */
package com.android.dazhihui.ui.model.stock;

import org.json.JSONObject;

/**
 * 一条资讯或广告: 标题、链接、图片、时间、来源.
 */
public class NewsVo {
	private String title;
	private String url;
	private String imgUrl;
	private String time;
	private String origins;

	/**
	 * Each field takes the key of the same name, and imgUrl takes "imgurl". A missing key gives
	 * the empty string.
	 */
	public NewsVo(JSONObject o) {
		title = o.optString("title");
		url = o.optString("url");
		imgUrl = o.optString("imgurl");
		time = o.optString("time");
		origins = o.optString("origins");
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTime() {
		return time;
	}

	public String getOrigins() {
		return origins;
	}
}
