/*
 * Runs doInBackground on a worker thread and hands its result to the thread that owns the shared
 * InternalHandler. Each task wraps doInBackground in a WorkerCallable inside a FutureTask. The
 * result, or null when the task is cancelled before starting, is posted as message 1, and the
 * handler then calls onPostExecute or onCancelled by the cancelled flag and sets status to
 * FINISHED. The shared executors are a bounded pool, a serial executor that feeds that pool one
 * task at a time and is the default, and a two-thread fixed pool.
 */
package com.android.dazhihui.ui.widget.task;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Handler() binds to the Looper of the thread that first loads this class, so that thread must
     * have one.
     */
    private static final InternalHandler handler = new InternalHandler((byte) 0);
    protected static void onFinish() {
    }

    private static final class TaskMessage<Data> {
        final BackgroundTask task;
        final Data[] data;

        TaskMessage(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    private static final class InternalHandler extends Handler {
        private InternalHandler() {
        }

        InternalHandler(byte ignored) {
            this();
        }

        @Override
        public final void handleMessage(Message message) {
            TaskMessage taskMessage = (TaskMessage) message.obj;
            switch(message.what) {
                case 1:
                    BackgroundTask backgroundTask = taskMessage.task;
                    // The cancelled flag, not the source of the message, decides which callback
                    // gets the result.
                    if (backgroundTask.cancelled.get()) {
                        backgroundTask.onCancelled(taskMessage.data[0]);
                    } else {
                        backgroundTask.onPostExecute(taskMessage.data[0]);
                    }
                    backgroundTask.status = Status.FINISHED;
                    return;
                // Message 2 only calls the static onFinish hook, and other codes are ignored.
                case 2:
                    BackgroundTask.onFinish();
                    return;
                default:
                    return;
            }
        }
    }

    // Runs the submitted tasks one after another on the thread pool
    private static final class SerialExecutor implements Executor {
        Runnable active;
        final ArrayDeque<Runnable> tasks;

        class NextTaskRunnable implements Runnable {
            final Runnable task;

            NextTaskRunnable(Runnable task) {
                this.task = task;
            }

            @Override
            public final void run() {
                try {
                    this.task.run();
                } finally {
                    SerialExecutor.this.scheduleNext();
                }
            }
        }

        private SerialExecutor() {
            this.tasks = new ArrayDeque();
        }

        SerialExecutor(byte ignored) {
            this();
        }

        @Override
        public final synchronized void execute(Runnable runnable) {
            this.tasks.offer(new NextTaskRunnable(runnable));
            // A task starts here only when none is active; otherwise it waits for the active one's
            // finally to call scheduleNext. For example, A runs while B and C queue, then A's end
            // starts B, and B's end starts C.
            if (this.active == null) {
                scheduleNext();
            }
        }

        protected final synchronized void scheduleNext() {
            this.active = this.tasks.poll();
            if (this.active != null) {
                BackgroundTask.threadPoolExecutor.execute(this.active);
            }
        }
    }

    private abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;

        private WorkerCallable() {
        }

        WorkerCallable(byte ignored) {
            this();
        }
    }

    public static final class Status {
        public static final int FINISHED = 3;
        public static final int RUNNING = 2;
        public static final int STARTED = 1;
        private static final int[] VALUES = new int[]{STARTED, RUNNING, FINISHED};

        public static int[] values() {
            // Returns a copy, so callers cannot change the shared array.
            return VALUES.clone();
        }
    }

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, " task_ AsyncTask #" + this.mCount.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue(10);
    /**
     * The pool has 5 core threads and up to 128, and extra idle threads end after 1 second. The
     * queue holds 10 tasks, and when it is full with all 128 threads busy, the oldest queued task
     * is discarded to admit the new one.
     */
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    public static final Executor serialExecutor;
    public static final Executor dualThreadExecutor = Executors.newFixedThreadPool(2, threadFactory);
    private static volatile Executor defaultExecutor;
    volatile int status;
    final AtomicBoolean cancelled;
    private final AtomicBoolean taskInvoked;
    final WorkerCallable<Params, Result> worker;
    final FutureTask<Result> future;

    protected abstract Result doInBackground(Params... params);

    protected void onCancelled(Result result) {
    }

    private Result postResult(Result result) {
        handler.obtainMessage(1, new TaskMessage(this, result)).sendToTarget();
        return result;
    }

    protected void onPostExecute(Result result) {
    }

    static {
        Executor executor;
        // Both branches run one task at a time, and API 11 and later route through the shared
        // pool.
        if (Build.VERSION.SDK_INT >= 11) {
            executor = new SerialExecutor();
        } else {
            executor = Executors.newSingleThreadExecutor(threadFactory);
        }
        serialExecutor = executor;
        defaultExecutor = serialExecutor;
    }

    public BackgroundTask() {
        this.status = Status.STARTED;
        this.cancelled = new AtomicBoolean();
        this.taskInvoked = new AtomicBoolean();
        this.worker = new WorkerCallable<Params, Result>((byte) 0) {
            @Override
            public final Result call() {
                // Set before running, so done() knows the result was already posted and does not
                // post it again.
                BackgroundTask.this.taskInvoked.set(true);
                // Priority 10 is lower than Android's default of 0.
                android.os.Process.setThreadPriority(10);
                // postResult returns its argument, so the FutureTask still holds the same value
                // for get().
                return BackgroundTask.this.postResult(BackgroundTask.this.doInBackground(this.params));
            }
        };
        this.future = new FutureTask<Result>(this.worker) {
            @Override
            protected final void done() {
                try {
                    Result result = get();
                    // Posts only if call() never ran, since after a normal run the result was
                    // already posted.
                    if (!BackgroundTask.this.taskInvoked.get()) {
                        BackgroundTask.this.postResult(result);
                    }
                } catch (InterruptedException e) {
                    e.toString();
                } catch (ExecutionException e2) {
                    // An exception from doInBackground is rethrown, with its cause, on the thread
                    // running the future.
                    throw new RuntimeException("An error occured while executing doInBackground()", e2.getCause());
                } catch (CancellationException e3) {
                    // When the task is cancelled before call() starts, null is posted so the
                    // handler still delivers one callback and marks the task FINISHED.
                    if (!BackgroundTask.this.taskInvoked.get()) {
                        BackgroundTask.this.postResult(null);
                    }
                }
            }
        };
    }
}
