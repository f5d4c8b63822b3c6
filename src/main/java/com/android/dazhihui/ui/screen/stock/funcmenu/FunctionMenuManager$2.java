/*
 * Answers a findFunction call at once from groups the manager already holds, passing the callback
 * the matching item or null.
 */
package com.android.dazhihui.ui.screen.stock.funcmenu;

import com.android.dazhihui.ui.delegate.model.callback.Callbacks;
import com.android.dazhihui.ui.delegate.model.callback.ResultCallback;

public final class FunctionMenuManager$2 implements Callbacks.Listener {
    final FunctionMenuManager val$manager;
    final String val$funId;

    public FunctionMenuManager$2(FunctionMenuManager manager, String str) {
        this.val$manager = manager;
        this.val$funId = str;
    }

    /** Looks the item up in the already cached groups. */
    @Override
    public final void onResult(ResultCallback listener) {
        // findFunction builds this listener only after checking that itemGroups is non-null.
        listener.onResult(FunctionMenuManager.findItemByFunId(this.val$funId, this.val$manager.itemGroups));
    }
}
