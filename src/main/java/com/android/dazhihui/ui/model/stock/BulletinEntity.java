/*
 * Exposes title, url and otime through getters only. Nothing in the class assigns them, so each
 * stays null unless it is set from outside these methods.
 */
package com.android.dazhihui.ui.model.stock;

/**
 * 一条公告: 标题、链接、发布日期(yyyy-MM-dd), 由首页公告配置的"data"数组读出.
 */
public class BulletinEntity {
	private String title;
	private String url;
	private String otime;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getOtime() {
		return otime;
	}
}
