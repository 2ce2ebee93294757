package com.valnoza.core;

/**
 * 当前用户：登录态取自 AppConfig
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return AppConfig.getInstance().isLoggedIn();
    }
}
