/*
 * Static thread pool that the network classes use to run request tasks and the log uploader. Tasks
 * are submitted with execute and withdrawn from the queue with cancel.
 */
package com.drateto.a.network;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestThreadPool {
	private static int corePoolSize = 5;
	private static int maxPoolSize = 50;
	private static int keepAliveMillis = 5000;

	private static ThreadFactory threadFactory = new ThreadFactory() {
		private final AtomicInteger threadCounter = new AtomicInteger();

		@Override
		public final Thread newThread(Runnable r) {
			return new Thread(r, "myThreadPool thread:"+ threadCounter.getAndIncrement());
		}
	};

	/**
	 * Runs five core threads and at most 50, with extra threads stopping after 5 s idle. Because
	 * the queue holds 10, a thread beyond the core five is started only when the queue is full.
	 * With 50 threads running and a full queue, the rejection handler takes over.
	 */
	private static ThreadPoolExecutor pool = new ThreadPoolExecutor(corePoolSize,
			maxPoolSize, keepAliveMillis,
			TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(10),
			threadFactory, new BlockingRejectionHandler()
	);

	/**
	 * 队列已满时阻塞等待入队
	 */
	private static final class BlockingRejectionHandler implements RejectedExecutionHandler {
		@Override
		public final void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
			try {
				// put blocks the caller until space frees instead of throwing. If the caller is
				// interrupted, the task is dropped after the stack trace is printed.
				e.getQueue().put(r);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}

	public static void execute(final Runnable runnable) {
		pool.execute(runnable);
	}

	public static void cancel(final Runnable runnable) {
		// remove only affects a task still waiting in the queue; a running task keeps running.
		pool.remove(runnable);
	}
}
