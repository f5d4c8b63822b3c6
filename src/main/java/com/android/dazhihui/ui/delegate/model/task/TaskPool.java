package com.android.dazhihui.ui.delegate.model.task;

import java.util.HashSet;
import java.util.Set;

/** Holds the running tasks so they live until their callback releases them. */
public final class TaskPool {
    private static final Set<Task> running = new HashSet<Task>();

    static synchronized void add(Task task) {
        running.add(task);
    }

    public static synchronized void release(Task task) {
        running.remove(task);
    }
}
