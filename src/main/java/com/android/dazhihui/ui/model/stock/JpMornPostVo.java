/*
 * Parses the morning-post list into MorningPostVo entries. Each call to decode starts from a new
 * list.
 */
package com.android.dazhihui.ui.model.stock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 早报列表: {"data":[{@link MorningPostVo}]}. 每次解析替换原有条目; 格式不对时列表为空.
 */
public class JpMornPostVo {
	private List<MorningPostVo> dataList = new ArrayList<MorningPostVo>();

	public void decode(String json) {
		dataList = new ArrayList<MorningPostVo>();
		try {
			// getJSONArray throws when "data" is missing or is not an array, which leaves the list
			// empty. A later entry that is not an object stops the loop but keeps the entries
			// already read.
			JSONArray items = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < items.length(); i++) {
				dataList.add(new MorningPostVo(items.getJSONObject(i)));
			}
		} catch (JSONException e) {
		}
	}

	public List<MorningPostVo> getDataList() {
		return dataList;
	}
}
