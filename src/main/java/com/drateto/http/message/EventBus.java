package com.drateto.http.message;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers an event on the posting thread to every registered instance of the target class that
 * has a public onEvent method taking the event's type.
 */
public final class EventBus {
    private static final EventBus instance = new EventBus();

    private final CopyOnWriteArrayList<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public void post(Object event, Class<?> target) {
        for (Object subscriber : subscribers) {
            if (!target.isInstance(subscriber)) {
                continue;
            }
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.getName().equals("onEvent") && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
