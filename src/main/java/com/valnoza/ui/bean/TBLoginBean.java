package com.valnoza.ui.bean;

import java.io.Serializable;

public class TBLoginBean implements Serializable {
    public static final int BIND_NULL = 1; //绑定/注册 界面
    public static final int BIND_USE = 2; //未绑定/注册 界面
    /**
     * loginStep is a String while BIND_NULL and BIND_USE are ints, so comparing them needs a
     * conversion.
     */
    public String loginStep;       //绑定/注册 标识
    public UserInfoBean loginData;

}
