/*
 * Shows the settings drawer: a header with version and masked phone number, and a ListView whose
 * labels come from the DrawerSettingMenu string array. MenuAdapter binds each label with a
 * theme-dependent icon and colours and adds a checkbox on the theme row; MenuItemClickListener
 * acts on taps by label. theme, the lazily built icon table and AppConfig's screenState form
 * shared state: a theme change stores the choice, then setTheme restyles the views, drops the icon
 * table and rebinds. The service number is fetched on demand and parsed in handleResponse, which
 * caches it and offers the call.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.UserSession;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.screen.AdvertBaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ResponseListener for the service-number request; its PushListener and refresh
 * hooks are empty, and the click handler delays a page switch.
 */
public class SettingFragment extends AdvertBaseFragment
        implements View.OnClickListener
        , ResponseListener // 请求回调
        , PushManager.PushListener
{
    // 左侧菜单
    /** 左侧菜单列表适配器 */
    private MenuAdapter menuAdapter;
    /**
     * Set in onCreateView and used by MenuAdapter.getView to inflate rows.
     */
    private LayoutInflater inflater;
    private ListView menuList;
    /** 版本 */
    private TextView versionText;
    /** 手机号 */
    private TextView phoneText;
    private ImageView logoImage;
    /** 菜单名称 */
    private String[] menuItems;
    /** 菜单图标 */
    private int[] menuIcons;
    /** 系统配置 */
    private AppConfig settings = AppConfig.getInstance();
    private View rootView;
    /**
     * Separator views recoloured by setTheme for each theme.
     */
    private View deliverView1, deliverView2;
    /**
     * Notified after every theme change from either the checkbox or the drawer item, once the new
     * theme has been stored; a null listener is skipped.
     */
    SystemSetingScreen.SettingsListener themeListener;

    /**
     * View holder kept in each row's tag so recycled rows skip the findViewById lookups.
     */
    final class MenuItemHolder {
        TextView titleText;
        ImageView iconImage;
        ImageView arrowImage;
        CheckBox checkBox;
        View dividerView;
    }

    /**
     * Count and items come straight from the lazily loaded label array, and each item id is its
     * position.
     */
    final class MenuAdapter extends BaseAdapter {

        public final int getCount() {
            return getMenuItems().length;
        }

        public final Object getItem(int position) {
            return getMenuItems()[position];
        }

        public final long getItemId(int position) {
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            MenuItemHolder holder;
            // A null convertView means a fresh row: inflate it and cache its child views in the
            // tag; otherwise reuse the holder saved on the recycled row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.homemenu_func_layout, null);
                holder = new MenuItemHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.tv);
                holder.iconImage = (ImageView) convertView.findViewById(R.id.img);
                holder.arrowImage = (ImageView) convertView.findViewById(R.id.img_arrow);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                holder.dividerView = convertView.findViewById(R.id.deliver3);

                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }
            holder.titleText.setText(getMenuItems()[position]);
            holder.iconImage.setImageResource(getMenuIcon(position));
            // The arrow is hidden on every bind, fresh or recycled.
            holder.arrowImage.setVisibility(View.GONE);
            // 主题色
            switch (theme) {
            case BLACK:
                holder.dividerView.setBackgroundColor(0xFF243348);
                holder.titleText.setTextColor(getResources().getColor(R.color.homemenuText));
                break;
            case WHITE:
                holder.dividerView.setBackgroundColor(0xFF345580);
                holder.titleText.setTextColor(getResources().getColor(R.color.homemenuTextWhite));
                break;
            }

            // Only the row whose label equals the theme-change string shows a checkbox; its state
            // is read from AppConfig.screenState, so BLACK shows unchecked and any other state
            // checked.
            if (getMenuItems()[position].equals(getResources().getString(R.string.DrawerSettingMenu_ChangeLook))) {
                holder.checkBox.setVisibility(View.VISIBLE);
                if (AppConfig.getInstance().screenState == ScreenState.BLACK) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                }

                // The listener is attached again on every bind because rows are recycled. The
                // theme checks mean a state that already matches the current theme writes
                // nothing. The sync, notify and setTheme steps below still run on every call.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        DatabaseManager dbManager = DatabaseManager.getInstance();
                        // Checked means white, stored as 1 under "dzh_look_face"; unchecked means
                        // black, stored as 0. AppConfig.theme, the stored value and theme are
                        // updated together so they stay in step.
                        if (isChecked && theme == ScreenState.BLACK) {
                            AppConfig.getInstance().screenState = ScreenState.WHITE;
                            dbManager.putInt("dzh_look_face", 1);
                            dbManager.closeResources();
                            theme = ScreenState.WHITE;
                        } else if (!isChecked && theme == ScreenState.WHITE) {
                            AppConfig.getInstance().screenState = ScreenState.BLACK;
                            dbManager.putInt("dzh_look_face", 0);
                            dbManager.closeResources();
                            theme = ScreenState.BLACK;
                        }

                        syncTheme();
                        if(themeListener != null){
                            themeListener.onThemeChanged(); // 通知其他界面
                        }
                        // setTheme clears menuIcons and calls notifyDataSetChanged, so the list
                        // rebinds and this row gets a fresh listener.
                        setTheme(theme);

                    }
                });
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Plain holder of public, mutable defaults: the notice text, a 640 by 480 image size and a
     * frame rate of 30.
     */
    public static final class OpenAccountParams {
        public String noticeText = "我已理解各协议,同意提交开户申请,拍摄时请用普通话大声朗读以下数字:";
        public int imageWidth = 640, imageHeight = 480;
        public int frameRate = 30;

    }

    /**
     * The latest service-number request; handleResponse compares by identity, so replies to any
     * earlier request are dropped.
     */
    StringRequest request;
    /**
     * Null until handleResponse parses a reply; MenuItemClickListener sends a request while it is
     * null and uses the cached value afterwards.
     */
    String phoneNumber = null;

    /**
     * Builds the icon table lazily, with one slot per menu label. The white drawables are used
     * only when theme is WHITE; null or BLACK gets the plain set. A label that matches no
     * branch keeps 0 in its slot, because a new int array is zero-filled. setTheme clears
     * menuIcons so the next call rebuilds the table for the new theme.
     */
    private int getMenuIcon(int position) {
        if (menuIcons == null) {
            // Loads menuItems first, since both loops below read its length and labels.
            getMenuItems();
            if (theme != null && theme == ScreenState.WHITE) {
                menuIcons = new int[menuItems.length];
                for (int i = 0; i < menuItems.length; i++) {
                    if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_CustomeServiceHotline))) {
                        menuIcons[i] = R.drawable.kfrx_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_EarlyWarningSettings))) {
                        menuIcons[i] = R.drawable.yjsz_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_MyMessage))) {
                        menuIcons[i] = R.drawable.wdxx_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_BusinessOutlets))) {
                        menuIcons[i] = R.drawable.yywd_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_SystemSetting))) {
                        menuIcons[i] = R.drawable.xtsz_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_ChangeLook))) {
                        menuIcons[i] = R.drawable.hf_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_OpenAccount))) {
                        menuIcons[i] = R.drawable.open_account_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_OnlineService))) {
                        menuIcons[i] = R.drawable.zxkf_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_CompanyProfile))){
                        menuIcons[i] = R.drawable.gsjj_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_NearbyBusinessOutlets))){
                        menuIcons[i] = R.drawable.fjyyb_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_ImportantNotice))) {
                        menuIcons[i] = R.drawable.zygg_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_CommonProblem))) {
                        menuIcons[i] = R.drawable.cjwt_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_RiskWarning))) {
                        menuIcons[i] = R.drawable.fxts_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_Disclaimer))) {
                        menuIcons[i] = R.drawable.mzsm_white;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_OnlineBusinessHall))) {
                        menuIcons[i] = R.drawable.wt_white;
                    }else if(menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_AccountManagement))){
                        menuIcons[i] = R.drawable.am_white;
                    }else if(menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_Shopping_Mall))){
                        menuIcons[i] = R.drawable.sc_white;
                    }
                }
            } else {
                menuIcons = new int[menuItems.length];
                for (int i = 0; i < menuItems.length; i++) {
                    if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_CustomeServiceHotline))) {
                        menuIcons[i] = R.drawable.kfrx;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_EarlyWarningSettings))) {
                        menuIcons[i] = R.drawable.yjsz;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_MyMessage))) {
                        menuIcons[i] = R.drawable.wdxx;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_BusinessOutlets))) {
                        menuIcons[i] = R.drawable.yywd;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_SystemSetting))) {
                        menuIcons[i] = R.drawable.xtsz;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_ChangeLook))) {
                        menuIcons[i] = R.drawable.hf;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_OpenAccount))) {
                        menuIcons[i] = R.drawable.open_account;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_OnlineService))) {
                        menuIcons[i] = R.drawable.zxkf;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_CompanyProfile))) {
                        menuIcons[i] = R.drawable.gsjj;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_NearbyBusinessOutlets))){
                        menuIcons[i] = R.drawable.fjyyb;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_ImportantNotice))) {// 重要公告
                        menuIcons[i] = R.drawable.zygg;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_CommonProblem))) {// 常见问题
                        menuIcons[i] = R.drawable.cjwt;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_RiskWarning))) {// 风险提示
                        menuIcons[i] = R.drawable.fxts;
                    } else if (menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_Disclaimer))) {// 免责声明
                        menuIcons[i] = R.drawable.mzsm;
                    } else if(menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_OnlineBusinessHall))){
                        menuIcons[i] = R.drawable.wt;
                    }else if(menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_AccountManagement))){
                        menuIcons[i] = R.drawable.am;
                    }else if(menuItems[i].equals(getResources().getString(R.string.DrawerSettingMenu_Shopping_Mall))){
                        menuIcons[i] = R.drawable.sc;
                    }
                }
            }
        }
        // Positions outside the table, such as -1 or menuItems.length, fall back to
        // R.drawable.icon.
        int res = R.drawable.icon;
        if (position >= 0 && position < menuIcons.length) {
            res = menuIcons[position];
        }
        return res;
    }

    /**
     * 请求客服电话
     */
    void requestServicePhone(String text) {
        // Each call replaces the field, so only this request's reply is handled; the listener is
        // registered before sending so the reply reaches handleResponse.
        request = new StringRequest();
        request.text = text;
        registRequestListener(request);
        sendRequest(request);
    }

    /**
     * 获取菜单名称
     */
    private String[] getMenuItems() {
        // Read once from the DrawerSettingMenu array and cached; MenuItemClickListener and
        // getMenuIcon compare these labels with the individual DrawerSettingMenu_ strings, so the
        // array entries must equal them exactly.
        if (menuItems == null) {
            menuItems = getResources().getStringArray(R.array.DrawerSettingMenu);
        }
        return menuItems;
    }


    // --------------------------------主题变化--------------------------------
    /**
     * 切换主题
     */
    @Override
    public final void setTheme(ScreenState screenState) {
        // Needs onCreateView to have run, since it uses rootView, menuList, both divider views and
        // menuAdapter. Both branches clear menuIcons before notifyDataSetChanged, so the rebind
        // rebuilds the icon table for the new theme; the list selector is the same drawable in
        // both.
        switch (screenState) {
            case BLACK:
                rootView.setBackgroundResource(R.drawable.main_left_bg_black);
                menuList.setSelector(R.drawable.main_left_item_bg_white);
                deliverView1.setBackgroundResource(R.color.theme_black_main_screen_left_deliver1);
                deliverView2.setBackgroundResource(R.color.theme_black_main_screen_left_deliver2);

                menuIcons = null;
                menuAdapter.notifyDataSetChanged();
                break;
            case WHITE:
                rootView.setBackgroundResource(R.drawable.main_left_bg_white);
                menuList.setSelector(R.drawable.main_left_item_bg_white);
                deliverView1.setBackgroundResource(R.color.theme_white_main_screen_left_deliver1);
                deliverView2.setBackgroundResource(R.color.theme_white_main_screen_left_deliver2);

                menuIcons = null;
                menuAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent; the views looked up below are kept in fields for setTheme,
        // the adapter and updatePhoneText.
        rootView = inflater.inflate(R.layout.home_menu, null);
        logoImage = (ImageView) rootView.findViewById(R.id.img);
        versionText = (TextView) rootView.findViewById(R.id.tv_version);
        menuList = (ListView) rootView.findViewById(R.id.listview_func);
        phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
        deliverView1 = rootView.findViewById(R.id.deliver1);
        deliverView2 = rootView.findViewById(R.id.deliver2);

        versionText.setText("V" + AppConfig.getInstance().clientVersion);
        // The adapter is created before it is bound to the list, and the click listener receives
        // this fragment to reach its shared fields.
        menuAdapter = new MenuAdapter();
        menuList.setDivider(null);
        menuList.setSelector(R.drawable.main_left_item_bg_white);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(new MenuItemClickListener(this));

        // Called last, once phoneText has been found.
        updatePhoneText();
        return rootView;
    }

    /**
     * 更新手机号显示
     */
    public final void updatePhoneText(){
        // The phone line is managed only when the app flag is 8646; with any other flag phoneText
        // is left as the layout defines it.
        if(com.android.dazhihui.util.AppConfig.getAppFlag() == 8646){
            //电话
            if(phoneText != null && DatabaseHelper.loginInfo != null
                    && DatabaseHelper.loginInfo.length > 0 && !TextUtils.isEmpty(DatabaseHelper.loginInfo[0])){
                // Masks the middle of the stored number, keeping the first three and last four
                // characters: 12345678901 becomes 123****8901. A number shorter than four
                // characters makes substring throw.
                String phone = DatabaseHelper.loginInfo[0];
                String phone_code = phone.substring(0, 3) + "****"
                        + phone.substring(phone.length()-4, phone.length());
                // With flag 8646 the number appears only while UserSession reports a login;
                // otherwise INVISIBLE hides the line but keeps its space in the layout.
                if(com.android.dazhihui.util.AppConfig.getAppFlag() != 8646 || UserSession.getInstance().isLoggedIn()){
                    phoneText.setText("手机号  " + phone_code);
                    phoneText.setVisibility(View.VISIBLE);
                }else{
                    phoneText.setVisibility(View.INVISIBLE);
                }
            }else{
                // Missing or empty stored login info hides the line as well.
                phoneText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void onClick(View v) {
        // The Handler is created on the calling thread, the UI thread for a click, and after 300
        // ms switches the host, which must be a MainScreen, to page 1.
        Handler handler = new Handler() {

            @Override
            public final void handleMessage(Message msg) {
                ((MainScreen) getActivity()).switchToPage(1);
            }
        };
        handler.sendMessageDelayed(Message.obtain(), 300);
    }

    @Override
    public final void onPush(byte type) {
    }

    @Override
    public final void onRefresh() {
    }

    public void handleResponse(Request request, Response response) {
        // Replies to any other request are ignored.
        if (request == this.request) {
            BinaryResponse result = (BinaryResponse) response;
            if (result != null) {
                // Encoding and JSON errors are caught and dropped, leaving phoneNumber as it was;
                // while it stays null the next hotline tap sends a new request.
                try {
                    byte[] data = result.data;
                    // The body is decoded as UTF-8 and read as a JSON array; the number is the
                    // first entry of the "phone" array in the first object, so [{"phone":["123"]}]
                    // yields "123".
                    String str = new String(data, "UTF-8");
                    JSONObject resultJSON = new JSONArray(str).getJSONObject(0);
                    // Cached before any dialog opens, so a later hotline tap skips the request.
                    this.phoneNumber = resultJSON.getJSONArray("phone").getString(0);

                    // Same choice as in MenuItemClickListener: flags 8647 and 8627 confirm and
                    // then call directly, every other flag opens the dialer.
                    if(com.android.dazhihui.util.AppConfig.getAppFlag() == 8647 || com.android.dazhihui.util.AppConfig.getAppFlag() == 8627){
                        //联系电话
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle(getResources().getString(R.string.DrawerSettingMenu_CustomeServiceHotline));
                        dialog.message = "欢迎拨打"+com.android.dazhihui.util.AppConfig.getBrokerName()+"客服热线 电话:"+phoneNumber;
                        dialog.setPositiveButton("拨打电话",new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
                                startActivity(intent);
                            }
                        });
                        dialog.setNegativeButton("取消",null);
                        dialog.show(getActivity());
                    }else{
                        this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phoneNumber)));
                    }

                } catch (UnsupportedEncodingException e) {
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * Network errors and timeouts are ignored; phoneNumber stays null, so the next hotline tap
     * requests again.
     */
    public void netException(Request request, Exception ex) {
    }

    public void handleTimeout(Request request) {
    }

}
