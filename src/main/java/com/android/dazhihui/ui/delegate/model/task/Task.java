/*
 * Chains an asynchronous action with mapping steps. subscribe registers the task in TaskPool, runs
 * the action and wraps the caller's callback. A result passes through each mapper before it
 * reaches the caller. Responses, timeouts and network errors go straight through unmapped.
 */
package com.android.dazhihui.ui.delegate.model.task;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A step that delivers one result (perhaps after a request), followed by steps that map it. The
 * task stays in {@link TaskPool} from subscribe until it is released.
 */
public final class Task {
    public interface Action {
        void run(TaskCallback callback);
    }

    public interface Mapper {
        Object map(Object value);
    }

    private final Action action;
    /**
     * Read when the result arrives, not at subscribe. Mappers run in the order they were added, so
     * then(a).then(b) delivers b(a(r)).
     */
    private final List<Mapper> mappers = new ArrayList<Mapper>();

    private Task(Action action) {
        this.action = action;
    }

    public static Task create(Action action) {
        return new Task(action);
    }

    /**
     * Returns the same task, so steps can be chained before subscribe.
     */
    public Task then(Mapper mapper) {
        mappers.add(mapper);
        return this;
    }

    public void subscribe(final TaskCallback callback) {
        TaskPool.add(this);
        action.run(new TaskCallback() {
            @Override
            public void onResult(Object result) {
                for (Mapper mapper : mappers) {
                    // Each mapper gets the previous one's output, and the first gets the action's
                    // raw result.
                    result = mapper.map(result);
                }
                callback.onResult(result);
            }

            @Override
            public void handleResponse(Request request, Response response) {
                callback.handleResponse(request, response);
            }

            @Override
            public void handleTimeout(Request request) {
                callback.handleTimeout(request);
            }

            @Override
            public void netException(Request request, Exception e) {
                callback.netException(request, e);
            }
        });
    }
}
