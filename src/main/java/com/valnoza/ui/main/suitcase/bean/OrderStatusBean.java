package com.valnoza.ui.main.suitcase.bean;

import java.io.Serializable;

/**
 * 获取是否可以下单
 */
public class OrderStatusBean implements Serializable {
    /**
     * 提示项
     */
    public String msg;
    /**
     * 是否可以预约
     */
    public int is_order;
    /**
     * 预约单号
     */
    public String order_num;
    /**
     * oid
     */
    public String oid;
    /**
     * 预约单创建时间
     */
    public String order_date;
}
