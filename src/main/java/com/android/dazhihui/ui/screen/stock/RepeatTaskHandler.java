/*
 * Repeats tasks through the Android message loop, matching each incoming message to a registered
 * task by its what code. On a match, a stopped task is dropped, a task whose shouldRepeat returns
 * true posts itself again after its delayMillis, and any other task is dropped. pause makes
 * handleMessage ignore arrivals and clears pending messages, and resume posts one immediate
 * message per task to restart the cycle. cancelAll pauses and then forgets every task.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public final class RepeatTaskHandler extends Handler {
    private boolean paused;
    private List<RepeatTask> tasks = new ArrayList<>();

    public abstract static class RepeatTask {
        public int delayMillis;
        public boolean stopped;
        public int what;

        public abstract boolean shouldRepeat();
    }

    @Override
    public final void handleMessage(Message message) {
        if (!this.paused) {
            for (RepeatTask repeatTask : this.tasks) {
                if (message.what == repeatTask.what) {
                    // Each branch returns right after touching the list, so removing during the
                    // for-each loop never reaches the next iteration step that would throw
                    // ConcurrentModificationException.
                    if (repeatTask.stopped) {
                        this.tasks.remove(repeatTask);
                        return;
                    } else if (repeatTask.shouldRepeat()) {
                        // Clearing earlier messages with the same code first keeps at most one
                        // pending message per task.
                        removeMessages(repeatTask.what);
                        sendMessageDelayed(obtainMessage(repeatTask.what), repeatTask.delayMillis);
                        return;
                    } else {
                        this.tasks.remove(repeatTask);
                        return;
                    }
                }
            }
        }
    }

    public final void pause() {
        this.paused = true;
        for (RepeatTask repeatTask : this.tasks) {
            removeMessages(repeatTask.what);
        }
    }

    public final void resume() {
        this.paused = false;
        for (RepeatTask repeatTask : this.tasks) {
            // Removing before sending stops a double resume from queuing two messages for one
            // task.
            removeMessages(repeatTask.what);
            sendMessage(obtainMessage(repeatTask.what));
        }
    }

    public final void cancelAll() {
        pause();
        this.tasks.clear();
    }
}
