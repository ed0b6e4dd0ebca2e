package com.b.common.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts to the default EventBus.
 */
public class EventBusWrap {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
