/*
 * Holds one bus for the whole process. register maps an observer to a data type, and
 * broadcastEvent picks the observers whose type matches the event data while holding the lock,
 * then calls them after releasing it.
 */
package com.rendavia.mgybsflz.utils.eventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件总线：观察者按事件数据类型注册，广播的事件只送给注册了该类型的观察者
 */
public class EventBus {

    private static final EventBus bus = new EventBus();

    //观察者 -> 关注的事件数据类型
    private final Map<EventObserver, Class<?>> observers = new LinkedHashMap<>();

    private EventBus() {
    }

    public static EventBus getBus() {
        return bus;
    }

    /**
     * 注册观察者，重复注册时以最后一次的类型为准
     */
    public synchronized <T> void register(EventObserver<T> observer, Class<T> type) {
        // In a LinkedHashMap a repeat put keeps the observer's original place in the delivery
        // order.
        observers.put(observer, type);
    }

    public synchronized void unRegister(EventObserver observer) {
        observers.remove(observer);
    }

    /**
     * 把事件送给所有关注该事件数据类型的观察者
     */
    @SuppressWarnings("unchecked")
    public void broadcastEvent(Event event) {
        if (event == null || event.data == null) {
            return;
        }
        // Observers are called after the lock is released, so they can register or unregister
        // inside update without changing the map during the loop.
        List<EventObserver> receivers = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EventObserver, Class<?>> entry : observers.entrySet()) {
                // isInstance also matches subclasses, so an observer registered for Object gets
                // every event.
                if (entry.getValue().isInstance(event.data)) {
                    receivers.add(entry.getKey());
                }
            }
        }
        for (EventObserver observer : receivers) {
            observer.update(event);
        }
    }
}
