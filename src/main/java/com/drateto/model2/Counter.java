/*
 * Counts down from a start value, and countDown reports true only on the call that reaches zero.
 * The public count keeps the last value set and is never decremented.
 */
package com.drateto.model2;

import com.drateto.core.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class Counter {

    private final String tag = Counter.class.getSimpleName();

    private AtomicInteger counter = new AtomicInteger();

    public int count;

    public Counter() {}

    public Counter(int countquote) {
        Logger.log(tag, "CounterUtil: CounterUtil: [countquote]=" + countquote);
        count = countquote;
        counter.set(countquote);
    }

    public final void setCount(int countquote) {
        count = countquote;
        counter.set(countquote);
    }

    /**
     * Example: after setCount(2), calls return false, then true, then false every time after that,
     * and the counter never goes below zero.
     */
    public final boolean countDown() {
        if (counter.get() == 0) {
            return false;
        }
        return counter.decrementAndGet() == 0;
    }

}
