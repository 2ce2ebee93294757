/*
 * Wraps one fixed boolean, and getFlag and isLogin both return that same value.
 */
package com.valnoza.ui.event.other;

public class FlagHolder {
    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public boolean isLogin() {
        return flag;
    }
}
