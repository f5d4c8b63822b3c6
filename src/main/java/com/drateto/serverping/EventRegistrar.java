/*
 * Registers each new instance with the shared EventBus as soon as it is constructed.
 */
package com.drateto.serverping;

import com.drateto.http.message.EventBus;

public class EventRegistrar {

    private final String tag = EventRegistrar.class.getSimpleName();
    private final boolean enabled = true;

    public EventRegistrar() {
        EventBus.getInstance().register(this);
    }
}
