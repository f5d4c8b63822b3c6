/*
 * A single background worker thread takes requests from a pending list in first-in order and
 * passes each to the subclass's process method. Up to five dispatched requests are held in an
 * active list while they await a reply. Every list change is synchronized on the queue, and
 * wait/notifyAll on that same monitor wakes the worker when work arrives or a slot frees. When the
 * active list is full or nothing is pending, the worker polls every 500 ms and drops the oldest
 * active request once its timeout has passed.
 */
package com.android.dazhihui.net.queue;

import android.os.Process;

import com.android.dazhihui.network.PacketRequest;

import java.util.Vector;

/**
 * 请求队列.
 * 
 * 
 */
public abstract class RequestQueue implements Runnable {

	/**
	 * Only ever assigned true here, so the worker loop runs for the life of the thread; enqueue
	 * sets it again when it restarts a worker.
	 */
	private boolean running = true;
	private Thread worker = null;
	private Vector<PacketRequest> pending = null;
	private Vector<PacketRequest> active = null;

	public RequestQueue() {
		// 255 is only the initial capacity; a Vector grows past it.
		pending = new Vector<PacketRequest>(255);
		active = new Vector<PacketRequest>(255);
		worker = new Thread(this);
		worker.start();
	}

	/**
	 * 将request入队列，不管该request是否有效可用.
	 * 
	 * @param request
	 */
	public final synchronized void enqueue(PacketRequest request) {

		// If the worker is no longer alive, both lists are discarded and a new thread is started
		// before the request is added. Anything queued for the dead worker is lost.
		boolean alive = (worker != null && worker.isAlive());
		if (!alive) {
			pending.clear();
			active.clear();
			running = true;
			notifyAll();
			worker = new Thread(this);
			worker.start();
		}

		// A null request still triggers the restart check above but is never queued.
		if (request != null) {
			pending.add(request);
			notifyAll();
		}
	}

	public final synchronized void cancel(PacketRequest request) {
		if (pending.contains(request)) {
			pending.remove(request);
		}
		if (active.contains(request)) {
			active.remove(request);
		}
		// Wakes the worker so that a slot freed in active can take the next pending request at
		// once.
		notifyWaiters();
	}

	public final synchronized void removeActive(PacketRequest request) {
		if (active.contains(request)) {
			active.remove(request);
		}
		notifyWaiters();
	}

	/**
	 * No notify here, so the worker notices the freed capacity on its next wake, within 500 ms.
	 */
	public final synchronized void clearActive() {
		active.clear();
	}

	public final synchronized void clearAll() {
		pending.clear();
		active.clear();
	}

	// *************
	// Internals
	// *************

	public final void notifyWaiters() {
		synchronized (this) {
			notifyAll();
		}
	}

	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		Thread.currentThread().setName("RequestHandler");
		// Points worker at the thread actually running the loop, which is what the liveness check
		// in enqueue tests.
		worker = Thread.currentThread();
		while (running) {
			try {
				synchronized (this) {
					// The worker sleeps only while nothing is pending. Both enqueue and
					// notifyWaiters wake it.
					if (pending.size() <= 0) {
						this.wait();
					}
				}
			} catch (InterruptedException e) {
			}

			// These checks run outside the lock, so the size is checked again inside it, because
			// cancel or clearAll may empty pending in between.
			if (hasCapacity() && pending.size() > 0) {
				PacketRequest request = null;
				synchronized (this) {
					if (pending.size() > 0) {
						request = pending.remove(0);
						// Only queued requests for which needsTracking returns false enter active
						// and count against the five-slot limit. All others are processed without
						// being tracked.
						if (request != null && request.queued && !needsTracking(request)) {
							active.add(request);
						}
					}
				}

				if (request != null) {
					try {
						// Runs outside the lock so that enqueue and cancel are not blocked during
						// a send. A thrown exception cancels the request, removing it from both
						// lists.
						process(request);
					} catch (Exception e1) {
						cancel(request);
					}
				}
			} else {
				// Reached when the queue is full or nothing is pending. Only the head of active,
				// the oldest entry, is checked for expiry.
				synchronized (this) {
					if (active.size() > 0) {
						PacketRequest request = active.get(0);
						if (request != null) {
							long timestamp = System.currentTimeMillis();
							long deliver = request.getSendTime();
							// Example: sendTime 10000 and timeout 3000 means the request is
							// removed once the clock passes 13000.
							if (timestamp > deliver + request.getTimeout()) {
								// 假如请求发送以后等待太久，就删除
								active.remove(request);
							}
						}
					}
					try {
						// wait releases the monitor, so other threads can enqueue or cancel during
						// the 500 ms pause.
						this.wait(500);
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}

	public boolean hasCapacity() {
		return active.size() < 5;
	}

	public abstract void process(PacketRequest request);

	public abstract boolean needsTracking(PacketRequest request);
}
