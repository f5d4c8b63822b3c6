/*
 * Parses a morning-post topic into its title, its summary and a list of related stocks. Each call
 * to decode replaces the earlier list.
 */
package com.android.dazhihui.ui.model.stock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 早报主题详情: {"title", "summary", "data":[{@link MorningPostTopicVo}]}. 每次解析替换原有内容.
 */
public class JpMornPostTopicVo {
	private String title = "";
	private String summary = "";
	private List<MorningPostTopicVo> dataList = new ArrayList<MorningPostTopicVo>();

	public void decode(String json) {
		// The list is replaced before parsing. If the text is not a JSON object, the constructor
		// throws first, so title and summary keep their old values while the list is empty.
		dataList = new ArrayList<MorningPostTopicVo>();
		try {
			JSONObject topic = new JSONObject(json);
			title = topic.optString("title");
			summary = topic.optString("summary");
			// A missing "data" gives null, so the loop adds nothing.
			JSONArray items = topic.optJSONArray("data");
			for (int i = 0; items != null && i < items.length(); i++) {
				dataList.add(new MorningPostTopicVo(items.getJSONObject(i)));
			}
		} catch (JSONException e) {
		}
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public List<MorningPostTopicVo> getDataList() {
		return dataList;
	}
}
