package com.android.dazhihui.ui.screen;

/**
 * 界面皮肤: 黑色或白色.
 */
public enum ScreenState {
	BLACK, WHITE
}
