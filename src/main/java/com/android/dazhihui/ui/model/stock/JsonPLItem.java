/*
 * Wraps one comment object. Every getter reads the held JSONObject on each call, so later changes
 * to that object show through. The floor replies are the exception: they are wrapped once, in the
 * constructor.
 */
package com.android.dazhihui.ui.model.stock;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评论(楼层): 评论JSON里的一个对象, 键为字段名的小写; "remarks"为楼中回复, 见{@link UtilsItem}.
 * 计数(good, reply, view)为文本, 缺省为"0"; otime为"yyyy-MM-dd HH:mm:ss".
 */
public class JsonPLItem {
	/**
	 * Must not be null, because the constructor reads "remarks" from it straight away.
	 */
	private final JSONObject json;
	private final List<UtilsItem> remarks = new ArrayList<UtilsItem>();

	/** 楼中回复: 回复者、内容及楼号. */
	public static class UtilsItem {
		/**
		 * Read on each call like the outer item, and missing keys give the empty string.
		 */
		private final JSONObject json;

		public UtilsItem(JSONObject json) {
			this.json = json;
		}

		public String getIp() {
			return json.optString("ip");
		}

		public String getContent() {
			return json.optString("content");
		}

		public String getFloor() {
			return json.optString("floor");
		}
	}

	public JsonPLItem(JSONObject json) {
		this.json = json;
		// Read only here, so entries added to the "remarks" array afterwards never reach
		// getRemarks.
		JSONArray items = json.optJSONArray("remarks");
		for (int i = 0; items != null && i < items.length(); i++) {
			remarks.add(new UtilsItem(items.optJSONObject(i)));
		}
	}

	public String getId() {
		return json.optString("id");
	}

	public String getIp() {
		return json.optString("ip");
	}

	public String getMac() {
		return json.optString("mac");
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getContent() {
		return json.optString("content");
	}

	public String getCap() {
		return json.optString("cap");
	}

	public String getOtime() {
		return json.optString("otime");
	}

	public String getFloor() {
		return json.optString("floor");
	}

	public String getGood() {
		// Unlike the other getters, a missing key gives "0" here rather than the empty string. The
		// same holds for reply and view.
		return json.optString("good", "0");
	}

	public String getReply() {
		return json.optString("reply", "0");
	}

	public String getView() {
		return json.optString("view", "0");
	}

	public String getCalltype() {
		return json.optString("calltype");
	}

	public String getCallurl() {
		return json.optString("callurl");
	}

	public String getAuthortype() {
		return json.optString("authortype");
	}

	public String getAuthorlink() {
		return json.optString("authorlink");
	}

	public List<UtilsItem> getRemarks() {
		return remarks;
	}
}
