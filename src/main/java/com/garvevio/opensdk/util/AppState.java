/*
 * Keeps the context from init in a static field, and a single shared instance holding the user
 * token and play id; UuidHelper reads that context, and getContext returns null until init runs.
 */
package com.garvevio.opensdk.util;

import android.content.Context;

/**
 * 游戏传入的 Context，以及登录后的用户 token 和 play id
 */
public class AppState {

    private static final AppState INSTANCE = new AppState();
    private static Context context;

    private String userToken;
    private String playId;

    public static void init(Context ctx) {
        // Stores the application context rather than the caller's, so a passed Activity is not
        // retained.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static AppState getInstance() {
        return INSTANCE;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }
}
