/*
 * Looks up a function entry by id in a list fetched once and then kept in memory. findFunction
 * reads the cached groups, or starts a fetch whose result goes through MappedCallback, which
 * caches the groups and reduces them to the requested item. A network error or timeout caches
 * nothing, so the next call fetches again.
 */
package com.android.dazhihui.ui.screen.stock.funcmenu;

import android.app.Dialog;
import android.text.TextUtils;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.ui.delegate.model.callback.Callbacks;
import com.android.dazhihui.ui.delegate.model.callback.ResultCallback;
import com.android.dazhihui.ui.model.stock.FunctionItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FunctionMenuManager {

    /**
     * Null until the first fetch succeeds; written by the mapper in FunctionMenuManager$1 and read
     * by findFunction to pick the cached path.
     */
    public List<List<FunctionItemInfo>> itemGroups = null;

    private FunctionMenuManager() {}

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, through Java's class-initialization rules.
         */
        private static final FunctionMenuManager instance = new FunctionMenuManager();

        public static FunctionMenuManager getInstance() {
            return instance;
        }
    }

    /**
     * Finds the function with this id: from the stored groups once they are loaded, else after
     * fetching the function list (the dialog shows meanwhile and is closed on any outcome).
     */
    public void findFunction(String funId, Dialog dialog, ResultCallback callback) {
        if (itemGroups != null) {
            new FunctionMenuManager$2(this, funId).onResult(callback);
        } else {
            new FunctionMenuManager$3(this, dialog).onResult(new MappedCallback(new FunctionMenuManager$1(this, funId), callback));
        }
    }

    /** Hands a fetched result to the callback through the mapper. */
    private static final class MappedCallback implements ResultCallback {
        private final Callbacks.Mapper mapper;
        private final ResultCallback callback;

        MappedCallback(Callbacks.Mapper mapper, ResultCallback callback) {
            this.mapper = mapper;
            this.callback = callback;
        }

        @Override
        public void onResult(Object result) {
            // The caller receives the mapped single item, not the groups.
            callback.onResult(mapper.map(result));
        }

        @Override
        public void netException(Request request, Exception error) {
            // Errors skip the mapper, so itemGroups stays null.
            callback.netException(request, error);
        }

        @Override
        public void handleTimeout(Request request) {
            callback.handleTimeout(request);
        }
    }

    /** Returns the first non-null item whose function id equals {@code funId}, or null. */
    static FunctionItemInfo findItemByFunId(String funId, List<List<FunctionItemInfo>> groups) {
        // groups and funId must be non-null; items whose id is null never match, since
        // equals(null) is false.
        for (List<FunctionItemInfo> group : groups) {
            for (FunctionItemInfo item : group) {
                if (item != null && funId.equals(item.getFunid())) {
                    return item;
                }
            }
        }
        return null;
    }

    static List<List<FunctionItemInfo>> parseGroups(JSONObject json) {
        List<List<FunctionItemInfo>> itemGroups = new ArrayList<>();
        // Key order sets group order: group 0 comes from the first key, group 1 from the second.
        String[] keys = {"行情资讯", "交易功能"};

        try {
            for (int j = 0; j < keys.length; j++) {
                JSONArray array = json.getJSONArray(keys[j]);
                // The empty group is added before its items so itemGroups.get(j) below refers to
                // it.
                itemGroups.add(new ArrayList<FunctionItemInfo>());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    FunctionItemInfo item = new FunctionItemInfo();
                    // Every field is read with getString, so one missing field ends the whole
                    // parse; that item and all later ones are left out.
                    item.setCompversion(obj.getString("compversion"));
                    item.setSgamer(obj.getString("sgamer"));
                    item.setFunname(obj.getString("funname"));
                    item.setLinkurl(obj.getString("linkurl"));
                    item.setImgurl(obj.getString("imgurl"));
                    item.setLinktype(obj.getString("linktype"));
                    item.setFunid(obj.getString("funid"));
                    // Items without an id are dropped because findItemByFunId could never match
                    // them.
                    if (!TextUtils.isEmpty(item.getFunid())) {
                        itemGroups.get(j).add(item);
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // Groups parsed before a failure are still returned.
            return itemGroups;
        }
    }
}
