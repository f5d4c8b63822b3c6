/*
 * Fills NewsVo lists from either a column object or an advertising array. The shared readItems
 * helper appends one NewsVo per array entry.
 */
package com.android.dazhihui.ui.model.stock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个资讯栏目或广告位及其条目.
 * <p>
 * 栏目: {"name":..., "moreurl":..., "data":[条目]}; 广告配置: [{"id":201|202, "data":[条目]}, ...],
 * 201为首页顶部广告, 202为底部广告. 条目见{@link NewsVo}.
 */
public class JpNewsVo {
	private String columnName;
	private String currentUrl;
	private List<NewsVo> dataList = new ArrayList<NewsVo>();

	public String getColumnName() {
		return columnName;
	}

	public String getCurrentUrl() {
		return currentUrl;
	}

	public void setCurrentUrl(String url) {
		currentUrl = url;
	}

	public List<NewsVo> getDataList() {
		return dataList;
	}

	public void clear() {
		dataList.clear();
	}

	public void decodeHome(JSONObject column) throws JSONException {
		columnName = column.optString("name");
		// Appends to dataList without clearing it, so call clear() first when the same column is
		// decoded again, or its items appear twice.
		readItems(column.optJSONArray("data"), dataList);
	}

	/**
	 * 解析广告配置; 格式不对时停在出错处.
	 */
	public void decodeAdvertising(String json, List<NewsVo> front, List<NewsVo> bottom) {
		// Entries already added to front or bottom before an error stay in those lists.
		try {
			JSONArray positions = new JSONArray(json);
			for (int i = 0; i < positions.length(); i++) {
				JSONObject position = positions.getJSONObject(i);
				// optInt gives 0 when "id" is missing, so such a position matches neither id and
				// is skipped, like any other id.
				int id = position.optInt("id");
				if (id == 201) {
					readItems(position.optJSONArray("data"), front);
				} else if (id == 202) {
					readItems(position.optJSONArray("data"), bottom);
				}
			}
		} catch (JSONException e) {
		}
	}

	private static void readItems(JSONArray items, List<NewsVo> list) throws JSONException {
		// A missing "data" key reaches here as null and adds nothing.
		if (items == null) {
			return;
		}
		for (int i = 0; i < items.length(); i++) {
			list.add(new NewsVo(items.getJSONObject(i)));
		}
	}
}
