package com.valnoza.ui.main.suitcase.bean;

import java.io.Serializable;

/**
 * 确认还件返回
 * "id": "",
 "order_id": "",
 "address": "",
 "consignee": "",
 "mobile": "",
 "time": ""
 */
public class RevertDoneBean implements Serializable {
    /**
     * 还件id
     */
    public int id;
    /**
     * 邮寄寄件单id
     */
    public int order_id;
    /**
     * 地址
     */
    public String address;
    /**
     * 收件人
     */
    public String consignee;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 预约还件时间
     */
    public String time;

    /**
     * Address parts that sit beside address. They are not listed in the field sample above.
     */
    public String province;
    public String city;
    public String country;
}
