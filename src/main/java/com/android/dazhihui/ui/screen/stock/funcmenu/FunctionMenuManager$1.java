/*
 * Maps the result of the first function-list fetch: it keeps the parsed groups on the manager and
 * returns the one item whose id was asked for, or null.
 */
package com.android.dazhihui.ui.screen.stock.funcmenu;

import com.android.dazhihui.ui.delegate.model.callback.Callbacks;
import com.android.dazhihui.ui.model.stock.FunctionItemInfo;

import java.util.List;

public final class FunctionMenuManager$1 implements Callbacks.Mapper {
    final FunctionMenuManager val$manager;
    final String val$funId;

    public FunctionMenuManager$1(FunctionMenuManager manager, String str) {
        this.val$manager = manager;
        this.val$funId = str;
    }

    /** Caches the loaded groups and returns the item matching the requested id. */
    @Override
    public final Object map(Object object) {
        List<List<FunctionItemInfo>> groups = (List<List<FunctionItemInfo>>) object;
        // Caching here lets later findFunction calls skip the network fetch.
        this.val$manager.itemGroups = groups;
        return FunctionMenuManager.findItemByFunId(this.val$funId, groups);
    }
}
