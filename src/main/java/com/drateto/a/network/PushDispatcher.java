/*
 * Provides one shared dispatcher through a double-checked volatile singleton. It also defines the
 * PushData record that NetworkManager.pushHandler reads from messages whose what is 1.
 */
package com.drateto.a.network;

import com.drateto.core.KLineQuery;
import com.drateto.core.OrderItem;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds push subscribers and per-key locks and executors. The constructor is private; the one
 * instance comes from getInstance().
 */
public class PushDispatcher {
	private final String TAG = PushDispatcher.class.getSimpleName();
	private ConcurrentHashMap<String, CopyOnWriteArrayList<String>> subscribers = new ConcurrentHashMap<String, CopyOnWriteArrayList<String>>();

	private ConcurrentMap<String, Object> locks = new ConcurrentHashMap<String, Object>();
	/**
	 * 推送执行队列
	 */
	ExecutorService worker = Executors.newSingleThreadExecutor();

	private ConcurrentHashMap<String, ExecutorService> executors = new ConcurrentHashMap<String, ExecutorService>();

	private boolean enabled = true;

	private static volatile PushDispatcher instance;

	private PushDispatcher() {}

	public static PushDispatcher getInstance() {
		if (instance == null) {
			synchronized (PushDispatcher.class) {
				if (instance == null) {
					instance = new PushDispatcher();
				}
			}
		}
		return instance;
	}

	/**
	 * Non-static inner class, so each PushData needs a PushDispatcher instance. pushHandler reads
	 * only item.
	 */
	final class PushData {
		KLineQuery item;
		ArrayList<OrderItem> orderItems;
		ArrayList<OrderItem> bidItems;

		@Override
		public final String toString() {
			return "PushData{" +
					"item=" + item +
					", orderItems=" + orderItems +
					", bidItems=" + bidItems +
					'}';
		}
	}
}
