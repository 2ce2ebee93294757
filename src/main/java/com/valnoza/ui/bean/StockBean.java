/*
 * Collects the string parameters for a cart operation: a stock id with start and finish values,
 * plus payment, address, coupon, return-time and invite-code fields.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 处理购物车逻辑实体
 *
 */
public class StockBean implements Serializable {

    /**
     * Only stockId, start and finish are set here, and every other field stays null until
     * assigned.
     */
    public StockBean(String stockId, String start, String finish) {
        this.stockId = stockId;
        this.start = start;
        this.finish = finish;
    }

    public String stockId;
    public String start;
    public String finish;
    public String clientType;
    public String paySuccessUrl;
    public String payAgreementUrl;
    public String payType;
    public String payAgreement;
    public String addrId;
    public String couponId;
    /**
     * 归还时间
     */
    public String backTime;
    /**
     * 邀请码
     */
    public String yqm;
}
