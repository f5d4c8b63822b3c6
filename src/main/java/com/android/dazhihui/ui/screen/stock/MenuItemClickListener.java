/*
 * Dispatches taps on the settings drawer's menu list to their actions. The clicked row's label
 * text is compared with each menu string resource in turn, so the labels that SettingFragment's
 * adapter binds also serve as action keys. Actions start activities, open resource URLs through
 * PageNavigator, resolve routes through IntentRouter, or, for the theme item, flip and store the
 * theme in the fragment's shared fields. After any item other than the theme toggle, the host
 * switches to page 1 when it is a MainScreen.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.R;

/**
 * 左侧菜单点击监听器
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The owning fragment; the listener reads and writes its package-private phoneNumber, theme
     * and themeListener fields and calls its helpers, so both classes must share a package.
     */
    final SettingFragment fragment;

    MenuItemClickListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's R.id.tv text, bound by MenuAdapter.getView from the label array, is the
        // dispatch key; a label that matches no branch below triggers only the page switch at the
        // end.
        String key = ((TextView) view.findViewById(R.id.tv)).getText().toString();
        Resources res = fragment.getResources();
        // 请求手机号码
        if (key.equals(res.getString(R.string.DrawerSettingMenu_CustomeServiceHotline))) {
            // With no number cached yet, only the request is sent; SettingFragment.handleResponse
            // parses the reply, stores phoneNumber and then shows the same dialog or dialer
            // itself, so only the first tap goes over the network.
            if (fragment.phoneNumber == null) {
                fragment.requestServicePhone(com.android.dazhihui.util.AppConfig.getFunctionalKfrxUrl());
            } else {
                // For app flag 8647 or 8627 the number is shown in a confirm dialog whose positive
                // button places the call directly with ACTION_CALL, which needs the CALL_PHONE
                // permission; every other flag opens the dialer prefilled through ACTION_DIAL and
                // the user still presses call.
                if(com.android.dazhihui.util.AppConfig.getAppFlag() == 8647 || com.android.dazhihui.util.AppConfig.getAppFlag() == 8627){
                    //联系电话
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTitle(res.getString(R.string.DrawerSettingMenu_CustomeServiceHotline));
                    dialog.message = "欢迎拨打"+ com.android.dazhihui.util.AppConfig.getBrokerName()+"客服热线 电话:"+fragment.phoneNumber;
                    dialog.setPositiveButton("拨打电话",new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + fragment.phoneNumber));
                            fragment.startActivity(intent);
                        }
                    });
                    dialog.setNegativeButton("取消",null);
                    dialog.show(fragment.getActivity());
                }else{
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + fragment.phoneNumber));
                    fragment.startActivity(intent);
                }

            }

            // 预警设置
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_EarlyWarningSettings))) {
            // Early-warning settings and My Message open the same MessageCenterList screen; only
            // the byte "type" extra differs, 1 here and 2 below.
            Intent intent = new Intent(fragment.getActivity(), MessageCenterList.class);
            Bundle bundle = new Bundle();
            bundle.putByte("type", (byte) 1);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
            // 开户
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_OpenAccount))) {

            // IntentRouter picks the target intent from the code in the RouteRequest; it is
            // started on the activity rather than through the fragment.
            Intent intent = IntentRouter.resolveIntent(new RouteRequest(fragment.getActivity(),null,5000));
            fragment.getActivity().startActivity(intent);

            // 我的消息
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_MyMessage))) {
            Intent intent = new Intent(fragment.getActivity(), MessageCenterList.class);
            Bundle bundle = new Bundle();
            bundle.putByte("type", (byte) 2);
            intent.putExtras(bundle);
            fragment.startActivity(intent);

            // 营业网点
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_BusinessOutlets))) {
            // With app flag 8615 this item uses the same 5002 route as the nearby-outlets item;
            // any other flag opens the BusinessOutletsUrl page titled with the label.
            if(com.android.dazhihui.util.AppConfig.getAppFlag() == 8615){
                fragment.getActivity().startActivity(IntentRouter.resolveIntent(new RouteRequest(fragment.getActivity(),5002)));
            }else{
                PageNavigator.openUrl(fragment.getActivity(), res.getString(R.string.BusinessOutletsUrl), key);
            }

            // 更换皮肤
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_ChangeLook))) {
            // Unlike the checkbox, this always flips the theme: BLACK becomes WHITE, and anything
            // else, including null, becomes BLACK. The new value is persisted before
            // syncTheme and the listener run. setTheme comes last so the menu redraws with
            // the new theme's icons.
            DatabaseManager dbManager = DatabaseManager.getInstance();
            if (fragment.theme == ScreenState.BLACK) {
                AppConfig.getInstance().screenState = ScreenState.WHITE;
                dbManager.putInt("dzh_look_face", 1);
                dbManager.closeResources();
                fragment.theme = ScreenState.WHITE;
            } else {
                AppConfig.getInstance().screenState = ScreenState.BLACK;
                dbManager.putInt("dzh_look_face", 0);
                dbManager.closeResources();
                fragment.theme = ScreenState.BLACK;
            }

            fragment.syncTheme();
            if(fragment.themeListener != null){
                fragment.themeListener.onThemeChanged(); // 通知其他界面
            }
            fragment.setTheme(fragment.theme);

            // 系统设置
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_SystemSetting))) {
            Intent intent = new Intent(fragment.getActivity(), SystemSetingScreen.class);
            fragment.startActivity(intent);

            // 公司介绍
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_CompanyProfile))) {
            // Each web item passes its own URL resource and the label as the page title.
            PageNavigator.openUrl(fragment.getActivity(), res.getString(R.string.CompanyProfileUrl), key);

            // 重要公告
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_ImportantNotice))) {
            PageNavigator.openUrl(fragment.getActivity(), res.getString(R.string.ImportantNoticeUrl), key);

            // 常见问题
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_CommonProblem))) {
            PageNavigator.openUrl(fragment.getActivity(), res.getString(R.string.CommonProblemUrl), key);

            // 风险提示
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_RiskWarning))) {
            PageNavigator.openUrl(fragment.getActivity(), res.getString(R.string.RiskWarningUrl), key);

            // 在线咨询
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_OnlineService))) {
            PageNavigator.openUrl(fragment.getActivity(), res.getString(R.string.OnlineServiceUrl), key);

            // 附近营业部
        }else if (key.equals(res.getString(R.string.DrawerSettingMenu_NearbyBusinessOutlets))){
            fragment.getActivity().startActivity(IntentRouter.resolveIntent(new RouteRequest(fragment.getActivity(),5002)));

            // 免责声明
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_Disclaimer))) {
            // The disclaimer reuses SettingThirdScreen, selected by screenType 3.
            Intent intent = new Intent(fragment.getActivity(), SettingThirdScreen.class);
            intent.putExtra("screenType", 3);
            fragment.startActivity(intent);

            // 在线业务厅
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_OnlineBusinessHall))) {
            RequestBuilder.enterTrade(1, 33, fragment.getActivity(), null);

            // 账户管理
        } else if (key.equals(res.getString(R.string.DrawerSettingMenu_AccountManagement))) {
            fragment.getActivity().startActivity(IntentRouter.resolveIntent(new RouteRequest(fragment.getActivity(),5005)));
        }else if(key.equals(res.getString(R.string.DrawerSettingMenu_Shopping_Mall))){
            // Unlike the other web items, the mall page gets an empty title instead of the label.
            PageNavigator.openUrl(fragment.getActivity(),res.getString(R.string.ShoppingMallUrl),"");
        }
        // Runs after every branch, including a hotline tap whose request is still in flight and
        // labels that matched nothing; only the theme toggle is excluded, so that tap leaves the
        // current page as it is.
        if(fragment.getActivity() instanceof MainScreen && !key.equals(res.getString(R.string.DrawerSettingMenu_ChangeLook))) {
            ((MainScreen) fragment.getActivity()).switchToPage(1);
        }

    }
}
