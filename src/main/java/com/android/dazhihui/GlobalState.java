package com.android.dazhihui;

import java.util.Observable;

/** Process-wide notices (such as "needrefreshzx" after a watchlist sync) for the screens observing them. */
public final class GlobalState extends Observable {
    private static GlobalState instance;

    private GlobalState() {
    }

    public static synchronized GlobalState getInstance() {
        if (instance == null) {
            instance = new GlobalState();
        }
        return instance;
    }
}
