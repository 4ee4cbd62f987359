/*
 * Receives events from EventBus whose data matches the type it registered.
 */
package com.rendavia.mgybsflz.utils.eventBus;

/**
 * 事件观察者，在 EventBus 注册关注的事件类型后收到该类型的事件
 */
public interface EventObserver<T> {
    void update(Event<T> event);
}
