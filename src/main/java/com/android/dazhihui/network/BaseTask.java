/*
 * Abstract unit of work tied to the ResponseListener passed to its constructor; each subclass
 * supplies the work in execute().
 */
package com.android.dazhihui.network;

public abstract class BaseTask {
    protected ResponseListener request;

    public BaseTask(ResponseListener request) {
        this.request = request;
    }

    public final ResponseListener getRequest() {
        return this.request;
    }

    public abstract void execute();
}
