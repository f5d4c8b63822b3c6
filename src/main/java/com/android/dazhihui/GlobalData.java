/*
 * Keeps UI and login data shared in the process in a lazily created singleton with mostly public,
 * mutable fields. AppConfig.init copies the screen size into it, and the other fields are set by
 * their callers without any checks.
 */
package com.android.dazhihui;

import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.android.dazhihui.ui.screen.ScreenState;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 进程内共享的界面与登录数据.
 */
public final class GlobalData {
	private static GlobalData instance;

	public int screenWidth;
	public int screenHeight;
	/**
	 * Starts as WHITE on its own and is not read from AppConfig.screenState.
	 */
	public ScreenState lookFace = ScreenState.WHITE;
	public boolean showRequestTips = false;
	/** 首页功能项, 以"功能号+功能名"为键 */
	public Map<String, FunctionItemInfo> functionMap = new LinkedHashMap<String, FunctionItemInfo>();

	private boolean loggedIn = false;
	private String userName;
	public Object userInfo;
	public boolean loginFlag = false;
	public Object loginInfo;
	public Object loginData;
	public int loginType = 0;

	private GlobalData() {
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized GlobalData getInstance() {
		if (instance == null) {
			instance = new GlobalData();
		}
		return instance;
	}

	public final void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}
}
