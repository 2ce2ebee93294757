package com.valnoza.ui.main.suitcase.bean;

import java.io.Serializable;

/**
 * 获取支付方式
 */
public class PayWayBean implements Serializable {
    /**
     * 支付方式id
     */
    public int id;
    /**
     * 当前支付方式适用于什么
     */
    public String name;
}
