/*
 * Only holds the nested KxItem, a flash-news entry whose public fields are id, title, content,
 * time and url text.
 */
package com.android.dazhihui.ui.model.stock;

/**
 * 快讯.
 */
public class KxNewsVo {

	/**
	 * 一条快讯, 由JSON解析而来.
	 */
	public static class KxItem {
		public String id;
		public String title;
		public String content;
		public String time;
		public String url;
	}
}
