/*
 * Carries seven string parameters for one payment request, including a timestamp and a signature;
 * there is no logic.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class WXPayBean implements Serializable{
    public String appid;
    public String partnerid;
    public String prepayid;
    public String pack_age;
    public String noncestr;
    public String timestamp;
    public String sign;
}
