/*
 * Process-wide store for the login token pair, backed by the Login shared preferences file. init
 * must run first: it keeps the context, loads token and csrf_code_value into a RefreshTokenData
 * and fetches the login-state observable, and the other methods depend on these fields.
 * setRefreshTokenData merges non-null values into memory and preferences and notifies the
 * observable. forceLogout clears both and opens DialogLoginOutActivity, while the token
 * interceptor reads the tokens per request and saves each send time here.
 */
package com.rendavia.mgybsflz.net;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.rendavia.mgybsflz.activity.DialogLoginOutActivity;
import com.rendavia.mgybsflz.observable.LoginStateObservable;

public class TokenStore {
    private RefreshTokenData refreshTokenData;
    private LoginStateObservable loginStateObservable;
    private Context context;

    public static class SingleTokenStore {
        public static final TokenStore INSTANCE = new TokenStore();
    }

    public static TokenStore getTokenStore() {
        return SingleTokenStore.INSTANCE;
    }

    /**
     * Clears the stored tokens, which also reports logged-out, before opening the logout dialog
     * activity.
     */
    public void forceLogout(boolean isLogout) {
        setRefreshTokenData(null);
        Intent intent = new Intent(context, DialogLoginOutActivity.class);
        // NEW_TASK lets the activity start from the stored context even when that context is not
        // an activity.
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    public String getCsrfToken() {
        // Throws NullPointerException if init has not run, since refreshTokenData is only created
        // there.
        return refreshTokenData.getCsrf_code_value();
    }

    public RefreshTokenData getRefreshTokenData() {
        return refreshTokenData;
    }

    public long getRequestTime() {
        // Returns 0 when no request time has been saved yet.
        return context.getSharedPreferences("Login", Context.MODE_PRIVATE).getLong("request_time", 0);
    }

    public String getToken() {
        return refreshTokenData.getToken();
    }

    public void init(Context context) {
        this.context = context;
        // The null check makes a repeated init keep the in-memory tokens instead of reloading them
        // from preferences.
        if (refreshTokenData == null) {
            refreshTokenData = new RefreshTokenData(context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                    .getString("token", null), context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                    .getString("csrf_code_value", null));
        }
        loginStateObservable = LoginStateObservable.getInstance();
    }

    public void saveRequestTime(long currentSendTime) {
        SharedPreferences preferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("request_time", currentSendTime);
        // apply writes in the background, unlike the commit used in setRefreshTokenData.
        editor.apply();
    }

    public void setRefreshTokenData(RefreshTokenData refreshTokenData) {
        SharedPreferences.Editor preferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                .edit();
        // Null means logout: both in-memory values and both preferences are cleared and listeners
        // are told the user is logged out.
        if (refreshTokenData == null) {
            this.refreshTokenData.setToken(null);
            this.refreshTokenData.setCsrf_code_value(null);
            preferences.putString("csrf_code_value", null);
            preferences.putString("token", null);
            loginStateObservable.LoginStateChange(false);
        } else {
            String csrfCode = refreshTokenData.getCsrf_code_value();
            String token = refreshTokenData.getToken();
            // Null fields are skipped: for example, a pair with csrf value c and a null token
            // updates the csrf value to c, keeps the old token and sends no login-state change.
            if (csrfCode != null) {
                this.refreshTokenData.setCsrf_code_value(csrfCode);
                preferences.putString("csrf_code_value", csrfCode);
            }
            if (token != null) {
                this.refreshTokenData.setToken(token);
                preferences.putString("token", token);
                loginStateObservable.LoginStateChange(true);
            }
        }
        // commit writes to disk synchronously on the calling thread.
        preferences.commit();
    }

    private TokenStore() {
    }
}
