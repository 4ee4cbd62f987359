/*
 * Wraps one value whose runtime class decides which observers receive it.
 */
package com.rendavia.mgybsflz.utils.eventBus;

/**
 * 事件：携带的数据决定事件类型，EventBus 按 data 的类型分发
 */
public class Event<T> {

    public T data;

    public Event(T data) {
        this.data = data;
    }
}
