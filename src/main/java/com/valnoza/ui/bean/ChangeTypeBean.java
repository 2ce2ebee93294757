/*
 * Carries a login state (isLogin, uid, jwtToken) plus an ownLine flag, and declares string
 * constants for keys and an action name.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ChangeTypeBean implements Serializable {

    public static final String CHANGE_TYPE = "changeType";
    public static final String CHANGE_INFO = "changeInfo";
    public static final String OWNLINE = "ownLine";
    public static final String REFRESH_NOTIFICATION = "com.valnoza.android.intent.NOTIFICATION";

    public boolean isLogin;
    public String uid;
    public String jwtToken;
    public boolean ownLine;

    /**
     * ownLine is not set by this constructor and stays false.
     */
    public ChangeTypeBean(boolean isLogin, String uid, String jwtToken) {
        this.isLogin = isLogin;
        this.uid = uid;
        this.jwtToken = jwtToken;
    }

    public ChangeTypeBean() {

    }
}
