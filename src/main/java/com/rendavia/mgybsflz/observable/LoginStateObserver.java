/*
 * Callback invoked with the new login flag on each change.
 */
package com.rendavia.mgybsflz.observable;

/**
 * 登录状态改变 观察者
 */

public interface LoginStateObserver {
    void onLoginStateChanged(boolean ls);
}
