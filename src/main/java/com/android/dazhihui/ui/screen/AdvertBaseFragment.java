package com.android.dazhihui.ui.screen;

/**
 * 主界面各Tab页(首页、交易、侧边栏等)的基类.
 */
public class AdvertBaseFragment extends BaseFragment {
}
