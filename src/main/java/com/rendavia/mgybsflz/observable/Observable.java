/*
 * Keeps an ordered list of login-state observers and calls each one with a new flag, in
 * registration order. Registering an equal observer twice, or unregistering one that is not
 * present, throws IllegalArgumentException, so callers must pair register with unregister.
 */
package com.rendavia.mgybsflz.observable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 被观察者  即  订阅者
 */
public abstract class Observable {
    //注册关注 的观察者 的集合  （一个被观察者  多个 观察者）
    private List<LoginStateObserver> observers = new ArrayList<>();

    /**
     * 通知观察者 登录状态改变 并传入数据
     * @param newLoginState  新的登录状态
     */
    public void notifyObservers(boolean newLoginState){
        // Observers run synchronously on the caller's thread, and one that throws stops delivery
        // to the observers after it.
        for (LoginStateObserver observer : observers){
            observer.onLoginStateChanged(newLoginState);
        }
    }

    /**
     * 注册登录状态改变关注者
     * @param observer 观察者
     */
    public void register(LoginStateObserver observer){
        //不允许重复注册
        if (observers.contains(observer)){
            throw new IllegalArgumentException("registered Already !!!");
        }else {
            observers.add(observer);
        }
    }

    /**
     * 注销观察者
     * @param observer  观察者
     */
    public void unRegister(LoginStateObserver observer){
        if (!observers.contains(observer)){
            throw new IllegalArgumentException("must register() first !!!");
        }else {
            observers.remove(observer);
        }
    }
}
