/*
 * Holds one related stock of a morning-post topic, copied from a JSON object when it is built.
 */
package com.android.dazhihui.ui.model.stock;

import org.json.JSONObject;

/**
 * 早报主题的一只相关股票: {"sname", "scode"(行情代码, 如"SH600000"), "summary"}.
 */
public class MorningPostTopicVo {
	private String sname;
	private String scode;
	private String summary;

	/**
	 * A missing key gives the empty string rather than null.
	 */
	public MorningPostTopicVo(JSONObject item) {
		sname = item.optString("sname");
		scode = item.optString("scode");
		summary = item.optString("summary");
	}

	public String getSname() {
		return sname;
	}

	public String getScode() {
		return scode;
	}

	public String getSummary() {
		return summary;
	}
}
