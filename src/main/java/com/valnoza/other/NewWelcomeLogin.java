/*
 * Serializable holder for a login type, meant to be one of the four constants below.
 */
package com.valnoza.other;

import java.io.Serializable;

public class NewWelcomeLogin implements Serializable{
    private int loginType;//登录类型，取值见下方常量

    public static final int LOGIN = 0;
    public static final int LOGIN_WEIXIN = 1;
    public static final int LOGIN_WEIBO = 2;
    public static final int LOGIN_TAOBAO = 3;
    public static final String NEWWELCOMELOGIN = "newWelcomeLogin";

    /**
     * @param  loginType 类型：LOGIN、LOGIN_WEIXIN、LOGIN_WEIBO、LOGIN_TAOBAO
     */

    public NewWelcomeLogin(int loginType) {
        // The value is stored without checking that it is one of the constants.
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
