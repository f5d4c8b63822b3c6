package com.android.dazhihui.ui.delegate.model.callback;

import com.android.dazhihui.network.ResponseListener;

/**
 * Holds the callback that a forwarder hands a parsed reply to, along with the raw reply events.
 */
public class ListenerHolder<T> {
	public Callback<T> callback;

	public interface Callback<T> extends ResponseListener {
		void onResult(T result);
	}
}
