package com.valnoza.utils;

/**
 * The stock-lock countdown after login (CountDownHelper) under the names some screens use:
 * lockStock starts it with the remaining milliseconds, listeners get each second and the end.
 */
public class LoginManager {

    public interface Listener extends CountDownListener {
    }

    public interface LoginListener extends CountDownListener {
    }

    public interface LoginStateListener extends CountDownListener {
    }

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /** keeps the reserved stock for the remaining time */
    public void lockStock(long remainingMillis) {
        CountDownHelper.getInstance().start(remainingMillis);
    }

    /** the countdown is over (or never started) */
    public boolean isFinished() {
        return CountDownHelper.getInstance().isFinished();
    }

    public boolean isLogin() {
        return isFinished();
    }

    public void addListener(CountDownListener listener) {
        CountDownHelper.getInstance().setListener(listener);
    }

    public void addLoginListener(CountDownListener listener) {
        CountDownHelper.getInstance().setListener(listener);
    }
}
