/*
 * Bundles the PayBean options for a payment panel with monthly-payment notice texts, an address
 * string, a first-pay marker and a few 0/1 switches, which are stored as strings rather than ints
 * or booleans.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PayInfoBean implements Serializable {
    public List<PayBean> showInfo;
    public String monthPaymentNoticeTitle;
    public String monthPaymentNoticeText;
    public String monthPaymentIntro;
    public String addressInfo;
    public String isFirstPay;
    public String contract;//连续包月协议link
    public String showUserContract;//是否显示连续包月协议0=不显示 1=显示
    public String showInvitation;//是否显示邀请函 0 = 不显示 =1 显示
    public String inviteCode;//邀请函code
}
