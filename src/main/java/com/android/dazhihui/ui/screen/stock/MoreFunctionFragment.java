/*
 * Shows a "more functions" screen of tiles grouped under fixed titles, and lets the user add or
 * remove each tile in a personal function list. onCreateView builds one title and grid per group
 * title. loadData first repopulates the grids from a cached JSON map, then requests the list from
 * the server. handleResponse parses the reply, refills the grids and replaces the cache.
 * parseFunctions also prunes the two stored user lists, which the adapter's notifyDataSetChanged
 * reloads from PrefsStore, and the tile click handler edits and saves those lists.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.GlobalData;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.CheckImageView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.task.ImageLoader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.ObjectCache;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多功能列表界面
 */
public class MoreFunctionFragment extends BaseFragment implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    // 行情资讯，交易功能
    private List<List<FunctionItemInfo>> groupLists = new ArrayList<List<FunctionItemInfo>>();
    /**
     * Each group title is both the label shown above a grid and the key of that group's array in
     * the JSON data. Its index i selects the matching entry in groupLists, gridViews,
     * gridAdapters, titleViews and gridLayouts.
     */
    private String[] groupTitles = { "行情资讯", "交易功能" };
    /**
     * The view arrays are allocated in onCreateView with one slot per group title.
     */
    private GridView[] gridViews;
    private MoreFunctionFragment.FunctionGridAdapter[] gridAdapters;

    /**
     * Maps a version string to the JSON text of a data object. After a successful response it
     * holds exactly one entry, and it is persisted under the same path loadData reads from.
     */
    private Map<String, String> cacheMap = new LinkedHashMap<String, String>();
    /**
     * Loaded from PrefsStore key "USER_SELF_DATE" by FunctionGridAdapter.notifyDataSetChanged, so
     * it stays null until some adapter has been notified.
     */
    private List<FunctionItemInfo> userSelfList;
    /**
     * Loaded from PrefsStore key "USER_SELF_ADD_DATE" in the same adapter method as userSelfList,
     * and kept in step with it by the click handler.
     */
    private List<FunctionItemInfo> userAddedList;
    private TextView[] titleViews;
    private View[] gridLayouts;
    private LinearLayout listContainer;
    /**
     * handleResponse compares incoming requests against this reference by identity, so only the
     * latest function-list request is handled.
     */
    private StringRequest mFunctionRequest;
    /**
     * Assigned in onActivityCreated before loadData runs, because the adapter and parseFunctions
     * use it for PrefsStore access and inflation.
     */
    private Context context;
    private DzhHeader header;
    private View rootView;

    /**
     * Inflates the root layout and, for each group title, inflates a title-plus-grid block with
     * its own empty list and adapter. It appends the blocks in title order.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.more_function, null);
        header = (DzhHeader) rootView.findViewById(R.id.function_more_header);
        header.setup(getActivity(), this);
        listContainer = (LinearLayout) rootView.findViewById(R.id.more_function_LinearLayout);
        int groupCount = groupTitles.length;
        gridViews = new GridView[groupCount];
        titleViews = new TextView[groupCount];
        gridLayouts = new View[groupCount];
        gridAdapters = new MoreFunctionFragment.FunctionGridAdapter[groupCount];
        // Clears lists from an earlier view creation so that groupLists index i lines up with the
        // new adapter at index i.
        groupLists.clear();
        for (int i = 0; i < groupCount; i++) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.more_function_f, null);
            TextView tv = (TextView) rl.findViewById(R.id.more_function_title);
            tv.setText(groupTitles[i]);
            titleViews[i] = tv;
            gridLayouts[i] = rl;
            gridViews[i] = (GridView) rl.findViewById(R.id.home_function_item_grid);
            List<FunctionItemInfo> groupList = new ArrayList<FunctionItemInfo>();
            groupLists.add(groupList);
            gridAdapters[i] = new FunctionGridAdapter();
            gridViews[i].setAdapter(gridAdapters[i]);
            // Inserting at index i keeps the on-screen block order identical to groupTitles.
            listContainer.addView(rl, i);
        }
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        // Runs after context is set, since parsing saves the user lists through PrefsStore with
        // that context.
        loadData();

    }

    /**
     * Shows cached data first, so the grids are filled before the network reply arrives, then
     * always issues a fresh request.
     */
    private void loadData() {
        LinkedHashMap<String, String> temp = (LinkedHashMap<String, String>) ObjectCache.loadObject(getActivity(), "/moreFunctionDate.txt");
        // loadObject yielding null, for example when nothing has been saved yet, skips the cache
        // and goes straight to the request.
        if (temp != null) {
            cacheMap.clear();
            cacheMap.putAll(temp);
            Object[] key = cacheMap.keySet().toArray();
            // Entries are parsed in key order. parseFunctions clears each group before refilling
            // it, so the last entry that parses decides what the grids show.
            for (int i = 0; i < key.length; i++) {
                try {
                    // A bad entry only skips itself, and the loop continues with the remaining
                    // keys.
                    parseFunctions(new JSONObject(cacheMap.get(key[i])));
                } catch (JSONException e) {

                }
            }
        }
        String url = AppConfig.getFunctionalAppListUrl();
        mFunctionRequest = new StringRequest();
        mFunctionRequest.text = url;
        // Tag 0 is the only tag handleResponse acts on.
        mFunctionRequest.tag = 0;
        // Registered before sending so the reply is routed back to handleResponse.
        registRequestListener(mFunctionRequest);
        sendRequest(mFunctionRequest);
    }

    /**
     * Each resume re-reads the cache and sends a new request.
     */
    @Override
    public final void resumeAutoRequest() {
        super.resumeAutoRequest();
        loadData();
    }

    /**
     * Tag 0 returns to the main screen tab stored as "bottomIndex" in the bundle, or to tab 0
     * without a bundle. Any other tag is reported as not handled.
     */
    @Override
    public final boolean onHeaderButtonClick(View v) {
        int index = 0;
        switch (((Integer) v.getTag()).intValue()) {
        case 0:
            if (getBundle() != null) {
                index = getBundle().getInt("bottomIndex", 0);
            }
            ((MainScreen) getActivity()).showTab(index, null, index);
            return true;

        default:
            break;
        }
        return false;
    }

    /**
     * 初始化表头
     */
    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.style = 40;
        headerConfig.title = "更多";
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    public void handleResponse(final Request request, final Response response) {
        // Replies to any other request are ignored.
        if (request == mFunctionRequest) {
            BinaryResponse temp1 = (BinaryResponse) response;
            if (temp1 != null) {
                try {
                    if (((Integer) request.getTag()).intValue() == 0) {
                        byte[] buf = temp1.data;
                        String txt = new String(buf, "utf-8");
                        // Drops any text before the first '[' so the rest parses as a JSON array.
                        // If there is no '[', indexOf gives -1, substring throws, and the generic
                        // catch discards the reply.
                        txt = txt.substring(txt.indexOf("["));
                        JSONArray array = new JSONArray(txt);
                        // Only the first array element is used. getString throws if the header
                        // lacks "error" or "vs", and such a reply is dropped before anything is
                        // parsed.
                        JSONObject nowObj = array.getJSONObject(0);
                        JSONObject header = nowObj.getJSONObject("header");
                        header.getString("error");
                        String vs = header.getString("vs");
                        JSONObject data = nowObj.getJSONObject("data");
                        parseFunctions(data);
                        // The cache is replaced only after parseFunctions returns, keyed by the
                        // reply's version string, and then written to the same path loadData
                        // reads.
                        cacheMap.clear();
                        cacheMap.put(vs, data.toString());
                        ObjectCache.saveObject(getActivity(), "/moreFunctionDate.txt", (LinkedHashMap<String, String>) cacheMap);
                    }
                } catch (UnsupportedEncodingException e) {
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Rebuilds every group's items from data, filtered by AppConfig.isFunctionSupported, and
     * refreshes the grids. It then drops stored user entries whose funid no longer appears in any
     * group and saves both user lists back to PrefsStore.
     */
    private void parseFunctions(JSONObject data) {
        try {
            for (int i = 0; i < groupTitles.length; i++) {
                // getJSONArray or any getString below throws when a key is missing, which ends the
                // whole method. Earlier groups keep their new items, later groups keep the old
                // ones, and the user lists are neither pruned nor saved.
                JSONArray systems = data.getJSONArray(groupTitles[i]);
                groupLists.get(i).clear();
                for (int j = 0; j < systems.length(); j++) {
                    JSONObject temp = systems.getJSONObject(j);
                    FunctionItemInfo info = new FunctionItemInfo();
                    info.setCompversion(temp.getString("compversion"));
                    info.setSgamer(temp.getString("sgamer"));
                    info.setFunname(temp.getString("funname"));
                    info.setLinkurl(temp.getString("linkurl"));
                    info.setImgurl(temp.getString("imgurl"));
                    info.setLinktype(temp.getString("linktype"));
                    info.setFunid(temp.getString("funid"));
                    // 移除non-supported版本配置的功能
                    if (AppConfig.isFunctionSupported(info.getFunid())) {
                        groupLists.get(i).add(info);
                    }
                }
                // The adapter gets the live list from groupLists, not a copy. Its
                // notifyDataSetChanged reloads both user lists from PrefsStore, so the pruning
                // below works on freshly loaded lists.
                FunctionGridAdapter tempAdapter = gridAdapters[i];
                tempAdapter.items = groupLists.get(i);
                tempAdapter.notifyDataSetChanged();
            }
            // 开始处理用户添加的功能项
            List<List<FunctionItemInfo>> gl = groupLists;
            // A null list, meaning no adapter notify has loaded it, is skipped.
            if (userAddedList != null) {
                for (int i = 0; i < userAddedList.size(); i++) {
                    FunctionItemInfo addedInfo = userAddedList.get(i);
                    // After a removal, i-- makes the loop recheck the index the next element
                    // shifted into. For [A,B,C] with A gone, A is removed at i=0, i becomes -1,
                    // then 0, and B is checked.
                    if (!containsFunction(addedInfo, gl)) {
                        userAddedList.remove(addedInfo);
                        i--;
                    }
                }
            }
            if (userSelfList != null) {
                for (int i = 0; i < userSelfList.size(); i++) {
                    FunctionItemInfo selfInfo = userSelfList.get(i);
                    if (!containsFunction(selfInfo, gl)) {
                        userSelfList.remove(selfInfo);
                        i--;
                    }
                }
            }
            // 重新存储更新后的用户标记
            PrefsStore.getInstance(context).putList("USER_SELF_DATE", userSelfList);
            PrefsStore.getInstance(context).putList("USER_SELF_ADD_DATE", userAddedList);
        } catch (Exception ex) {
        }
    }

    /**
     * Matches by funid alone, across every group, and returns at the first hit. Group items whose
     * funid is null never match.
     */
    private static boolean containsFunction(FunctionItemInfo functionItemInfo, List<List<FunctionItemInfo>> gl) {
        boolean result = false;
        for (int i = 0; i < gl.size(); i++) {
            for (int j = 0; j < gl.get(i).size(); j++) {
                if (gl.get(i).get(j).getFunid() != null && gl.get(i).get(j).getFunid().equals(functionItemInfo.getFunid())) {
                    result = true;
                    return result;
                }
            }
        }
        return result;
    }

    @Override
    public void netException(final Request request, final Exception ex) {

    }

    @Override
    public void handleTimeout(final Request request) {

    }

    /**
     * Pushes the theme into every adapter and refreshes the header. It then recolours the root,
     * grid blocks and titles for WHITE or BLACK, and leaves colours unchanged for any other state.
     */
    @Override
    public final void setTheme(ScreenState state) {
        super.setTheme(state);
        if (getActivity() != null && state != null) {
            if (header != null) {
                header.refresh();
            }
            // notifyDataSetChanged also reloads the user lists, then rebinds the tiles with the
            // new theme.
            for (MoreFunctionFragment.FunctionGridAdapter temp : gridAdapters) {
                temp.theme = state;
                temp.notifyDataSetChanged();
            }
            switch (state) {
            case WHITE:
                if (rootView != null) {
                    rootView.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_white_fun_more_bg));
                }
                for (View tempView : gridLayouts) {
                    tempView.setBackgroundColor(Color.WHITE);
                }
                for (TextView tempTxt : titleViews) {
                    tempTxt.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_white_fun_more_bg));
                    tempTxt.setTextColor(getActivity().getResources().getColor(R.color.theme_white_fun_more_title_text));
                }
                break;
            case BLACK:
                if (rootView != null) {
                    rootView.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_black_fun_more_title_bg));
                }
                for (View tempView : gridLayouts) {
                    tempView.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_black_fun_more_item_bg));
                }
                for (TextView tempTxt : titleViews) {
                    tempTxt.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_black_fun_more_title_bg));
                    tempTxt.setTextColor(getActivity().getResources().getColor(R.color.theme_black_fun_more_title_text));
                }
                break;
            default:
                break;

            }
        }

    }

    /**
     * Binds one group's FunctionItemInfo list to grid tiles. Each tile shows name, icon, a "new"
     * marker and an add/remove state taken from userSelfList.
     */
    final class FunctionGridAdapter extends BaseAdapter {
        List<FunctionItemInfo> items;
        ScreenState theme;

        FunctionGridAdapter() {
        }

        @Override
        public final int getCount() {

            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            // A null list or a position past the end yields null instead of throwing.
            if (this.items == null || this.items.size() <= position) {
                return null;
            }
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        /**
         * Reloading on each notify means every rebind reflects the stored personal lists,
         * including changes saved elsewhere.
         */
        @Override
        public final void notifyDataSetChanged() {
            userAddedList = PrefsStore.getInstance(context).getList("USER_SELF_ADD_DATE");
            userSelfList = PrefsStore.getInstance(context).getList("USER_SELF_DATE");
            super.notifyDataSetChanged();
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            // Positions outside the current list produce no view.
            if (this.items == null || position >= this.items.size()) {
                return null;
            }
            final ViewHolder clickHolder;
            // A fresh view is inflated and its child views cached in a ViewHolder tag. Recycled
            // views reuse that holder.
            if (convertView == null) {
                clickHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.function_gridview_item, null);
                clickHolder.itemLayout = convertView.findViewById(R.id.ll_item);
                clickHolder.nameText = (TextView) convertView.findViewById(R.id.text);
                clickHolder.checkImage = (CheckImageView) convertView.findViewById(R.id.image);
                clickHolder.checkImage.setCheckImageVisibility(View.GONE);
                clickHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
                clickHolder.rightLine = convertView.findViewById(R.id.right_line);
                convertView.setTag(clickHolder);
            } else {
                clickHolder = (MoreFunctionFragment.FunctionGridAdapter.ViewHolder) convertView.getTag();
            }
            // WHITE hides the divider lines and uses a plain background. Any other theme,
            // including null before setTheme runs, shows the dividers with the selector
            // background.
            if (theme == ScreenState.WHITE) {
                clickHolder.bottomLine.setVisibility(View.GONE);
                clickHolder.rightLine.setVisibility(View.GONE);
                clickHolder.itemLayout.setBackgroundResource(R.drawable.bg_white);
                clickHolder.nameText.setTextColor(getResources().getColor(R.color.light_black_text_color));
            } else {
                clickHolder.bottomLine.setVisibility(View.VISIBLE);
                clickHolder.rightLine.setVisibility(View.VISIBLE);
                clickHolder.itemLayout.setBackgroundResource(R.drawable.function_icon_selector);
                clickHolder.nameText.setTextColor(getResources().getColor(R.color.theme_white_main_screen_tab_text_old));
            }
            clickHolder.checkImage.setImage(getResources().getDrawable(R.drawable.icon));
            clickHolder.checkImage.setNewVisible(false);
            clickHolder.checkImage.setCheckImageVisibility(View.VISIBLE);
            clickHolder.nameText.setText(items.get(position).getFunname());
            clickHolder.nameText.setVisibility(View.VISIBLE);
            // The lookup key is trimmed funid followed by trimmed funname. Functions found in
            // GlobalData.functionMap are locked. For funid "12" and funname " Quotes ", the key is
            // "12Quotes".
            String functS = items.get(position).getFunid().trim() + items.get(position).getFunname().trim();
            if (GlobalData.getInstance().functionMap.containsKey(functS)) {
                // 不可编辑
                clickHolder.checkImage.setCanCheck(false);
            } else {
                clickHolder.checkImage.setCanCheck(true);
            }
            // Here isAdded(true) means the tile offers "add". It is switched to false when the
            // funid is already in userSelfList, meaning the tile offers "remove".
            clickHolder.checkImage.setIsAdded(true);
            for (FunctionItemInfo temp : userSelfList) {
                if (!TextUtils.isEmpty(temp.getFunid())) {
                    if (temp.getFunid().equals(items.get(position).getFunid())) {
                        clickHolder.checkImage.setIsAdded(false);
                        break;
                    }
                }
            }
            if (items.get(position).isNew()) {
                clickHolder.checkImage.setNewVisible(true);
            } else {
                clickHolder.checkImage.setNewVisible(false);
            }
            try {
                Integer.parseInt(items.get(position).getFunid());
            } catch (Exception e) {
            }

            // ImageLoader puts the icon from imgurl into the check image's inner view.
            ImageLoader.getInstance(getActivity()).displayImage(items.get(position).getImgurl(), clickHolder.checkImage.getImageView());

            // The listener captures this position and holder, so it acts on the item bound at bind
            // time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Locked tiles ignore clicks completely.
                    if (clickHolder.checkImage.getCanCheck()) {
                        if (!clickHolder.checkImage.getIsAdded()) {
                            clickHolder.checkImage.setIsAdded(true);
                            // Removes the first entry with the same funid from each user list,
                            // then saves both lists.
                            for (int i = 0; i < userSelfList.size(); i++) {
                                if (!TextUtils.isEmpty(userSelfList.get(i).getFunid())) {
                                    if (userSelfList.get(i).getFunid().equals(items.get(position).getFunid())) {
                                        userSelfList.remove(i);
                                        break;
                                    }
                                }
                            }
                            for (int i = 0; i < userAddedList.size(); i++) {
                                if (!TextUtils.isEmpty(userAddedList.get(i).getFunid())) {
                                    if (userAddedList.get(i).getFunid().equals(items.get(position).getFunid())) {
                                        userAddedList.remove(i);
                                        break;
                                    }
                                }
                            }
                            PrefsStore.getInstance(context).putList("USER_SELF_ADD_DATE", userAddedList);
                            PrefsStore.getInstance(context).putList("USER_SELF_DATE", userSelfList);
                        } else {
                            // At most 11 personal functions are allowed. With 11 already stored,
                            // the click shows a hint and changes nothing.
                            if (userSelfList.size() >= 11) {
                                showToastRes(R.string.add_the_function_button_hints);
                                return;
                            }
                            clickHolder.checkImage.setIsAdded(false);
                            // The same item object is appended to both lists before both are
                            // saved.
                            userSelfList.add(items.get(position));
                            userAddedList.add(items.get(position));
                            PrefsStore.getInstance(context).putList("USER_SELF_DATE", userSelfList);
                            PrefsStore.getInstance(context).putList("USER_SELF_ADD_DATE", userAddedList);
                        }
                    }

                }
            });
            return convertView;

        }

        /**
         * 更多功能子项目绑定
         */
        final class ViewHolder {
            // 网格项目的主要布局
            View itemLayout;

            // 网格项目的名称控件
            TextView nameText;

            // 网格项目的图片控件
            CheckImageView checkImage;

            // 右边界线
            View rightLine;

            // 下边界线
            View bottomLine;

        }
    }

    /**
     * Going to the background returns to the "bottomIndex" tab, the same way the header's tag 0
     * button does.
     */
    @Override
    public final void onBackground() {
        super.onBackground();
        int index = 0;
        if (getBundle() != null) {
            index = getBundle().getInt("bottomIndex", 0);
        }
        ((MainScreen) getActivity()).showTab(index, null, index);
    }
}
