package com.android.dazhihui.ui.delegate.model.callback;

/**
 * The steps of a lookup chain: a Listener produces a result for a ResultCallback, a Mapper turns
 * one step's result into the next.
 */
public final class Callbacks {
    private Callbacks() {
    }

    public interface Mapper {
        Object map(Object object);
    }

    public interface Listener {
        void onResult(ResultCallback callback);
    }
}
