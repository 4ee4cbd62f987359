/*
 * Process-wide holder of the current login flag that pushes each change to its registered
 * observers. The single instance is a static final field of a nested holder class.
 * LoginStateChange stores the flag before notifying, so an observer that calls getLoginState
 * during the callback sees the new value.
 */
package com.rendavia.mgybsflz.observable;

/**
 *  观察者模式   通知登录状态改变的观察者
 *  登录状态 改变
 */

public class LoginStateObservable extends Observable {

    public static class SingleLoginStateObservable {
        private static final LoginStateObservable instance = new LoginStateObservable();

        private SingleLoginStateObservable() {
        }

        public static LoginStateObservable getInstance() {
            return instance;
        }
    }

    private LoginStateObservable() {
    }

    public static LoginStateObservable getInstance() {
        return LoginStateObservable.SingleLoginStateObservable.getInstance();
    }

    private boolean loginState;

    public void LoginStateChange(boolean newLoginState) {
        loginState = newLoginState;
        String message = "newLoginState" + loginState;
        notifyObservers(newLoginState);
    }

    public boolean getLoginState() {
        return loginState;
    }

}
