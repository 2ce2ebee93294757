package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The flags come as Strings such as "1" and "0", so compare them as text. stockLockRemainingMillis
 * is also a String.
 */
public class HandShakeBean implements Serializable {

    public String ua;
    public String api_base_url;
    public String csv;
    public String s;
    public String web_base_url;
    public String openConsignment;//是否开启企业合作 1开启 0关闭
    public String regionVersion;//地址版本
    public String csPage;// 售后H5入口地址
    public String openSingleRent;//是否开启单件租赁 1开启 0关闭
    public String disableWechatLogin; // 新增是否关闭瞬时微信登录
    public String saleWeexUrl; // 商城列表 地址
    public String searchPrompt;//搜索关键字提示
    public String isNewHomepage;// 0原来版本, 1新版本
    public String stockLockRemainingMillis;//单品库存锁定时长
    public List<TapPointBean> tip_points;//引导气泡
}
