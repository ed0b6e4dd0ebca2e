package com.b.common.eventbus;

/**
 * An event-bus message: a code from EventCode and the data that goes with it.
 */
public class EventMessage<T> {
    public final int code;
    public final T data;

    public EventMessage(int code) {
        this(code, null);
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
