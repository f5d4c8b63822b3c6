package com.android.dazhihui.ui.delegate.model.task;

import com.android.dazhihui.network.ResponseListener;

/** Receives a task's result, or the request failure that stopped it. */
public interface TaskCallback extends ResponseListener {
    void onResult(Object result);
}
